// Stand-in for the OpenVPN engine: it tunnels nothing. A launch only tries to reach the profile's
// servers in order (a TCP connect, or a UDP datagram that must get a reply), records each try in
// VpnListener.connectInfoList and reports the levels to VpnStatus listeners. It keeps the app
// packages that VpnFilter lists as the current connection's excluded set.
package com.module.openvpn.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.module.openvpn.VpnProfile;
import com.module.openvpn.vpncore.VpnListener;
import com.module.openvpn.vpncore.base.VPN;
import com.module.openvpn.vpncore.util.VpnFilter;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VPNLaunchHelper {

    /** The first packet an OpenVPN client sends (a hard reset, key id 0, no session yet). */
    private static final byte[] HELLO = {0x38, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private static class Session {
        final VpnProfile profile;
        final Set<String> excludedApps;
        volatile boolean cancelled;
        volatile Closeable socket;
        volatile Connection connected;
        Thread thread;

        Session(VpnProfile profile, Set<String> excludedApps) {
            this.profile = profile;
            this.excludedApps = excludedApps;
        }
    }

    /** The launch that is trying or connected; null when none is. */
    private static volatile Session current;

    /** App packages left out of the current connection's tunnel; empty when there is none. */
    public static Set<String> getExcludedApps() {
        Session session = current;
        return session == null ? Collections.emptySet() : session.excludedApps;
    }

    /** The server that answered, while connected; null otherwise. */
    public static Connection getConnectedServer() {
        Session session = current;
        return session == null ? null : session.connected;
    }

    public static synchronized void startOpenVpn(VpnProfile profile, Context context) {
        stopOpenVpn();
        Set<String> excluded = context == null ? Collections.emptySet() : VpnFilter.INSTANCE.getBlackList(context);
        Session session = new Session(profile, Collections.unmodifiableSet(new HashSet<>(excluded)));
        current = session;
        session.thread = new Thread(() -> run(session), "openvpn-stand-in");
        session.thread.setDaemon(true);
        session.thread.start();
    }

    /** Ends the current try or connection; returns whether there was one. */
    static synchronized boolean stopOpenVpn() {
        Session session = current;
        if (session == null) return false;
        current = null;
        session.cancelled = true;
        close(session.socket);
        session.thread.interrupt();
        VpnStatus.updateStateString("NOPROCESS", "Disconnected", ConnectionStatus.LEVEL_NOTCONNECTED);
        return true;
    }

    private static void run(Session session) {
        onMain(session, () -> VpnStatus.updateStateString("START", null, ConnectionStatus.LEVEL_START));
        onMain(session, () -> VpnStatus.updateStateString("WAIT", null, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET));
        String failure = "no server";
        for (Connection connection : session.profile.mConnections) {
            long start = System.nanoTime();
            String error = attempt(session, connection);
            if (session.cancelled) return;
            long time = (System.nanoTime() - start) / 1_000_000;
            VPN.ConnectionInfo info = new VPN.ConnectionInfo(connection.mServerName, connection.mServerPort,
                    connection.mUseUdp ? 1 : 2, time, error == null ? 0 : 1);
            onMain(session, () -> VpnListener.INSTANCE.getConnectInfoList().add(info));
            if (error == null) {
                onMain(session, () -> {
                    session.connected = connection;
                    VpnStatus.updateStateString("CONNECTED", connection.mServerName + ":" + connection.mServerPort,
                            ConnectionStatus.LEVEL_CONNECTED);
                    VpnStatus.setConnectedVPN(session.profile.mUuid);
                });
                return;
            }
            failure = error;
        }
        String reason = failure;
        onMain(session, () -> {
            current = null;
            VpnListener.INSTANCE.setFailMsg(reason);
            VpnStatus.updateStateString("FAILED", reason, ConnectionStatus.UNKNOWN_LEVEL);
        });
    }

    /** Tries one server; returns null when it answered, or why it did not. */
    private static String attempt(Session session, Connection connection) {
        int timeout = connection.mConnectTimeout * 1000;
        try {
            InetSocketAddress address = new InetSocketAddress(connection.mServerName,
                    Integer.parseInt(connection.mServerPort.trim()));
            if (connection.mUseUdp) {
                try (DatagramSocket socket = new DatagramSocket()) {
                    session.socket = socket;
                    if (session.cancelled) return "cancelled";
                    socket.connect(address);
                    socket.setSoTimeout(timeout);
                    socket.send(new DatagramPacket(HELLO, HELLO.length));
                    socket.receive(new DatagramPacket(new byte[1500], 1500));
                }
            } else {
                try (Socket socket = new Socket()) {
                    session.socket = socket;
                    if (session.cancelled) return "cancelled";
                    socket.connect(address, timeout);
                }
            }
            return null;
        } catch (SocketTimeoutException e) {
            return "timeout";
        } catch (Exception e) {
            return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        }
    }

    /** Runs on the main thread, unless the session has ended by then. */
    private static void onMain(Session session, Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (VPNLaunchHelper.class) {
                if (current == session) runnable.run();
            }
        });
    }

    private static void close(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Exception ignored) {
        }
    }
}

// Stand-in for the OpenVPN engine (it tunnels nothing): reads the plainest client profile, the lines
// "client", "dev tun", "proto udp|tcp", "remote <host> <port> [udp|tcp]" and "auth-user-pass"; other
// lines are ignored.
package com.module.openvpn.core;

import com.module.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    /** Each remote as {host, port, proto or null}; a remote without a proto takes the "proto" line's. */
    private final List<String[]> remotes = new ArrayList<>();
    private String proto = "udp";
    private boolean authUserPass;

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "proto":
                    if (words.length < 2) throw new ConfigParseError("proto needs a value");
                    proto = words[1];
                    break;
                case "remote":
                    if (words.length < 2) throw new ConfigParseError("remote needs a host");
                    remotes.add(new String[]{words[1], words.length > 2 ? words[2] : "1194", words.length > 3 ? words[3] : null});
                    break;
                case "auth-user-pass":
                    authUserPass = true;
                    break;
                default:
                    break;
            }
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        if (remotes.isEmpty()) throw new ConfigParseError("No remote in the profile");
        VpnProfile profile = new VpnProfile();
        profile.mAuthenticationType = authUserPass ? 5 : 0;
        profile.mConnections = new Connection[remotes.size()];
        for (int i = 0; i < remotes.size(); i++) {
            String[] remote = remotes.get(i);
            Connection connection = new Connection();
            connection.mServerName = remote[0];
            connection.mServerPort = remote[1];
            connection.mUseUdp = (remote[2] != null ? remote[2] : proto).startsWith("udp");
            profile.mConnections[i] = connection;
        }
        return profile;
    }
}

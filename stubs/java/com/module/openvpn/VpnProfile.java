// Stand-in for the OpenVPN engine (it tunnels nothing): a connection profile, as ConfigParser builds it
// and VpnHelper fills it in.
package com.module.openvpn;

import com.module.openvpn.core.Connection;

import java.util.UUID;

public class VpnProfile {
    public final String mUuid = UUID.randomUUID().toString();
    public String mName;
    public boolean mCheckRemoteCN = true;
    public int mAuthenticationType;
    /** Sum of the connections' timeouts, in seconds. */
    public int totalConnectTime;
    public Connection[] mConnections = new Connection[0];
    public String mUsername;
    public String mPassword;
}

// Stand-in for the OpenVPN engine (it tunnels nothing): one server a profile may reach.
package com.module.openvpn.core;

public class Connection {
    public String mServerName = "localhost";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    /** Seconds to wait for the server to answer. */
    public int mConnectTimeout = 15;
}

// Stand-in for the OpenVPN engine (it tunnels nothing): it keeps no profiles, since VPNLaunchHelper is
// handed the profile it connects; it can end the current connection.
package com.module.openvpn.core;

import android.content.Context;

import com.module.openvpn.VpnProfile;

public class ProfileManager {

    private static final ProfileManager instance = new ProfileManager();

    public static ProfileManager getInstance(Context context) {
        return instance;
    }

    public static void saveProfile(Context context, VpnProfile profile) {
    }

    public void addProfile(VpnProfile profile) {
    }

    public void saveProfileList(Context context) {
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        VPNLaunchHelper.stopOpenVpn();
    }
}

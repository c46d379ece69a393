// Stand-in for the OpenVPN engine (it tunnels nothing): the service apps bind to in order to stop the
// current connection.
package com.module.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OpenVPNService extends Service {

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return VPNLaunchHelper.stopOpenVpn();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

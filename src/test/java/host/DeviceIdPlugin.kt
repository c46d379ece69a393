package host

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Runs before the manifest's Application is created: gives the device its ANDROID_ID (every
 * device has one, a fresh Robolectric device has none) and points the JVM's HTTP at the stub
 * server, so the app's first requests reach it.
 */
class DeviceIdPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4b60")
        AndroidHost.server
        AndroidHost.starts++
    }
}

package host

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The device's part: every device has an ANDROID_ID, and a fresh Robolectric device has none.
 * Runs before the manifest's Application is created.
 */
class DeviceIdPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4b60")
    }
}

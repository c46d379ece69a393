package start

import android.content.Intent
import host.AndroidHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start: the manifest's Application (created by Robolectric), then its launcher
 * activity; each activity the app starts is launched in turn and printed, until none is started
 * for a few seconds. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val host = AndroidHost(app)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("START ${app.javaClass.name}: launcher ${launcher.component!!.className}")
        @Suppress("UNCHECKED_CAST")
        host.launch(Class.forName(launcher.component!!.className) as Class<android.app.Activity>, launcher)
        var quiet = 0L
        while (quiet < 5000) {
            host.run(250)
            val next: Intent? = host.nextStartedActivity()
            if (next == null) {
                quiet += 250
                continue
            }
            quiet = 0
            val name = next.component?.className
            println("START activity ${name ?: next}")
            if (name != null) {
                @Suppress("UNCHECKED_CAST")
                host.launch(Class.forName(name) as Class<android.app.Activity>, next)
            }
        }
        println("SETTLED")
    }
}

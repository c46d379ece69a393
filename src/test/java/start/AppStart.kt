package start

import android.content.Intent
import com.example.myapplication.SPLASH_TIME
import com.example.myapplication.extension.sp
import host.AndroidHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start: the manifest's Application (created by Robolectric), then its launcher
 * activity; each activity the app starts is launched in turn and printed, until none is started
 * for longer than the splash's own wait (SPLASH_TIME seconds, from the config), so a late start
 * would show. Run by the README's start command, not by the test suite.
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
        // The splash waits SPLASH_TIME seconds (10 before any config) before it moves on.
        while (quiet <= sp.getInt(SPLASH_TIME, 10) * 1000L + 1000) {
            // What was started comes up before the one that started it ends, as on Android.
            val next: Intent? = host.nextStartedActivity()
            if (next == null) {
                host.run(250)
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

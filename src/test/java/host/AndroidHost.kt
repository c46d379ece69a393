package host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.VpnService
import android.os.Looper
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleOwner
import com.module.openvpn.core.OpenVPNService
import com.module.openvpn.vpncore.VpnStatusService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService
import stubserver.StubServer
import java.time.Duration

/**
 * Android's part that Robolectric leaves out: it creates the app's services and hands their
 * binders to bindService, runs onStartCommand of started ones, and launches the activities the
 * app starts: the one in front is paused and stopped when another comes up, one that finishes is
 * paused, stopped and destroyed, and the one it uncovers is restarted and resumed. The stub server
 * stands in for the app's backend.
 */
class AndroidHost(val app: Application) {

    companion object {
        val server: StubServer by lazy { StubServer.start().also { it.useAsProxy() } }

        /** How many times the Application has been started in this JVM. */
        var starts = 0
    }

    val services = mutableMapOf<Class<out Service>, ServiceController<out Service>>()
    val activities = mutableListOf<ActivityController<out Activity>>()
    private var startId = 0

    init {
        server
        // The intents that VpnListener and VpnHelper bind with.
        val binds = listOf(
            Intent(app, VpnStatusService::class.java),
            Intent(app, OpenVPNService::class.java).setAction("de.blinkt.openvpn.START_SERVICE")
        )
        for (intent in binds) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Service>
            val controller = Robolectric.buildService(type, intent).create()
            services[type] = controller
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.component, controller.get().onBind(intent)
            )
        }
    }

    /**
     * Brings up a new activity in front. As on Android, the one it covers is paused first and
     * stopped once the new one is resumed, so the app never counts as gone to the background.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T {
        val covered = activities.lastOrNull { state(it) != State.DESTROYED }
        if (covered != null && state(covered) == State.RESUMED) covered.pause()
        val controller = Robolectric.buildActivity(type, intent).setup()
        activities += controller
        if (covered != null && state(covered) == State.STARTED) covered.stop()
        return controller.get()
    }

    /** Runs onStartCommand of each service started since the last call. */
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            services.entries.firstOrNull { it.key.name == intent.component?.className }
                ?.value?.withIntent(intent)?.startCommand(0, ++startId)
        }
    }

    /**
     * The system's VPN consent dialog, which the user accepts: the asking activity gets RESULT_OK
     * and VpnService.prepare answers null from then on.
     */
    private fun answerVpnConsent() {
        val request = shadowOf(app).nextStartedActivityForResult ?: return
        if (request.intent.filterEquals(VpnService.prepare(app))) {
            ShadowVpnService.setPrepareResult(null)
            shadowOf(top()).receiveResult(request.intent, Activity.RESULT_OK, null)
        }
    }

    private fun state(controller: ActivityController<out Activity>) =
        (controller.get() as LifecycleOwner).lifecycle.currentState

    /**
     * Ends each activity that is finishing with the steps it has not had yet. When the one in
     * front ends, it is paused, the one it uncovers, if any is left, is restarted and resumed, and
     * then it is stopped and destroyed, in Android's order.
     */
    private fun endFinished() {
        for (ending in activities.filter { it.get().isFinishing && state(it) != State.DESTROYED }.asReversed()) {
            val inFront = ending == activities.last { state(it) != State.DESTROYED }
            if (state(ending) == State.RESUMED) ending.pause()
            val uncovered = activities.lastOrNull { state(it) != State.DESTROYED && !it.get().isFinishing }
            if (inFront && uncovered != null) {
                if (state(uncovered) == State.CREATED) uncovered.restart()
                if (state(uncovered) == State.STARTED) uncovered.resume()
            }
            if (state(ending) == State.STARTED) ending.stop()
            ending.destroy()
        }
    }

    /** The activity in front: the last one launched that has not finished. */
    fun top(): Activity = activities.map { it.get() }.last { !it.isFinishing }

    /** The next activity the app started (Robolectric keeps one queue for all of them). */
    fun nextStartedActivity(): Intent? = shadowOf(app).nextStartedActivity

    /** Lets the main looper and the app's background work run for about [millis] ms. */
    fun run(millis: Long, step: Long = 50) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            endFinished()
            runStartedServices()
            answerVpnConsent()
            Thread.sleep(step)
            left -= step
        }
    }

    /** Runs until [done] holds, or fails after [millis] ms. */
    fun runUntil(millis: Long = 20000, done: () -> Boolean) {
        var left = millis
        while (!done()) {
            check(left > 0) { "timed out" }
            run(50)
            left -= 50
        }
    }
}

package app.config

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

/**
 * The start-up configuration that TaskRunner and TaskInitializer read: the application, the name
 * of the current process, and anchor, which turns on the timing logs of each task.
 */
class CoroutineAction(val application: Application) {
    var anchor = true

    val processName: String? = (application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
}

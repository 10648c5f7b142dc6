package app.services

import app.log.StartupTask

/** The start-up tasks that BaseApplication registers and TaskInitializer runs. */
object StartupRegistry {
    val tasks = ArrayList<StartupTask>()
}

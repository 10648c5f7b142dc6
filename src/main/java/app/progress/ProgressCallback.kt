package app.progress

/** Hears a task's progress: [progress] done of [total]. */
fun interface ProgressCallback {
    fun onProgress(progress: Int, total: Long)
}

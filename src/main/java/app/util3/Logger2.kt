/*
 * Logs to Android Log with a prefix naming the calling class file, line and method. The Any
 * overload logs at level 2. Both overloads read a fixed stack depth, so adding a wrapper call
 * shifts the reported frame.
 */
package app.util3

import android.util.Log

object Logger2 {

    var enabled: Boolean = true

    var useClassTag = true

    @Suppress("MemberVisibilityCanBePrivate")
    var customTag: String? = null

    /** Logs any value at debug level. */
    @JvmStatic
    fun log(msg: Any?) {
        log(2, msg?.toString())
    }

    @JvmStatic
    fun log(level: Int, msg: String?) {
        if (!enabled) return
        var className: String
        var methodName: String
        val lineNumber: Int
        // frame of the original caller, above the logging wrappers
        Thread.currentThread().stackTrace[5].run {
            className = this.className
            val actual = fileName
            val fileExt = if (actual?.endsWith(".java") == true) ".java" else ".kt"
            val strings = className.split(".")
            if (strings.isNotEmpty()) className = strings[strings.size - 1] + fileExt
            // For example, app.ui.MainActivity$onCreate$1 first becomes MainActivity$onCreate$1.kt
            // and then MainActivity.kt.
            if (className.contains("$")) className = className.split("$")[0] + fileExt
            lineNumber = this.lineNumber.run { if (this < 0) 0 else this }
            methodName = this.methodName
        }
        // With useClassTag off, the tag is customTag, which may be null.
        val tag = if (useClassTag) className.ifEmpty { "StartUp" } else customTag
        val message = "Log with null object"
        val logContent = "[ ($className:$lineNumber)#$methodName ] " + (msg ?: message)
        // Levels 1 to 5 map to verbose through error, and any other value logs at debug.
        when (level) {
            1 -> Log.v(tag, logContent)
            2 -> Log.d(tag, logContent)
            3 -> Log.i(tag, logContent)
            4 -> Log.w(tag, logContent)
            5 -> Log.e(tag, logContent)
            else -> Log.d(tag, logContent)
        }

    }

}

package app.util3

import android.util.Log

/**
 * The app's log calls: a message (any value; a Throwable is logged with its stack trace) and an
 * optional tag.
 */
object LogUtils {
    private const val TAG = "app"

    @JvmStatic
    @JvmOverloads
    fun log(msg: Any?, tag: Any? = null) {
        if (msg is Throwable) Log.w(tag as? String ?: TAG, msg) else Log.i(tag as? String ?: TAG, msg.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun debug(msg: Any?, tag: Any? = null) {
        Log.d(tag as? String ?: TAG, msg.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun error(msg: Any?, tag: Any? = null) {
        Log.e(tag as? String ?: TAG, msg.toString(), msg as? Throwable)
    }
}

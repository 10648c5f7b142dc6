package user

import android.content.Context
import app.base2.AppContext
import java.util.UUID

/**
 * The anonymous id of this install, sent as `user` with every AI request. It is made once and kept
 * in the app's preferences.
 */
object UserInfo {
    val userId: Lazy<String> = lazy {
        val prefs = AppContext.get().getSharedPreferences("SpUtils", Context.MODE_PRIVATE)
        prefs.getString("userId", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("userId", it).apply()
        }
    }
}

/*
 * Shared UI helpers built on the application context cover resource lookups, keyboard hiding, JSON
 * conversion, toasts and activity launches. Every launch helper calls ServiceFacade.stop right
 * after starting or launching its intent. The new-task variants start from the application context
 * and set FLAG_ACTIVITY_NEW_TASK.
 */
@file:JvmName("UiExtensionsKt")

package app.util3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.base2.AppContext
import app.callback.ServiceFacade
import app.log.GsonProvider
import toast.Toaster

internal fun getColor3(id: Int): Int = AppContext.get().getResources().getColor(id)

internal fun getDrawable(drawableId: Int): Drawable? = ContextCompat.getDrawable(AppContext.get(), drawableId)

internal fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        // Returns without action when the manager is inactive or nothing in the window has focus.
        if (!isActive || currentFocus == null || currentFocus?.getWindowToken() == null) return
        hideSoftInputFromWindow(currentFocus?.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Context.hideSoftKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A null receiver, or a null Gson result, becomes an empty string.
 */
fun Any?.toJson(): String {
    return if (this == null) "" else GsonProvider.gson.toJson(this) ?: ""
}

fun Activity.startActivity2(c: Class<*>) {
    startActivity(Intent(this, c))
    ServiceFacade.stop()
}

fun Activity.startActivityWithBundle(c: Class<*>, bundle: Bundle?) {
    // A null bundle adds no extras.
    val intent = Intent(this, c).apply { if (bundle != null) putExtras(bundle) }
    startActivity(intent)
    ServiceFacade.stop()
}

fun launchActivityForResult(launcher: ActivityResultLauncher<Intent>, c: Class<*>, bundle: Bundle?) {
    val intent = Intent(AppContext.get(), c).apply {
        if (bundle != null) putExtras(bundle)
    }
    launcher.launch(intent)
    ServiceFacade.stop()
}

fun startNewTask(c: Class<*>) {
    Intent(AppContext.get(), c).apply {
        // Android requires the new-task flag when starting an activity from the application
        // context instead of an Activity, and throws without it.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.get().startActivity(this)
        ServiceFacade.stop()
    }
}

fun startNewTaskWithBundle(c: Class<*>, bundle: Bundle?) {
    Intent(AppContext.get(), c).apply {
        if (bundle != null) putExtras(bundle)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.get().startActivity(this)
        ServiceFacade.stop()
    }
}


internal fun showToast(o: Any?) {
    when (o) {
        is Int -> {
            // Throws IllegalStateException before any lookup when Toaster.application is null.
            val context = Toaster.application ?: throw IllegalStateException("Toaster has not been initialized")
            // An Int is read as a string resource id. If no resource has that id, the number
            // itself is shown, so 5 shows "5".
            val text = try { context.getResources().getText(o) } catch (e: Resources.NotFoundException) { o.toString() }
            Toaster.show(text)
        }
        is CharSequence -> Toaster.show(o)
        is String -> Toaster.show(o)
        else -> Toaster.show(o.toString())
    }
}

/*
 * Base class for bottom sheets built on DialogX BottomDialog, with the binding type taken from the
 * subclass's type argument. The constructor inflates the binding by reflection, builds the dialog
 * around it, and sets the radius, cancelability and size limits. show then applies configureDialog
 * and displays the sheet on the current activity. Because show registers this object for
 * configuration callbacks on the application context, the maximum height is recalculated on
 * configuration changes until unregisterConfigurationListener is called.
 */
package com.velnolix.basekt.view

import android.content.ComponentCallbacks2
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.ralvalor.pdfeditorandriod.R
import dialoghelper.DialogCustomView
import app.dialog.DialogDismissHandler
import app.base2.AppContext
import app.util3.ScreenUtils
import app.util3.getColor3
import com.kongzue.dialogx.dialogs.BottomDialog
import app.activity.ActivityHolder
import java.lang.reflect.ParameterizedType
import kotlin.math.min

abstract class DialogXBottomSheetDialog<DB : ViewDataBinding> : ComponentCallbacks2 {
    val binding: DB
    val dialog: BottomDialog
    val lifecycleScope: LifecycleCoroutineScope
    val contextWrapper: ContextWrapper

    init {
        contextWrapper = ActivityHolder.currentActivity() ?: AppContext.get()

        // The maximum height leaves room for the status bar plus 40dp and never exceeds 650dp. For
        // example, at density 3 a 2000px screen with an 80px status bar gives min(2000 - 80 - 120,
        // 1950) = 1800px.
        val maxHeight = min(ScreenUtils.getScreenHeight()-ScreenUtils.getStatusBarHeight()-ScreenUtils.dpToPxInt(40)
            .toFloat(), ScreenUtils.dpToPx(650f))

        val layoutInflater = ActivityHolder.currentActivity()!!.layoutInflater
        // Inflate the binding class given as type argument through its static inflate method
        binding = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0].let {
            (it as Class<*>).getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
            ).invoke(null, ActivityHolder.currentActivity()!!.layoutInflater, null, false) as DB
        }
        dialog =
            BottomDialog.build(DialogCustomView<BottomDialog>(this, layoutInflater, binding))
        dialog.setDialogLifecycleCallback(DialogDismissHandler<BottomDialog>(1, this))
        dialog.setRadius(ScreenUtils.dpToPx(10f))
        dialog.refreshUI()
        // The sheet is built non-cancelable, so closing it is left to dismiss.
        dialog.setCancelable(false)
        dialog.setMaxWidth(ScreenUtils.dpToPxInt(600))
        dialog.refreshUI()
        dialog.setMaxHeight(maxHeight.toInt())
        dialog.refreshUI()

        lifecycleScope = dialog.lifecycleScope

    }

    open fun dismiss(){
       dialog.dismiss()
    }

    abstract fun initView(layoutInflater: LayoutInflater)

    open fun configureDialog( dialog: BottomDialog ) {
        dialog.setBackgroundColor(getColor3(R.color.base_root_background_FA))
        dialog.refreshUI()
    }

    open fun unregisterConfigurationListener(){
        AppContext.get().unregisterComponentCallbacks(this)
    }


    fun show() {
        AppContext.get().registerComponentCallbacks(this)
        configureDialog(dialog)
        dialog.show(ActivityHolder.currentActivity())
    }


    /**
     * This uses the same formula as the constructor, so the limit follows the new screen height.
     * Like the memory callbacks, it is final, and those two do nothing.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        val maxHeight = min(ScreenUtils.getScreenHeight()-ScreenUtils.getStatusBarHeight()-ScreenUtils.dpToPxInt(40)
            .toFloat(), ScreenUtils.dpToPx(650f)).toInt()
        dialog.setMaxHeight(maxHeight)
        dialog.refreshUI()
    }


    final override fun onLowMemory() {

    }

    final override fun onTrimMemory(level: Int) {

    }
}

/*
 * Wraps a DialogX CustomDialog around a data-binding view for subclasses that give their binding
 * class as the type argument. The constructor does all the setup: it picks a context, inflates the
 * binding by reflection, hands it to DialogCustomView, and sets the dialog's size, mask and
 * lifecycle callback. Subclasses fill the views through initView or setupView. They adjust the
 * dialog in initDialog, which runs right before each show. Coroutines started in lifecycleScope
 * follow the dialog's own lifecycle, not the activity's.
 */
package com.velnolix.basekt.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.ralvalor.pdfeditorandriod.R
import dialoghelper.DialogCustomView
import app.dialog.DialogDismissHandler
import app.base2.AppContext
import app.util3.LogUtils
import app.util3.ScreenUtils
import app.util3.getColor3
import com.kongzue.dialogx.dialogs.CustomDialog
import app.activity.ActivityHolder
import java.lang.reflect.ParameterizedType
import kotlin.math.min

open abstract class BaseDialogFragment<DB : ViewDataBinding>(activity: AppCompatActivity? = ActivityHolder.currentActivity()) {
    val dialog: CustomDialog
    val activity: AppCompatActivity?
    val context: Context
    lateinit var lifecycleScope: LifecycleCoroutineScope
    var dataBinding: DB? = null
    /** [dataBinding] under the name that the dialogs overriding [setupView] read. */
    val binding: DB? get() = dataBinding

    init {
        this.activity = activity
        // The application context is the fallback when no activity is given, so requireContext
        // always returns a non-null Context.
        context = if (activity == null) {
            AppContext.get()
        } else {
            activity
        }

        // The width is the window width less a 30dp margin, capped at 340dp. For example, a 1080px
        // window at density 3 gives min(1080 - 90, 1020) = 990px.
        val defaultWidth = min(
            ScreenUtils.getWindowWidth(activity) - ScreenUtils.dpToPxInt(30),
            ScreenUtils.dpToPxInt(340)
        )
        LogUtils.log("screenWidth : $defaultWidth", null)

        val layoutInflater = activity!!.layoutInflater
        // Inflate the binding class given as type argument through its static inflate method
        dataBinding = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0].let {
            (it as Class<*>).getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
            ).invoke(null, activity.layoutInflater, null, false) as DB
        }
        val customView = DialogCustomView<CustomDialog>(this, layoutInflater, dataBinding!!)

        val dialogView = CustomDialog.build()
        dialogView.setEnterAnimResId(R.anim.anim_dialogx_default_enter)
        dialogView.setExitAnimResId(R.anim.anim_dialogx_default_exit)
        dialogView.setAlign(CustomDialog.ALIGN.CENTER)
        dialogView.setMaskColor(0)
        dialogView.setBkgInterceptTouch(true)
        // Width and height start as -1 (MATCH_PARENT) and are later replaced by the computed width
        // and WRAP_CONTENT; the values set last are the ones that apply.
        dialogView.setWidth(-1)
        dialogView.setHeight(-1)
        dialogView.setCustomView(customView)
        dialogView.refreshUI()
        val lifecycleCallback = DialogDismissHandler<CustomDialog>(0, this)
        dialogView.setDialogLifecycleCallback(lifecycleCallback)
        // The callback's onShow is called directly here only when the dialog already reports being
        // shown at this point.
        if (dialogView.isShow) {
            lifecycleCallback.onShow(dialogView)
        }

        dialogView.setMaskColor(getColor3(R.color.black50))
        dialogView.refreshUI()
        dialogView.setWidth(defaultWidth)
        dialogView.refreshUI()
        dialogView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogView.refreshUI()
        dialog = dialogView
        // lifecycleScope treats the dialog as the LifecycleOwner, so jobs launched in it are
        // cancelled when the dialog's lifecycle is destroyed.
        lifecycleScope = dialog.lifecycleScope
    }

    open fun onDestroy() {}

    /**
     * The default initView forwards to setupView. A subclass overrides initView to get the full
     * signature, or setupView when only the inflater matters; overriding initView bypasses
     * setupView.
     */
    open fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setupView(inflater)

    /** The one-argument form that CommunityDialog and LoveShareDialog override. */
    open fun setupView(inflater: LayoutInflater) {}


    public open fun initDialog(dialog: CustomDialog) {}

    /**
     * Both show overloads run initDialog first, so per-show configuration is applied every time.
     * This one shows on whatever activity ActivityHolder reports as current.
     */
    fun show(manager: FragmentManager? = null, str: String? = null) {
        initDialog(dialog)
        dialog.show(ActivityHolder.currentActivity())
    }

    fun show(activity: Activity? = null) {
        initDialog(dialog)
        dialog.show(activity)
    }

    open fun dismiss() {
        dialog.dismiss()
    }

    fun isShowing(): Boolean {
        return dialog.isShow
    }


    /**
     * Despite its name, this never throws; it returns the activity given at construction, which
     * may be null.
     */
    fun requireActivity(): AppCompatActivity? {
        return activity
    }

    fun requireContext(): Context {
        return context
    }
}

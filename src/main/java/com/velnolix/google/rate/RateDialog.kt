/*
 * Shows a bottom-sheet rating prompt whose Compose content, `RateComposable`, receives this
 * fragment. `gotoMarket` opens the app's own Play Store page, and `onDestroy` reports
 * `notToFeedBack` to the caller's callback when `needCallback` allows it.
 */
package com.velnolix.google.rate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.compose.ui.platform.ComposeView
import c2.RateComposable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralvalor.pdfeditorandriod.R
import app.base2.AppContext
import m5.StatsUtil
import wc.RateCallback

@Keep
class RateDialog(var callback: RateCallback? = null) : BottomSheetDialogFragment() {

    /**
     * Value handed to `callback` when the dialog is destroyed. It starts as true, so nothing needs
     * to be set for true to be reported.
     */
    @JvmField
    var notToFeedBack = true
    /**
     * Setting this to false stops `onDestroy` from invoking the callback.
     */
    @JvmField
    var needCallback = true

    fun gotoMarket() {
        val activity = requireActivity() ?: return
        StatsUtil.logEvent("rate", null)
        val intentStore = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK lets the store page open as a separate task from this app.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("https://play.google.com/store/apps/details?id=${AppContext.get().packageName}")
        }
        activity.startActivity(intentStore)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {



        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent) // 透明背景

        return ComposeView(requireContext()).apply {
            setContent(
                content = RateComposable(this@RateDialog, 1)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (needCallback) {
            callback?.invoke(notToFeedBack)
        }
    }

    /**
     * Returns the same style set in `onCreate`, so the dialog the superclass builds uses it too.
     */
    override fun getTheme(): Int {
        return R.style.TBottomSheetDialog
    }


}

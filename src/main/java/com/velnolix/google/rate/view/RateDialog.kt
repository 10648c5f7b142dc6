/*
 * A dialog fragment asking the user to rate the app. It fills its hint from the app name and wires
 * three click targets, and each target reports a Boolean to the optional callback before it
 * dismisses the dialog.
 */
package com.velnolix.google.rate.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import app.base2.AppContext
import app.util3.ResourceUtils
import app.util3.saveBundle
import com.velnolix.basekt.view.BaseDialogFragment
import com.velnolix.google.databinding.DialogRateBinding
import com.ralvalor.pdfeditorandriod.R

@Keep
class RateDialog(val callback: ((Any?) -> Any?)?) : BaseDialogFragment<DialogRateBinding>() {

    /**
     * Passes null to saveBundle under the key rate. It then opens the Play Store details page for
     * this app's package, using a new task.
     */
    private fun gotoMarket() {
        val context: Context = requireActivity()!!
        saveBundle("rate", null)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data =
            Uri.parse("https://play.google.com/store/apps/details?id=${AppContext.get().packageName}")
        context.startActivity(intent)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        dataBinding!!.hintText.text =
            ResourceUtils.formatString(R.string.rate_title, ResourceUtils.getString(R.string.application_name))

        dataBinding!!.closeView.setOnClickListener {
            callback?.invoke(true)
            dismiss()
        }
        // The rate button and the close view report true, and the title text reports false.
        // gotoMarket runs before dismiss while the fragment is still attached, as requireActivity
        // needs.
        dataBinding!!.root.findViewById<android.view.View>(R.id.tv_button).setOnClickListener {
            callback?.invoke(true)
            gotoMarket()
            dismiss()
        }
        dataBinding!!.titleText.setOnClickListener {
            callback?.invoke(false)
            dismiss()
        }
    }
}

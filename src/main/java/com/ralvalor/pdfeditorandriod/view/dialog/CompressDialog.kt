/*
 * Bottom sheet that lists three compression levels as title-and-subtitle rows and preselects the
 * first one. initView sets up a linear BRV list with RecyclerSetupAction(0) and keeps the
 * resulting adapter in a public field. It also routes cancel and convert taps to
 * CompressDialogListener with indexes 0 and 1.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.brv.utils.models

import android.view.LayoutInflater
import app.callbacks.CompressDialogListener
import app.callbacks.RecyclerSetupAction
import com.drake.brv.BindingAdapter
import app.util3.ResourceUtils
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogCompressBinding

class CompressDialog() : DialogXBottomSheetDialog<DialogCompressBinding>() {

    var listener: Function1<Any?, Unit>? = null
    var adapter: BindingAdapter? = null
    val levels = listOf(
        Pair<String, String>(
            ResourceUtils.getString(R.string.compress_pdf_high),
            ResourceUtils.getString(R.string.compress_pdf_high_sub),
        ),
        Pair<String, String>(
            ResourceUtils.getString(R.string.compress_pdf_medium),
            ResourceUtils.getString(R.string.compress_pdf_medium_sub),
        ),
        Pair<String, String>(
            ResourceUtils.getString(R.string.compress_pdf_Low),
            ResourceUtils.getString(R.string.compress_pdf_Low_sub),
        ),
    )
    val levelValues = listOf(
        "low", "Medium", "strong",
    )

    override fun initView(inflater: LayoutInflater) {
        binding.rvContent.apply {
            this.linear()
            // Assigned to the list and stored in the field in one step. models must be set here
            // before setChecked can mark a row.
            adapter = this.setup(RecyclerSetupAction(0)).also {
                this@CompressDialog.adapter = it
                it.models = (levels)
            }

        }

        binding.tvCancel.setOnClickListener(CompressDialogListener(this@CompressDialog, 0))
        binding.tvConvert.setOnClickListener(CompressDialogListener(this@CompressDialog, 1))

        // Marks row 0, the high level, as checked. This needs the adapter and models set above,
        // since the adapter field is dereferenced with !!.
        adapter!!.setChecked(0,true)
    }
}

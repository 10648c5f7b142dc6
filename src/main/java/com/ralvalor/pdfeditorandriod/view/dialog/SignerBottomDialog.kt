/*
 * Bottom sheet for picking a saved signature image. A fixed add row sits above a list of files
 * from the signer cache directory; the cancel and add rows use SignerDialogListener with codes 0
 * and 1, and list items are set up by SignerFileListHandler. selectedFile holds the pick, which is
 * passed to onSignerSelected when unregisterConfigurationListener runs.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.brv.utils.models

import android.view.LayoutInflater
import app.callbacks.SignerDialogListener
import app.callbacks.SignerFileListHandler
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogSignerBottomBinding
import app.event.FileComparator
import app.pdf.ui2.EditModelUtil
import com.drake.brv.BindingAdapter
import decoration.SpacingDecoration
import app.docs.FileStorage
import app.util3.ScreenUtils.dpToPx
import app.util3.getColor3
import util.setupCleanupDialogLongTextScroll
import java.io.File

class SignerBottomDialog(val signer: EditModelUtil) : DialogXBottomSheetDialog<DialogSignerBottomBinding>() {
    /**
     * If nothing sets this field, onSignerSelected receives null.
     */
    var selectedFile: File? = null

    var onSignerSelected: ((File?) -> Unit)? = null

    override fun initView(inflater: LayoutInflater) {
        binding!!.apply {
            tvCancel.setOnClickListener(
                SignerDialogListener(
                    this@SignerBottomDialog,
                    0
                )
            )

            includeItem.run {
                // contentText keeps its layout text here; only scrolling, background and icon are
                // set.
                contentText.setupCleanupDialogLongTextScroll()
                rootLayout.setBackgroundColor(getColor3(R.color.base_root_background_white))
                iconView.setBackgroundResource(R.drawable.ic_signer_item_add)
                root.setOnClickListener(
                    SignerDialogListener(
                        this@SignerBottomDialog,
                        1
                    )
                )
            }

            rvContent.run {
                this.linear()
                SpacingDecoration(context).apply {
                    setSpacing(
                        dpToPx(8F).toInt(),
                        false
                    )
                }.let { itemDecoration ->
                    addItemDecoration(itemDecoration)
                    val adapter = this.setup(SignerFileListHandler(this@SignerBottomDialog, 0)
                    )
                    val signerCacheDirPath = FileStorage.signerCacheDir
                    // A missing path, a plain file or a failed listFiles each yield an empty list;
                    // otherwise the files are ordered with FileComparator(2).
                    val files = File(signerCacheDirPath)
                        .takeIf { it.exists() && it.isDirectory }
                        ?.listFiles()
                        ?.sortedWith(FileComparator(2))
                        ?.toMutableList() ?: ArrayList<File>()

                    adapter.models = (files)
                }
            }
        }
    }

    /**
     * The callback runs after the base teardown, and it runs even when no file was chosen.
     */
    override fun unregisterConfigurationListener() {
        super.unregisterConfigurationListener()
        onSignerSelected?.invoke(selectedFile)
    }

}

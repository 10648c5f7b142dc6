/*
 * Converts a list of files passed in the intent, using a conversion type that also comes from the
 * intent, while a progress dialog is shown. initView sets up the toolbar and insets and hides the
 * header and list. It then either finishes at once when no files arrived, or starts convertFiles
 * in the lifecycle scope, so the work stops when the screen is destroyed. convertFiles stores its
 * dialog on the activity so that it can be dismissed later. confirmDelete shows a confirm dialog
 * only for a file whose worker action exists and whose state is not 4.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivityPicToPdfBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.ConvertProgressDialog
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import kotlinx.coroutines.launch
import app.callbacks.BindingAction
import app.callbacks2.ConvertActivityCallback
import app.callbacks2.DeferredAction
import app.callbacks2.WorkInfoObserver
import app.provider.ProviderFactory
import app.docs.BitmapIO
import app.log.EdgeToEdgeHelper
import app.util3.ResourceUtils
import app.util3.ToolBarUtils
import app.util3.ViewUtils
import app.util3.getColor3
class PDFConvertActivity : KndBaseDbActivity<ActivityPicToPdfBinding>() {
    /**
     * Read from the intent in initView before convertFiles starts, and passed on to the
     * conversion.
     */
    var type: String? = null
    var pdfTitle: String? = null
    var convertJob: WorkInfoObserver? = null
    var progressDialog: ConvertProgressDialog? = null
    var workName: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.apply {
            ViewUtils.show(this)
            with(ToolBarUtils) { setupToolbar(backAction = ConvertActivityCallback(this@PDFConvertActivity, 0)) }
            setCenterTitle(ResourceUtils.getString(R.string.pdf_convert_to_title) + intent.extras?.getString("title"))
            setCenterTitleColor(getColor3(R.color.text_color))

            ViewUtils.show(baseVwLine)
        }
        EdgeToEdgeHelper().apply {
            this.activity = this@PDFConvertActivity
            this.lightSystemBars = isDarkFont()
            this.bottomInsetViews = arrayOf<View>(mDataBind.headerLayout)
            this.topInsetsView = mToolbar
        }.applyEdgeToEdge()

        ViewUtils.hide(mDataBind.headerLayout)
        ViewUtils.hide(mDataBind.contentList)

        val files: ArrayList<FileTable>? =
            intent.extras?.getParcelableArrayList<FileTable>("files")
        type = intent.extras?.getString("type")

        // A null or empty list closes the screen without showing the dialog.
        if (files.isNullOrEmpty()) {
            finish()
        } else {
            lifecycleScope.launch {
                convertFiles(this@PDFConvertActivity, files)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0

        /**
         * runCatching catches every Throwable, including a cancellation of the scope, and sends it
         * down the same dismiss-and-finish path.
         */
        suspend fun convertFiles(activity: PDFConvertActivity, files: ArrayList<FileTable>) {
            // A failed conversion closes the dialog and the screen, as failed work does.
            runCatching {
                ConvertProgressDialog().apply {
                    // Stored before show, so the failure path can dismiss the dialog even if the
                    // conversion throws early.
                    activity.progressDialog = this
                    this.listener = ConvertActivityCallback(
                        activity,
                        1
                    )
                }.show(activity)

                BitmapIO.convert(
                    files, activity.type, BindingAction(9),
                    ConvertActivityCallback(
                        activity,
                        2
                    )
                )
            }.onFailure {
                activity.progressDialog?.dismiss()
                activity.finish()
            }
        }

        //!删除
        fun confirmDelete(activity: PDFConvertActivity, file: FileTable) {
            file.workerAction.let {
                // A file with no worker action, or one whose state is 4, gets no dialog.
                if (it != null && it.state != 4) {
                    TextDialog().apply {
                        setTexts(
                            ResourceUtils.getString(R.string.delete_file),
                            ResourceUtils.getString(R.string.worker_action_delete),
                            ResourceUtils.getString(R.string.delete_ok),
                            ResourceUtils.getString(R.string.delete_cancel)
                        )
                        onConfirm = DeferredAction(2, file, activity)
                        onCancel = ProviderFactory(10)
                    }.show(activity)
                }
            }
        }
    }
}

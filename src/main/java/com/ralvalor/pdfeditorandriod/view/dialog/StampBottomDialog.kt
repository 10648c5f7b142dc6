/*
 * Bottom sheet for picking a stamp image; it reuses the signer sheet layout with its own title and
 * create-row text. The two-column grid lists the user's stamp files from the stamp cache
 * directory, followed by the built-in status stamps. Items are set up by StampSetupAction, and the
 * cancel and create rows use StampDialogClickListener codes 0 and 1. The chosen file goes to
 * onStampSelected when unregisterConfigurationListener runs. The companion pairs each built-in
 * drawable with a file path under the default stamp directory.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.brv.utils.models

import android.view.LayoutInflater
import app.callbacks.StampDialogClickListener
import app.callbacks.StampSetupAction
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogSignerBottomBinding
import app.event.FileComparator
import app.pdf.ui2.EditModelUtil
import com.drake.brv.BindingAdapter
import decoration.SpacingDecoration
import app.docs.FileStorage
import app.util3.ResourceUtils
import app.util3.ScreenUtils.dpToPx
import app.util3.ScreenUtils.dpToPxInt
import app.util3.getColor3
import util.setupCleanupDialogLongTextScroll
import java.io.File

class StampBottomDialog(val stampItem: EditModelUtil) : DialogXBottomSheetDialog<DialogSignerBottomBinding>() {

    var onStampSelected: ((File?) -> Unit)? = null

    /**
     * Passed unchanged to onStampSelected; it is null when nothing set it.
     */
    var selectedFile: File? = null

    override fun initView(inflater: LayoutInflater) {
        binding!!.apply {

            tvTitle.text = ResourceUtils.getString(R.string.sign_stamp_title)

            val tvCancelClickListener = StampDialogClickListener(this@StampBottomDialog, 0)
            tvCancel.setOnClickListener(tvCancelClickListener)

            includeItem.run {
                contentText.setupCleanupDialogLongTextScroll()
                rootLayout.setBackgroundColor(getColor3(R.color.base_root_background_white))

                contentText.text = ResourceUtils.getString(R.string.sign_stamp_create)
                iconView.setBackgroundResource(R.drawable.ic_signer_item_add)

                val itemViewClickListener = StampDialogClickListener(this@StampBottomDialog, 1)
                root.setOnClickListener(itemViewClickListener)
            }

            rvContent.run {
                this.grid(2)
                SpacingDecoration(context).apply {
                    setSpacing(
                        dpToPx(8F).toInt(),
                        false
                    )
                }.let { itemDecoration ->
                    addItemDecoration(itemDecoration)
                    val createAdapter = this.setup(StampSetupAction(this@StampBottomDialog, 0)
                    )
                    val stampCacheDir = FileStorage.stampCacheDir
                    val stampDirFile = File(stampCacheDir)
                    // The status stamps are added only in this branch, so a missing stamp cache
                    // directory leaves the grid empty, built-in stamps included. For example, a
                    // directory with three files gives eleven items: the three files sorted with
                    // FileComparator(3), then the eight statusStampFiles in declaration order.
                    val stampList = stampDirFile.takeIf {
                        it.exists() && it.isDirectory
                    }?.let {
                        mutableListOf<Any>().apply {
                            // listFiles returns null when the directory cannot be read; in that
                            // case no user files are added.
                            addAll(it.listFiles()?.sortedWith(FileComparator(3)) ?: emptyList())
                            addAll(statusStampFiles)
                        }
                    } ?: ArrayList<Any>()

                    // The list is typed as Any, though every item added here is a File.
                    createAdapter.models = (stampList)
                }
            }
        }
    }

    /**
     * Base teardown runs first, then the callback, which fires even when selectedFile is null.
     */
    override fun unregisterConfigurationListener() {
        super.unregisterConfigurationListener()
        onStampSelected?.invoke(selectedFile)
    }

    companion object {
        /**
         * Each pair holds a drawable resource and the path of a PNG under stampDefaultCacheDir.
         * Paths are built once, when the companion initialises, from the value FileStorage holds
         * at that moment.
         */
        val basicStamps = listOf(
            Pair<Int, String>(
                R.drawable.ic_checkmark_stamp,
                FileStorage.stampDefaultCacheDir + File.separator + "ic_checkmark_stamp.png"
            ),
            Pair<Int, String>(
                R.drawable.ic_cross_stamp,
                FileStorage.stampDefaultCacheDir + File.separator + "ic_cross_stamp.png"
            )
        )

        /**
         * Eight status stamps, listed in the order the grid appends them.
         */
        val statusStamps = listOf(
            Pair<Int, String>(
                R.drawable.ic_approved,
                FileStorage.stampDefaultCacheDir + File.separator + "ic_approved.png"
            ),
            Pair<Int, String>(
                R.drawable.ic_not_approved,
                FileStorage.stampDefaultCacheDir + File.separator + "ic_not_approved.png"
            ),
            Pair<Int, String>(
                R.drawable.ic_stamp_yes,
                FileStorage.stampDefaultCacheDir + File.separator + "ic_stamp_yes.png"
            ),
            Pair<Int, String>(
                R.drawable.ic_stamp_no,
                FileStorage.stampDefaultCacheDir + File.separator + "ic_stamp_no.png"
            ),
            Pair<Int, String>(
                R.drawable.ic_stamp_completed,
                FileStorage.stampDefaultCacheDir + File.separator + "ic_stamp_completed.png"
            ),
            Pair<Int, String>(
                R.drawable.ic_stamp_rejected,
                FileStorage.stampDefaultCacheDir + File.separator + "ic_stamp_rejected.png"
            ),
            Pair<Int, String>(
                R.drawable.ic_stamp_confirmed,
                FileStorage.stampDefaultCacheDir + File.separator + "ic_stamp_confirmed.png"
            ),
            Pair<Int, String>(
                R.drawable.ic_stamp_confidential,
                FileStorage.stampDefaultCacheDir + File.separator + "ic_stamp_confidential.png"
            )
        )

        /**
         * File objects for those paths; this code does not check whether the files exist.
         */
        val statusStampFiles = statusStamps.map { pair -> File(pair.second) }

        /**
         * Pixel value of 10dp, computed once when the companion initialises.
         */
        val stampSpacing = dpToPxInt(10)
    }
}

/*
 * Shows a bottom sheet of actions and details for one file or folder. updateFile stores the
 * FileTable and splits the type's three-part action list into primaryItems, secondaryItems and
 * tertiaryItems. It redraws only if the view binding already exists; otherwise initView's
 * refreshUi later draws the stored state. refreshUi fills the header, the status line, the three
 * action lists through setupRecycler, and a five-row info list. animatePanels slides between the
 * action panel llBase and the info panel llInfo.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.chad.library.adapter4.BaseQuickAdapter
import app.action2.ToolAction
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

import app.action2.SaveAsAction
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DelegatingCallback
import app.callbacks.DialogButtonRunnable
import app.callbacks.MoreBottomClickListener
import app.callbacks.RecyclerSetupAction
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.DialogMoreBottomBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import app.docs.FileStorage
import java.io.File
import java.text.DateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.drake.brv.BindingAdapter
import decoration.SpacingDecoration
import app.util3.ScreenUtils.dpToPx
import app.util3.getColor3
import app.util3.LocaleUtils.getCurrentLocale
import app.util3.ResourceUtils
import util.hide
import util.show
import util.showIf
import app.util3.toSingletonList

/**文件更多操作底部弹窗*/
class MoreBottomDialog : DialogXBottomSheetDialog<DialogMoreBottomBinding>() {

    /**
     * One adapter per action list. Each is reused across refreshUi calls and gets a fresh list
     * from setupRecycler.
     */
    val primaryAdapter = ItemSelectAdapter()
    val secondaryAdapter = ItemSelectAdapter()
    val tertiaryAdapter = ItemSelectAdapter()

    /**
     * Built on the first refreshUi that has a view. Later calls only replace its rows.
     */
    var fileInfoAdapter: BindingAdapter? = null
    var onSelectionChanged: ((Any?) -> Unit)? = null
    var fileTable: FileTable? = null
    var primaryItems: MutableList<Any>? = null
    var secondaryItems: List<Any>? = null
    var tertiaryItems: List<Any>? = null
    /**
     * Medium date and time in the locale current at construction. The status line and the modified
     * row both use it.
     */
    val dateFormat = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.MEDIUM,
        getCurrentLocale()
    )
    var dialogAdapter: BindingAdapter? = null
    /**
     * The latest coroutine launched for a PdfFile. It is cancelled before a new one starts, so at
     * most one is pending.
     */
    var loadJob: Job? = null

    override fun initView(inflater: LayoutInflater) {
        refreshUi()
    }

    fun updateFile(isFolder: Boolean, fileTable: FileTable?, saveAsAction: SaveAsAction?) {
        this.fileTable = fileTable
        var list: MutableList<Any>? = null
        val moreDialogList = if (fileTable?.type != null)
            fileTable.type!!.getMoreDialogList(
                isFolder,
                fileTable.toSingletonList()
            )
        else
            null

        // Only a three-part result replaces the stored lists. A null type or any other size keeps
        // the lists from the previous call.
        if (moreDialogList != null && moreDialogList.size == 3) {
            val firstList: List<Any>? = moreDialogList[0]
            // If the first part is null, primaryItems becomes null and its list is hidden.
            if (firstList != null) {
                list = firstList.toMutableList()
                // Save-as is added for files only. It is added only when there is no worker
                // action, or when its state is not -1, the state for which refreshUi shows the
                // coloured action text.
                if (!isFolder && saveAsAction != null) {
                    val workerAction = fileTable!!.workerAction
                    if (workerAction == null || workerAction.state != -1) {
                        list.add(saveAsAction)
                    }
                }
            }
            val secondList: List<Any>? = moreDialogList[1]
            val thirdList: List<Any>? = moreDialogList[2]
            this.primaryItems = list
            this.secondaryItems = secondList
            this.tertiaryItems = thirdList
        }
        // Before the view exists the state is only stored, and initView draws it later.
        if (binding == null) return
        refreshUi()
    }

    fun refreshUi() {
        // Needs the binding, so it may run only once the view is created.
        val binding = binding!!
        binding.vwStarred.show()
        binding.tvName.text = fileTable?.name
        // With no file, the view's visibility is left as it was.
        fileTable?.let { binding.vwInfo.showIf(it.isStarred) }
        val fileTable = fileTable
        val task = fileTable?.workerAction
        val tvFileInfo = binding.tvFileInfo
        // For state -1 the message is picked by action code. Codes 0 to 3 each have their own
        // message, any other code gets the general one, and the time follows if there is one.
        if (fileTable != null && task != null && task.state == -1) {
            val firstText = when (task.action) {
                0 -> ResourceUtils.getString(
                    R.string.combine_pdf_failed
                )

                1 -> ResourceUtils.getString(
                    R.string.compress_pdf_failed
                )

                2 -> ResourceUtils.getString(
                    R.string.convert_to_pdf_failed
                )

                3 -> ResourceUtils.getString(
                    R.string.pdf_convert_failed
                )

                else -> ResourceUtils.getString(R.string.action_failed)
            }

            val timestamp = fileTable.time?.let { dateFormat.format(it) }
            val fullText = if (timestamp.isNullOrEmpty()) firstText else "$firstText $timestamp"
            val ssb = SpannableStringBuilder(fullText)
            // fullText always starts with firstText, so start is 0 and only the message is
            // coloured, not the time.
            val start = fullText.indexOf(firstText)
            val end = start + firstText.length
            val color = getColor3(R.color.annotate_color_1)
            ssb.setSpan(ForegroundColorSpan(color), start, end, 33)
            tvFileInfo.text = ssb
        } else {
            // Without a -1 task the line shows only the formatted time, or nothing when time is
            // null.
            tvFileInfo.text = fileTable?.time?.let { dateFormat.format(it) }
        }
        setupRecycler(primaryItems, binding.contentList1, primaryAdapter)
        setupRecycler(secondaryItems, binding.contentList2, secondaryAdapter)
        setupRecycler(tertiaryItems, binding.contentList3, tertiaryAdapter)
        binding.clBase.setOnClickListener(MoreBottomClickListener(this, 0))
        binding.clInfo.setOnClickListener(MoreBottomClickListener(this, 1))
        // The divider and the adapter are attached only once, so repeated refreshes do not stack
        // decorations.
        if (fileInfoAdapter == null) {
            val fileInfoList = binding.fileInfoList
            fileInfoList.linear(scrollEnabled = false)
            val context = fileInfoList.context
            val spacing = SpacingDecoration(context)
            val pxValue = dpToPx(0.5f).toInt()
            spacing.setSpacing(pxValue, false)
            spacing.color = getColor3(R.color.line_color_ee)
            fileInfoList.addItemDecoration(spacing)

            fileInfoAdapter = fileInfoList.setup(
                RecyclerSetupAction(2)
            )
        }
        val table = fileTable
        if (table != null) {
            val infoList = mutableListOf<Pair<String?, String?>>()
            val fileType: String
            val fileName: String
            if (table.isFolder) {
                fileType = ResourceUtils.getString(R.string.file_type_folder)
                // Folders show the last path segment, so /a/b/Docs gives Docs. A path with no
                // separator is shown whole.
                fileName = table.path?.let { path ->
                    path.substringAfterLast(File.separator, path)
                } ?: ""
            } else {
                val rawName = table.name
                if (rawName != null) {
                    // 文件类型取扩展名
                    var extension = ""
                    // The type is the text after the last dot, so report.v2.pdf gives pdf. A name
                    // with no dot gives an empty type.
                    runCatching {
                        if (rawName.contains(".")) {
                            extension = rawName.substring(rawName.lastIndexOf(".") + 1)
                        }
                    }
                    fileType = extension
                    fileName = rawName
                } else {
                    fileType = ""
                    fileName = ""
                }
            }
            val nameLabel = ResourceUtils.getString(R.string.more_file_info_name)
            infoList.add(Pair(nameLabel, fileName))
            val typeLabel = ResourceUtils.getString(R.string.more_file_info_type)
            infoList.add(Pair(typeLabel, fileType))
            // A folder's size is an item count, and a null size counts as 0. A count of 0 or 1
            // uses the singular label, 2 or more the plural.
            val fileSizeText = if (table.isFolder) {
                if ((table.size ?: 0L) < 2) {
                    "${table.size ?: 0L} ${ResourceUtils.getString(R.string.item)}"
                } else {
                    "${table.size ?: 0L} ${ResourceUtils.getString(R.string.items)}"
                }
            } else {
                FileStorage.formatSize(table.size ?: 0L)
            }
            val sizeResId = if (table.isFolder) {
                R.string.file_type_folder_size
            } else {
                R.string.more_file_info_size
            }
            val sizeLabel = ResourceUtils.getString(sizeResId)
            infoList.add(Pair(sizeLabel, fileSizeText))
            val formattedTime = table.time?.let { time ->
                dateFormat.format(time)
            }
            val timeLabel = ResourceUtils.getString(R.string.more_file_info_modified)
            infoList.add(Pair(timeLabel, formattedTime))
            val locationLabel = ResourceUtils.getString(R.string.more_file_info_where)
            infoList.add(Pair(locationLabel, table.path))
            // Rows are replaced in the order name, type, size, modified, location. The modified
            // and location values may be null.
            fileInfoAdapter!!.mutable.clear()
            fileInfoAdapter!!.mutable.addAll(infoList)
            fileInfoAdapter!!.notifyDataSetChanged()
            val type = table.type
            // Only PdfFile types start the coroutine, and it just redraws the info rows once more.
            if (type is PdfFile) {
                loadJob?.cancel()
                loadJob = lifecycleScope.launch {
                    val adapter = fileInfoAdapter ?: return@launch
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun setupRecycler(items: List<Any>?, recyclerView: RecyclerView, adapter: ItemSelectAdapter) {
        // A null or empty list hides its RecyclerView.
        if (!items.isNullOrEmpty()) {
            recyclerView.show()
            recyclerView.linear(scrollEnabled = false)
            val context = recyclerView.context
            val spacing = SpacingDecoration(context)
            // 将 dp 转换为像素并转为 Int
            val pxValue = dpToPx(0.5f).toInt()
            spacing.setSpacing(pxValue, false)
            spacing.color = getColor3(R.color.line_color_ee)
            // The divider is added only to a list that has none, so refreshUi can run repeatedly.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(spacing)

            recyclerView.adapter = adapter
            // The cast is unchecked. Every item must be a ToolAction, or the adapter fails when it
            // reads the row.
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(items as List<ToolAction>)

            adapter.setOnItemClickListener(DelegatingCallback(
                0, this, adapter
            ) as BaseQuickAdapter.OnItemClickListener<ToolAction>)
        } else {
            recyclerView.hide()
        }
    }

    fun animatePanels(isFirstPanel: Boolean) {
        // When true, the action panel slides left by the root width. At the same time the info
        // panel starts at the right edge and slides to 20dp, both over 300 ms.
        if (isFirstPanel) {
            val binding = binding!!
            binding.llBase.animate()
                .x((-binding.root.width).toFloat())
                .setDuration(300L)
            val rootWidth = binding.root.width.toFloat()
            val llInfo = binding.llInfo
            llInfo.x = rootWidth
            llInfo.show()
            llInfo.animate()
                .x(dpToPx(20f))
                .setDuration(300L)
                .withEndAction(DialogButtonRunnable(this, 0))
        } else {
            // The reverse: the action panel comes back to 20dp and the info panel slides out to
            // the right edge.
            val binding = binding!!
            binding.llBase.show()
            binding.llBase.animate()
                .x(dpToPx(20f))
                .setDuration(300L)
            binding.llInfo.animate()
                .x(binding.root.width.toFloat())
                .setDuration(300L)
                .withEndAction(DialogButtonRunnable(this, 1))
        }
    }

}

package app.callbacks

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase
import app.annotation.SettingsFragment
import app.annotation.SettingsItemToggleTask
import app.callbacks2.LoadFolderListByIdTask
import app.files.FileListAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.charset.AnnotationTool
import app.font.charset.PdfUtils
import app.font.charset.ViewMode
import app.markup.EraserToolHolder
import app.signer.SignerLauncher
import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotateEraserView
import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationMarkerPenView
import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationTextView
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.view.dialog.ConvertProgressDialog
import com.ralvalor.pdfeditorandriod.view.dialog.DarkModelDialog
import com.ralvalor.pdfeditorandriod.view.dialog.EditModelBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.ImportDialog
import com.ralvalor.pdfeditorandriod.view.dialog.PdfViewSettingsDialog
import com.zhihu.matisse.ui.MatisseActivity
import kotlinx.coroutines.launch

/**
 * Callback shared by several components: [kind] picks the behaviour and
 * [target] is the object it works on.
 */
class ActionDispatcher(val kind: Int, val target: Any?) :
    p7.j_2<n7.q_2>, BaseQuickAdapter.OnItemClickListener<Any>, Interpolator, InputConnectionCompat.OnCommitContentListener,
    SupportSQLiteOpenHelper.Factory, AccessibilityViewCommand, CanvasCompat.CanvasOperation,
    f5.b_2, va.c, s5.d_2, ActivityResultCallback<Any?>,
    BaseMultiItemAdapter.OnItemViewTypeListener<FileTable> {

    /** Kind 17: FileListAdapter's row type, 1 (grid card) while relativeDates is set, else 0 (list row). */
    override fun onItemViewType(position: Int, list: List<FileTable>): Int =
        if ((target as FileListAdapter).relativeDates) 1 else 0

    /**
     * The no-argument form fixes kind to 14 and uses ec.b_2.d as the target.
     */
    constructor() : this(14, ec.b_2.d)

    /**
     * Always returns false, after passing true to the dialog's keep-editing callback; a null
     * callback is skipped.
     */
    override fun a(dialog: n7.q_2): Boolean {
        (target as ConvertProgressDialog).onKeepEditing?.invoke(true)
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(task: f5.i) {
        (target as (() -> Unit)?)?.invoke()
    }

    /**
     * The target must be a Context, or the cast throws ClassCastException.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        WorkDatabase.Companion.a(target as Context, configuration)

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        // Any kind not listed falls to the else branch, which requires an AnnotationTextView
        // target.
        when (kind) {
            1 -> {
                val dialog = target as DarkModelDialog
                dialog.onModeSelected?.invoke(position)
                dialog.dismiss()
            }

            2 -> {
                val dialog = target as EditModelBottomDialog
                // The adapter must hold an item at this position; a null item throws through !!.
                dialog.onModelSelected?.invoke(dialog.adapter.getItem(position)!!)
                dialog.dismiss()
            }

            3 -> {
                val dialog = target as ImportDialog
                // The dialog is dismissed before its item is read, and onImport always gets null
                // as its first argument.
                dialog.dismiss()
                val item = dialog.adapter.getItem(position)!!
                dialog.onImport?.invoke(null, item)
            }

            4 -> {
                val dialog = target as PdfViewSettingsDialog
                val imageAdapter = dialog.adapter
                val item = imageAdapter.getItem(position)!!
                // The item's value must be an Int; the mode is saved for this document before the
                // list is re-marked.
                val mode = ViewMode.fromValue(item.value as Int)
                PdfUtils.saveViewMode(dialog.documentPath, mode)
                // Exactly the entries whose value equals the saved mode end up checked.
                for (entry in imageAdapter.a) {
                    entry.isChecked = entry.value == mode.value
                    imageAdapter.notifyDataSetChanged()
                }
                // Listeners receive the new mode paired with 1.
                dialog.onSettingChanged?.invoke(Pair(1, mode))
            }

            15 -> {
                val activity = target as SelectFolderActivity
                val item = activity.folderAdapter.getItem(position)!!
                // The folder is set before the load starts so the task reads the new one; launch
                // returns at once, so the header updates without waiting for the load.
                activity.currentFolder = item
                activity.lifecycleScope.launch(block = LoadFolderListByIdTask(activity))
                activity.updateToolbar()
            }

            16 -> {
                val activity = target as TrashActivity
                val fileAdapter = activity.adapter
                val item = fileAdapter.getItem(position)!!
                // Only the tapped row is toggled and redrawn, then the activity recomputes its
                // selection state.
                item.selected = !item.selected
                fileAdapter.notifyItemChanged(position)
                activity.updateSelectState()
            }

            21 -> {
                val fragment = target as SettingsFragment
                fragment.lifecycleScope.launch(block = SettingsItemToggleTask(fragment, position))
            }

            27 -> {
                val sizeAdapter = (target as AnnotateEraserView).sizeAdapter
                // Each size item is an array whose first element is the size as a Float.
                val size = (sizeAdapter.getItem(position) as Array<*>)[0] as Float
                sizeAdapter.selectSize(size)
                // The size is both persisted under the eraser tool's name and held in
                // EraserToolHolder for immediate use.
                PdfUtils.putFloat(AnnotationTool.eraser.name, size)
                EraserToolHolder.eraserSize = size
            }

            28 -> {
                val penView = target as AnnotationMarkerPenView
                // Out-of-range positions and null entries are ignored, leaving the selection
                // unchanged.
                if (position >= 0 && position < penView.colors.size) {
                    val color = penView.colors[position]
                    if (color != null) {
                        // A type of -1 marks the entry that opens the custom colour picker
                        if (color.type == -1) {
                            penView.showColorPicker(true)
                        } else {
                            val colorRes = color.colorRes
                            // A colorRes of -1 means no resource, so -1 itself is passed as the
                            // colour.
                            penView.setColorCustom(
                                if (colorRes != -1) ContextCompat.getColor(penView.viewContext, colorRes) else -1
                            )
                        }
                        // The tapped entry becomes selected whether it opened the picker or set a
                        // fixed colour.
                        penView.colorAdapter.setSelectedPosition(position)
                    }
                }
            }

            else -> {
                // Same rules as kind 28, applied to the text annotation view.
                val textView = target as AnnotationTextView
                if (position >= 0 && position < textView.colors.size) {
                    val color = textView.colors[position]
                    if (color != null) {
                        if (color.type == -1) {
                            textView.showColorPicker(true)
                        } else {
                            val colorRes = color.colorRes
                            textView.setColorCustom(
                                if (colorRes != -1) ContextCompat.getColor(textView.viewContext, colorRes) else -1
                            )
                        }
                        textView.colorAdapter.setSelectedPosition(position)
                    }
                }
            }
        }
    }

    /**
     * The target must be a String.
     */
    override fun getInterpolation(v: Float): Float = Transition.d(target as String, v)

    /**
     * Returns the target whatever container is passed.
     */
    override fun i(container: n9.d_2): Any? = target

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 24 expects the result to be a String path.
            24 -> {
                val path = result as String
                (target as SignerLauncher).onResult?.invoke(path)
            }

            else -> {
                val activity = target as MatisseActivity
                activity.p()
                val collection = activity.n
                val loaderManager = collection.b
                // Loader 1 is destroyed before initLoader, because initLoader would otherwise
                // reuse the existing loader instead of starting a fresh load.
                if (loaderManager != null) {
                    loaderManager.destroyLoader(1)
                    collection.b.initLoader(1, null, collection)
                }
            }
        }
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean =
        InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)

    override fun run(canvas: Canvas) {
        when (kind) {
            // Kind 11 draws a MaskableFrameLayout; every other kind draws a NavigationView.
            11 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }
}

/*
 * Adapts one object to many library callback interfaces: in each callback, target is cast to the
 * type that callback needs, and kind chooses among branches where one interface serves several
 * screens. Only onClick, onActivityResult and run read kind; the other callbacks act on target
 * alone, so a kind and target that do not match the callback in use throw ClassCastException.
 * Several callbacks pass their work to a private method of a library class through callPrivate.
 * That helper finds the first declared method with the given name, makes it accessible and invokes
 * it, with a null receiver for static methods.
 */
package app.callbacks

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBackPressedListener
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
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
import app.annotate.AnnotationItem
import app.font.charset.AnnotationTool
import app.font.charset.PdfUtils
import app.font.charset.InkColor
import app.markup.EraserToolHolder
import app.pdf.ui2.EditModelUtil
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
    OnBackPressedListener<CustomDialog>, BaseQuickAdapter.OnItemClickListener<Any>, Interpolator, InputConnectionCompat.OnCommitContentListener,
    SupportSQLiteOpenHelper.Factory, AccessibilityViewCommand, CanvasCompat.CanvasOperation,
    OnCompleteListener<Any?>, ComponentFactory<Any?>, ActivityResultCallback<Any?>,
    BaseMultiItemAdapter.OnItemViewTypeListener<FileTable> {

    /** Kind 17: FileListAdapter's row type, 1 (grid card) while relativeDates is set, else 0 (list row). */
    override fun onItemViewType(position: Int, list: List<FileTable>): Int =
        if ((target as FileListAdapter).relativeDates) 1 else 0

    /**
     * Forwards the back press to the dialog's listener with true, the same value
     * ConvertProgressDialogClickListener sends in its mode 0; a null listener leaves only the
     * false return.
     */
    override fun onBackPressed(dialog: CustomDialog): Boolean {
        (target as ConvertProgressDialog).listener?.invoke(true)
        return false
    }

    /**
     * The task's result and success state are ignored: target is read as an optional no-argument
     * lambda and run once the task completes, and nothing happens when it is null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        (target as (() -> Unit)?)?.invoke()
    }

    /**
     * Builds the helper by calling a private creator on WorkDatabase.Companion with no receiver,
     * passing target as the Context and the configuration unchanged, then casts the returned
     * object to SupportSQLiteOpenHelper.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        callPrivate(WorkDatabase.Companion::class.java, "create\$lambda\$0", null, target as Context, configuration) as SupportSQLiteOpenHelper

    /**
     * Each branch casts target to the type its kind serves; position is the adapter position of
     * the clicked row.
     */
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            1 -> {
                // Kinds 1 and 2 hand the position to the dialog's listener before dismissing, so
                // the listener runs while the dialog is still showing.
                val dialog = target as DarkModelDialog
                dialog.onSelectListener?.invoke(position)
                dialog.dismiss()
            }

            2 -> {
                val dialog = target as EditModelBottomDialog
                dialog.onSelectListener?.invoke(position)
                dialog.dismiss()
            }

            3 -> {
                val dialog = target as ImportDialog
                // The dialog is dismissed before its item is read, and the listener always gets null
                // as its first argument.
                dialog.dismiss()
                val item = dialog.adapter.getItem(position)!!
                dialog.onSelectListener?.invoke(null, item)
            }

            4 -> {
                val dialog = target as PdfViewSettingsDialog
                val imageAdapter = dialog.adapter
                val item = imageAdapter.getItem(position)!!
                // The item's otherData must be an InkColor code; the colour mode is saved before the
                // list is re-marked.
                val mode = InkColor.fromCode(item.otherData as Int)
                PdfUtils.savePdfColorMode(dialog.contextWrapper, mode)
                // Exactly the entries whose code equals the saved mode end up checked.
                for (entry in imageAdapter.items) {
                    entry.checked = entry.otherData == mode.code
                    imageAdapter.notifyDataSetChanged()
                }
                // Listeners receive a pair made of the fixed tag 1 and the chosen InkColor.
                dialog.onSettingChanged?.invoke(Pair(1, mode))
            }

            9 -> {
                val picker = target as com.velnolix.pdfedit.view.colorpicker.ColorPickerView
                // The adapter's colours are strings, and Color.parseColor accepts forms such as
                // #RRGGBB or #AARRGGBB but throws IllegalArgumentException for anything else, so a
                // malformed entry stops the click before the selection changes.
                val color = android.graphics.Color.parseColor(picker.colorAdapter.colors[position])
                picker.colorAdapter.selectedColor = color
                picker.colorAdapter.notifyDataSetChanged()
                picker.colorSelectListener?.onColorSelected(color)
            }

            15 -> {
                val activity = target as SelectFolderActivity
                val item = activity.folderAdapter.getItem(position)!!
                // The new folder is stored before the load task is launched and the toolbar is
                // refreshed; updateToolbar does not wait for that task to complete.
                activity.currentFolder = item
                activity.lifecycleScope.launch(block = LoadFolderListByIdTask(activity))
                activity.updateToolbar()
            }

            16 -> {
                val activity = target as TrashActivity
                val fileAdapter = activity.trashAdapter
                val item = fileAdapter.getItem(position)!!
                // Each click flips the row's selection and rebinds only that row, and then the
                // title is refreshed from the activity.
                item.select = !item.select
                fileAdapter.notifyItemChanged(position)
                activity.refreshSelectionTitle()
            }

            21 -> {
                val fragment = target as SettingsFragment
                // The toggle work runs in the fragment's lifecycleScope, so it is cancelled when
                // the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch { SettingsItemToggleTask(fragment, position).run() }
            }

            27 -> {
                val sizeAdapter = (target as AnnotateEraserView).sizeAdapter
                // Each eraser size item is an array whose first element is the width as a Float,
                // so an item [12f, …] selects 12f. That value is marked in the adapter, saved
                // under the eraser tool's name and set as the shared eraser's base width.
                val size = (sizeAdapter.getItem(position) as Array<*>)[0] as Float
                sizeAdapter.selectSize(size)
                PdfUtils.saveAnnotationWidth(AnnotationTool.eraser.name, size)
                EraserToolHolder.eraserTool.baseWidth = size
            }

            28 -> {
                val penView = target as AnnotationMarkerPenView
                // Positions outside colorItems are ignored, as are null entries, and in both cases
                // the selected index stays unchanged.
                if (position >= 0 && position < penView.colorItems.size) {
                    val color = penView.colorItems[position] as AnnotationItem?
                    if (color != null) {
                        // A type of -1 marks the entry that opens the custom colour picker
                        if (color.type == -1) {
                            penView.toggleSheet(true)
                        } else {
                            val colorRes = color.color
                            // A color of -1 means no resource, so -1 itself is passed as the
                            // colour.
                            penView.setColorCustom(
                                if (colorRes != -1) ContextCompat.getColor(penView.context, colorRes) else -1
                            )
                        }
                        // The index is marked as selected both for the picker entry and for a
                        // plain colour.
                        penView.colorAdapter.setSelectedIndex(position)
                    }
                }
            }

            else -> {
                // Any kind not matched above ends up here and is treated as an AnnotationTextView
                // colour click, with the same rules as kind 28.
                val textView = target as AnnotationTextView
                if (position >= 0 && position < textView.colorItems.size) {
                    val color = textView.colorItems[position] as AnnotationItem?
                    if (color != null) {
                        if (color.type == -1) {
                            textView.toggleSheet(true)
                        } else {
                            val colorRes = color.color
                            textView.setColorCustom(
                                if (colorRes != -1) ContextCompat.getColor(textView.context, colorRes) else -1
                            )
                        }
                        textView.colorAdapter.setSelectedIndex(position)
                    }
                }
            }
        }
    }

    /**
     * Target names an easing that is handed to Easing.getInterpolator; the input fraction is
     * widened to Double for it, and the result is narrowed back to Float.
     */
    override fun getInterpolation(v: Float): Float = Easing.getInterpolator(target as String).get(v.toDouble()).toFloat()

    /**
     * The component container is not consulted, and each call returns the same target object.
     */
    override fun create(container: ComponentContainer): Any? = target

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 24 expects the result to be a String path, or null when SignerActivity was cancelled.
            24 -> {
                val path = result as String?
                (target as EditModelUtil).onResult?.invoke(path)
            }

            else -> {
                // Any other kind treats target as MatisseActivity: after activity.p() runs, loader
                // 1 is destroyed and initialised again with the collection as its callbacks, so it
                // starts over instead of reusing earlier data. This is skipped while the held
                // loader manager is null.
                val activity = target as MatisseActivity
                activity.p()
                val collection = activity.n
                val loaderManager = collection.b
                if (loaderManager != null) {
                    loaderManager.destroyLoader(1)
                    collection.b.initLoader(1, null, collection)
                }
            }
        }
    }

    /**
     * Forwards to InputConnectionCompat's private static handler, with target as the View that
     * receives the content, and returns that handler's Boolean as whether the content was handled.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean =
        callPrivate(InputConnectionCompat::class.java, "lambda\$createOnCommitContentListenerUsingPerformReceiveContent\$0", null, target as View, inputContentInfo, flags, opts) as Boolean

    /**
     * The view and the arguments are ignored; the call goes to BottomSheetDragHandleView's private
     * expandOrCollapseBottomSheetIfPossible on target, and its Boolean result is returned.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        callPrivate(BottomSheetDragHandleView::class.java, "expandOrCollapseBottomSheetIfPossible", target) as Boolean

    override fun run(canvas: Canvas) {
        // Kind 11 draws through MaskableFrameLayout's private dispatchDraw helper and every other
        // kind through NavigationView's, with target as the receiver and canvas as the only
        // argument.
        when (kind) {
            11 -> callPrivate(MaskableFrameLayout::class.java, "lambda\$dispatchDraw\$1", target, canvas)
            else -> callPrivate(NavigationView::class.java, "lambda\$dispatchDraw\$0", target, canvas)
        }
    }

    /** The libraries' kinds whose work only a private member does reach it by name. */
    private fun callPrivate(owner: Class<*>, name: String, receiver: Any?, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(receiver, *args)
}

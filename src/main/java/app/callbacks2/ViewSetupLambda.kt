/*
 * A two-argument function object whose branch value, fixed at construction, picks one of several
 * screen setups, with host cast to the owning screen. Branches 0, 1, 3, 4 and the fallback treat
 * setup as a BindingAdapter. They register the row model's layout and its bind, payload, check and
 * click handlers for the file import, image-to-PDF, PDF search, signer and language lists.
 * Branches 2 and 5 instead receive a nullable Boolean and a nullable ToolAction from an add menu.
 * A Boolean launches the photo or document picker, and a ToolAction alone is run or exported.
 * Passing arguments of the wrong type for the branch throws ClassCastException at the cast.
 */
package app.callbacks2

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ItemTouchHelper
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import app.file.FileTypes
import app.util3.saveBundle
import app.document.PdfFileViewModel
import app.document.FolderViewModel
import app.annotation.FilesFragment
import app.pdf.model.DocumentBean
import app.pdf.model.PdfSearchBean
import app.pdf.model.PicToPdfBean
import app.callbacks.DialogItemBinder
import app.callbacks.ItemPayloadHandler
import app.callbacks.RecyclerSetupAction
import app.callbacks.CheckedChangeHandler
import app.callbacks.BindingAction
import app.callbacks.ItemLayoutFactory
import app.callbacks.ListItemClickHandler
import app.docs.LanguagePicker
import app.action2.ToolAction
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.DefaultItemTouchCallback
import java.lang.reflect.Modifier
import java.util.Locale

class ViewSetupLambda(
    val branch: Int,
    val host: Any?
) : (Any?, Any?) -> Unit {
    /**
     * Both parameters are untyped, and each branch casts them to what it expects. The adapter
     * branches never read view.
     */
    override fun invoke(setup: Any?, view: Any?) {
        when (branch) {
            0 -> {
                val adapter = setup as BindingAdapter
                val activity = host as FileImportActivity
                // The unchecked cast lets RecyclerSetupAction fill the receiver-with-Int lambda
                // type that the adapter's type maps hold.
                val layout = RecyclerSetupAction(7) as Any?.(Int) -> Int
                // Interface types and class types are kept in separate pools
                if (Modifier.isInterface(DocumentBean::class.java.modifiers)) {
                    adapter.interfaceTypes[DocumentBean::class] = layout
                } else {
                    adapter.itemTypes[DocumentBean::class] = layout
                }
                adapter.onBind = FileImportBinder(activity, 1)
            }
            1 -> {
                val adapter = setup as BindingAdapter
                val activity = host as FileToPdfActivity
                // Only one of the two maps gets the entry, chosen by the class's modifier bits.
                // Here the interface and class cases also use different ItemLayoutFactory codes,
                // 12 and 13.
                if (Modifier.isInterface(PicToPdfBean::class.java.modifiers)) {
                    adapter.interfaceTypes[PicToPdfBean::class] = ItemLayoutFactory(2, 12)
                } else {
                    adapter.itemTypes[PicToPdfBean::class] = ItemLayoutFactory(2, 13)
                }
                // The helper attaches to the adapter's list, so rows can be dragged to reorder them.
                adapter.itemTouchHelper = ItemTouchHelper(DataSetChangedCallback(adapter))
                adapter.onBind = BindingAction(8)
                adapter.onPayload = RecyclerSetupAction(8)
                adapter.onChecked = ItemCheckedListener(adapter, activity, 0)
                // Taps on the R.id.cl_root view of a row go to ItemPayloadHandler, which holds the
                // adapter.
                adapter.onClick(R.id.cl_root, block = ItemPayloadHandler(adapter, 6))
            }
            2 -> {
                // Here setup carries the menu choice and view carries the tool action, so the name
                // view does not refer to a View.
                val state = setup as Boolean?
                val file = view as ToolAction?
                val activity = host as FolderActivity
                // A non-null Boolean takes priority, and the action is only looked at when the
                // Boolean is null. If both are null, nothing happens.
                if (state != null) {
                    if (state) {
                        // The event is saved before the picker opens, so it is recorded even if
                        // the user then backs out of the picker.
                        saveBundle("addView_importPhotos", null)
                        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        activity.pickMediaLauncher.launch(request)
                    } else {
                        saveBundle("addView_importFiles", null)
                        activity.openDocumentsLauncher.launch(FileTypes.allTypeKeys())
                    }
                } else if (file != null) {
                    val viewModel = activity.getViewModel() as FolderViewModel
                    // The action runs on a one-item list holding the folder being shown.
                    // folderFile!! throws if the activity has no folder set.
                    viewModel.runItemAction(file, listOf(activity.folderFile!!), activity)
                }
            }
            3 -> {
                val adapter = setup as BindingAdapter
                val activity = host as PdfSearchActivity
                val layout = RecyclerSetupAction(10) as Any?.(Int) -> Int
                if (Modifier.isInterface(PdfSearchBean::class.java.modifiers)) {
                    adapter.interfaceTypes[PdfSearchBean::class] = layout
                } else {
                    adapter.itemTypes[PdfSearchBean::class] = layout
                }
                adapter.onBind = PdfSearchBinder(activity, 1)
                val clickCallback = ListItemClickHandler(activity, adapter, 2)
                adapter.onClick(R.id.cl_root, block = clickCallback)
            }
            4 -> {
                val adapter = setup as BindingAdapter
                val activity = host as SignerActivity
                // Single mode lets only one row be checked at a time, so at most one signature
                // mode is selected.
                adapter.singleMode = true
                val layout = RecyclerSetupAction(12) as Any?.(Int) -> Int
                if (Modifier.isInterface(SignatureMode::class.java.modifiers)) {
                    adapter.interfaceTypes[SignatureMode::class] = layout
                } else {
                    adapter.itemTypes[SignatureMode::class] = layout
                }
                adapter.onBind = DialogItemBinder(adapter, 3)
                adapter.onPayload = RecyclerSetupAction(11)
                adapter.onChecked = CheckedChangeHandler(3, adapter)
                // The click target here is R.id.tv_content rather than the row root.
                // ListItemClickHandler also takes the adapter before the activity, the reverse of
                // branch 3.
                adapter.onClick(R.id.tv_content, block = ListItemClickHandler(adapter, activity, 3))
            }
            5 -> {
                val state = setup as Boolean?
                val file = view as ToolAction?
                val fragment = host as FilesFragment
                // Same menu contract as branch 2, but both pickers use the fragment's launchers. A
                // lone action is exported rather than run on a folder.
                if (state != null) {
                    if (state) {
                        saveBundle("addView_importPhotos", null)
                        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        fragment.pickMediaLauncher.launch(request)
                    } else {
                        saveBundle("addView_importFiles", null)
                        fragment.openMultipleLauncher.launch(FileTypes.allTypeKeys())
                    }
                } else if (file != null) {
                    val viewModel = fragment.getViewModel() as PdfFileViewModel
                    val context = fragment.requireContext()
                    // Passes null as the second argument, where branch 2 passes the current folder
                    // in a list.
                    viewModel.exportFiles(file, null, context)
                }
            }
            else -> {
                // Any branch value other than 0 to 5 lands here. A new setup therefore needs its
                // own branch above, or it gets the language list setup.
                val adapter = setup as BindingAdapter
                val picker = host as LanguagePicker
                // Single mode lets only one locale row be checked at a time.
                adapter.singleMode = true
                if (Modifier.isInterface(Locale::class.java.modifiers)) {
                    adapter.interfaceTypes[Locale::class] = ItemLayoutFactory(2, 24)
                } else {
                    adapter.itemTypes[Locale::class] = ItemLayoutFactory(2, 25)
                }
                adapter.onBind = DialogItemBinder(adapter, 4)
                adapter.onPayload = ItemPayloadHandler(adapter, 11)
                adapter.onClick(R.id.cl_root, block = ListItemClickHandler(adapter, picker, 5))
                adapter.onChecked = CheckedChangeHandler(8, adapter)
            }
        }
    }
}

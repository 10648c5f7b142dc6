/*
 * Handles one-argument callbacks from many screens, with kind choosing which argument type and
 * target type apply. Some branches pass a picked signature or stamp file back to its bottom
 * dialog, or push a loading flag into a view model. Others close activities, bind a bookmark tab
 * row, start an image pick or camera capture, add a bookmark, or parse one streamed JSON line. The
 * rest forward images to an editor or switch the app's night mode. Every branch returns Unit; a
 * kind whose target does not match throws ClassCastException.
 */
package app.callbacks

import com.drake.brv.BindingAdapter

import android.app.UiModeManager
import android.os.Build
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityHolder
import app.annotation.BookmarksFragment
import app.base2.AppContext
import app.base2.BaseActivity
import app.document.DocumentViewModel
import app.document.FileViewModel
import app.document.FolderViewModel
import app.document.PdfFileViewModel
import app.docs.FileStorage
import app.loading.LoadingDialogEntity
import app.dormeno.TextEditMode
import app.pdf.edit.AnnotationHolder
import app.pdf.edit.EditSessionHolder
import app.pdf.load.BackgroundThread
import app.pdf.ui2.EditModelUtil
import rate.RateManager
import app.settings.DarkModeItem
import app.storage.DirUtils
import app.util3.LogUtils
import app.util3.SpUtils
import app.util3.saveBundle
import app.util3.startActivity2
import app.util3.toJson
import util.showIf as visibleIf
import com.velnolix.basekt.widget.toolbar.CustomToolBar
import com.velnolix.net.bean.GPTBean
import com.velnolix.net.parser.GPTParser
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.activity.CombinePDFActivity
import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.activity.ShortcutActivity
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBottomBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemBookmarksBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.SignerBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog
import java.io.File
import kotlinx.coroutines.launch

/**
 * The argument's meaning depends on kind. It may be a path, a flag, a view holder, a toolbar, an
 * index or a list.
 */
class SignerActionHandler(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(path: Any?): Any? {
        when (kind) {
            0 -> {
                val filePath = path as String?
                val dialog = target as SignerBottomDialog
                // selectedFile is set before dismiss(), so the choice is in place when the dialog
                // closes. A null, empty or non-existent path leaves the dialog open and unchanged.
                if (!filePath.isNullOrEmpty()) {
                    val file = File(filePath)
                    if (file.exists()) {
                        dialog.selectedFile = file
                        dialog.dismiss()
                    }
                }
            }
            1 -> {
                val filePath = path as String?
                StampBottomDialog.basicStamps
                val dialog = target as StampBottomDialog
                if (!filePath.isNullOrEmpty()) {
                    val file = File(filePath)
                    if (file.exists()) {
                        dialog.selectedFile = file
                        dialog.dismiss()
                    }
                }
            }
            2 -> {
                val show = path as Boolean
                val viewModel = target as PdfFileViewModel
                // Kinds 2 to 5 share this body across four view model types. The Boolean becomes
                // the show flag of a LoadingDialogEntity pushed into the loading holder of
                // scheduleHelper.
                viewModel.scheduleHelper.loading.setValue(LoadingDialogEntity(show))
            }
            3 -> {
                val show = path as Boolean
                val viewModel = target as FolderViewModel
                viewModel.scheduleHelper.loading.setValue(LoadingDialogEntity(show))
            }
            4 -> {
                val show = path as Boolean
                val viewModel = target as FileViewModel
                viewModel.scheduleHelper.loading.setValue(LoadingDialogEntity(show))
            }
            5 -> {
                val show = path as Boolean
                val viewModel = target as DocumentViewModel
                viewModel.scheduleHelper.loading.setValue(LoadingDialogEntity(show))
            }
            6 -> {
                val holder = path as BindingAdapter.BindingViewHolder
                val activity = target as BookmarksActivity
                // reuse the binding cached on the holder, otherwise bind the item view
                val cached = holder.viewBinding
                // The static bind(View) method of the generated binding is found by reflection.
                // Because the result is stored on the holder, the reflective call runs at most
                // once per holder.
                val binding = if (cached == null) {
                    (ItemBookmarksBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemBookmarksBinding).also { holder.viewBinding = it }
                } else {
                    cached as ItemBookmarksBinding
                }
                // The model at this row is a drawable resource id, used as the row's background
                // below.
                val icon = holder.getModel<Any?>() as Int
                // The row counts as selected only when its layout position equals the activity's
                // currentTab. The delete view is shown just for that row.
                val selected = holder.layoutPosition == activity.currentTab
                binding.vwDelete.visibleIf(selected)
                // In OCR mode, the annotations row (2) gets a fixed drawable instead of
                // the one stored on the holder.
                if (AnnotationHolder.state.ocrMode && holder.modelPosition == 2) {
                    binding.vwMove.setBackgroundResource(R.drawable.ic_annotation_doutone)
                } else {
                    binding.vwMove.setBackgroundResource(icon)
                }
            }
            7 -> {
                val table = path as FileTable?
                val activity = target as CombinePDFActivity
                activity.finish()
            }
            8 -> {
                val bar = path as CustomToolBar
                ImagePreViewActivity.defaultState
                val activity = target as ImagePreViewActivity
                activity.finish()
            }
            9 -> {
                val activity = target as ShortcutActivity
                activity.startActivity2(MainActivity::class.java)
                activity.finish()
            }
            10 -> {
                val choice = path as Int
                val activity = target as SignerActivity
                // Choice 0 opens the system picker for images and videos, and choice 1 starts a
                // camera capture. Any other value does nothing.
                if (choice == 0) {
                    val request = PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                        .build()
                    activity.pickImageLauncher.launch(request)
                } else if (choice == 1) {
                    val file = activity.photoFile
                    // An existing photoFile is reused. Otherwise imageCache.png is created in the
                    // handwrite cache directory, so captures keep writing to the same file.
                    if (file == null || !file.exists()) {
                        val dir = FileStorage.handwriteCacheDir
                        DirUtils.ensureDir(dir)
                        activity.photoFile = File(dir, "imageCache.png").also { it.createNewFile() }
                    }
                    // The authority must match a FileProvider declared for the app. The file must
                    // also lie under a path that provider exposes, or getUriForFile throws
                    // IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(activity, "com.ralvalor.pdfeditorandriod.fileProvider", activity.photoFile!!)
                    activity.takePictureLauncher.launch(uri)
                }
            }
            11 -> {
                val bar = path as CustomToolBar
                val activity = target as TrashActivity
                activity.finish()
            }
            12 -> {
                val accepted = path as Boolean
                // The rate listener fires only when the prompt was not accepted. next runs in both
                // cases, after the listener.
                if (!accepted) {
                    RateManager.listener?.invoke()
                }
                val next = target as Function0<*>?
                next?.invoke()
            }
            13 -> {
                val text = path as String
                val fragment = target as BookmarksFragment
                // A bookmark is added only for non-empty text while the PDF view has a current
                // page. The work runs in the fragment's lifecycleScope, so it is cancelled if that
                // lifecycle is destroyed. Otherwise an add-failure bundle is saved.
                if (text.length > 0 && fragment.viewModel.pdfView?.currentPage != null) {
                    fragment.lifecycleScope.launch { fragment.addBookmark(text) }
                } else {
                    saveBundle("bookMark_AddFail", null)
                }
            }
            14 -> {
                val line = path as String
                val source = target as GPTParser
                // runCatching covers both parsing and the callback. Any exception from either is
                // printed and swallowed instead of reaching the caller, and a null parse result is
                // skipped.
                runCatching {
                    val item = source.gson.fromJson(line, GPTBean::class.java) as GPTBean?
                    if (item != null) {
                        LogUtils.debug("item  ${item.toJson()}", null)
                        source.callback(item)
                    }
                }.onFailure { it.printStackTrace() }
            }
            15 -> {
                val images = path as List<*>?
                val util = target as EditModelUtil
                // The list, which may be null, goes to onResult only if that handler is set.
                val action = util.onResult
                action?.invoke(images)
            }
            16 -> {
                val bar = path as CustomToolBar
                val activity = target as BaseActivity
                activity.finish()
            }
            17 -> {
                val images = path as List<*>?
                if (!images.isNullOrEmpty()) {
                    saveBundle("edit_addImage", null)
                    // Only the first path of a non-empty list is used. It is posted to the
                    // background thread as a task with code 5, together with the edit session and
                    // the editor's PDF view.
                    BackgroundThread.post(androidx.room.PdfTask(EditSessionHolder.instance, arrayOf(images[0] as String), 5, (target as TextEditMode).mDataBind.pdfView))
                }
            }
            18 -> {
                val isGrid = path as Boolean
                val binding = target as FragmentHeaderBottomBinding
                // The drawable follows the mode: the grid icon when isGrid is true, the list icon
                // otherwise.
                binding.lineTwoView.setBackgroundResource(if (isGrid) R.drawable.ic_model_grid else R.drawable.ic_model_list)
            }
            else -> {
                val index = path as Int
                val item = target as DarkModeItem
                // The same index picks the key from the order of the label map's keys and the mode
                // from modes, so both must be aligned. For example, index 1 takes the second key
                // and modes[1].
                val key = item.labels.keys.toList()[index]
                val mode = item.modes[index]
                saveBundle("settingView_darkMode", null)
                // Nothing is changed when the chosen key already equals the current default night
                // mode. Otherwise the key is saved, the anchor view is rebound and the key becomes
                // AppCompat's default night mode.
                if (AppCompatDelegate.getDefaultNightMode() != key) {
                    SpUtils.put(key, "DarkMode")
                    item.anchorView?.let { item.bindView(it) }
                    // On API 31 and above, the mode is also handed to UiModeManager. Below 31, the
                    // current activity is recreated explicitly after the mode is set.
                    if (Build.VERSION.SDK_INT >= 31) {
                        val service = AppContext.get().getSystemService("uimode")
                        (service as UiModeManager).setApplicationNightMode(mode)
                    }
                    AppCompatDelegate.setDefaultNightMode(key)
                    if (Build.VERSION.SDK_INT < 31) {
                        ActivityHolder.currentActivity()?.recreate()
                    }
                }
            }
        }
        return Unit
    }
}

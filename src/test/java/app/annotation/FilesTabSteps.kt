package app.annotation

import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.action2.MoreAction
import app.docs.FileStorage
import app.event2.MessageEvent
import app.repository.FileRepository
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.adapter.SelectFloatAdapter
import com.ralvalor.pdfeditorandriod.databinding.DialogMoreBottomBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File
import java.time.Duration
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/* Steps on the home screen's Files tab and its dialogs, shared by FileLibraryTest and FileActionsTest. */

/** Waits up to ~60 s of real time: a cold first run on a clean clone took over 5 s to list four saved rows, and CI once missed a row after ~20 s. */
internal fun until(done: () -> Boolean) {
    repeat(3000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(20) }
    fail()
}

/** Writes the file into the storage and its row as UriImporter does, posts the refresh the import posts; answers the row's id. */
internal fun save(name: String, text: String = "x", isFolder: Boolean = false, parent: Long? = null, dir: String = FileStorage.rootDir): Long {
    val file = File(dir, name).apply { if (isFolder) mkdirs() else writeText(text) }
    return runBlocking { FileRepository.insert(FileTable(path = file.path, isFolder = isFolder, parentId = parent)) }
        .also { EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL")) }
}

/** Shown and drawn whole inside its window, as a user must see a control to tap it. */
internal fun View.isOnScreen(): Boolean = Rect().let { isShown && getGlobalVisibleRect(it) && it.width() == width && it.height() == height }

internal fun RecyclerView.tap(position: Int, child: Int = View.NO_ID, long: Boolean = false) {
    scrollToPosition(position)
    until { findViewHolderForAdapterPosition(position) != null }
    val row = findViewHolderForAdapterPosition(position)!!.itemView
    (if (child == View.NO_ID) row else row.findViewById(child)).run { if (long) performLongClick() else performClick() }
}

/** The binding of the shown DialogX dialog (the app's dialogs inflate their views by data binding). */
internal inline fun <reified B : ViewDataBinding> dialog(): B {
    var binding: B? = null
    until {
        binding = BaseDialog.getRunningDialogList().filter { it.isShow }.asReversed().firstNotNullOfOrNull {
            val view = (it as? CustomDialog)?.customView ?: (it as? BottomDialog)?.customView
            view?.let { v -> DataBindingUtil.getBinding<ViewDataBinding>(v) as? B }
        }
        binding != null
    }
    return binding!!
}

/** Taps the action of the given class in the shown MoreBottomDialog or MultiMoreBottomDialog. */
internal fun DialogMoreBottomBinding.tapAction(action: KClass<*>) {
    val list = listOf(contentList1, contentList2).first { list ->
        (list.adapter as ItemSelectAdapter).items.any { action.isInstance(it) }
    }
    list.tap((list.adapter as ItemSelectAdapter).items.indexOfFirst { action.isInstance(it) })
}

/** Long-taps the first row (select mode, that row selected), taps the second, then the multi-select bar's More. */
internal fun FilesFragment.multiSelectMore(first: Long, second: Long) {
    val rows = binding!!.recyclerContent
    rows.tap(contentAdapter.items.indexOfFirst { it.id == first }, long = true)
    rows.tap(contentAdapter.items.indexOfFirst { it.id == second })
    val bar = (requireActivity() as MainActivity).mDataBind.rvSelect
    until { bar.isShown }
    bar.tap((bar.adapter as SelectFloatAdapter).items.indexOfFirst { it is MoreAction })
}

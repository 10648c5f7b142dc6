package app.annotation

import android.os.Looper
import android.view.View
import app.action2.RemoveFileAction
import app.callbacks2.DeferredAction
import app.docs.FileStorage
import app.event2.MessageEvent
import app.repository.FileRepository
import app.services.StartupRegistry
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Issue 4: the Files tab lists the app's storage; delete to trash and put back move a file out of and into it. */
@RunWith(RobolectricTestRunner::class)
class FileLibraryTest {
    @After
    fun tearDown() = StartupRegistry.tasks.clear()

    private fun until(done: () -> Boolean) {
        repeat(250) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(20) }
        fail()
    }

    /** Saves a.pdf into the storage and its row as UriImporter does, posts the refresh the import posts; answers the row's id. */
    private fun filesTabWithSavedPdf(): Pair<FilesFragment, Long> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val files = activity.supportFragmentManager.fragments.first { it is FilesFragment } as FilesFragment
        val pdf = File(FileStorage.rootDir, "a.pdf").apply { writeText("%PDF-1.4") }
        val id = runBlocking { FileRepository.insert(FileTable(path = pdf.path)) }
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        return files to id
    }

    private fun FilesFragment.lists(id: Long) = contentAdapter.items.any { it.id == id && it !in rootTables }

    @Test
    fun aPdfSavedToStorageIsARowOfTheFilesTab() {
        val (files, id) = filesTabWithSavedPdf()
        until { files.lists(id) }
        assertEquals("a.pdf", files.contentAdapter.items.first { it.id == id }.name)
    }

    @Test
    fun deleteToTrashTakesTheRowOutAndPutBackRestoresIt() {
        val (files, id) = filesTabWithSavedPdf()
        until { files.lists(id) }
        val row = files.contentAdapter.items.first { it.id == id }
        DeferredAction(7, listOf(row), RemoveFileAction(false))() // the trash dialog's confirm
        until { !files.lists(id) }

        val trash = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        until { trash.trashAdapter.items.any { it.id == id } }
        trash.trashAdapter.items.first { it.id == id }.select = true
        trash.mDataBind.tvPutBack.performClick()
        // the put-back dialog (DialogX, over the current activity): its confirm, tv_one
        until { BaseDialog.getRunningDialogList().isNotEmpty() }
        (BaseDialog.getRunningDialogList().last() as CustomDialog).customView.findViewById<View>(R.id.tv_one).performClick()
        until { files.lists(id) }
    }
}

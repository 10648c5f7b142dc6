/*
 * Robolectric tests drive the home screen's Files and Recent tabs, and the trash, folder-select
 * and folder screens, through their real views and DialogX dialogs. They check each outcome in up
 * to three places: the adapters' rows, FileRepository's records and the files under FileStorage's
 * folders. Most tests start from filesTabWithSavedPdf, then tap rows, dialog actions or popups,
 * and wait through until for the list to refresh. Robolectric only records the activities the app
 * starts. So each test takes the started intent from the shadow activity, builds that screen
 * itself and passes any result back by hand.
 */
package app.annotation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import app.action2.AddToFavoritesAction
import app.action2.CreateFolderAction
import app.action2.FileActionItem
import app.action2.RemoveFileAction
import app.action2.RenameFileAction
import app.action2.ShareAction
import app.activity.closeActivities
import app.ellipsize.SortModePopup
import app.callbacks2.DeferredAction
import app.docs.FileStorage
import app.repository.FileRepository
import app.services.StartupRegistry
import com.kongzue.dialogx.interfaces.BaseDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.DialogEditTextBinding
import com.ralvalor.pdfeditorandriod.databinding.DialogImportBinding
import com.ralvalor.pdfeditorandriod.databinding.DialogMoreBottomBinding
import com.ralvalor.pdfeditorandriod.databinding.DialogTextBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import java.io.File
import java.time.Duration
import kotlin.reflect.KClass

/** The Files tab lists, sorts and lays out the app's storage; the file actions of its dialogs; trash; favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every row of the Files tab laid out at once
class FileLibraryTest {
    @After
    fun tearDown() {
        // Closes the activities this test opened so the next test does not find them.
        closeActivities()
        // Empties the shared StartupRegistry.tasks collection, so that tasks registered by this
        // test do not carry over to the next one.
        StartupRegistry.tasks.clear()
    }

    /** Saves a.pdf into the storage and its row as UriImporter does, posts the refresh the import posts; answers the row's id. */
    private fun filesTabWithSavedPdf(name: String = "a.pdf"): Pair<FilesFragment, Long> {
        // setup() takes MainActivity through create, start and resume, so its fragments are
        // attached before the looper runs.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work queued on the main looper, so the fragment transactions and first list
        // load are done before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        // first throws if no FilesFragment was attached, which ends the test early with a clear
        // failure.
        val files = activity.supportFragmentManager.fragments.first { it is FilesFragment } as FilesFragment
        // The row id comes from save, and the stored content is the PDF header text alone.
        return files to save(name, "%PDF-1.4")
    }

    /**
     * True only for a real file row: a row with that id that is not one of the rootTables entries
     * sharing the list.
     */
    private fun FilesFragment.lists(id: Long) = contentAdapter.items.any { it.id == id && it !in rootTables }

    /** Every file of that name in the app's storage (root, its folders, trash). */
    private fun onDisk(name: String) = File(FileStorage.diskDownDir).walk().filter { it.name == name }.toList()

    /** Taps the row's more button, then the action of the given class in MoreBottomDialog. */
    private fun FilesFragment.moreAction(id: Long, action: KClass<*>) {
        // Waits for the row first, because indexOfFirst would give -1 and tap the wrong position
        // before the row is listed.
        until { lists(id) }
        // Taps the row's vw_more_cl child rather than the row itself, which would open the file
        // instead of the dialog.
        binding!!.recyclerContent.tap(contentAdapter.items.indexOfFirst { it.id == id }, R.id.vw_more_cl)
        // The dialog must be showing by now; tapAction picks the entry whose action is of that
        // class.
        dialog<DialogMoreBottomBinding>().tapAction(action)
    }

    /** The home screen's Recent tab. */
    private fun FilesFragment.recentTab(): RecentFilesFragment {
        val main = requireActivity() as MainActivity
        // Page 1 of the home pager is the Recent tab.
        main.mDataBind.viewpager.currentItem = 1
        // The fragment is looked up only once the fragment manager holds it; first would throw
        // before then.
        until { main.supportFragmentManager.fragments.any { it is RecentFilesFragment } }
        return main.supportFragmentManager.fragments.first { it is RecentFilesFragment } as RecentFilesFragment
    }

    /** TextDialog (DialogX, over the current activity): its confirm, tv_one. */
    private fun confirmTextDialog() = dialog<DialogTextBinding>().root.findViewById<View>(R.id.tv_one)!!.performClick()

    /** EditTextDialog: types the text and taps its confirm. */
    private fun typeAndConfirm(text: String) = dialog<DialogEditTextBinding>().run {
        // The text goes into the edit field before confirming, so the dialog reads the new name
        // when titleText is clicked.
        contentEdit.setText(text)
        titleText.performClick()
    }

    /** The Files tab's add button, then ImportDialog's "new folder", then the name typed. */
    private fun FilesFragment.newFolder(name: String) {
        // scannerView serves as the Files tab's add button and opens ImportDialog.
        binding!!.scannerView.performClick()
        val list = dialog<DialogImportBinding>().contentList
        // Finds the position by action type, so a change in the order of the dialog's entries does
        // not break the test.
        val row = (list.adapter as ItemSelectAdapter).items.indexOfFirst { it is CreateFolderAction }
        until { list.getChildAt(row)?.isOnScreen() == true } // the new-folder row is drawn whole
        // The tap goes to the same position whose child was checked as drawn, so the click lands
        // on the new-folder row.
        list.tap(row)
        typeAndConfirm(name)
    }

    @Test
    fun aPdfSavedToStorageIsARowOfTheFilesTab() {
        // The destructured id is the row FileRepository gave the saved file.
        val (files, id) = filesTabWithSavedPdf()
        until { files.lists(id) }
        // The list shows the stored file name, extension included.
        assertEquals("a.pdf", files.contentAdapter.items.first { it.id == id }.name)
    }

    @Test
    fun deleteToTrashTakesTheRowOutAndPutBackRestoresIt() {
        val (files, id) = filesTabWithSavedPdf()
        until { files.lists(id) }
        val row = files.contentAdapter.items.first { it.id == id }
        // The trailing () runs the deferred action at once, without going through the dialog.
        DeferredAction(7, listOf(row), RemoveFileAction(false))() // the trash dialog's confirm
        until { !files.lists(id) }
        until { runBlocking { FileRepository.getById(id) }?.isTrash == true } // the move to trash is written
        // An exact one-item list shows the file is in the trash folder and nowhere else, not in
        // root and not duplicated.
        until { onDisk("a.pdf") == listOf(File(FileStorage.trashDir, "a.pdf")) }

        // TrashActivity is built on its own; it reads the trashed row from the repository.
        val trash = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        until { trash.trashAdapter.items.any { it.id == id } }
        assertFalse(trash.mDataBind.tvPutBack.isShown) // the bar shows only while a row is selected
        trash.mDataBind.rvContent.tap(trash.trashAdapter.items.indexOfFirst { it.id == id })
        trash.mDataBind.tvPutBack.performClick()
        confirmTextDialog() // the put-back dialog
        until { files.lists(id) }
        until { onDisk("a.pdf") == listOf(File(FileStorage.rootDir, "a.pdf")) }
        // Put back clears the selection, so both the row and the bottom bar must be gone.
        until { trash.trashAdapter.items.none { it.id == id } && !trash.mDataBind.clBottom.isShown }
    }

    @Test
    fun aFolderDeletedToTrashTakesItsFileWithIt() {
        val (files, _) = filesTabWithSavedPdf("c0.pdf")
        // Box is a folder record in root, and c.pdf is saved under it with box as its parent and
        // Box/ as its directory.
        val box = save("Box", isFolder = true)
        save("c.pdf", parent = box, dir = "${FileStorage.rootDir}/Box")
        until { files.lists(box) }
        DeferredAction(7, listOf(files.contentAdapter.items.first { it.id == box }), RemoveFileAction(false))()
        // c.pdf must end up under the trashed Box folder, and the single Box match shows no folder
        // of that name stayed in root.
        until { onDisk("c.pdf") == listOf(File(FileStorage.trashDir, "Box/c.pdf")) && onDisk("Box").size == 1 }
    }

    @Test
    fun aFolderDeletedToTrashBesideOneOfItsNameTakesItsFileWithIt() {
        val (files, _) = filesTabWithSavedPdf("d0.pdf")
        val old = save("Crate", isFolder = true)
        until { files.lists(old) }
        DeferredAction(7, listOf(files.contentAdapter.items.first { it.id == old }), RemoveFileAction(false))()
        // Waits until the first Crate is marked as trash and has left root, so the trash already
        // holds a Crate when the second one is deleted.
        until { runBlocking { FileRepository.getById(old) }?.isTrash == true && !File(FileStorage.rootDir, "Crate").exists() }
        val box = save("Crate", isFolder = true)
        val c = save("d.pdf", parent = box, dir = "${FileStorage.rootDir}/Crate")
        until { files.lists(box) }
        DeferredAction(7, listOf(files.contentAdapter.items.first { it.id == box }), RemoveFileAction(false))()
        until { runBlocking { FileRepository.getById(c) }?.isTrash == true }
        // The trash already holds Crate, so the second folder is renamed Crate(1). Its child's
        // stored path follows the new name.
        assertEquals(File(FileStorage.trashDir, "Crate(1)/d.pdf").path, runBlocking { FileRepository.getById(c) }!!.path)
    }

    @Test
    fun aFolderPutBackBesideOneOfItsNameBringsItsFileBack() {
        val (files, _) = filesTabWithSavedPdf("e0.pdf")
        val box = save("Bin", isFolder = true)
        val c = save("e.pdf", parent = box, dir = "${FileStorage.rootDir}/Bin")
        until { files.lists(box) }
        DeferredAction(7, listOf(files.contentAdapter.items.first { it.id == box }), RemoveFileAction(false))()
        until { runBlocking { FileRepository.getById(c) }?.isTrash == true && !File(FileStorage.rootDir, "Bin").exists() }
        // A new root folder named Bin now blocks putting the trashed Bin back under its own name.
        save("Bin", isFolder = true) // the name is taken again

        val trash = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        until { trash.trashAdapter.items.any { it.id == box } }
        trash.mDataBind.rvContent.tap(trash.trashAdapter.items.indexOfFirst { it.id == box })
        trash.mDataBind.tvPutBack.performClick()
        confirmTextDialog() // the put-back dialog
        until { trash.trashAdapter.items.none { it.id == box } }
        val row = runBlocking { FileRepository.getById(c) }!!
        assertFalse(row.isTrash)
        // Put back meets the taken name and uses Bin(1). The child's path is rewritten to match.
        assertEquals(File(FileStorage.rootDir, "Bin(1)/e.pdf").path, row.path)
    }

    @Test
    fun sortByNameAndBySizeReordersTheRowsAndGridLaysThemOut() {
        val (files, _) = filesTabWithSavedPdf("s-a.pdf")
        // Sizes are s-a.pdf 8 bytes, s-c.pdf 8+1+900 = 909, s-b.png 500 and s-d.txt 50. These four
        // sizes fix the expected order under the size sort.
        save("s-c.pdf", "%PDF-1.4 ${"x".repeat(900)}")
        save("s-b.png", "y".repeat(500))
        save("s-d.txt", "z".repeat(50))
        // mapNotNull drops rows without a name, and the s- prefix keeps only this test's four
        // files.
        fun names() = files.contentAdapter.items.mapNotNull { it.name }.filter { it.startsWith("s-") }
        fun sortBy(position: Int) {
            // rightLayout in the list header opens the sort popup.
            files.binding!!.header.bottom.rightLayout.performClick()
            // Robolectric's shadow application keeps the popup window shown last, which here is
            // the sort popup.
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as SortModePopup
            popup.binding.rvSort.tap(position)
        }
        until { names().size == 4 }
        // Position 1 is Name, which sorts descending first: d, c, b, a.
        sortBy(1) // Name, descending at first
        until { names() == listOf("s-d.txt", "s-c.pdf", "s-b.png", "s-a.pdf") }
        // Position 2 is Size, descending: 909 > 500 > 50 > 8 gives c, b, d, a.
        sortBy(2) // Size
        until { names() == listOf("s-c.pdf", "s-b.png", "s-d.txt", "s-a.pdf") }

        files.binding!!.header.bottom.rightLayout.performClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as SortModePopup).binding.layoutGrid.performClick()
        // The grid choice swaps the RecyclerView's layout manager.
        until { files.binding!!.recyclerContent.layoutManager is GridLayoutManager }
    }

    @Test
    fun newFolderFromTheAddDialogIsARow() {
        val (files, _) = filesTabWithSavedPdf()
        files.newFolder("Projects")
        until { files.contentAdapter.items.any { it.isFolder && it.name == "Projects" } }
        // The folder is created on disk as well as listed.
        assertTrue(File(FileStorage.rootDir, "Projects").isDirectory)
    }

    /** A blank folder name, a folder name already taken and a rename onto a sibling's name change nothing. */
    @Test
    fun namesTheActionsCheckAreRefused() {
        val (files, id) = filesTabWithSavedPdf("q.pdf")
        // Taken exists both on disk and as a row, so a second folder with that name must be
        // refused.
        save("Taken", "", isFolder = true)
        save("q2.pdf", "%PDF-1.4")
        // The root listing is taken before any attempt, so any file or folder an attempt creates
        // shows up as a difference.
        val before = File(FileStorage.rootDir).list()!!.toSet()
        fun settle() {
            // Waits until no DialogX dialog is showing, so each attempt ends before the next opens
            // its own dialog.
            until { BaseDialog.getRunningDialogList().none { it.isShow } }
            // Moves the main looper clock one second forward so delayed posts from a refused
            // action run before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // A name of only spaces counts as blank.
        files.newFolder("   ")
        settle()
        files.newFolder("Taken")
        settle()
        files.moreAction(id, RenameFileAction::class)
        // The rename keeps the extension, as Report becomes Report.pdf below, so q2 would become
        // q2.pdf and clash with the sibling file.
        typeAndConfirm("q2")
        settle()
        assertEquals(before, File(FileStorage.rootDir).list()!!.toSet())
        // Exactly one Taken row shows that the duplicate folder was not added to the list either.
        assertEquals(1, files.contentAdapter.items.count { it.name == "Taken" })
        assertEquals("q.pdf", files.contentAdapter.items.first { it.id == id }.name)
    }

    @Test
    fun renameFromTheMoreDialogShowsTheNewName() {
        val (files, id) = filesTabWithSavedPdf("r.pdf")
        files.moreAction(id, RenameFileAction::class)
        typeAndConfirm("Report")
        // The typed name gains the file's .pdf extension.
        until { files.contentAdapter.items.any { it.id == id && it.name == "Report.pdf" } }
        assertTrue(File(FileStorage.rootDir, "Report.pdf").exists())
    }

    @Test
    fun aTapOnAPdfRowOpensItInTheViewer() {
        val (files, id) = filesTabWithSavedPdf("v.pdf")
        until { files.lists(id) }
        files.binding!!.recyclerContent.tap(files.contentAdapter.items.indexOfFirst { it.id == id })
        var opened: Intent? = null
        // nextStartedActivity returns the oldest recorded intent and removes it, or null while
        // none is recorded; the loop keeps it once found.
        until { opened = shadowOf(files.requireActivity()).nextStartedActivity; opened != null }
        // The intent must target PdfActivity by class name.
        assertEquals(com.ralvalor.pdfeditorandriod.activity.PdfActivity::class.java.name, opened!!.component?.className)
    }

    @Test
    fun aRowWhoseUriCanNoLongerBeReadButWhosePathExistsKeepsItsFile() {
        val file = File(FileStorage.rootDir, "u.pdf")
        // copy gives a row with an unreadable content uri. The stored record keeps its own uri.
        val row = runBlocking { FileRepository.getById(save(file.name, "%PDF-1.4")) }!!.copy(uri = Uri.parse("content://gone.provider/u.pdf"))
        // checkFileExists still answers true when the uri cannot be read but the path exists.
        assertTrue(runBlocking { row.type.checkFileExists(row) })
        // The check leaves the file on disk.
        assertTrue(file.exists())
    }

    @Test
    fun moveIntoAFolderShowsTheFileInFolderActivity() {
        val (files, id) = filesTabWithSavedPdf("m.pdf")
        val folder = save("Work", "", isFolder = true)
        val main = shadowOf(files.requireActivity())
        // FileActionItem is the more dialog's move entry, and it starts SelectFolderActivity for a
        // result.
        files.moreAction(id, FileActionItem::class)

        var request: ShadowActivity.IntentForResult? = null
        until { request = main.nextStartedActivityForResult; request != null }
        // The select screen is built from the very intent MainActivity sent, so it gets the same
        // extras.
        val select = Robolectric.buildActivity(SelectFolderActivity::class.java, request!!.intent).setup().get()
        until { select.folderAdapter.items.any { it.id == folder } }
        select.mDataBind.folderList.tap(select.folderAdapter.items.indexOfFirst { it.id == folder })
        // Tapping a folder opens it, making it the current folder that move targets.
        until { select.currentFolder.id == folder }
        select.mDataBind.moveText.performClick()
        val result = shadowOf(select)
        // Hands the select screen's result code and intent to MainActivity's result handling,
        // matched by the request intent.
        main.receiveResult(request!!.intent, result.resultCode, result.resultIntent)
        until { !files.lists(id) }

        // Tapping a folder row starts FolderActivity rather than a viewer.
        files.binding!!.recyclerContent.tap(files.contentAdapter.items.indexOfFirst { it.id == folder })
        var opened: Intent? = null
        until { opened = main.nextStartedActivity; opened != null }
        val folderScreen = Robolectric.buildActivity(FolderActivity::class.java, opened).setup().get()
        until { folderScreen.folderAdapter.items.any { it.name == "m.pdf" } }
        // Work/m.pdf is the only file of that name left, so the file was moved, not copied.
        assertEquals(listOf(File(FileStorage.rootDir, "Work/m.pdf")), onDisk("m.pdf"))

        // Select, then "Select all" selects the row and turns into "Deselect all"; a second tap clears it.
        val header = folderScreen.mDataBind.headerBinding
        // selectView enters select mode, in which twoText works as select all.
        header.selectView.performClick()
        until { header.twoText.isOnScreen() }
        header.twoText.performClick()
        assertTrue(folderScreen.folderAdapter.items.all { it.select })
        assertEquals(folderScreen.getString(R.string.deselect_all), header.twoText.text.toString())
        header.twoText.performClick()
        assertTrue(folderScreen.folderAdapter.items.none { it.select })
        // A second selectView tap leaves select mode and shows leftLayout again, which works as
        // back.
        header.selectView.performClick()
        until { header.leftLayout.isOnScreen() }
        header.leftLayout.performClick()
        // Back from the folder screen finishes it.
        assertTrue(folderScreen.isFinishing)
    }

    @Test
    fun selectAllAndDeleteForeverInTrashRemoveTheFileFromDisk() {
        val (files, id) = filesTabWithSavedPdf("x.pdf")
        until { files.lists(id) }
        DeferredAction(7, listOf(files.contentAdapter.items.first { it.id == id }), RemoveFileAction(false))()
        until { !files.lists(id) }
        val trash = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        until { trash.trashAdapter.items.any { it.id == id } }
        trash.mToolbar.baseRightClick.performClick() // select all
        // Selecting rows also shows the bottom bar with delete.
        assertTrue(trash.trashAdapter.items.all { it.select } && trash.mDataBind.clBottom.isShown)
        trash.mDataBind.tvDelete.performClick()
        confirmTextDialog()
        until { trash.trashAdapter.items.none { it.id == id } }
        // Delete forever removes the file from the trash folder too, so no file of that name is
        // left.
        assertEquals(emptyList<File>(), onDisk("x.pdf"))
        // The record is deleted, not just marked, so getById finds nothing.
        assertEquals(null, runBlocking { FileRepository.getById(id) })
    }

    @Test
    fun aFavouriteShowsInTheStarredListOfTheRecentTab() {
        val (files, id) = filesTabWithSavedPdf("f.pdf")
        val other = save("f2.pdf", "%PDF-1.4")
        // Starring through the Files tab's more dialog.
        files.moreAction(id, AddToFavoritesAction::class)
        val recent = files.recentTab()
        recent.binding!!.header.bottom.selectNumText.performClick() // the Starred tab
        // The starred list must show the starred file and leave out the unstarred one saved
        // alongside it.
        until { recent.fileAdapter.items.any { it.id == id } && recent.fileAdapter.items.none { it.id == other } }
    }

    @Test
    fun removeFromRecentTakesTheRowOutOfTheRecentList() {
        val (files, id) = filesTabWithSavedPdf("rr.pdf")
        val recent = files.recentTab()
        // A freshly saved file appears in the Recent list.
        until { recent.fileAdapter.items.any { it.id == id } }
        recent.binding!!.recyclerContent.tap(recent.fileAdapter.items.indexOfFirst { it.id == id }, R.id.vw_more_cl)
        dialog<DialogMoreBottomBinding>().tapAction(RemoveFileAction::class) // the Recent tab's dialog offers removal from recent, not the trash
        // Confirms the removal dialog.
        confirmTextDialog()
        until { recent.fileAdapter.items.none { it.id == id } }
    }

    @Test
    fun theMultiSelectBarFavouritesTheSelectedRowsThroughMultiMoreBottomDialog() {
        val (files, a) = filesTabWithSavedPdf("ms1.pdf")
        val b = save("ms2.pdf", "%PDF-1.4")
        until { files.lists(a) && files.lists(b) }
        // multiSelectMore gets the selection and opens the more dialog for the rows a and b.
        files.multiSelectMore(a, b)
        val bar = (files.requireActivity() as MainActivity).mDataBind.rvSelect
        assertEquals(bar.adapter!!.itemCount, bar.children.count { it.isOnScreen() }) // the bar shows all its actions
        assertTrue(files.binding!!.recyclerContent.children.none { it.findViewById<View>(R.id.vw_more_cl).isShown }) // select mode hides the rows' More
        dialog<DialogMoreBottomBinding>().tapAction(AddToFavoritesAction::class)
        // Both records must be starred, so the action applies to each selected row, not just one.
        until { runBlocking { listOf(a, b).all { FileRepository.getById(it)!!.isStarred } } }
    }

    @Test
    fun shareYieldsAContentUriOfTheFileProvider() {
        val (files, first) = filesTabWithSavedPdf("sh0.pdf")
        until { files.lists(first) } // the list has settled before the shared file is saved
        // this test's own external files folder: FileStorage.rootDir, and the roots FileProvider caches in a static
        // map, stay those of the sandbox's first test that used them (Robolectric gives each test new folders)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The file is saved under the external files folder, which the FileProvider's roots map to
        // a content uri.
        val id = save("sh.pdf", "%PDF-1.4", dir = files.requireContext().getExternalFilesDir(null)!!.path)
        // Share from the more dialog starts a chooser intent.
        files.moreAction(id, ShareAction::class)
        var chooser: Intent? = null
        until { chooser = shadowOf(files.requireActivity()).nextStartedActivity; chooser != null }
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The stream list must hold exactly one uri, or single() throws.
        val uri = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single()
        // The uri's scheme and authority must match the app's FileProvider.
        assertEquals("content://com.ralvalor.pdfeditorandriod.fileProvider", "${uri.scheme}://${uri.authority}")
        // Reading through the content resolver must return the bytes saved, so the uri points at
        // this file.
        assertEquals("%PDF-1.4", files.requireContext().contentResolver.openInputStream(uri)!!.reader().use { it.readText() })
    }
}

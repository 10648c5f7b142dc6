package app.annotation

import android.Manifest
import android.app.Activity
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.provider.DocumentsContract
import android.provider.DocumentsProvider
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import androidx.databinding.DataBindingUtil
import app.action2.PrintAction
import app.action2.SaveAsAction
import app.activity.closeActivities
import app.docs.FileStorage
import app.event2.MessageEvent
import app.repository.FileRepository
import app.services.StartupRegistry
import app.thumbnail.FileImageModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.DialogMoreBottomBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemMoreInfoBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.io.File
import java.text.DateFormat
import kotlin.io.path.createTempDirectory

/** The file actions of MoreBottomDialog not covered by FileLibraryTest: file info, save as, print. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp", shadows = [PrintJobs::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileActionsTest {
    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear()
        PrintJobs.started.clear()
    }

    /** The Files tab with a three-page PDF (a black square mid-page) saved into the storage under [name]; answers the tab and the row's id. */
    private fun filesTabWithPdf(name: String): Pair<FilesFragment, Long> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val files = activity.supportFragmentManager.fragments.first { it is FilesFragment } as FilesFragment
        val file = File(FileStorage.rootDir, name)
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        PDDocument().use { doc ->
            repeat(3) { doc.addPage(PDPage().also { page -> PDPageContentStream(doc, page).use { it.addRect(206f, 296f, 200f, 200f); it.fill() } }) }
            doc.save(file)
        }
        val id = runBlocking { FileRepository.insert(FileTable(path = file.path)) }
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        until { files.contentAdapter.items.any { it.id == id } }
        return files to id
    }

    private fun FilesFragment.row(id: Long): FileTable {
        until { contentAdapter.items.any { it.id == id } }
        return contentAdapter.items.first { it.id == id }
    }

    /** The (label, value) rows of the dialog's info panel, opened by its header's info button. */
    private fun DialogMoreBottomBinding.info(): List<Pair<String, String>> {
        until { contentList1.isOnScreen() && !fileInfoList.isShown } // the actions show first, not the info over them
        clBase.performClick()
        until { fileInfoList.childCount == 5 && fileInfoList.isOnScreen() && !contentList1.isShown } // the info slides in, the actions out
        return (0 until 5).map { DataBindingUtil.getBinding<ItemMoreInfoBinding>(fileInfoList.getChildAt(it))!! }
            .map { it.leftText.text.toString() to it.rightText.text.toString() }
    }

    /** Taps the row's more button; answers the shown MoreBottomDialog's binding. */
    private fun FilesFragment.more(id: Long): DialogMoreBottomBinding {
        row(id)
        binding!!.recyclerContent.tap(contentAdapter.items.indexOfFirst { it.id == id }, R.id.vw_more_cl)
        return dialog()
    }

    private fun closeDialogs() = BaseDialog.getRunningDialogList().forEach { (it as? BottomDialog)?.dismiss() ?: (it as? CustomDialog)?.dismiss() }

    private fun DialogMoreBottomBinding.offers() =
        listOf(contentList1, contentList2, contentList3).flatMap { (it.adapter as? ItemSelectAdapter)?.items ?: emptyList() }

    @Test
    fun fileInfoShowsTheNameTypeSizeDateAndPlace() {
        val (files, id) = filesTabWithPdf("info.pdf")
        val rows = files.more(id).info()
        val file = File(FileStorage.rootDir, "info.pdf")
        val date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(files.row(id).time)
        assertEquals(listOf("info.pdf", "pdf", FileStorage.formatSize(file.length()), date, file.path), rows.map { it.second })
    }

    /**
     * A folder's info reads its name off its path and counts its items; a folder and an office document offer no
     * print; a PDF gone from disk by the time its job is laid out fails the layout.
     */
    @Test
    fun aFolderShowsItsItemCountAndWhatCannotBePrintedIsRefused() {
        val (files, gone) = filesTabWithPdf("gone.pdf")
        val folder = save("Stack", isFolder = true)
        listOf("one.pdf", "two.pdf").forEach { save(it, parent = folder, dir = "${FileStorage.rootDir}/Stack") }
        val word = save("letter.docx")
        val more = files.more(folder)
        assertTrue(more.offers().none { it is PrintAction })
        val rows = more.info()
        assertEquals(listOf("Stack", "Folder", "2 items"), rows.take(3).map { it.second })
        closeDialogs()
        assertTrue(files.more(word).offers().none { it is PrintAction })
        closeDialogs()

        files.more(gone).tapAction(PrintAction::class)
        until { PrintJobs.started.isNotEmpty() }
        File(FileStorage.rootDir, "gone.pdf").delete()
        val failure = runCatching { PrintJobs.started.single().second.layOut().get(20, TimeUnit.SECONDS) }.exceptionOrNull()
        assertTrue("$failure", failure?.cause?.message.orEmpty().startsWith("FILE NOT FOUND"))
    }

    /** Lays the job out on A4 as the print spooler does first; the future fails with the layout's error. */
    private fun PrintDocumentAdapter.layOut(): CompletableFuture<PrintDocumentInfo> {
        val attributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("r", "r", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
        val laidOut = CompletableFuture<PrintDocumentInfo>()
        onStart()
        onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) { laidOut.complete(info) }
            override fun onLayoutFailed(error: CharSequence?) { laidOut.completeExceptionally(Exception("$error")) }
        }, null)
        return laidOut
    }

    /** Save as asks the system's create-document picker for a place, offering the file's name; the copy lands there. */
    @Test
    fun saveAsCopiesTheFileToThePlaceChosenInThePicker() {
        val (files, id) = filesTabWithPdf("report.pdf")
        val main = shadowOf(files.requireActivity())
        files.more(id).tapAction(SaveAsAction::class)
        var request: ShadowActivity.IntentForResult? = null
        until { request = main.nextStartedActivityForResult; request != null }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request!!.intent.action)
        assertEquals("application/pdf", request!!.intent.type)
        assertEquals("report", request!!.intent.getStringExtra(Intent.EXTRA_TITLE))

        val chosen = File(createTempDirectory().toFile(), "report copy.pdf").apply { createNewFile() } // the picker creates the document
        main.receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chosen)))
        val original = File(FileStorage.rootDir, "report.pdf").readBytes()
        until { chosen.readBytes().contentEquals(original) }
    }

    /** Save as of a folder asks the document picker for a folder (a tree) and copies the folder with its files into it. */
    @Test
    fun saveAsOfAFolderCopiesItIntoTheTreeChosenInThePicker() {
        val (files, _) = filesTabWithPdf("f.pdf")
        val folder = save("Album", isFolder = true)
        save("one.pdf", parent = folder, dir = "${FileStorage.rootDir}/Album")
        val main = shadowOf(files.requireActivity())
        files.more(folder).tapAction(SaveAsAction::class)
        var request: ShadowActivity.IntentForResult? = null
        until { request = main.nextStartedActivityForResult; request != null }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request!!.intent.action)

        FolderDocuments.base = createTempDirectory().toFile()
        Robolectric.buildContentProvider(FolderDocuments::class.java).create(ProviderInfo().apply {
            authority = "documents.test"; exported = true; grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS; writePermission = Manifest.permission.MANAGE_DOCUMENTS
        })
        val tree = DocumentsContract.buildTreeDocumentUri("documents.test", "top")
        main.receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(tree))
        until { File(FolderDocuments.base, "Album/one.pdf").run { exists() && readText() == "x" } }
    }

    /** Print hands the PDF's adapter to PrintManager; laid out and written as the print spooler asks, it yields the pages as a PDF. */
    @Test
    fun printStartsAJobWhoseAdapterWritesThePdf() {
        val (files, id) = filesTabWithPdf("p.pdf")
        files.more(id).tapAction(PrintAction::class)
        until { PrintJobs.started.isNotEmpty() }
        val (name, adapter) = PrintJobs.started.single()
        assertEquals("p.pdf", name)
        assertEquals(3, adapter.layOut().get(20, TimeUnit.SECONDS).pageCount)

        val out = File.createTempFile("printed", ".pdf")
        val written = CompletableFuture<Array<PageRange>>()
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE),
            CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<PageRange>) { written.complete(pages) }
                override fun onWriteFailed(error: CharSequence?) { written.completeExceptionally(Exception("$error")) }
            })
        assertEquals(listOf(PageRange(0, 2)), written.get(60, TimeUnit.SECONDS).toList())
        PDDocument.load(out).use { printed ->
            assertEquals(3, printed.numberOfPages)
            // each page drawn at the Letter page's shape (612 x 792) scaled to 3500 on its long side
            assertEquals(PDRectangle(2704f, 3500f).toString(), printed.getPage(0).mediaBox.toString())
            val page = printed.getPage(0).resources.let { it.getXObject(it.xObjectNames.single()) as PDImageXObject }.image
            assertEquals(Color.BLACK, page.getPixel(1352, 1750)) // the square, drawn by the MuPDF stand-in
            assertEquals(Color.WHITE, page.getPixel(20, 20))
        }
        adapter.onFinish()
    }

    /** The print spooler writes again after one layout (the preview's first page, then the whole print); the second write yields its pages too. */
    @Test
    fun aSecondWriteAfterOneLayoutPrintsToo() {
        val (files, id) = filesTabWithPdf("twice.pdf")
        files.more(id).tapAction(PrintAction::class)
        until { PrintJobs.started.isNotEmpty() }
        val adapter = PrintJobs.started.single().second
        adapter.layOut().get(20, TimeUnit.SECONDS)
        assertEquals(listOf(PageRange(0, 0)), adapter.write(PageRange(0, 0)).first)
        val (pages, out) = adapter.write(PageRange.ALL_PAGES)
        assertEquals(listOf(PageRange(0, 2)), pages)
        PDDocument.load(out).use { assertEquals(3, it.numberOfPages) }
        adapter.onFinish()
    }

    /** A file's thumbnail loaded again (as the list shows its row again) comes from Glide's memory, not drawn anew. */
    @Test
    fun aThumbnailLoadedAgainComesFromMemory() {
        val (files, id) = filesTabWithPdf("thumb.pdf")
        fun load(): DataSource {
            val source = CompletableFuture<DataSource>()
            Glide.with(files).asBitmap().load(FileImageModel(files.row(id))).listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, first: Boolean) = false.also { source.completeExceptionally(Exception(e)) }
                override fun onResourceReady(bitmap: Bitmap, model: Any, target: Target<Bitmap>?, from: DataSource, first: Boolean) = false.also { source.complete(from) }
            }).submit(120, 120)
            until { source.isDone }
            return source.get()
        }
        load()
        assertEquals(DataSource.MEMORY_CACHE, load())
    }

    /** Writes the range as the print spooler asks; answers the written ranges and the file. */
    private fun PrintDocumentAdapter.write(range: PageRange): Pair<List<PageRange>, File> {
        val out = File.createTempFile("printed", ".pdf")
        val written = CompletableFuture<Array<PageRange>>()
        onWrite(arrayOf(range), ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE), CancellationSignal(),
            object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<PageRange>) { written.complete(pages) }
                override fun onWriteFailed(error: CharSequence?) { written.completeExceptionally(Exception("$error")) }
            })
        return written.get(60, TimeUnit.SECONDS).toList() to out
    }
}

/** The device's print service: records each job that PrintManager.print starts. */
@Implements(PrintManager::class)
class PrintJobs {
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { started += name to adapter }

    companion object { val started = mutableListOf<Pair<String, PrintDocumentAdapter>>() }
}

/** The storage the system's document picker offers: a DocumentsProvider over a folder ("top"), documents named by path. */
class FolderDocuments : DocumentsProvider() {
    override fun onCreate() = true

    override fun queryRoots(projection: Array<String>?) = MatrixCursor(projection ?: arrayOf(DocumentsContract.Root.COLUMN_ROOT_ID))

    override fun queryDocument(id: String, projection: Array<String>?) =
        MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID)).apply { addRow(arrayOf(id)) }

    override fun queryChildDocuments(parent: String, projection: Array<String>?, sort: String?) =
        MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID)).apply { file(parent).list()!!.forEach { addRow(arrayOf("$parent/$it")) } }

    override fun openDocument(id: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.parseMode(mode))

    override fun createDocument(parent: String, mimeType: String, name: String): String {
        file("$parent/$name").run { if (mimeType == DocumentsContract.Document.MIME_TYPE_DIR) mkdirs() else createNewFile() }
        return "$parent/$name"
    }

    override fun isChildDocument(parent: String, id: String) = id.startsWith("$parent/")

    private fun file(id: String) = File(base, id.removePrefix("top"))

    companion object { lateinit var base: File }
}

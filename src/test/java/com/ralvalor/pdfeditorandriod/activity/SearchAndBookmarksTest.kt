/*
 * Each test builds a four-page PDF with PDFBox, opens it in PdfActivity under Robolectric, and
 * waits until the first page is drawn. It then taps a header button and builds the screen that
 * PdfActivity asked to start from the intent Robolectric recorded. The search test checks the
 * grouped results, the selection, the scroll position and the drawn highlight. The other tests
 * open BookmarksActivity and find each tab's fragment by its tag: "f0" for the outline, "f1" for
 * bookmarks and "f2" for annotations. All the helpers share the main looper: waitFor idles it and
 * polls, so work posted to it can run before each check.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.activity.closeActivities
import app.annotation.BookmarksFragment
import app.annotation.DirectoryFragment
import app.annotation.isOnScreen
import app.model.BookMark
import app.pdf.model.BookmarkParentItem
import app.pdf.model.CatalogInfo
import com.drake.brv.utils.bindingAdapter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import androidx.recyclerview.widget.RecyclerView
import app.font.model.SearchText
import app.pdf.edit.ThumbnailHolder
import app.pdf.model.PdfSearchBean
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.R
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem
import java.io.File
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
import pdf.geometry.PdfCoordinates

/** Search a PDF from PdfActivity's search page; its outline and bookmarks in BookmarksActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SearchAndBookmarksTest {
    /**
     * Runs after each test, so every test starts with no open activities.
     */
    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh
    }

    /** Four pages, "invoice" on pages 2 and 4; an outline of two chapters (pages 1 and 3). */
    private fun makePdf(): File {
        // PDFBox on Android needs its resource loader set up with a context before a standard font
        // such as Helvetica is used below.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val file = File.createTempFile("invoices", ".pdf")
        // The use block closes the document after it is saved.
        PDDocument().use { doc ->
            val pages = listOf("Contents of the report", "Your invoice number 17", "Terms and conditions", "A copy of the invoice").map { text ->
                PDPage(PDRectangle.LETTER).also { page ->
                    doc.addPage(page)
                    PDPageContentStream(doc, page).use {
                        // PDF space starts at the bottom-left corner, so on a LETTER page (612×792
                        // points) the 24 pt line starts near the top-left corner.
                        it.beginText(); it.setFont(PDType1Font.HELVETICA, 24f); it.newLineAtOffset(72f, 700f); it.showText(text); it.endText()
                    }
                }
            }
            // Index 3 is page 4, because the page list is zero-based.
            pages[3].annotations.add(com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText().apply {
                // The rectangle's arguments are x, y, width and height: a 20×20 box at (72, 600).
                contents = "Check the total"; rectangle = PDRectangle(72f, 600f, 20f, 20f)
            }) // a note on page 4, for the annotation tab
            doc.documentCatalog.documentOutline = PDDocumentOutline().apply {
                // The numbers are zero-based page indexes, so the two items fit-to-page pages 1
                // and 3.
                listOf("Chapter One" to 0, "Chapter Two" to 2).forEach { (title, page) ->
                    addLast(PDOutlineItem().also { it.title = title; it.destination = PDPageFitDestination().apply { setPage(pages[page]) } })
                }
            }
            doc.save(file)
        }
        return file
    }

    /**
     * Idles the main looper and then checks, up to 100 times, sleeping 100 ms between tries so
     * background threads can progress. That is about 10 s before an AssertionError naming what was
     * awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** PdfActivity with the PDF shown (its first page drawn, so the header's buttons work). */
    private fun openViewer(): PdfActivity {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(makePdf()), "application/pdf")
        // setup() takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        // editModeActive is the signal used here that the first page has been drawn.
        waitFor("the first page") { activity.editModeActive }
        return activity
    }

    /** The screen the viewer's header button starts, built from the intent it sent. */
    private fun <A : Activity> started(from: Activity, type: Class<A>): A {
        // Each call takes the next recorded intent, so calls must match the order of the clicks
        // that started the screens.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Scrolling first lets the holder be laid out and bound; that happens on the looper, so the
     * helper waits for it.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Fails the test if the control does not pass isOnScreen, then runs whatever the click posted
     * to the main looper.
     */
    private fun RecyclerView.clickRow(position: Int, id: Int) {
        val view = row(position).findViewById<View>(id)
        assertTrue(view.isOnScreen())
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @Config(qualifiers = "h1400dp") // h800dp leaves the viewer 204px, less than the half page by which the code centres the match
    fun searchListsEachPagesMatchAndATapShowsIt() {
        val viewer = openViewer()
        viewer.mDataBind.pdfHeader.vwRight.performClick() // the header's search button
        val search = started(viewer, PdfSearchActivity::class.java)
        // Typing the word and sending IME_ACTION_SEARCH stands in for the keyboard's search key.
        search.mDataBind.searchEdit.setText("invoice")
        search.mDataBind.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // orEmpty turns a not-yet-set models list into an empty one, so the polling never throws.
        val models = { search.pdfSearchAdapter.models.orEmpty().map { it as PdfSearchBean } }
        val searched = { search.searchViewModel.progressState.value == Pair(3, 4) } // the last of 4 pages done
        waitFor("two results") { searched() && models().count { it.type == 1 } == 2 }
        // Type 0 rows are page headers with zero-based pages: 1 and 3 are pages 2 and 4, where
        // "invoice" was written. Each of those pages has one match, so there are two type 1 rows.
        assertEquals(listOf(1, 3), models().filter { it.type == 0 }.map { it.page })
        assertTrue(!search.findViewById<View>(R.id.tv_empty).isShown) // the empty view only without results
        // The list reads header(1), match, header(3), match, so the last match is at index 3, the
        // match on page 4.
        val second = models().indexOfLast { it.type == 1 }
        search.mDataBind.contentList.clickRow(second, R.id.cl_root)
        val selected = search.searchViewModel.selectionState.value as SearchText
        assertEquals(3, selected.page)
        // The shared thumbnail rect must equal one of the selected match's rects.
        assertTrue(selected.rects.contains(ThumbnailHolder.sharedThumbnailHolder.rect)) // the match marked
        val pdfView = viewer.mDataBind.pdfView
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("invoice", viewer.mDataBind.pdfHeader.searchBinding.tvSearch.text.toString()) // its search bar
        assertEquals("4/4", viewer.mDataBind.pdfPageIndex.text.toString()) // the page label follows to the match's page
        // The viewer's Y offset is negated to give the top of the visible part in document pixels.
        val top = -pdfView.currentYOffset // the viewer scrolled to page 4's match
        // The page's offset at the current zoom, plus the match's top scaled by the zoom, gives
        // the match's Y in the same document pixels.
        val match = pdfView.pdfFile.getPageOffset(3, pdfView.zoom) + pdfView.zoom * selected.rects[0].top
        assertTrue("match at $match, view $top..${top + pdfView.height}", match > top && match < top + pdfView.height)
        // The match's page rect is converted to screen space and shifted by the current offsets so
        // it lines up with the view's own bitmap.
        val hit = PdfCoordinates.toScreenRectOnPage(selected.rects[0], pdfView, 3).apply { offset(pdfView.currentXOffset, pdfView.currentYOffset) }
        // Native graphics mode lets draw() render real pixels into this view-sized bitmap.
        val shot = Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888).also { pdfView.draw(Canvas(it)) }
        // Scans the row of pixels at the match's vertical centre, across its width, for the warn
        // colour.
        assertTrue((hit.left.toInt()..hit.right.toInt()).any { shot.getPixel(it, hit.centerY().toInt()) == viewer.getColor(R.color.text_color_warn) }) // marked in the current match's colour
        val selectedPage = { (search.searchViewModel.selectionState.value as SearchText).page }
        // With the page 4 match selected, "previous" moves the selection to the page 2 match
        // (index 1).
        viewer.mDataBind.bottomSearch.vwLeft.performClick() // the viewer's search bar: previous match
        assertEquals(1, selectedPage())
        // "Next" goes back to the page 4 match.
        viewer.mDataBind.bottomSearch.vwRight.performClick() // next
        assertEquals(3, selectedPage())
        viewer.mDataBind.pdfHeader.searchBinding.tvSearch.performClick() // its word reopens the search page ("FindInPdf")
        val again = started(viewer, PdfSearchActivity::class.java)
        assertEquals("invoice", again.mDataBind.searchEdit.text.toString())
        // Four rows: two page headers and two matches.
        waitFor("the same word's results") { again.pdfSearchAdapter.itemCount == 4 } // setText may search the word again

        // The first search screen is still alive and searches a word that no page contains.
        search.mDataBind.searchEdit.setText("zebra")
        search.mDataBind.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // searched() goes true again once the last page is done, and the result list stays empty.
        waitFor("no results") { searched() && models().isEmpty() }
        assertEquals(View.VISIBLE, search.mDataBind.emptyGroup.visibility)
    }

    /** BookmarksActivity as the header's bookmarks button starts it. */
    private fun openBookmarks(viewer: PdfActivity): BookmarksActivity {
        // The header's bottom button opens the bookmarks screen.
        viewer.mDataBind.pdfHeader.vwBottom.performClick()
        return started(viewer, BookmarksActivity::class.java)
    }

    @Test
    fun theOutlineListsItsChaptersAndATapOpensOne() {
        val viewer = openViewer()
        val bookmarks = openBookmarks(viewer)
        waitFor("the outline tab") { bookmarks.supportFragmentManager.findFragmentByTag("f0") != null }
        val list = (bookmarks.supportFragmentManager.findFragmentByTag("f0") as DirectoryFragment).binding!!.recyclerContent
        // One row for each outline item in the PDF.
        waitFor("the chapters") { list.adapter?.itemCount == 2 }
        assertEquals(listOf("Chapter One", "Chapter Two"), list.bindingAdapter.models!!.map { (it as CatalogInfo).title })
        list.clickRow(1, R.id.cl_root)
        // Row 1 is "Chapter Two", whose destination is page index 2.
        waitFor("page 3") { viewer.mDataBind.pdfView.currentPage == 2 }
    }

    @Test
    fun theAnnotationTabListsThePagesNoteAndATapOpensItsPage() {
        val viewer = openViewer()
        val bookmarks = openBookmarks(viewer)
        // Position 2 in the tab row is the annotation tab.
        bookmarks.mDataBind.recyclerView.clickRow(2, R.id.cl_root)
        waitFor("the annotation tab") { bookmarks.supportFragmentManager.findFragmentByTag("f2") != null }
        val fragment = bookmarks.supportFragmentManager.findFragmentByTag("f2") as app.annotation.AnnotationFragment
        val note = { fragment.annotationAdapter.models.orEmpty().indexOfFirst { it is com.ralvalor.pdfeditorandriod.bean.AnnotationInfo } }
        // Before it is expanded, the list holds one group only, for page 4.
        waitFor("page 4's group") { fragment.annotationAdapter.models?.size == 1 }
        fragment.binding!!.recyclerView.clickRow(0, R.id.cl_root) // the group's title expands it
        waitFor("the note") { note() >= 0 }
        fragment.binding!!.recyclerView.clickRow(note(), R.id.cl_root)
        waitFor("page 4") { viewer.mDataBind.pdfView.currentPage == 3 }
    }

    /** The bookmarks tab (tapped in the tab row) of BookmarksActivity opened on page 3, its header checked. */
    private fun bookmarksTab(): Triple<PdfActivity, BookmarksActivity, BookmarksFragment> {
        val viewer = openViewer()
        // Moves to page index 2 without animation, so bookmarks added here record page 3.
        viewer.mDataBind.pdfView.jumpTo(2, false)
        val bookmarks = openBookmarks(viewer)
        // Position 1 in the tab row is the bookmarks tab.
        bookmarks.mDataBind.recyclerView.clickRow(1, R.id.cl_root)
        waitFor("the bookmarks tab") { bookmarks.supportFragmentManager.findFragmentByTag("f1") != null }
        assertEquals("Bookmarks", bookmarks.mToolbar.toolBarTitle.text.toString()) // its header: the tab's title and Edit
        assertTrue(bookmarks.mToolbar.baseTvRight.isOnScreen())
        return Triple(viewer, bookmarks, bookmarks.supportFragmentManager.findFragmentByTag("f1") as BookmarksFragment)
    }

    /** Taps "add", types [name] in the name dialog (DialogX) and confirms it. */
    private fun addBookmark(fragment: BookmarksFragment, name: String) {
        fragment.binding!!.clAddBookMarks.performClick()
        // The dialog shows up in DialogX's list of running dialogs.
        waitFor("the name dialog") { BaseDialog.getRunningDialogList().isNotEmpty() }
        // The newest running dialog is taken to be the name dialog.
        val dialog = (BaseDialog.getRunningDialogList().last() as CustomDialog).customView
        dialog.findViewById<EditText>(R.id.et_content).setText(name)
        dialog.findViewById<View>(R.id.tv_cancel).performClick() // EditTextDialog's titleText, its confirm
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Edit, [change] the views of row [position], Done: the bookmarks as saved and read back. */
    private fun edit(bookmarks: BookmarksActivity, fragment: BookmarksFragment, position: Int, change: (View) -> Unit): List<BookMark> {
        // The toolbar's right button switches the list to editing.
        bookmarks.mToolbar.baseRightClick.performClick()
        val row = fragment.binding!!.rvContent.row(position)
        assertTrue(row.isOnScreen()) // whole, with its edit controls
        change(row)
        // Saving replaces the list object, so the wait below compares identity (!==), not
        // contents.
        val before = fragment.bookmarks
        // The back button ends editing, which saves and reads the bookmarks back.
        bookmarks.mToolbar.baseBackClick.performClick()
        waitFor("the saved bookmarks") { fragment.bookmarks !== before }
        return fragment.bookmarks!!
    }

    @Test
    fun aBookmarkOnPage3IsAddedRenamedAndDeleted() {
        val (viewer, bookmarks, fragment) = bookmarksTab()
        val titles = { fragment.bookmarkAdapter.models!!.map { (it as BookmarkParentItem).bookMark.title } }
        addBookmark(fragment, "Terms")
        waitFor("the bookmark") { titles() == listOf("Terms") }
        // Page 2 is zero-based, so this is page 3, the viewer's page when the bookmark was added.
        assertEquals(2, (fragment.bookmarkAdapter.models!![0] as BookmarkParentItem).bookMark.page)
        // Moves to page 1, so the second bookmark gets a different page.
        viewer.mDataBind.pdfView.jumpTo(0, false)
        addBookmark(fragment, "Cover")
        waitFor("the second bookmark") { titles() == listOf("Terms", "Cover") }
        assertTrue(!fragment.binding!!.rvContent.row(0).findViewById<View>(R.id.vw_delete).isShown) // Delete only while editing

        val renamed = edit(bookmarks, fragment, 0) { it.findViewById<EditText>(R.id.et_content).apply { requestFocus(); setText("Conditions") } }
        // The saved order is not checked here, only the names; the adapter's order is checked on
        // the next line.
        assertEquals(setOf("Conditions", "Cover"), renamed.map { it.title }.toSet())
        assertEquals(listOf("Conditions", "Cover"), titles())
        // Row 1 is "Cover", which is removed by its delete control.
        val left = edit(bookmarks, fragment, 1) { it.findViewById<View>(R.id.vw_delete).performClick() }
        assertEquals(listOf("Conditions"), left.map { it.title })
        assertEquals(listOf("Conditions"), titles())

        fragment.binding!!.rvContent.clickRow(0, R.id.cl_root) // a tap on it returns the viewer to page 3
        waitFor("page 3") { viewer.mDataBind.pdfView.currentPage == 2 }
    }

    @Test
    fun anEmptyBookmarkNameIsRefused() {
        val (_, bookmarks, fragment) = bookmarksTab()
        addBookmark(fragment, "") // not added
        addBookmark(fragment, "Terms")
        val titles = { fragment.bookmarkAdapter.models!!.map { (it as BookmarkParentItem).bookMark.title } }
        waitFor("the bookmark") { "Terms" in titles() }
        // The empty name added nothing: only "Terms" is listed.
        assertEquals(listOf("Terms"), titles())
        // its name cleared by the row's clear button: the saved name stays
        val saved = edit(bookmarks, fragment, 0) {
            // Clearing empties the title in the adapter's model, which the next check reads.
            it.findViewById<View>(R.id.vw_clear).performClick()
            assertEquals(listOf(""), titles()) // the row stays, its name emptied
        }
        // The saved and reloaded list still has the old name.
        assertEquals(listOf("Terms"), saved.map { it.title })
    }
}

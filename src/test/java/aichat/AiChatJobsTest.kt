/*
 * Robolectric tests that drive the viewer's AI chat from end to end against a LocalServer that
 * carries the AiService routes. Each test writes a two-page PDF with PDFBox, adds it to
 * FileRepository and opens it in PdfActivity. It then taps the AI entry and builds AiActivity from
 * the intent the viewer started. The chat is read by laying its RecyclerView out tall and
 * collecting the shown, non-blank TextViews of each row. The server is started fresh before each
 * test, and the open screens, the startup tasks and the server are closed after it. openViewer
 * must run before openChat, because openChat reads the viewer field that openViewer sets.
 */
package aichat

import aichat.cache.ChatCacheLoader
import aichat.popup.SuggestionPopup
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.closeActivities
import app.core.InstanceHolder
import app.file.MuPdfPageRendererTest
import app.annotation.dialog
import app.annotation.isOnScreen
import app.annotation.tap
import app.annotation.until
import app.docs.FileStorage
import app.repository.FileRepository
import app.services.StartupRegistry
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.AiActivity
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.aichat.action.DeletePage
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.databinding.DialogTextBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import java.io.File
import kotlinx.coroutines.runBlocking
import localserver.AiService
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** The AI chat about the open PDF, from the viewer's AI entry, against the stand-in AI service. */
// A large screen: there the AI entry opens the chat screen (a phone shows the AI dialog instead).
@Config(qualifiers = "large")
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiChatJobsTest {
    /**
     * Started anew before each test. The summary test closes it partway through, so that its
     * second answer can only come from the chat's cache.
     */
    private lateinit var server: LocalServer
    /**
     * Set by openViewer. openChat taps this activity's AI entry and inspects the intents it
     * started.
     */
    private lateinit var viewer: PdfActivity

    @Before
    fun startServer() {
        // AiService.addTo registers the AI routes on a new LocalServer, and start answers that
        // same server, so the field holds the running server.
        server = AiService.addTo(LocalServer()).start()
    }

    @After
    fun tearDown() {
        // Closes the screens first, so that no chat or viewer job is still running when the server
        // goes away below.
        closeActivities()
        // Drops the tasks that this test's application registered, so that they do not carry over
        // into the next test.
        StartupRegistry.tasks.clear()
        server.close()
    }

    /** Taps the viewer's AI entry; answers the chat screen it starts. */
    private fun openChat(): AiActivity {
        viewer.headerBinding.vwTop.performClick()
        // Robolectric only records the started intent and launches nothing; nextStartedActivity
        // takes that record, and the next line fails if it is not the chat screen.
        val started = shadowOf(viewer).nextStartedActivity
        assertEquals(AiActivity::class.java.name, started.component!!.className)
        // Builds the chat screen from the recorded intent, so it gets the same extras the viewer
        // put there, and runs it through setup to the resumed state.
        return Robolectric.buildActivity(AiActivity::class.java, started).setup().get()
    }

    /** Opens the viewer, then its chat, and starts the chat; answers the chat screen once it offers its actions. */
    private fun startChat(): AiActivity {
        openViewer()
        val ai = openChat()
        ai.mDataBind.tvChartLearn.performClick() // the start screen's start button
        // The start is done once the suggestion row is present and the send button has been
        // enabled again.
        until { rows(ai).isNotEmpty() && ai.mDataBind.vwSend.isEnabled }
        return ai
    }

    /** Opens a PDF of the library (page 1 about apples, page 2 about pears) in the viewer, as a tap on its row does. */
    private fun openViewer() {
        val file = File(FileStorage.rootDir, "fruit.pdf")
        // PDFBox on Android needs its resources initialised before a document is built.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        PDDocument().use { doc ->
            listOf("Apples are red and sweet.", "Pears grow on trees in autumn.").forEach { text ->
                val page = PDPage().also(doc::addPage)
                // Each page gets one line of 24-point Helvetica at (72, 700) in PDF points from
                // the lower left, so its text can be extracted later as a single sentence.
                PDPageContentStream(doc, page).use { it.beginText(); it.setFont(PDType1Font.HELVETICA, 24f); it.newLineAtOffset(72f, 700f); it.showText(text); it.endText() }
            }
            doc.save(file)
        }
        // insert answers the new row's id, and getById reads the full row back; the !! fails the
        // test if it was not stored.
        val table = runBlocking { FileRepository.getById(FileRepository.insert(FileTable(path = file.path)))!! }
        // The row goes in as the "files" extra, which is how the library hands a file to the
        // viewer.
        viewer = Robolectric.buildActivity(PdfActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PdfActivity::class.java).putExtra("files", table)).setup().get()
        // Waits until both pages are loaded and edit mode is on, which is when the AI entry can be
        // used.
        until { viewer.mDataBind.pdfView.pageCount == 2 && viewer.editModeActive }
    }

    /** The texts shown in the chat's rows, row by row (the list laid out tall enough for all). */
    private fun rows(ai: AiActivity): List<List<String>> = shown(ai).map { row -> row.map { it.text.toString().trim() } }

    private fun shown(ai: AiActivity): List<List<TextView>> {
        val list = ai.mDataBind.rvContent
        // Measures the list at its own width and an exact 5000 px height, so the RecyclerView
        // binds every row rather than only those that fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, list.width, 5000)
        // One list for each attached child, in adapter order. With the suggestions, one question
        // and one answer, this gives three lists.
        return (0 until list.childCount).map { textViews(list.getChildAt(it)) }
    }

    private fun textViews(v: View): List<TextView> = when {
        // A hidden view drops its whole subtree, so text in collapsed or hidden parts of a row is
        // not counted.
        !v.isShown -> emptyList()
        // Blank labels are dropped, so a row whose answer has not arrived yet comes out as an
        // empty list.
        v is TextView -> listOf(v).filter { it.text.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the text shown in the chat. */
    private fun tap(ai: AiActivity, text: String) = shown(ai).flatten().first { it.text.trim() == text }.performClick()

    /** Types the question and taps send; waits until the answer is in. */
    private fun ask(ai: AiActivity, question: String) {
        ai.mDataBind.etSend.setText(question)
        ai.mDataBind.vwSend.performClick()
        // Send is disabled while the answer streams in; the answer counts as in once send is
        // enabled again and the last row (the answer) shows text.
        until { ai.mDataBind.vwSend.isEnabled && rows(ai).last().isNotEmpty() }
    }

    /**
     * The first row of a started chat: a heading followed by three suggested questions.
     */
    private val suggestions = listOf("Try asking:", "Summarise this document", "Print this document", "Rotate the page")

    @Test
    @Config(qualifiers = "normal")
    fun onAPhoneTheAiEntryShowsTheChatAsABottomSheet() {
        openViewer()
        viewer.headerBinding.vwTop.performClick()
        until { viewer.aiViewModel.settings.askAiDialog?.dialog?.isShow() == true }
        // On a phone the chat opens as the dialog checked above, and no chat activity is started.
        assertEquals(null, shadowOf(viewer).nextStartedActivity)
    }

    @Test
    fun startingTheChatAnalysesThePagesAndOffersThreeActions() {
        val ai = startChat()
        // rows() left the list laid out 5000 px tall; asking for a fresh layout and waiting until
        // it is done gives the list its real on-screen size for the checks below.
        ai.mDataBind.rvContent.run { requestLayout(); until { !isLayoutRequested } } // rows() laid the list out tall
        assertTrue(listOf(ai.mDataBind.rvContent, ai.mDataBind.etSend, ai.mDataBind.vwSend).all { it.isOnScreen() })
        assertEquals(listOf(suggestions), rows(ai))
        val chunks = runBlocking { ChatCacheLoader.load(ai.aiHelper!!.fileTable.id, false) }
        // Page ids start at 0. Sorting by page id makes the check independent of the order in
        // which the chunks were stored.
        assertEquals(listOf(0 to "Apples are red and sweet.", 1 to "Pears grow on trees in autumn."), chunks.map { it.pageId to it.text }.sortedBy { it.first })
    }

    @Test
    fun aQuestionIsAnsweredFromItsPageAndTheAnswerShowsAgainWhenTheChatIsReopened() {
        val ai = startChat()
        ai.mDataBind.vwSend.performClick() // nothing typed: nothing is sent
        // Only the suggestion row is there, so the empty send added no row.
        assertEquals(1, rows(ai).size)
        ask(ai, "what about pears?")
        // Expected rows: the suggestions, the question, and an answer that names page 2, whose
        // text mentions pears.
        val chat = listOf(suggestions, listOf("what about pears?"), listOf("Page 2: Pears grow on trees in autumn."))
        assertEquals(chat, rows(ai))

        ai.mToolbar.baseBackClick.performClick() // the chat's "Close"
        // Robolectric does not move a finished activity through its lifecycle, so the test pauses,
        // stops and destroys it through the controller that built it.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(ai), "controller").pause().stop().destroy() // as the system does
        val reopened = openChat()
        // The reopened chat loads its history asynchronously, so the test waits for all three
        // rows.
        until { rows(reopened).size == 3 }
        assertEquals(chat, rows(reopened))
    }

    @Test
    fun summaryShowsTheStreamedSummaryAndTheSecondTimeTheCachedOne() {
        val ai = startChat()
        tap(ai, "Summarise this document")
        val summary = "Apples are red and sweet. Pears grow on trees in autumn."
        // Row 1 is the tapped suggestion, sent as a question, and row 2 is the summary; waiting
        // for text in row 2 lets the stream finish.
        until { ai.mDataBind.vwSend.isEnabled && rows(ai).size == 3 && rows(ai)[2].isNotEmpty() }
        assertEquals(listOf(listOf("Summarise this document"), listOf(summary)), rows(ai).drop(1))

        server.close() // the second summary can only come from the cache
        tap(ai, "Summarise this document")
        // The second request adds rows 3 and 4, so row 4 holds the answer that came from the
        // cache.
        until { ai.mDataBind.vwSend.isEnabled && rows(ai).size == 5 && rows(ai)[4].isNotEmpty() }
        assertEquals(listOf(summary), rows(ai)[4])
    }

    /** Taps the chat's more button (the toolbar's right view) and the popup's item of this text. */
    private fun more(ai: AiActivity, item: Int) {
        ai.mToolbar.baseRightClick.performClick()
        // The more button shows a SuggestionPopup; Robolectric keeps the latest popup window shown
        // by the application.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as SuggestionPopup
        // The popup's content is a flat group of TextViews, and the item is matched against the
        // resource's string.
        val items = popup.contentView as ViewGroup
        (0 until items.childCount).map { items.getChildAt(it) as TextView }.first { it.text == ai.getString(item) }.performClick()
    }

    @Test
    fun selectedAnswersAreCopiedAndAllCanBeSelectedAndTheChatCleared() {
        val ai = startChat()
        ask(ai, "what about pears?")
        ask(ai, "and apples?")
        val clipboard = ai.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = { clipboard.primaryClip!!.getItemAt(0).text.lines().map { it.trim() } }
        more(ai, R.string.copy) // select mode
        // Rows are now 0 suggestions, 1 and 3 the questions, and 2 and 4 the answers, so the taps
        // select the two answers.
        ai.mDataBind.rvContent.tap(2)
        ai.mDataBind.rvContent.tap(4)
        ai.aiHelper!!.tvCopyAll.performClick()
        // Copy all joins the selected rows with line breaks, in row order, and each line is
        // trimmed before comparing.
        assertEquals(listOf("Page 2: Pears grow on trees in autumn.", "Page 1: Apples are red and sweet."), copied())

        more(ai, R.string.copy)
        ai.aiHelper!!.tvSelectAll.performClick()
        ai.aiHelper!!.tvCopyAll.performClick()
        // After select all, the copied lines are the first shown text of every row, including the
        // suggestion heading.
        assertEquals(rows(ai).map { it.first() }, copied())

        more(ai, R.string.ai_chat_pop_clear)
        dialog<DialogTextBinding>().tvContent.performClick() // "Delete"
        // Clearing is confirmed through the dialog, and the chat falls back to the suggestion row
        // alone.
        until { rows(ai).size == 1 }
        assertEquals(listOf(suggestions), rows(ai))
    }

    @Test
    fun deletePagesNamingAPageTwiceDeletesThatPageOnly() {
        val app = RuntimeEnvironment.getApplication()
        val doc = InstanceHolder.instance.openDocumentFromPath(MuPdfPageRendererTest.makePdf(null).path, null)
        // Calls the action directly with a fresh PDFView and no UI. The pages parameter names page
        // 2 twice.
        runBlocking { DeletePage().execute(app, PDFView(app, null), doc, null, ActionBean(params = mapOf("pages" to "2, 2"))) }
        assertEquals(2, doc.pageCount)
        // Page index 1 now holds the page that followed the deleted one, which shows the page was
        // removed once and the others kept their order.
        assertEquals("Third page has a zebra", InstanceHolder.instance.getTextAbstract(doc, 1, 0, 100).trim())
    }
}

/*
 * Tests the chat's two HTTP calls, Pdf/Analyze and Pdf/Chat, made through RxHttp against a
 * LocalServer that carries the AiService routes, and the parsers that read their replies.
 * awaitWithErrorCallback answers the parsed value, or null after passing the error to its
 * callback. The server is started before each test and closed after it, and AppContext is
 * initialised first.
 */
package aichat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.base2.AppContext
import app.util3.CoroutineUtils.awaitWithErrorCallback
import com.google.gson.Gson
import com.ralvalor.pdfeditorandriod.aichat.bean.Analyze
import com.ralvalor.pdfeditorandriod.aichat.bean.AnalyzeRq
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessageRq
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatPdf
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatPdfPages
import com.velnolix.net.bean.GPTBean
import com.velnolix.net.parser.GPTParser
import com.velnolix.net.parser.ResponseParser
import java.io.IOException
import kotlinx.coroutines.runBlocking
import localserver.AiService
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.exception.ParseException

/** The chat's requests and parsers against the local stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiServerTest {
    /**
     * Two sentences. The first is 25 characters long, so the second begins at index 25 with its
     * leading space.
     */
    private val text = "Apples are red and sweet. Pears grow on trees in autumn."
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        AppContext.init(ApplicationProvider.getApplicationContext())
        server = AiService.addTo(LocalServer()).start()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Posts an AnalyzeRq as JSON, and ResponseParser reads the reply into Analyze.
     */
    private fun analyse(text: String) = RxHttp.postJson("Pdf/Analyze")
        .addAll(Gson().toJson(AnalyzeRq(text)))
        .toAwait(ResponseParser<Analyze>(Analyze::class.java))

    @Test
    fun analysesTheTextAndAnswersAQuestionFromIt() = runBlocking<Unit> {
        val items = analyse(text).awaitWithErrorCallback(null)!!.items
        assertEquals(listOf("Apples are red and sweet.", " Pears grow on trees in autumn."),
            items.map { text.substring(it.textIndex, it.textIndex + it.textLength) })
        assertTrue(items.all { it.data.single().values.isNotEmpty() })

        // The streamed answer, as the chat sends its question with the document's pages.
        val request = mapOf(
            "pdf" to ChatPdf("fruit.pdf", 2, mutableListOf(ChatPdfPages(0, "Apples are red."), ChatPdfPages(1, "Pears grow on trees."))),
            "messages" to listOf(ChatMessageRq("what about pears?")),
            "stream" to true
        )
        val beans = mutableListOf<GPTBean>()
        val done = RxHttp.postJson("Pdf/Chat").addAll(Gson().toJson(request))
            .toAwait(GPTParser { beans += it }).awaitWithErrorCallback(null)
        assertEquals(true, done)
        // The answer is the concatenation of the beans' t pieces; beans that carry no text are
        // skipped.
        assertEquals("Page 2: Pears grow on trees.", beans.mapNotNull { it.t }.joinToString("").trim())
        // The final bean marks the end of the stream with e set to "end".
        assertEquals("end", beans.last().e)
    }

    @Test
    fun anErrorReplyOrADownServerGivesNullAndReportsTheError() = runBlocking<Unit> {
        val errors = mutableListOf<Throwable>()
        // A blank text gets an error reply, which comes out as null, and the callback receives one
        // ParseException.
        assertNull(analyse(" ").awaitWithErrorCallback { errors += it })
        assertTrue(errors.single() is ParseException)

        server.close()
        // Points the app.baseUrl property at the now closed server's address before the request is
        // sent.
        System.setProperty("app.baseUrl", server.baseUrl)
        assertNull(analyse(text).awaitWithErrorCallback { errors += it })
        // Nothing is listening there, so the failure is an I/O error, not a parse failure.
        assertTrue(errors.last() is IOException && errors.last() !is ParseException)
        System.clearProperty("app.baseUrl")
    }
}

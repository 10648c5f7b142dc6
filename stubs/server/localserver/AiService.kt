/*
 * Stand-in for the app's AI service (a placeholder in the code), served by LocalServer:
 * Pdf/Analyze splits the text it is sent into sentence chunks, each with a word-hash embedding;
 * Pdf/Chat answers the last question from the sentence of the sent pages that shares most words
 * with it; Pdf/GetSummary gives the leading sentences of the sent pages; AppAction/GetAction picks
 * the sent action whose name, description and examples share most words with the input.
 * Answers stream as GPTBean lines {t} ending with {e:"end"}; the others reply {content, messaage, success}.
 */
package localserver

import com.google.gson.JsonObject
import kotlin.math.sqrt

object AiService {
    private const val DIMENSIONS = 1536

    fun addTo(server: LocalServer): LocalServer = server
        .route("Pdf/Analyze") { body, exchange ->
            val text = body.get("text")?.asString.orEmpty()
            if (text.isBlank()) LocalServer.reply(exchange, 200, envelope(null, "no text to analyse"))
            else LocalServer.reply(exchange, 200, envelope(mapOf("items" to sentences(text).map { (start, end) ->
                val chunk = text.substring(start, end)
                mapOf("usage" to words(chunk).size, "textIndex" to start, "textLength" to end - start,
                    "data" to listOf(mapOf("values" to embedding(chunk))))
            })))
        }
        .route("Pdf/Chat") { body, exchange ->
            val question = body.getAsJsonArray("messages")?.lastOrNull { it.asJsonObject.get("role")?.asString == "user" }
                ?.asJsonObject?.get("content")?.asString.orEmpty()
            val best = pageSentences(body).maxByOrNull { overlap(question, it.second) }
                ?.takeIf { overlap(question, it.second) > 0 }
            answer(exchange, best?.let { "Page ${it.first + 1}: ${it.second}" })
        }
        .route("Pdf/GetSummary") { body, exchange ->
            answer(exchange, pageSentences(body).take(3).joinToString(" ") { it.second }.ifBlank { null })
        }
        .route("AppAction/GetAction") { body, exchange ->
            val input = body.get("input")?.asString.orEmpty()
            val action = body.getAsJsonArray("actions")?.map { it.asJsonObject }
                ?.maxByOrNull { overlap(input, actionWords(it)) }?.takeIf { overlap(input, actionWords(it)) > 0 }
            val number = Regex("\\d+").find(input)?.value
            val params = action?.getAsJsonObject("params")?.keySet()?.filter { number != null }?.associateWith { number }
            LocalServer.reply(exchange, 200, envelope(action?.let { mapOf("name" to it.get("name").asString, "params" to params) },
                if (action == null) "no action fits the input" else ""))
        }

    private fun envelope(content: Any?, message: String = "") =
        mapOf("content" to content, "messaage" to message, "success" to (content != null))

    /** Streams the answer a few words a line, or only the end mark when there is none. */
    private fun answer(exchange: com.sun.net.httpserver.HttpExchange, text: String?) {
        val pieces = text?.split(" ")?.chunked(4)?.map { mapOf("t" to it.joinToString(" ", postfix = " ")) }.orEmpty()
        LocalServer.stream(exchange, pieces + mapOf("e" to "end"))
    }

    private fun words(text: String) = text.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.length > 2 }

    private fun overlap(a: String, b: String) = words(a).toSet().intersect(words(b).toSet()).size

    private fun actionWords(action: JsonObject) = listOf("name", "desc").joinToString(" ") { action.get(it)?.asString.orEmpty() }
        .replace('-', ' ') + " " + action.getAsJsonArray("examples")?.joinToString(" ") { it.asJsonObject.get("q")?.asString.orEmpty() }

    /** The [start, end) spans of the sentences of [text]. */
    private fun sentences(text: String): List<Pair<Int, Int>> =
        Regex("[^.!?\\n]+[.!?]*").findAll(text).filter { it.value.isNotBlank() }.map { it.range.first to it.range.last + 1 }.toList()

    /** (page index, sentence) of every page the request carries, in page order. */
    private fun pageSentences(body: JsonObject): List<Pair<Int, String>> =
        body.getAsJsonObject("pdf")?.getAsJsonArray("pages").orEmpty().map { it.asJsonObject }
            .sortedBy { it.get("pageIndex")?.asInt ?: 0 }
            .flatMap { page ->
                val text = page.get("content")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                sentences(text).map { (s, e) -> (page.get("pageIndex")?.asInt ?: 0) to text.substring(s, e).trim() }
            }

    /** Each word adds to one of [DIMENSIONS] slots by its hash; the vector is scaled to length 1. */
    private fun embedding(text: String): List<Double> {
        val vector = DoubleArray(DIMENSIONS)
        words(text).forEach { vector[Math.floorMod(it.hashCode(), DIMENSIONS)] += 1.0 }
        val length = sqrt(vector.sumOf { it * it })
        return vector.map { if (length == 0.0) 0.0 else it / length }
    }

    private fun com.google.gson.JsonArray?.orEmpty(): List<com.google.gson.JsonElement> = this?.toList() ?: emptyList()
}

/*
 * Gson-based converter between LinkedHashMap values and bodies. toBody serializes a map through a
 * UTF-8 writer into a buffer and wraps the buffered content with mediaType2. readValue
 * deserializes a body into the requested Type.
 */
package network

import com.google.gson.j_2

import ec.a0_2
import ec.e0_2
import ec.g0_2
import ec.r_2

import net.valnelor.JsonMediaTypeConverter

import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.LinkedHashMap

import n6.c

import rc.f
import rc.g_2
import rc.i

import app.util3.z

internal class GsonConverter(
      val gson: j_2
    , val mediaType2: r_2
) : JsonMediaTypeConverter {

    @Throws(IOException::class)
    override fun toBody(value: LinkedHashMap<*, *>): z {
        val adapter = gson.e(m6.a_2(value.javaClass))
        val buffer = g_2()
        val writer: c = gson.g(OutputStreamWriter(f(buffer), Charsets.UTF_8))
        adapter.c(writer, value)
        writer.close()
        val content = buffer.j(buffer.o)
        return a0_2(mediaType2, content)
    }

    override fun readValue(body: g0_2, type: Type, lazySerialize: Boolean): Any {
        return try {
            // The lazy path hands body.f() straight to gson, and the other path reads through a
            // reader.
            val result: Any? = if (lazySerialize) {
                gson.d(body.f(), m6.a_2<Any>(type))
            }
            else {
                // The reader is created once and cached in body.n, using the content type's
                // charset, or UTF-8 when there is none.
                var reader: e0_2? = body.n
                if (reader == null) {
                    val input: i = body.e()
                    val contentType: r_2? = body.c()
                    val charset: Charset = contentType?.a(Charsets.UTF_8) ?: Charsets.UTF_8
                    reader = e0_2(input, charset)
                    body.n = reader
                }
                gson.b(reader, m6.a_2<Any>(type))
            }
            // A null result is reported as IllegalStateException, and the finally block closes the
            // body on every path.
            result ?: throw IllegalStateException("GsonConverter Could not deserialize body as $type")
        }
        finally {
            body.close()
        }
    }
}

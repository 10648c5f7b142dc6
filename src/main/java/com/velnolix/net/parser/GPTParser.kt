package com.velnolix.net.parser

import androidx.annotation.Keep
import app.util3.LogUtils
import com.google.gson.Gson
import com.velnolix.net.bean.GPTBean
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.Parser

/**
 * Reads a streamed answer (Pdf/Chat, Pdf/GetSummary) line by line, each line one GPTBean, and hands
 * every bean to [callback] as it arrives. A line that can't be read, or that the callback fails on,
 * is logged and skipped. The
 * result is true once the whole stream was read; a refused reply throws.
 */
@Keep
class GPTParser(val callback: (GPTBean) -> Unit) : Parser<Boolean> {
    val gson = Gson()

    override fun onParse(response: Response): Boolean {
        if (!response.isSuccessful) throw ParseException(response.code.toString(), response.message, response)
        val source = response.body!!.source()
        while (true) {
            val line = source.readUtf8Line() ?: break
            if (line.isBlank()) continue
            runCatching { gson.fromJson(line, GPTBean::class.java)?.let(callback) }.onFailure { LogUtils.error(it) }
        }
        return true
    }
}

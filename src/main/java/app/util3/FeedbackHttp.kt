package app.util3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import rxhttp.RxHttp
import rxhttp.RxHttpPlugins
import java.io.File

/**
 * Posts the feedback form: each parameter as a form field and [file] (the zip of attachments and
 * logs), when given, as the part "file". Returns the server's answer as text. The path is relative
 * to the app's HTTP domain, which the app.baseUrl setting points at a server of choice.
 */
suspend fun submitFeedback(params: Map<String, Any?>, file: File?): String = withContext(Dispatchers.IO) {
    val form = MultipartBody.Builder().setType(MultipartBody.FORM)
    params.forEach { (key, value) -> if (value != null) form.addFormDataPart(key, value.toString()) }
    if (file != null) form.addFormDataPart("file", file.name, file.asRequestBody("application/zip".toMediaType()))
    val url = RxHttp.postForm("Feedback/Submit").buildRequest().url
    RxHttpPlugins.getOkHttpClient().newCall(Request.Builder().url(url).post(form.build()).build()).execute()
        .use { it.body?.string().orEmpty() }
}

/* Stand-in for RxHttp's RxHttpPlugins (com.github.liujingxing.rxhttp, not served): holds the OkHttp client the requests use. */
package rxhttp

import okhttp3.OkHttpClient

object RxHttpPlugins {
    private var client: OkHttpClient? = null

    @JvmStatic fun init(okHttpClient: OkHttpClient): RxHttpPlugins = apply { client = okHttpClient }

    @JvmStatic fun getOkHttpClient(): OkHttpClient = client ?: OkHttpClient().also { client = it }
}

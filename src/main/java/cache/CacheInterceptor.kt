/*
 * Picks a path for each HTTP call from the strategy's cache mode. ONLY_CACHE and
 * READ_CACHE_FAILED_REQUEST_NETWORK go to the MMKV store without calling the network. Every other
 * mode proceeds down the chain first, and only ONLY_NETWORK returns that response as is.
 */
package cache

import app.cache.CacheMode
import app.http.Interceptor
import app.http.Response
import app.http.chain.Chain
import app.provider.ProviderFactory
import app.task.CacheStrategy
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.tencent.mmkv.MMKV

class CacheInterceptor(val cacheStrategy: CacheStrategy) : Interceptor {

    /**
     * The store is fetched from ProviderFactory on first use and then shared by all later
     * intercept calls; a successful ONLY_NETWORK call never touches it.
     */
    val cacheLazy = lazy { ProviderFactory.provider(MMKV::class.java) }

    override fun intercept(chain: Chain): Response {
        val isOnly = matchesCacheControl(CacheMode.ONLY_CACHE, CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
        val request = chain.request
        val provideStore = cacheLazy
        val retryStrategy = cacheStrategy
        return if (isOnly) {
            var retryCount = retryStrategy.cacheValidTime
            val value = provideStore.value
            kc_2.s(value)
            throw kotlin.NullPointerException()
        } else {
            try {
                val newResponse = chain.proceed(request)
                if (matchesCacheControl(CacheMode.ONLY_NETWORK)) {
                    newResponse
                } else {
                    val value = provideStore.value
                    kc_2.s(value)
                    throw kotlin.NullPointerException()
                }
            } catch (e: Throwable) {
                // Any Throwable from the try block lands here. Only
                // REQUEST_NETWORK_FAILED_READ_CACHE falls back to the store, and every other mode
                // rethrows the original error.
                if (matchesCacheControl(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)) {
                    var retryCount = retryStrategy.cacheValidTime
                    val value = provideStore.value
                    kc_2.s(value)
                    throw kotlin.NullPointerException()
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Returns true when the strategy's mode equals any of the given modes, and false when none are
     * given. The cast throws if cacheMode is not a CacheMode.
     */
    fun matchesCacheControl(vararg controls: CacheMode): Boolean {
        val cacheControl = cacheStrategy.cacheMode as CacheMode
        val result = controls.any { cacheControl == it }
        return result
    }

}

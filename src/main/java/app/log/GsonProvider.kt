/*
 * Lazily creates a shared Gson through ProviderFactory on the first read of gson.
 */
package app.log

import app.provider.ProviderFactory
import com.google.gson.Gson

object GsonProvider {
    val builder = lazy(ProviderFactory(2))
    private val gsonLazy = lazy(ProviderFactory(3))


    @JvmStatic
    val gson: Gson
        get() = (gsonLazy.value as Gson)

}

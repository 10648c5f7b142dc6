/*
 * On construction, collects every PluginService implementation that ServiceLoader finds into the
 * services list, in the loader's iteration order.
 */
package app.services

import app.base.PluginService
import java.util.ServiceLoader

class ServiceRegistry {
    val services = ArrayList<PluginService>()

    init {
        // ServiceLoader 로 등록된 PluginService 구현체를 모두 로드
        val load = ServiceLoader.load(PluginService::class.java)
        val iterator = load.iterator()
        while (iterator.hasNext()) {
            val service = iterator.next()
            services.add(service)
        }
    }
}

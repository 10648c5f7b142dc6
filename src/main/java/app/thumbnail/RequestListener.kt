package app.thumbnail

import android.graphics.drawable.Drawable
import f0.g_2
import g0.e
import n.a_2
import p.e0_2
import util.logE

class RequestListener(private val type: Int) : g_2 {

    /**
     * Load failures are ignored for every type.
     */
    override fun f(exception: e0_2?, target: e) {
        when (type) {
            0 -> {

            }
            else -> {

            }
        }
    }

    /**
     * Both types behave the same: the data source is logged through logE.
     */
    override fun d(resource: Any?, model: Any, dataSource: a_2) {
        when (type) {
            0 -> {
                val drawable = resource as Drawable?
                logE("dataSource  $dataSource", null)
            }
            else -> {
                val drawable = resource as Drawable?
                logE("dataSource  $dataSource", null)
            }
        }
    }

}

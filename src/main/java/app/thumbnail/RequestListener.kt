/*
 * Logs the DataSource of each successfully loaded Drawable for the request it is attached to. Both
 * type branches do the same thing, and failures are ignored. Both callbacks return false.
 */
package app.thumbnail

import android.graphics.drawable.Drawable
import app.util3.LogUtils.error as logE
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener as GlideRequestListener

class RequestListener(private val type: Int) : GlideRequestListener<Drawable> {

    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (type) {
            0 -> {

            }
            else -> {

            }
        }
        // Returning false lets Glide carry on with its own handling, such as setting the error
        // drawable on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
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
        // false lets Glide deliver the resource to the target as usual.
        return false
    }

}

/*
 * Loads an image from a Uri or a URL into an ImageView through Glide, decoded as a Drawable, with
 * an optional listener. A single diskCache flag sets both caches: true keeps the memory cache and
 * uses DiskCacheStrategy.ALL, while false skips the memory cache and uses DiskCacheStrategy.NONE.
 * A null view, or a missing source, makes either call return without starting a request.
 */
package app.util3

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.callbacks2.ImageLoadErrorListener
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy

object GlideImageUtils {

  /**
   * Every transformation in the array is applied to the decoded image, whereas loadImageUrl below
   * applies none.
   */
  fun loadImageUri(
    view: ImageView?,
    uri: Uri?,
    transformation: Array<Transformation<Bitmap>>,
    listener: ImageLoadErrorListener? = null,
    diskCache: Boolean = true,
  ) {
    if (uri == null || view == null) {
      return
    }
    with(
      Glide.with(view).`as`(Drawable::class.java)
        .load(uri).skipMemoryCache(!diskCache).diskCacheStrategy(if (diskCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
        .listener(listener)
        .transform(*transformation)
    ) { into(view) }

  }

  fun loadImageUrl(
    view: ImageView?,
    url: String?,
    listener: ImageLoadErrorListener? = null,
    diskCache: Boolean = true,
  ) {

    if (url.isNullOrEmpty() || view == null) {
      return
    }

    // The same diskCache flag also goes, negated, to skipMemoryCache.
    val cacheStrategy = when {
      diskCache -> DiskCacheStrategy.ALL
      else      -> DiskCacheStrategy.NONE
    }

    with(
      Glide.with(view).`as`(Drawable::class.java).load(url)
        .skipMemoryCache(!diskCache).diskCacheStrategy(cacheStrategy).listener(listener)
    ) { into(view) }

  }
}

/** The extension form that the signer screens use. */
fun ImageView.loadImageUrl(imageSource: String?) = GlideImageUtils.loadImageUrl(this, imageSource)

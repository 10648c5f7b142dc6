package app.util3

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.callbacks2.ImageLoadErrorListener
import cache.DiskCachePolicy
import com.bumptech.glide.b_2
import transform.ImageTransformation

object GlideImageUtils {

  fun loadImageUri(
    view: ImageView?,
    uri: Uri?,
    transformation: Array<ImageTransformation>,
    listener: ImageLoadErrorListener? = null,
    diskCache: Boolean = true,
  ) {
    // A null view or uri returns before any load starts.
    if (uri == null || view == null) {
      return
    }
    with(
      b_2.e(view).d(Drawable::class.java)
        .E(uri).p(!diskCache).d(if (diskCache) DiskCachePolicy.ENABLED else DiskCachePolicy.DISABLED)
        .w(listener)
        .u(*transformation)
    ) { B(view) }

  }

  fun loadImageUrl(
    view: ImageView?,
    url: String?,
    listener: ImageLoadErrorListener? = null,
    diskCache: Boolean = true,
  ) {

    // An empty URL is skipped as well as a null one, unlike loadImageUri, which only checks for
    // null.
    if (url.isNullOrEmpty() || view == null) {
      return
    }

    // The same diskCache flag also goes, negated, to p.
    val cacheStrategy = when {
      diskCache -> DiskCachePolicy.ENABLED
      else      -> DiskCachePolicy.DISABLED
    }

    with(
      b_2.e(view).d(Drawable::class.java).F(url)
        .p(!diskCache).d(cacheStrategy).w(listener)
    ) { B(view) }

  }
}

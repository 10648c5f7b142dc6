/*
 * Adapts three kinds of image source to Glide's ResourceDecoder contract, each yielding a Bitmap
 * resource tied to a BitmapPool kept in payload. The pool constructor supplies that pool directly
 * for GifDecoder frames. The Int constructor picks the pool's form from type. decode then casts
 * payload to match the branch, so the constructor used and type must agree with the source class
 * Glide passes in.
 */
package app.decoder

import app.provider.ProviderFactory
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.util.Log
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.io.IOException

/**
 * type selects the source: 0 takes a GifDecoder frame with a BitmapPool, 1 takes a Bitmap, any other value
 * takes an ImageDecoder.Source.
 */
class BitmapImageDecoder : ResourceDecoder<Any, Bitmap> {
    val type: Int
    val payload: Any

    constructor(type: Int) {
        this.type = type
        // Type 2 holds a BitmapPoolAdapter directly; other types hold a Lazy that builds one
        // through ProviderFactory(16) on first access.
        this.payload = if (type == 2) BitmapPoolAdapter() else lazy(ProviderFactory(16))
    }

    constructor(pool: BitmapPool) {
        this.type = 0
        this.payload = pool
    }

    /**
     * Never returns false: a source of another class fails the cast with ClassCastException
     * instead.
     */
    override fun handles(source: Any, options: Options): Boolean {
        when (this.type) {
            0 -> {
                source as GifDecoder
                return true
            }
            1 -> {
                source as Bitmap
                return true
            }
        }
        source as ImageDecoder.Source
        return true
    }

    @Throws(IOException::class)
    override fun decode(source: Any, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        when (this.type) {
            0 -> {
                // BitmapResource.obtain gives null when the frame bitmap is null, which is why
                // decode's result is nullable.
                val frameSource = source as GifDecoder
                return BitmapResource.obtain(frameSource.nextFrame, this.payload as BitmapPool)
            }
            1 -> {
                val bitmap = source as Bitmap
                // Reading the Lazy's value builds the pool through ProviderFactory on the first
                // decode and reuses that same pool afterwards.
                return BitmapResource(bitmap, (this.payload as Lazy<*>).value as BitmapPool)
            }
            else -> {
                val imageSource = source as ImageDecoder.Source
                return decodeSource(imageSource, width, height, options)
            }
        }
    }

    @Throws(IOException::class)
    fun decodeSource(source: ImageDecoder.Source, width: Int, height: Int, options: Options): BitmapResource {
        // DefaultOnHeaderDecodedListener applies the requested width, height and Glide options
        // once the header is read, so the decoded size can differ from the request.
        val decodeBitmap = ImageDecoder.decodeBitmap(source, DefaultOnHeaderDecodedListener(width, height, options))
        // Level 2 is Log.VERBOSE; the line records actual against requested size, e.g. Decoded
        // [800x600] for [400x300].
        if (Log.isLoggable(TAG, 2)) {
            Log.v(TAG, "Decoded [" + decodeBitmap.width + "x" + decodeBitmap.height + "] for [" + width + "x" + height + "]")
        }
        return BitmapResource(decodeBitmap, this.payload as BitmapPool)
    }

    companion object {
        private val TAG: String = "BitmapImageDecoder"
    }
}

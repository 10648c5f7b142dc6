package touch

import android.graphics.Bitmap
import android.util.LruCache

/** Page bitmaps by page key, bounded by their total size in bytes. */
class LruMap(maxBytes: Int) : LruCache<String, Bitmap>(maxBytes) {
    override fun sizeOf(key: String, value: Bitmap) = value.byteCount
}

/*
 * Keeps a capped history of bitmap copies: addBitmap appends a copy and records its position in
 * lastIndex. It evicts the entry at index 1 when the stored bytes exceed maxSize or the list grows
 * past 12, so index 0 is never evicted.
 */
package app.bitmap

import android.graphics.Bitmap
import java.util.ArrayList

@Suppress("UNCHECKED_CAST")
class BitmapPool() {
    @JvmField var bitmaps: Any? = null
    @JvmField var maxSize: Int = 0
    @JvmField var lastIndex: Int = 0

    /**
     * Kind 3 holds 256 empty pool slots. Any other kind holds a bitmap list limited to a third of
     * the heap ceiling; for example, 268435456 bytes gives a limit of 89478485.
     */
    constructor(kind: Int) : this() {
        when (kind) {
            3            -> {
                this.bitmaps = arrayOfNulls<BitmapPool>(256)
                lastIndex = 0
                maxSize = 0
            }
            else           -> {
                this.bitmaps = ArrayList<Bitmap>()
                lastIndex = -1
                maxSize = Runtime.getRuntime().maxMemory().toInt() / 3
            }
        }
    }

    fun addBitmap(bitmap: Bitmap?) {
        if (bitmaps == null || bitmap == null) {
            return
        }

        try {
            // The limit is checked before the new copy is added, so the total can exceed maxSize
            // by one bitmap.
            if (!isWithinLimit()) {
                if ((bitmaps as MutableList<Bitmap?>).size > 1) {
                    (bitmaps as MutableList<Bitmap?>)[1]?.recycle()
                    (bitmaps as MutableList<Bitmap?>).removeAt(1)
                }
            }
            val bitmaps = bitmaps as MutableList<Bitmap?>
            val copy = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, null, true)
            bitmaps.add(copy)
            lastIndex = (bitmaps as MutableList<Bitmap?>).size - 1
            // Caps the list at 12 entries: adding a 13th evicts the entry at index 1.
            if ((bitmaps as MutableList<Bitmap?>).size > 12) {
                (bitmaps as MutableList<Bitmap?>)[1]?.recycle()
                (bitmaps as MutableList<Bitmap?>).removeAt(1)
            }
        } catch (e: Exception) {

        } catch (e: OutOfMemoryError) {

        }
    }

    /**
     * Adds rowBytes times height for each bitmap; 4320 row bytes by 1920 rows counts 8294400
     * bytes.
     */
    fun isWithinLimit(): Boolean {
        var size = 0
        for (bitmap in (bitmaps as MutableList<Bitmap>)) {
            size += bitmap.rowBytes * bitmap.height
        }
        return size <= maxSize
    }
}

/*
 * Describes a page by integer width, height and orientation, and fits images onto it.
 * getImageWidth picks which side is horizontal from the orientation, or from the image's own shape
 * under AUTO, then scales that box into a limit. centerToPageSize draws a bitmap scaled and
 * centred into a target size over a solid background. The companion holds preset sizes built
 * through PageSizeFactory and the CREATOR that mirrors writeToParcel. Only width, height and
 * orientation take part in equality, hashing and parceling.
 */
package com.ralvalor.pdfeditorandriod.bean

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import support.PageSizeFactory

import kotlin.math.min

@Keep
data class PageSize(
    public var width: Int,
    public var height: Int,
    public var pageOrie: PageOrie = PageOrie.AUTO
) : Parcelable {

    /**
     * Reused by every centerToPageSize call on this instance; filtering and dithering smooth the
     * bitmap when the matrix rescales it.
     */
    val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        isDither = true
    }

    companion object {
        /**
         * 72 / 9f is float division, so this holds 8.0f.
         */
        const val MM_TO_POINTS = 72 / 9f

        const val STANDARD_MM_TO_POINTS = 0.35277778f

        @JvmField
        val CREATOR = object : Parcelable.Creator<PageSize> {
            // Reads width, height, then the orientation name, in writeToParcel's order; valueOf
            // throws on a name that matches no PageOrie constant.
            override fun createFromParcel(parcel: Parcel) = PageSize(parcel.readInt(), parcel.readInt(), PageOrie.valueOf(parcel.readString()!!))
            override fun newArray(size: Int) = arrayOfNulls<PageSize>(size)
        }

        // 竖向尺寸
        val A3 = PageSizeFactory.create(297, 420)
        val A4 = PageSizeFactory.create(210, 297)
        val A5 = PageSizeFactory.create(148, 210)
        val Letter = PageSizeFactory.create(216, 279)
        val Legal = PageSizeFactory.create(216, 356) // 法律

        val NameCard = PageSizeFactory.create(85, 55)

        // 横向尺寸
        private val A3_HOR = PageSizeFactory.create(420, 297)
        private val A4_HOR = PageSizeFactory.create(297, 210)
        private val A5_HOR = PageSizeFactory.create(210, 148)
        private val Letter_HOR = PageSizeFactory.create(279, 216)
        private val Legal_HOR = PageSizeFactory.create(356, 216) // 法律

        private val NameCard_HOR = PageSizeFactory.create(55, 85)

    }


    fun centerToPageSize(
        oldBitmap: Bitmap,
        newWidth: Int,
        newHeight: Int,
        background: Int = Color.WHITE //背景色
    ): Bitmap {
        val newBitmap = Bitmap.createBitmap(
            newWidth,
            newHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newBitmap)
        canvas.drawColor(background)
        val oldWidth = oldBitmap.width.toFloat()
        val oldHeight = oldBitmap.height.toFloat()
        val newWidth = newWidth.toFloat()
        val newHeight = newHeight.toFloat()
        // The smaller ratio fits the whole image inside the target, leaving bands rather than
        // cropping; 1000x500 into 800x800 gives min(1.6, 0.8) = 0.8, so 800x400.
        val scale = min(newHeight / oldHeight, newWidth / oldWidth)
        val newOldWidth = oldWidth * scale
        val newOldHeight = oldHeight * scale
        val matrix = Matrix()
        matrix.postScale(
            scale, scale
        )
        // Applied after the scale, so the offset is in target pixels; the 800x400 example gets (0,
        // 200), leaving 200-pixel bands above and below.
        matrix.postTranslate(
            (newWidth - newOldWidth) / 2f,
            (newHeight - newOldHeight) / 2f
        )
        canvas.drawBitmap(
            oldBitmap,
            matrix,
            paint
        )
        return newBitmap
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requires the exact same class, and leaves the paint out so sizes with equal dimensions
        // and orientation compare equal.
        if (javaClass != other?.javaClass) return false

        other as PageSize

        if (width != other.width) return false
        if (height != other.height) return false
        if (pageOrie != other.pageOrie) return false

        return true
    }

    // 按页面方向取宽高，并等比缩放到 maxWidth x maxHeight 以内
    fun getImageWidth(
        imageWidth: Int,
        imageHeight: Int,
        maxWidth: Int,
        maxHeight: Int,
    ): Pair<Int, Int> {
        var pageWidth: Int
        var pageHeight: Int

        // AUTO turns the page landscape only when the image is strictly wider than tall, so a
        // square image stays portrait; LANDSCAPE always swaps width and height.
        when (pageOrie) {
            PageOrie.AUTO -> {
                if (imageWidth > imageHeight) {
                    pageWidth = height
                    pageHeight = width
                } else {
                    pageWidth = width
                    pageHeight = height
                }
            }

            PageOrie.PORTRAIT -> {
                pageWidth = width
                pageHeight = height
            }

            PageOrie.LANDSCAPE -> {
                pageWidth = height
                pageHeight = width
            }
        }

        // A non-positive limit disables scaling. With width 210, height 297, AUTO and a 400x300
        // image, the box is 297x210; limits 594x594 give min(2.0, 2.83) = 2.0, so (594, 420).
        val scale = if (maxWidth > 0 && maxHeight > 0) {
            min(
                maxWidth.toFloat() / pageWidth,
                maxHeight.toFloat() / pageHeight
            )
        } else {
            1f
        }

        val rImageHeight = (pageHeight * scale).toInt()
        val rImageWidth = (pageWidth * scale).toInt()

        return Pair(rImageWidth, rImageHeight)
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + pageOrie.hashCode()
        return result
    }

    override fun toString(): String {
        return "PageSize(width=$width, height=$height, pageOrie=$pageOrie)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the orientation by enum name; the paint is not written and is rebuilt by the
     * constructor.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(pageOrie.name)
    }
}

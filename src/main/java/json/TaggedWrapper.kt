package json

import android.graphics.RectF
import app.core.PdfCoreHolder
import bridge.NativeBridge

/**
 * R8 merged several classes under this name; only the page-object store is written: EditSession.objects
 * (ObjectStoreHolder.instance) reaches the engine's page objects through it. kind and value are what the
 * other callers build it with.
 */
class TaggedWrapper(@JvmField val kind: Int, @JvmField var value: Any?) {
    @JvmField val pageObject = NativeBridge.pageObject

    /** A copy of the object, kept for undo. */
    fun clonePage(handle: Long) = pageObject.clonePageObject(handle)

    /** The object's box (left, bottom, right, top in page space) through the display matrix. */
    fun getTransformedBBox(handle: Long, matrix: Long): RectF {
        val box = FloatArray(4)
        pageObject.getBBox(handle, box)
        val a = FloatArray(2)
        val b = FloatArray(2)
        PdfCoreHolder.pdfCore.transformPointByMatrix(matrix, box[0], box[3], a)
        PdfCoreHolder.pdfCore.transformPointByMatrix(matrix, box[2], box[1], b)
        return RectF(minOf(a[0], b[0]), minOf(a[1], b[1]), maxOf(a[0], b[0]), maxOf(a[1], b[1]))
    }
}

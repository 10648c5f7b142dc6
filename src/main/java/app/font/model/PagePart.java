/*
 * Rendered piece of a page: the bitmap, the bounds it covers relative to the page, the page size
 * and whether it is a thumbnail, all fixed at construction. The cache order, native page value,
 * edit flag and OCR object stay mutable and are set afterwards.
 */
package app.font.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class PagePart {
    public boolean isEdit;
    public Object ocrPage;
    public final RectF pageRelativeBounds;
    public final boolean thumbnail;
    public final int page;
    public final FloatSize pageSize;
    public final Bitmap renderedBitmap;
    public int cacheOrder;
    public long pageNative;

    public PagePart(int page, Bitmap bitmap, RectF rectF, boolean thumbnail, int cacheOrder, FloatSize floatSize) {
        this.page = page;
        this.renderedBitmap = bitmap;
        this.pageRelativeBounds = rectF;
        this.thumbnail = thumbnail;
        this.cacheOrder = cacheOrder;
        this.pageSize = floatSize;
    }

    public final boolean equals(Object object) {
        if (!(object instanceof PagePart)) {
            return false;
        }
        PagePart pagePart = (PagePart) object;
        // Only the page number and the four bound edges count; the bitmap, thumbnail flag,
        // cacheOrder and page size are ignored.
        return pagePart.page == this.page && pagePart.pageRelativeBounds.left == this.pageRelativeBounds.left && pagePart.pageRelativeBounds.right == this.pageRelativeBounds.right && pagePart.pageRelativeBounds.top == this.pageRelativeBounds.top && pagePart.pageRelativeBounds.bottom == this.pageRelativeBounds.bottom;
    }

    public final String toString() {
        // zoom is printed as a constant 0.0, since the class holds no zoom value.
        return "PagePart{pageSize=" + this.pageSize + ", page=" + this.page + ", pageNative=" + this.pageNative + ", renderedBitmap=" + this.renderedBitmap + ", pageRelativeBounds=" + this.pageRelativeBounds + ", thumbnail=" + this.thumbnail + ", cacheOrder=" + this.cacheOrder + ", zoom=0.0, isEdit=" + this.isEdit + ", ocrPage=" + this.ocrPage + '}';
    }
}

package app.pdf.edit;

import android.graphics.RectF;

/**
 * One render queued by TileRenderer: the part of a page given by bounds (page-relative, 0 to 1),
 * drawn into a bitmap of width by height pixels.
 */
public final class RenderTask {
    public final float width;
    public final float height;
    public final RectF bounds;
    public final int page;
    public final boolean thumbnail;
    public final int cacheOrder;
    public final boolean renderAnnotations;
    public final boolean bestQuality;

    public RenderTask(float width, float height, RectF bounds, int page, boolean thumbnail, int cacheOrder,
                      boolean renderAnnotations, boolean bestQuality) {
        this.width = width;
        this.height = height;
        this.bounds = bounds;
        this.page = page;
        this.thumbnail = thumbnail;
        this.cacheOrder = cacheOrder;
        this.renderAnnotations = renderAnnotations;
        this.bestQuality = bestQuality;
    }

    @Override
    public String toString() {
        return "RenderTask{page=" + page + ", " + width + "x" + height + ", bounds=" + bounds + ", thumbnail=" + thumbnail + '}';
    }
}

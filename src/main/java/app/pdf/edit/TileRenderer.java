/*
 * Splits the visible part of the document into per-page grids of cells and queues background
 * render tasks for them. refreshPage records the scroll position, getVisibleRenderRanges turns it
 * into viewport edges, and getRenderRangeList maps those edges to pages and to start and end cells
 * on each page. For the requested page a thumbnail is queued, calculateRenderSize writes per-cell
 * page shares and a pixel scale into fields, and renderPart reads those fields to queue one task
 * covering the visible cells. Tasks go to BackgroundThread as PdfTask code 8 with the shared
 * PagePartRenderer.
 */
package app.pdf.edit;

import android.graphics.RectF;

import app.font.charset.AnnotationDefaults;
import app.font.charset.PdfUtils;
import app.font.model.FloatSize;
import app.util3.Logger2;
import app.pdf.load.BackgroundThread;
import com.ralvalor.pdf.manager.BitmapCacheManager;
import com.ralvalor.pdf.view.PDFView;
import touch.PageLayout;
import renderer.PagePartRenderer;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TileRenderer {
    public final PDFView pdfView;
    /**
     * Extra distance from PdfUtils.toPixels(context, 20), added on every side of the viewport when
     * ranges are requested without refresh.
     */
    public final int preloadMargin;
    /**
     * Index handed to each part RenderTask; refreshPage resets it to 0 and renderPart increments
     * it only after a task is posted.
     */
    public int renderedCount;
    public static boolean refreshing = false;
    /**
     * Non-negative scroll distances into the document, set by refreshPage from the view's current
     * offsets and read by getVisibleRenderRanges.
     */
    public float scrollX;
    public float scrollY;
    /**
     * Share of the page width and height covered by one grid cell, set by calculateRenderSize and
     * read by renderPart.
     */
    public float pageRelativePartWidth;
    public float pageRelativePartHeight;
    /**
     * Pixel scale for the whole page that renderPart multiplies by the visible page share to size
     * a task.
     */
    public float partRenderWidth;
    public float partRenderHeight;
    public final float partSize = 512.0f;
    /**
     * Whole page in page-relative units; every thumbnail task receives this same object, not a
     * copy.
     */
    public final RectF unitRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);

    public TileRenderer(PDFView pdfView) {
        this.pdfView = pdfView;
        this.preloadMargin = PdfUtils.toPixels(pdfView.getContext(), 20);
    }

    /**
     * Turns a grid size into per-cell page shares and a render scale, and must run before
     * renderPart, which reads the four fields it sets. Example, 3 rows by 2 cols: shares 0.5 wide
     * and 0.333 high; the scale is 1024 by 1536 normally, or 2 by 3 (the cell counts themselves)
     * in whole-page mode.
     */
    public final void calculateRenderSize(GridPosition gridPosition, boolean wholePage) {
        this.pageRelativePartWidth = 1.0f / gridPosition.cols;
        this.pageRelativePartHeight = 1.0f / gridPosition.rows;
        Logger2.log("pageRelativePartWidth: " + this.pageRelativePartWidth + " pageRelativePartHeight:" + this.pageRelativePartHeight);
        float partSize = this.partSize;
        if (wholePage) {
            this.partRenderWidth = 1.0f / this.pageRelativePartWidth;
            this.partRenderHeight = 1.0f / this.pageRelativePartHeight;
        } else {
            this.partRenderWidth = partSize / this.pageRelativePartWidth;
            this.partRenderHeight = partSize / this.pageRelativePartHeight;
        }
        Logger2.log("PART_SIZE:" + partSize + " PART_SIZE_HEIGHT:" + partSize);
        Logger2.log("partRenderWidth:" + this.partRenderWidth + " partRenderHeight:" + this.partRenderHeight);
    }

    public final AbstractList<RenderRange> getRenderRangeList(float fx, float fy, float lx, float ly, boolean wholePage) {
        // Callers pass negative document offsets; a positive value is clamped to 0 before
        // negation, so all four become non-negative distances into the document. Example: fx -1000
        // gives firstX 1000, and fx 20 gives 0.
        float firstX = -(fx > 0.0f ? 0.0f : fx);
        float firstY = -(fy > 0.0f ? 0.0f : fy);
        float lastX = -(lx > 0.0f ? 0.0f : lx);
        float lastY = -(ly > 0.0f ? 0.0f : ly);

        Logger2.log("getRenderRangeList: fx" + firstX + " fy" + firstY + " lx" + lastX + " ly" + lastY);

        PDFView pdfView = this.pdfView;
        boolean swipeVertical = pdfView.swipeVertical;
        float firstOffset = swipeVertical ? firstY : firstX;
        float lastOffset = swipeVertical ? lastY : lastX;
        PageLayout pageLayout = pdfView.pdfFile;
        if (pageLayout == null) {
            return new ArrayList<RenderRange>();
        }
        int firstPage = pageLayout.getPageAtOffset(firstOffset, pdfView.getZoom());
        int lastPage = pdfView.pdfFile.getPageAtOffset(lastOffset, pdfView.getZoom());
        // Pages firstPage to lastPage are inclusive, and each gets exactly one range, so a page
        // index appears at most once in the result.
        int pageCount = (lastPage - firstPage) + 1;
        Logger2.log("getRenderRangeList: pageCount" + pageCount + " firstPage" + firstPage + " lastPage" + lastPage);
        LinkedList<RenderRange> linkedList = new LinkedList<RenderRange>();
        int page = firstPage;
        while (page <= lastPage) {
            RenderRange range = new RenderRange();
            range.gridSize = new GridPosition(0);
            range.leftTop = new GridPosition(1);
            range.rightBottom = new GridPosition(1);
            range.page = page;
            // visible area clipped to the current page
            float startX;
            float startY;
            float endX;
            float endY;
            // Along the main axis the first page starts at the viewport start and, if more pages
            // follow, ends at its own far edge (offset plus scaled size).
            if (page == firstPage) {
                startX = firstX;
                startY = firstY;
                if (pageCount != 1) {
                    float pageOffset = pdfView.pdfFile.getPageOffset(page, pdfView.getZoom());
                    FloatSize scaledPageSize = pdfView.pdfFile.getScaledPageSize(page, pdfView.getZoom());
                    if (pdfView.swipeVertical) {
                        endY = pageOffset + scaledPageSize.height;
                        endX = lastX;
                    } else {
                        endX = pageOffset + scaledPageSize.width;
                        endY = lastY;
                    }
                } else {
                    endX = lastX;
                    endY = lastY;
                }
            } else {
                // Middle pages span their whole main-axis extent; on every page the cross axis
                // keeps the viewport's first and last values.
                if (page != lastPage) {
                    float pageOffset = pdfView.pdfFile.getPageOffset(page, pdfView.getZoom());
                    FloatSize scaledPageSize = pdfView.pdfFile.getScaledPageSize(page, pdfView.getZoom());
                    if (pdfView.swipeVertical) {
                        endY = scaledPageSize.height + pageOffset;
                        startY = pageOffset;
                        endX = lastX;
                        startX = firstX;
                    } else {
                        endX = scaledPageSize.width + pageOffset;
                        startY = firstY;
                        endY = lastY;
                        startX = pageOffset;
                    }
                } else {
                    float pageOffset = pdfView.pdfFile.getPageOffset(page, pdfView.getZoom());
                    if (pdfView.swipeVertical) {
                        startY = pageOffset;
                        startX = firstX;
                    } else {
                        startY = firstY;
                        startX = pageOffset;
                    }
                    endX = lastX;
                    endY = lastY;
                }
            }
            int rangePage = range.page;
            FloatSize pageSizeUnzoomed = pdfView.pdfFile.getPageSizeUnzoomed(rangePage);
            float pageWidth = pageSizeUnzoomed.width;
            float pageHeight = pageSizeUnzoomed.height;
            Logger2.log("宽高: " + pageWidth + ":" + pageHeight);
            // partWidth works out to 512 / (unzoomed width × zoom), or 1 / (width × zoom) in
            // whole-page mode, so its inverse, rounded up, is the number of columns.
            float widthRatio = 1.0f / pageSizeUnzoomed.width;
            float heightRatio = 1.0f / pageHeight;
            Logger2.log("比率: " + widthRatio + ":" + heightRatio);
            float partSize = this.partSize;
            float partHeight;
            float partWidth;
            if (wholePage) {
                partHeight = heightRatio * 1.0f / pdfView.getZoom();
                partWidth = widthRatio * 1.0f / pdfView.getZoom();
            } else {
                partHeight = heightRatio * partSize / pdfView.getZoom();
                partWidth = widthRatio * partSize / pdfView.getZoom();
            }
            Logger2.log("PART_SIZE: " + partSize + ":" + partSize);
            Logger2.log("宽度: " + partHeight + ":" + partWidth);
            // ceil via offset integer truncation
            range.gridSize.rows = (int) (1.0f / partHeight + 16384.999999999996) - 16384;
            // Example: unzoomed width 600 at zoom 2 gives 1/partWidth = 2.34, so 16387.34
            // truncates to 16387 and cols is 3; an exact 3.0 stays 3. In whole-page mode the same
            // page gets roughly 1200 columns.
            range.gridSize.cols = (int) (1.0f / partWidth + 16384.999999999996) - 16384;
            Logger2.log("MathUtils.ceil: rows:" + range.gridSize.rows + " cols:" + range.gridSize.cols);
            FloatSize scaledPageSize = pdfView.pdfFile.getScaledPageSize(range.page, pdfView.getZoom());
            float tileHeight = scaledPageSize.height / range.gridSize.rows;
            float tileWidth = scaledPageSize.width / range.gridSize.cols;
            // Cross-axis offsets are measured from the page's secondary offset and clamped at 0,
            // so a viewport edge left of or above the page maps to cell 0.
            float crossAxisOffset = pdfView.pdfFile.getSecondaryPageOffset(page, pdfView.getZoom());
            // Start indices go through PdfUtils.roundFloat, while the main-axis end index is
            // rounded up with the offset trick. Example: page offset 0, tile height 500 and endY
            // 1400 give end row ceil(2.8) = 3.
            if (pdfView.swipeVertical) {
                range.leftTop.rows = PdfUtils.roundFloat(Math.abs(startY - pdfView.pdfFile.getPageOffset(range.page, pdfView.getZoom())) / tileHeight);
                float crossStart = startX - crossAxisOffset;
                if (crossStart < 0.0f) {
                    crossStart = 0.0f;
                }
                range.leftTop.cols = PdfUtils.roundFloat(crossStart / tileWidth);
                range.rightBottom.rows = (int) (Math.abs(endY - pdfView.pdfFile.getPageOffset(range.page, pdfView.getZoom())) / tileHeight + 16384.999999999996) - 16384;
                float crossEnd = endX - crossAxisOffset;
                if (crossEnd < 0.0f) {
                    crossEnd = 0.0f;
                }
                range.rightBottom.cols = PdfUtils.roundFloat(crossEnd / tileWidth);
            } else {
                range.leftTop.cols = PdfUtils.roundFloat(Math.abs(startX - pdfView.pdfFile.getPageOffset(range.page, pdfView.getZoom())) / tileWidth);
                float crossStart = startY - crossAxisOffset;
                if (crossStart < 0.0f) {
                    crossStart = 0.0f;
                }
                range.leftTop.rows = PdfUtils.roundFloat(crossStart / tileHeight);
                // Both end indices are rounded up: the partly visible last column, as the vertical
                // branch's end row; and the last row, as a page fitted to the width can be taller
                // than the view (a floor gave row 0 there, and nothing was rendered).
                range.rightBottom.cols = (int) (Math.abs(endX - pdfView.pdfFile.getPageOffset(range.page, pdfView.getZoom())) / tileWidth + 16384.999999999996) - 16384;
                float crossEnd = endY - crossAxisOffset;
                if (crossEnd < 0.0f) {
                    crossEnd = 0.0f;
                }
                range.rightBottom.rows = (int) (crossEnd / tileHeight + 16384.999999999996) - 16384;
            }
            linkedList.add(range);
            page++;
        }
        return linkedList;
    }

    /**
     * Builds the viewport edges from scrollX/scrollY and the view size, in the negative offset
     * form getRenderRangeList expects; refresh drops the preload margin and also selects
     * whole-page mode. Example: scrollX 1000, width 800 and margin 0 give fx -1000 and lx -1800,
     * which getRenderRangeList turns into 1000 and 1800.
     */
    public final AbstractList<RenderRange> getVisibleRenderRanges(boolean refresh) {
        float margin = refresh ? 0.0f : this.preloadMargin;
        float negScrollX = -this.scrollX;
        float fx = negScrollX + margin;
        float negScrollY = -this.scrollY;
        float fy = negScrollY + margin;
        float width = negScrollX - this.pdfView.getWidth();
        PDFView pdfView = this.pdfView;
        float lx = width - margin;
        float ly = -this.scrollY - pdfView.getHeight() - margin;
        Logger2.log("loadVisible: fx" + fx + " fy" + fy + " lx" + lx + " ly" + ly);
        Logger2.log("测试: refresh " + refresh);
        return getRenderRangeList(fx, fy, lx, ly, refresh);
    }

    /** Queues the whole-page thumbnail of the page (PdfTask 8), as refreshPage and PDFView.loadPages want it. */
    public final void renderThumbnail(int page) {
        PDFView pdfView = this.pdfView;
        FloatSize pageSizeUnzoomed = pdfView.pdfFile.getPageSizeUnzoomed(page);
        float width = pageSizeUnzoomed.width;
        float ratio = BitmapCacheManager.THUMBNAIL_RATIO;
        float height = pageSizeUnzoomed.height * ratio;
        RectF rectF = this.unitRect;
        boolean renderAnnotations = pdfView.renderAnnotations;
        // Unlike renderPart, this passes true as the fifth argument and 0 as the index, and the
        // rectangle is the shared unitRect.
        RenderTask renderTask = new RenderTask(width * ratio, height, rectF, page, true, 0, renderAnnotations, true);
        PagePartRenderer referenceCleaner = RenderBufferHolder.sharedBufferHolder;
        BackgroundThread.post(new androidx.room.PdfTask(referenceCleaner, pdfView, 8, renderTask));
    }

    /**
     * Re-renders one page if it is in the current viewport: it queues the thumbnail, calls
     * removePassivePart, then queues one part covering the visible cells. Returns true only when
     * pageIndex is among the visible pages, but removePassivePart runs whenever any page is
     * visible.
     */
    public final boolean refreshPage(int pageIndex) {
        this.renderedCount = 0;
        PDFView pdfView = this.pdfView;
        float currentXOffset = pdfView.getCurrentXOffset();
        // Positive offsets are clamped to 0 before negation, so scrollX and scrollY never go below
        // 0.
        if (currentXOffset > 0.0f) {
            currentXOffset = 0.0f;
        }
        this.scrollX = -currentXOffset;
        float currentYOffset = pdfView.getCurrentYOffset();
        if (currentYOffset > 0.0f) {
            currentYOffset = 0.0f;
        }
        this.scrollY = -currentYOffset;
        refreshing = true;
        Logger2.log("time start " + AnnotationDefaults.lastModifiedTime);
        // true gives no preload margin and whole-page grids, which the calculateRenderSize(…,
        // true) call below matches.
        List visibleRenderRanges = getVisibleRenderRanges(true);
        boolean renderedAny = false;
        if (visibleRenderRanges.size() > 0) {
            Iterator it = visibleRenderRanges.iterator();
            while (it.hasNext()) {
                RenderRange renderRange = (RenderRange) it.next();
                int page = renderRange.page;
                if (page == pageIndex) {
                    renderThumbnail(page);

                    Logger2.log("refreshThumbnail " + renderRange.gridSize.toString());
                    renderedAny = true;
                }
            }
            // Runs after the thumbnail is queued and before the new part, for any non-empty range
            // list.
            pdfView.cacheManager.removePassivePart(pageIndex);
            Iterator it2 = visibleRenderRanges.iterator();
            while (it2.hasNext()) {
                RenderRange renderRange2 = (RenderRange) it2.next();
                if (renderRange2.page == pageIndex) {
                    GridPosition gridPosition = renderRange2.gridSize;
                    calculateRenderSize(gridPosition, true);
                    Logger2.log(gridPosition.toString());
                    renderPart(renderRange2.page, renderRange2.leftTop.rows, renderRange2.leftTop.cols, renderRange2.rightBottom.rows, renderRange2.rightBottom.cols, this.pageRelativePartWidth, this.pageRelativePartHeight);
                    renderedAny = true;
                }
            }
        }
        return renderedAny;
    }

    /**
     * Converts the cell range to page-relative edges, from the start cell to one cell past the end
     * index, cut at 1.0, and queues a single RenderTask for it; the pixel size is the render scale
     * times the span between the start and end indices. Example: 3 cols, start 1 and end 3 give
     * left 0.333 and right 1.0; the extra column would pass 1.0, so relWidth becomes 0.
     */
    public final void renderPart(int pageIndex, int startRow, int startCol, int endRow, int endCol, float relWidth, float relHeight) {
        Logger2.log(startCol);
        Logger2.log(startRow);
        Logger2.log(endCol);
        Logger2.log(endRow);
        float startColValue = startCol;
        float relLeft = startColValue * relWidth;
        float startRowValue = startRow;
        float relTop = startRowValue * relHeight;
        Logger2.log(relLeft);
        Logger2.log(relTop);
        float endColValue = endCol;
        float relRight = endColValue * relWidth;
        float endRowValue = endRow;
        float relBottom = endRowValue * relHeight;
        Logger2.log(relRight);
        Logger2.log(relBottom);
        Logger2.log(relWidth);
        Logger2.log(relHeight);
        float partRenderWidth = this.partRenderWidth;
        float partRenderHeight = this.partRenderHeight;
        Logger2.log(partRenderWidth);
        Logger2.log(partRenderHeight);
        if (relRight + relWidth > 1.0f) {
            relWidth = 1.0f - relRight;
        }
        if (relBottom + relHeight > 1.0f) {
            relHeight = 1.0f - relBottom;
        }
        Logger2.log("relWidthEnd " + relWidth);
        Logger2.log("relHeightEnd " + relHeight);
        float relX = relRight - relLeft;
        float relY = relBottom - relTop;
        Logger2.log("relX " + relX);
        Logger2.log("relY " + relY);
        float renderWidth = partRenderWidth * relX;
        float renderHeight = partRenderHeight * relY;
        Logger2.log("renderWidth real " + renderWidth);
        Logger2.log("renderHeight real " + renderHeight);
        RectF rectF = new RectF(relLeft, relTop, relRight + relWidth, relBottom + relHeight);
        // An empty span along either axis (start index equal to end index) posts nothing and
        // leaves renderedCount unchanged.
        if (renderWidth > 0.0f && renderHeight > 0.0f) {
            RenderTask renderTask = new RenderTask(renderWidth, renderHeight, rectF, pageIndex, false, this.renderedCount, this.pdfView.renderAnnotations, true);
            Logger2.log("onBitmapRendered0: " + renderTask);
            PagePartRenderer referenceCleaner = RenderBufferHolder.sharedBufferHolder;
            BackgroundThread.post(new androidx.room.PdfTask(referenceCleaner, pdfView, 8, renderTask));
            this.renderedCount++;
        }
    }
}

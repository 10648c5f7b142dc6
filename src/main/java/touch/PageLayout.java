package touch;

import app.core.PdfDocumentManager;
import app.font.charset.FitMode;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.font.model.IntSize;

import java.util.ArrayList;
import java.util.List;

/**
 * The opened document's pages laid out one after another along the scroll axis. Sizes here are at
 * zoom 1; the getters that take a zoom scale them. Offsets run along the scroll axis (Y when
 * swiping vertically, X otherwise), the secondary offset across it.
 */
public final class PageLayout {
    public final PdfDocumentManager loader;
    public final DocumentInfo document;
    public final FitMode pageFitType;
    public final boolean swipeVertical;
    public final int spacingPx;
    public final boolean autoSpacing;
    public final boolean fitEachPage;
    /** Page sizes as the engine gives them, in pixels at the screen density. */
    public final List<FloatSize> originalSizes;
    /** Page sizes fitted to the view. */
    public final List<FloatSize> pageSizes = new ArrayList<>();
    /** Spacing after each page; with autoSpacing it pads a page to the view's length. */
    private final List<Float> pageSpacing = new ArrayList<>();
    private final List<Float> pageOffsets = new ArrayList<>();
    public float documentLength;
    private FloatSize maxPageSize = new FloatSize(0, 0);

    public PageLayout(PdfDocumentManager loader, DocumentInfo document, FitMode pageFitType, IntSize viewSize,
                      boolean swipeVertical, int spacingPx, boolean autoSpacing, boolean fitEachPage) {
        this.loader = loader;
        this.document = document;
        this.pageFitType = pageFitType;
        this.swipeVertical = swipeVertical;
        this.spacingPx = spacingPx;
        this.autoSpacing = autoSpacing;
        this.fitEachPage = fitEachPage;
        this.originalSizes = loader.getPageSizes(document, loader.getPageCount(document));
        recalculatePageSizes(viewSize);
    }

    public int getPageCount() {
        return originalSizes.size();
    }

    /**
     * Fits every page to the view: to its width, its height, or both. Unless fitEachPage is set,
     * the widest (or tallest) page fits and the others keep their size relative to it.
     */
    public synchronized void recalculatePageSizes(IntSize viewSize) {
        float maxWidth = 0;
        float maxHeight = 0;
        for (FloatSize size : originalSizes) {
            maxWidth = Math.max(maxWidth, size.width);
            maxHeight = Math.max(maxHeight, size.height);
        }
        pageSizes.clear();
        float fittedMaxWidth = 0;
        float fittedMaxHeight = 0;
        for (FloatSize size : originalSizes) {
            float refWidth = fitEachPage ? size.width : maxWidth;
            float refHeight = fitEachPage ? size.height : maxHeight;
            float scale;
            if (pageFitType == FitMode.HEIGHT) {
                scale = viewSize.height / refHeight;
            } else if (pageFitType == FitMode.BOTH) {
                scale = Math.min(viewSize.width / refWidth, viewSize.height / refHeight);
            } else {
                scale = viewSize.width / refWidth;
            }
            if (Float.isNaN(scale) || Float.isInfinite(scale)) {
                scale = 0;
            }
            FloatSize fitted = new FloatSize(size.width * scale, size.height * scale);
            pageSizes.add(fitted);
            fittedMaxWidth = Math.max(fittedMaxWidth, fitted.width);
            fittedMaxHeight = Math.max(fittedMaxHeight, fitted.height);
        }
        maxPageSize = new FloatSize(fittedMaxWidth, fittedMaxHeight);
        float viewLength = swipeVertical ? viewSize.height : viewSize.width;
        pageSpacing.clear();
        pageOffsets.clear();
        float offset = 0;
        for (int i = 0; i < pageSizes.size(); i++) {
            float spacing = spacingPx;
            if (autoSpacing) {
                spacing = Math.max(spacing, viewLength - length(pageSizes.get(i)));
            }
            if (i == pageSizes.size() - 1 && !autoSpacing) {
                spacing = 0;
            }
            pageSpacing.add(spacing);
            // With autoSpacing half of the padding goes before the page, so it sits centred.
            pageOffsets.add(autoSpacing ? offset + spacing / 2f : offset);
            offset += length(pageSizes.get(i)) + spacing;
        }
        documentLength = offset;
    }

    private float length(FloatSize size) {
        return swipeVertical ? size.height : size.width;
    }

    public FloatSize maxPageSize() {
        return maxPageSize;
    }

    public FloatSize getMaxPageSize() {
        return maxPageSize;
    }

    /** The fitted size of a page at zoom 1, or 0 by 0 for an index outside the document; synchronized with recalculatePageSizes, as the render thread asks while the view lays out. */
    public synchronized FloatSize getPageSize(int page) {
        if (page < 0 || page >= pageSizes.size()) {
            return new FloatSize(0, 0);
        }
        return pageSizes.get(page);
    }

    public FloatSize getPageSizeUnzoomed(int page) {
        return getPageSize(page);
    }

    /** The page's length along the scroll axis at this zoom. */
    public float getPageSize(int page, float zoom) {
        return length(getPageSize(page)) * zoom;
    }

    public FloatSize getScaledPageSize(int page, float zoom) {
        FloatSize size = getPageSize(page);
        return new FloatSize(size.width * zoom, size.height * zoom);
    }

    public float getPageSpacing(int page, float zoom) {
        return page < 0 || page >= pageSpacing.size() ? 0 : pageSpacing.get(page) * zoom;
    }

    /** Where the page starts along the scroll axis. */
    public float getPageOffset(int page, float zoom) {
        if (page < 0 || page >= pageOffsets.size()) {
            return 0;
        }
        return pageOffsets.get(page) * zoom;
    }

    /** Where the page starts across the scroll axis: pages narrower than the widest are centred. */
    public float getSecondaryPageOffset(int page, float zoom) {
        FloatSize size = getPageSize(page);
        if (swipeVertical) {
            return zoom * (maxPageSize.width - size.width) / 2f;
        }
        return zoom * (maxPageSize.height - size.height) / 2f;
    }

    /** The page at this distance along the scroll axis: the last one that starts at or before it. */
    public int getPageAtOffset(float offset, float zoom) {
        int page = 0;
        for (int i = 0; i < pageOffsets.size(); i++) {
            if (pageOffsets.get(i) * zoom - getPageSpacing(i - 1, zoom) / 2f > offset) {
                break;
            }
            page = i;
        }
        return page;
    }

    public int determineValidPage(int page) {
        if (page <= 0) {
            return 0;
        }
        return Math.min(page, getPageCount() - 1);
    }
}

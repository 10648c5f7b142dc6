package com.ralvalor.pdf.manager;

import app.font.model.PagePart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rendered bitmaps that PDFView draws: one low-resolution thumbnail per page, drawn first,
 * and the sharper parts (tiles) drawn over it. The oldest parts are dropped past CACHE_SIZE.
 */
public final class BitmapCacheManager {
    /** A thumbnail is rendered at this fraction of the page's size at zoom 1. */
    public static final float THUMBNAIL_RATIO = 0.3f;
    public static final int CACHE_SIZE = 120;

    private final List<PagePart> parts = new ArrayList<>();
    private final List<PagePart> thumbnails = new ArrayList<>();
    private final Object lock = new Object();

    public void cachePart(PagePart part) {
        synchronized (lock) {
            replace(parts, part);
            while (parts.size() > CACHE_SIZE) {
                parts.remove(0).renderedBitmap.recycle();
            }
        }
    }

    /** An edited page's part replaces the one with the same bounds, whatever its age. */
    public void refreshPart(PagePart part) {
        cachePart(part);
    }

    public void cacheThumbnail(PagePart part) {
        synchronized (lock) {
            Iterator<PagePart> it = thumbnails.iterator();
            while (it.hasNext()) {
                PagePart old = it.next();
                if (old.page == part.page) {
                    it.remove();
                    old.renderedBitmap.recycle();
                }
            }
            thumbnails.add(part);
        }
    }

    private static void replace(List<PagePart> list, PagePart part) {
        int index = list.indexOf(part);
        if (index >= 0) {
            list.remove(index).renderedBitmap.recycle();
        }
        list.add(part);
    }

    /** Drops the page's parts, so that a page re-rendered after an edit shows no stale tiles. */
    public void removePassivePart(int page) {
        synchronized (lock) {
            Iterator<PagePart> it = parts.iterator();
            while (it.hasNext()) {
                PagePart old = it.next();
                if (old.page == page) {
                    it.remove();
                    old.renderedBitmap.recycle();
                }
            }
        }
    }

    /** The page's thumbnail, the whole page's bitmap (what OCR reads); null until it is rendered. */
    public PagePart findPart(int page) {
        synchronized (lock) {
            for (PagePart part : thumbnails) {
                if (part.page == page) {
                    return part;
                }
            }
            return null;
        }
    }

    public List<PagePart> getThumbnails() {
        synchronized (lock) {
            return new ArrayList<>(thumbnails);
        }
    }

    public List<PagePart> getPageParts() {
        synchronized (lock) {
            return new ArrayList<>(parts);
        }
    }

    public void recycle() {
        synchronized (lock) {
            for (PagePart part : parts) {
                part.renderedBitmap.recycle();
            }
            for (PagePart part : thumbnails) {
                part.renderedBitmap.recycle();
            }
            parts.clear();
            thumbnails.clear();
        }
    }
}

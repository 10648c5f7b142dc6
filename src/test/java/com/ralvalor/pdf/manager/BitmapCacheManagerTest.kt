/*
 * Robolectric tests of BitmapCacheManager's lists of rendered page parts and thumbnails. Parts are
 * matched by page and bounds: caching one with the same page and bounds recycles the old bitmap,
 * and removePassivePart drops every part of one page. Thumbnails are kept one per page. The parts
 * list is capped at CACHE_SIZE, with the oldest part evicted and recycled first.
 */
package com.ralvalor.pdf.manager

import android.graphics.Bitmap
import android.graphics.RectF
import app.font.model.FloatSize
import app.font.model.PagePart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The viewer's page cache: what PDFView draws after each render. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BitmapCacheManagerTest {
    /**
     * Each part is a 4 x 4 bitmap whose bounds are a half-height strip starting at top. Tops of 0
     * and 0.5 therefore give two separate parts of the same page.
     */
    private fun part(page: Int, top: Float, thumbnail: Boolean = false) =
        PagePart(page, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), RectF(0f, top, 1f, top + 0.5f), thumbnail, 0, FloatSize(100f, 100f))

    @Test
    fun rerenderReplacesSameBoundsAndEditDropsOnlyItsPage() {
        val cache = BitmapCacheManager()
        val old = part(0, 0f)
        cache.cachePart(old)
        cache.cachePart(part(0, 0.5f))
        cache.cachePart(part(1, 0f))
        val again = part(0, 0f)
        cache.cachePart(again)
        assertTrue(old.renderedBitmap.isRecycled)
        // Parts for page 0 top, page 0 bottom and page 1 remain; the re-rendered top replaced the
        // old one rather than adding a fourth.
        assertEquals(3, cache.pageParts.size)
        cache.removePassivePart(0)
        // Both of page 0's parts are gone, and page 1 is untouched.
        assertEquals(listOf(1), cache.pageParts.map { it.page })
        // One thumbnail a page: a new one replaces the old.
        val thumb = part(2, 0f, true)
        cache.cacheThumbnail(thumb)
        cache.cacheThumbnail(part(2, 0f, true))
        assertTrue(thumb.renderedBitmap.isRecycled)
        assertEquals(1, cache.thumbnails.size)
    }

    @Test
    fun oldestPartsGoPastTheCacheSize() {
        val cache = BitmapCacheManager()
        val first = part(0, 0f)
        cache.cachePart(first)
        // Adds CACHE_SIZE more parts after the first, for example 11 parts when the size is 10.
        // Only 10 are kept, so the first one added is evicted and page 1 becomes the oldest left.
        for (page in 1..BitmapCacheManager.CACHE_SIZE) cache.cachePart(part(page, 0f))
        assertEquals(BitmapCacheManager.CACHE_SIZE, cache.pageParts.size)
        assertTrue(first.renderedBitmap.isRecycled)
        assertEquals(1, cache.pageParts.first().page)
    }
}

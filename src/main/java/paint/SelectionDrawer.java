/*
 * Draws the text-editing overlay of a PDFView onto a Canvas in one draw call. It first outlines
 * each cached rectangle of TextEditorHolder.EDITOR whose stored handle differs from the editor's
 * graphHandle. It then draws the selection box: while the editor is active this means a dashed
 * box, word highlights, a connecting line, an optional arrow and start and end drag handles,
 * otherwise a border with filled edge handles. Page coordinates become canvas coordinates through
 * zoom plus per-page offsets, with the axes picked by swipe direction. The hit rectangles left in
 * arrowBounds, leftHandle and rightHandle stay until the next draw or reset.
 */
package paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.activity.result.b_2;

import app.font.model.DocumentInfo;
import app.font.model.DocumentState;
import app.pdf.edit.TextEditorHolder;
import app.pdf.edit.TextSelectionController;
import com.ralvalor.pdf.view.PDFView;
import pdf.gesture.WaterTouchListener;
import app.util3.ScreenUtils;
import touch.PageLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SelectionDrawer {
    public Paint strokePaint;
    public Paint borderPaint;
    public Paint fillStrokePaint;
    public Paint dashPaint;
    public Paint outlinePaint;
    public Paint whitePaint;
    public Paint fillPaint;
    public Paint thickPaint;
    public Paint textPaint;

    public Paint linePaint;
    public Paint arrowPaint;
    /**
     * Selection box of the last draw call, after offset and padding were applied.
     */
    public RectF bounds;
    /**
     * Computed inside draw as half the pixel size of iconSize, and used as the radius and unit
     * length of the arrow and handle shapes.
     */
    public int arrowSize;
    /**
     * Area covered by the arrow marker, or empty when the last active draw drew no arrow.
     */
    public RectF arrowBounds;
    public float iconSize;
    public int handleOffset;
    public float handleRadius;
 	/**
 	 * Hit areas of the start and end handles, in coordinates that include the view's current x and
 	 * y offsets.
 	 */
 	public RectF leftHandle;
 	public RectF rightHandle;
	/**
	 * Shift and per-edge padding added to the selection bounds before they are drawn.
	 */
	public float offsetX;
	public float offsetY;
	public float paddingLeft;
	public float paddingRight;


	/**
	 * Zeroes the shift and padding and empties the three hit rectangles in place, so all three
	 * fields must already be non-null.
	 */
	public final void reset() {
		this.offsetX = 0f;
		this.offsetY = 0f;
		this.paddingLeft = 0f;
		this.paddingRight = 0f;
		leftHandle.setEmpty();
		rightHandle.setEmpty();
		arrowBounds.setEmpty();
	}

	

	  /**
	   * The outline pass is skipped when the canvas, view, page layout, document or rectangle
	   * cache is missing or empty; the selection pass below runs either way.
	   */
	  public final void draw(Canvas cav, PDFView pdfView) {
	        if (cav != null && pdfView != null) {
	            PageLayout pdfFile = pdfView.pdfFile;
	            if (pdfFile != null) {
	                DocumentInfo docInfo = pdfFile.document;
	                if (docInfo != null) {
	                    HashMap<Integer, List<RectF>> annotRectMap = TextEditorHolder.EDITOR.cache;
	                    if (annotRectMap != null && !annotRectMap.isEmpty()) {
	                        for (Map.Entry<Integer, List<RectF>> entry : annotRectMap.entrySet()) {
	                            int pageIndex = entry.getKey();
	                            float zoom = pdfView.getZoom();
	                            // The offsets depend on the page index, so they are recomputed for
	                            // each map entry.
	                            float baseTop = pdfFile.getPageOffset(pageIndex, zoom);
	                            float baseLeft = pdfFile.getSecondaryPageOffset(pageIndex, zoom);

	                            List<RectF> annotationRects = entry.getValue();
	                            // Skips pages without rectangles
	                            if (annotationRects == null || annotationRects.isEmpty()) continue;

	                            for (int i = 0; i < annotationRects.size(); i++) {
	                                RectF rect = annotationRects.get(i);
	                                if (rect == null) continue;

	                                // When no handle is stored for this rectangle, 0 is compared
	                                // against the editor's handle.
	                                Long graphHandle = 0L;
	                                // The list's monitor is held so that the size checks and the
	                                // get read one consistent list for any writer that locks the
	                                // same list.
	                                synchronized (docInfo.entries) {
	                                    if (!docInfo.entries.isEmpty() &&
	                                            pageIndex < docInfo.entries.size() &&
	                                            docInfo.entries.get(pageIndex) != null &&
	                                            ((DocumentState) docInfo.entries.get(pageIndex)).redoStack != null &&
	                                            ((DocumentState) docInfo.entries.get(pageIndex)).redoStack.size() > i) {
	                                        // The i-th entry of the page's redoStack is paired
	                                        // with the i-th rectangle of that page.
	                                        Long handle = (Long) ((DocumentState) docInfo.entries.get(pageIndex)).redoStack.get(i);
	                                        if (handle != null) graphHandle = handle;
	                                    }
	                                }

	                                // A rectangle is outlined only when its handle differs from
	                                // the editor's current graphHandle.
	                                if (graphHandle.longValue() != TextEditorHolder.EDITOR.graphHandle) {
	                                    // With vertical swipe the page offset goes on y: at zoom
	                                    // 2, baseTop 1000 and baseLeft 50, a rectangle at left 10
	                                    // and top 20 starts at canvas x 70 and y 1040.
	                                    if (pdfView.swipeVertical) {
	                                        cav.drawRect(
	                                                baseLeft + rect.left * zoom,
	                                                baseTop + rect.top * zoom,
	                                                baseLeft + rect.right * zoom,
	                                                baseTop + rect.bottom * zoom,
	                                                this.strokePaint
	                                        );
	                                    } else {
	                                        // In horizontal mode the axes swap, so the same
	                                        // rectangle starts at x 1020 and y 90.
	                                        cav.drawRect(
	                                                baseTop + rect.left * zoom,
	                                                baseLeft + rect.top * zoom,
	                                                baseTop + rect.right * zoom,
	                                                baseLeft + rect.bottom * zoom,
	                                                this.strokePaint
	                                        );
	                                    }
	                                }
	                            }
	                        }
	                    }
	                }
	            }
	        }

	        TextSelectionController textEditor = TextEditorHolder.EDITOR;
	        bounds = textEditor.getSelectionBounds(true);
	        // On a missing or empty selection nothing more is drawn, and the hit rectangles keep
	        // their values from earlier calls.
	        if (bounds == null || bounds.isEmpty()) return;

	        // The offset moves both edges and each padding moves one edge: left 10 and right 110
	        // with both paddings 5 give 15 and 115.
	        bounds.offset(offsetX, offsetY);
	        bounds.left += paddingLeft;
	        bounds.right += paddingRight;

	        if (textEditor.active) {
	            // Active selection mode
	            cav.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, this.dashPaint);

	            float midY = bounds.centerY();
	            // The white fills are drawn before the outlines so that the outlines stay visible
	            // on top of them.
	            cav.drawCircle(bounds.left, midY, handleRadius, this.whitePaint);
	            cav.drawCircle(bounds.right, midY, handleRadius, this.whitePaint);

	            cav.drawCircle(bounds.left, midY, handleRadius, this.outlinePaint);
	            cav.drawCircle(bounds.right, midY, handleRadius, this.outlinePaint);

	            List<PointF> pts = textEditor.getSelectionRects();
	            // The connecting line is drawn only when the editor reports exactly two points.
	            if (pts.size() == 2) {
	                PointF p1 = pts.get(0);
	                PointF p2 = pts.get(1);
	                cav.drawLine(p1.x, p1.y, p2.x, p2.y, this.thickPaint);
	            }

	            List<PointF> tipPts = textEditor.getSelectionRects();
	            // Any start or end character above 0, or any selected word rectangle, counts as a
	            // selection and suppresses the arrow.
	            boolean hasSelection = textEditor.startChar > 0 ||
	                    textEditor.endChar > 0 ||
	                    (textEditor.selectRects != null && !textEditor.selectRects.isEmpty());

	            if (tipPts.size() == 2 && !hasSelection) {
	                PointF tip = tipPts.get(1);
	                // The canvas is translated to the tip and back by the same amounts, so the
	                // drawing after this block uses the original coordinates.
	                cav.translate(tip.x, tip.y);

	                // Dividing by cos 45° scales by about 1.414: an arrowSize of 18 gives an
	                // arrowLen of about 25.46.
	                float arrowLen = (float) (arrowSize / Math.cos(Math.toRadians(45)));

	                Path arrow = new Path();
	                // A triangle with its apex at the tip and a base arrowLen wide, half an
	                // arrowLen below; the circle under it is centered a full arrowLen down.
	                arrow.moveTo(0, 0);
	                arrow.lineTo(-arrowLen / 2, arrowLen / 2);
	                arrow.lineTo(arrowLen / 2, arrowLen / 2);
	                arrow.close();

	                cav.drawPath(arrow, arrowPaint);
	                cav.drawCircle(0, arrowLen, arrowSize, arrowPaint);

	                cav.translate(-tip.x, -tip.y);

	                // With the tip at (100, 200) and arrowSize 18, the area spans x 82 to 118 and
	                // y 200 to about 243.46.
	                arrowBounds.left = tip.x - arrowSize;
	                arrowBounds.top = tip.y;
	                arrowBounds.right = tip.x + arrowSize;
	                arrowBounds.bottom = tip.y + arrowSize + arrowLen;
	            } else {
	                arrowBounds.setEmpty();
	            }

	            // The cast applies before the division, so a dpToPx result of 36.5 becomes 36 and
	            // then an arrowSize of 18.
	            arrowSize = (int) ScreenUtils.dpToPx(iconSize) / 2;

	            float totalZoom = pdfView.getZoom();
	            // startX comes from the primary page offset and startY from the secondary one,
	            // matching baseTop and baseLeft in the outline pass.
	            float startX = pdfView.pdfFile.getPageOffset(textEditor.pageIndex, totalZoom);
	            float startY = pdfView.pdfFile.getSecondaryPageOffset(textEditor.pageIndex, totalZoom);

	            // A null word list is treated as empty, so both the highlight loop and the handle
	            // block are skipped.
	            ArrayList<RectF> selectedWords = textEditor.selectRects != null ? textEditor.selectRects : new ArrayList<RectF>();

	            boolean swipe = pdfView.swipeVertical;
	            for (RectF w : selectedWords) {
	                if (w == null) continue;
	                // Same axis mapping as the outline pass, with the primary offset on y in
	                // vertical mode; null word rectangles are skipped.
	                if (swipe) {
	                    cav.drawRect(startY + w.left * totalZoom,
	                            startX + w.top * totalZoom,
	                            startY + w.right * totalZoom,
	                            startX + w.bottom * totalZoom,
	                            this.textPaint);
	                } else {
	                    cav.drawRect(startX + w.left * totalZoom,
	                            startY + w.top * totalZoom,
	                            startX + w.right * totalZoom,
	                            startY + w.bottom * totalZoom,
	                            this.textPaint);
	                }
	            }

	            if (selectedWords.size() > 0) {
	                RectF startWord = selectedWords.get(0);
	                RectF endWord = (RectF) b_2.c(selectedWords, 1);
	                // Handles are drawn only when the first word and endWord are both present and
	                // non-empty.
	                if (startWord != null && !startWord.isEmpty() && endWord != null && !endWord.isEmpty()) {
	                    // The current view offsets go only into the handle hit rectangles, never
	                    // into the drawn shapes.
	                    float xOff = pdfView.getCurrentXOffset();
	                    float yOff = pdfView.getCurrentYOffset();

	                    if (swipe) {
	                        // With arrowSize 18 and handleOffset 25, the origin sits 54 left of
	                        // the word's left edge at its bottom, so the circle centers 11 left of
	                        // that edge and the square spans from 11 left to 7 right of it.
	                        cav.translate(startY + startWord.left * totalZoom - 3 * arrowSize,
	                                startX + startWord.bottom * totalZoom);
	                        cav.drawCircle(handleOffset + arrowSize, arrowSize, arrowSize, linePaint);
	                        cav.drawRect(handleOffset + arrowSize, 0, handleOffset + 2 * arrowSize, arrowSize, linePaint);
	                        cav.translate(-(startY + startWord.left * totalZoom - 3 * arrowSize),
	                                -(startX + startWord.bottom * totalZoom));

	                        // The start hit area is a square of side 2 × arrowSize that ends at
	                        // the word's left edge and hangs below its bottom.
	                        leftHandle = new RectF(
	                                startY + startWord.left * totalZoom - 2 * arrowSize + xOff,
	                                startX + startWord.bottom * totalZoom + yOff,
	                                startY + startWord.left * totalZoom + xOff,
	                                startX + startWord.bottom * totalZoom + 2 * arrowSize + yOff
	                        );
	                    } else {
	                        cav.translate(startX + startWord.left * totalZoom - 3 * arrowSize,
	                                startY + startWord.bottom * totalZoom);
	                        cav.drawCircle(handleOffset + arrowSize, arrowSize, arrowSize, linePaint);
	                        cav.drawRect(handleOffset + arrowSize, 0, handleOffset + 2 * arrowSize, arrowSize, linePaint);
	                        cav.translate(-(startX + startWord.left * totalZoom - 3 * arrowSize),
	                                -(startY + startWord.bottom * totalZoom));

	                        leftHandle = new RectF(
	                                startX + startWord.left * totalZoom - 2 * arrowSize + xOff,
	                                startY + startWord.bottom * totalZoom + yOff,
	                                startX + startWord.left * totalZoom + xOff,
	                                startY + startWord.bottom * totalZoom + 2 * arrowSize + yOff
	                        );
	                    }

	                    if (swipe) {
	                        // The origin sits arrowSize left of the word's right edge, so with 18
	                        // and 25 the circle centers 25 right of that edge and the square spans
	                        // 7 to 25 right of it.
	                        cav.translate(startY + endWord.right * totalZoom - arrowSize,
	                                startX + endWord.bottom * totalZoom);
	                        cav.drawCircle(handleOffset + arrowSize, arrowSize, arrowSize, linePaint);
	                        cav.drawRect(handleOffset, 0, handleOffset + arrowSize, arrowSize, linePaint);
	                        cav.translate(-(startY + endWord.right * totalZoom - arrowSize),
	                                -(startX + endWord.bottom * totalZoom));

	                        // The end hit area is a square of side 2 × arrowSize that starts at
	                        // the word's right edge and hangs below its bottom.
	                        rightHandle = new RectF(
	                                startY + endWord.right * totalZoom + xOff,
	                                startX + endWord.bottom * totalZoom + yOff,
	                                startY + endWord.right * totalZoom + 2 * arrowSize + xOff,
	                                startX + endWord.bottom * totalZoom + 2 * arrowSize + yOff
	                        );
	                    } else {
	                        cav.translate(startX + endWord.right * totalZoom - arrowSize,
	                                startY + endWord.bottom * totalZoom);
	                        cav.drawCircle(handleOffset + arrowSize, arrowSize, arrowSize, linePaint);
	                        cav.drawRect(handleOffset, 0, handleOffset + arrowSize, arrowSize, linePaint);
	                        cav.translate(-(startX + endWord.right * totalZoom - arrowSize),
	                                -(startY + endWord.bottom * totalZoom));

	                        rightHandle = new RectF(
	                                startX + endWord.right * totalZoom + xOff,
	                                startY + endWord.bottom * totalZoom + yOff,
	                                startX + endWord.right * totalZoom + 2 * arrowSize + xOff,
	                                startY + endWord.bottom * totalZoom + 2 * arrowSize + yOff
	                        );
	                    }
	                }
	            }
	        } else {
	            // Inactive state
	            cav.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, this.borderPaint);

	            // Same edge handles as in active mode, drawn in a single fill-and-stroke pass.
	            float midY = bounds.centerY();
	            cav.drawCircle(bounds.left, midY, handleRadius, this.fillStrokePaint);
	            cav.drawCircle(bounds.right, midY, handleRadius, this.fillStrokePaint);
	        }

	        // The translucent fill goes over the selection box after either branch whenever the
	        // static drag flag is set.
	        if (WaterTouchListener.dragActive) {
	            cav.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, this.fillPaint);
	        }
	    }

   
}

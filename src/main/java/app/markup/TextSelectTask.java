/*
 * A Runnable posted to the view that carries one step of a drag-to-select gesture over a page's
 * annotations, with TextSelectionState as the state shared across steps. Mode 0 records the press
 * point, resolves the page and loads its annotation handles into lines. Mode 1 stretches
 * selectionRect from the start point to the current point for drawing. Any other mode finishes the
 * gesture: it clears the drawn box, converts both corners to PDF space on one page, collects the
 * hit annotations and their union, then either builds a popup menu over that union or resets the
 * state. The finish step reads endX, endY and lines, which only mode 0 writes, so a press must
 * come before the release.
 */
package app.markup;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.annotation.bridge.PdfAnnotationBridge;
import app.constants.ToolConstants;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.popup.PdfPopupMenu;
import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;
import constants.Constants;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;

import java.util.ArrayList;

/**
 * 文本/标注选择任务，负责拉框选择、浮动菜单构建。
 */
public final class TextSelectTask implements Runnable {
    /**
     * 0 starts a selection, 1 updates it during the drag, and any other value finishes it.
     */
    public final int mode;
    public final TextSelectionState owner;
    public final PDFView view;
    /**
     * Raw view coordinates of the touch, with no document offset applied.
     */
    public final float touchX;
    public final float touchY;

    public TextSelectTask(TextSelectionState owner, PDFView pdfView, float x, float y, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = pdfView;
        this.touchX = x;
        this.touchY = y;
    }

    @Override
    public final void run() {
        float y = touchY;
        float x = touchX;
        PDFView pdfView = view;
        TextSelectionState touchState = owner;
        switch (mode) {
            case 0: {
                // A null view leaves the state untouched. getClass() only forces a
                // NullPointerException if owner is null.
                if (pdfView == null) {
                    touchState.getClass();
                    return;
                }

                touchState.view = pdfView;

                // Publishes the view through the shared EditStateHolder.
                EditStateHolder.instance.pdfView = pdfView;

                // The press point is stored raw in endX and endY. The finish step uses these
                // fields as the first corner of the box.
                touchState.endX = x;
                touchState.endY = y;

                // Shifts into document-relative coordinates, e.g. x = 300 with an x offset of -100
                // gives 400. The drag step uses the same shift, so startX and startY match the
                // current point of each drag.
                float localX = x - pdfView.getCurrentXOffset();
                float localY = touchState.endY - pdfView.getCurrentYOffset();

                PageLayout pdfFile = pdfView.pdfFile;
                if (pdfFile != null) {
                    DocumentInfo document = pdfFile.document;

                    PdfCoordinates pdfCoordinates = Constants.DEFAULT_VALUE;
                    int pageIndex = pdfCoordinates.updateSelectPage(pdfView, touchState.endX, touchState.endY);

                    // The page's annotation-list handle is kept in id and later handed to the
                    // popup as shownAt.
                    long annotationHandle = InstanceHolder.instance.loadAnnotations(document, pageIndex);
                    touchState.id = annotationHandle;
                    // Each line entry is a Long array whose element 0 is an annotation handle, as
                    // read in the finish step.
                    touchState.lines = ToolConstants.helper.getAnnotationHandlers(annotationHandle);
                }

                touchState.startX = localX;
                touchState.startY = localY;
                pdfView.postInvalidate();
                return;
            }
            case 1: {
                if (pdfView == null) {
                    touchState.getClass();
                    return;
                }

                touchState.view = pdfView;
                float localX = x - pdfView.getCurrentXOffset();
                float localY = y - pdfView.getCurrentYOffset();

                RectF selectionRect = touchState.selectionRect;
                // The box runs from the stored start corner to the current point in drag order. It
                // goes through normalizeRect before the posted invalidate redraws it.
                selectionRect.set(touchState.startX, touchState.startY, localX, localY);
                PdfUtils.normalizeRect(selectionRect);
                pdfView.postInvalidate();
                return;
            }
            default: {
                if (pdfView == null) {
                    touchState.getClass();
                    return;
                }

                touchState.view = pdfView;
                // Clears the on-screen box as soon as the finger lifts, before hit testing.
                touchState.selectionRect.setEmpty();

                PageLayout pdfFile = pdfView.pdfFile;
                if (pdfFile != null) {
                    DocumentInfo document = pdfFile.document;

                    PdfCoordinates pdfCoordinates = Constants.DEFAULT_VALUE;
                    // The page comes from the press point, and both corners are converted on that
                    // page, even if the release lands elsewhere.
                    int selectedPage = pdfCoordinates.updateSelectPage(pdfView, touchState.endX, touchState.endY);

                    // 创建映射点
                    PointF startPdf = PdfCoordinates.toPdfPointWithMatrix(
                            touchState.endX, touchState.endY, selectedPage, pdfView);
                    PointF endPdf = PdfCoordinates.toPdfPointWithMatrix(
                            x, y, selectedPage, pdfView);

                    // If either conversion fails, nothing is collected and only the final
                    // invalidate runs.
                    if (startPdf != null && endPdf != null) {
                        RectF selectionRect = new RectF(startPdf.x, startPdf.y, endPdf.x, endPdf.y);
                        PdfUtils.normalizeRect(selectionRect);

                        RectF unionRect = new RectF();

                        ArrayList lines = touchState.lines;
                        ArrayList rectList = touchState.rectList;
                        // rectList is cleared on each finish, so hits from an earlier gesture are
                        // not reused.
                        rectList.clear();
                        // Collect the annotations hit by the selection box
                        if (lines != null && lines.size() > 0) {
                            for (Long[] lineData : (ArrayList<Long[]>) touchState.lines) {
                                Long handle = lineData[0];
                                long handleValue = handle;
                                // Zero handles are skipped.
                                if (handleValue != 0L) {
                                    PdfAnnotationBridge helper = ToolConstants.helper;
                                    int type = helper.getAnnotationType(handleValue);

                                    // For these four types a hit means strict overlap:
                                    // RectF.intersects does not count rectangles that only share
                                    // an edge.
                                    if (type == 10
                                        || type == 11
                                        || type == 13
                                        || type == 1) {

                                        RectF annotationRect = helper.getAnnotationRect(handleValue);
                                        PdfUtils.normalizeRect(annotationRect);

                                        if (RectF.intersects(selectionRect, annotationRect)) {
                                            rectList.add(handle);
                                            // unionRect starts empty, and RectF.union on an empty
                                            // rect takes the other rect as it is. The first hit
                                            // therefore becomes the union and later hits widen it.
                                            unionRect.union(annotationRect);
                                        }
                                    }

                                    // For type 9 the bridge's isInkInRect decides the hit, and the
                                    // annotation rect is used only to widen the union.
                                    if (type == 9
                                        && helper.isInkInRect(handleValue, selectionRect)) {

                                        RectF annotationRect = helper.getAnnotationRect(handleValue);
                                        rectList.add(handle);

                                        PdfUtils.normalizeRect(annotationRect);
                                        unionRect.union(annotationRect);
                                    }
                                }
                            }
                        }

                        // The size is read from pageSizes for selectedPage and rounded to the
                        // nearest integer, as in the other display-matrix calls.
                        FloatSize pageSize = (FloatSize) pdfView.pdfFile.pageSizes.get(selectedPage);
                        int width = (int) (pageSize.width + 0.5F);
                        int height = (int) (pageSize.height + 0.5F);

                        PdfDocumentManager instance = InstanceHolder.instance;
                        long matrixResult = instance.createDisplayMatrix(document, pdfView.getSelectPage(), width, height);

                        // The PDF-space union is mapped into page pixels through a matrix built
                        // for the view's selected page, and that page index is stored alongside.
                        touchState.bounds = instance.mapRect(matrixResult, unionRect, false);
                        PdfUtils.normalizeRect(touchState.bounds);

                        touchState.index = pdfView.getSelectPage();
                        RectF bounds = touchState.bounds;

                        // A null or empty bounds means nothing to show, so the state is reset
                        // instead of building a menu.
                        if (bounds != null && !bounds.isEmpty()) {
                            // 创建弹窗
                            PdfPopupMenu shownMenu = touchState.editor;
                            RectF rightRect = null;
                            // Any menu already showing is dismissed, and its view's toggleHandler
                            // cleared, before a new one replaces it.
                            if (shownMenu != null && shownMenu.popupWindow.isShowing()) {
                                PdfPopupMenu oldMenu = touchState.editor;
                                PDFView menuView = oldMenu.pdfView;
                                if (menuView != null) {
                                    menuView.pageEventHolder.toggleHandler = null;
                                }
                                oldMenu.popupWindow.dismiss();
                            }

                            PdfPopupMenu popupMenu = new PdfPopupMenu();
                            popupMenu.pdfView = pdfView;

                            View contentView = LayoutInflater.from(pdfView.getContext())
                                .inflate(R.layout.layout_markup_select_window, null);
                            if (contentView != null) {
                                contentView.measure(
                                    View.MeasureSpec.makeMeasureSpec(0, 0),
                                    View.MeasureSpec.makeMeasureSpec(0, 0)
                                );

                                popupMenu.offsetX = contentView.getMeasuredWidth();
                                popupMenu.offsetY = contentView.getMeasuredHeight();
                            }

                            // WRAP_CONTENT in both dimensions, not focusable, and allowed to
                            // extend past the screen edges.
                            popupMenu.popupWindow = new PopupWindow(contentView, -2, -2, false);
                            popupMenu.popupWindow.setClippingEnabled(false);

                            contentView.findViewById(R.id.tv_copy).setOnClickListener(popupMenu);
                            contentView.findViewById(R.id.tv_color).setOnClickListener(popupMenu);
                            contentView.findViewById(R.id.tv_clean).setOnClickListener(popupMenu);
                            contentView.findViewById(R.id.tv_note).setOnClickListener(popupMenu);

                            touchState.editor = popupMenu;
                            // The menu receives the page's annotation-list handle and the exact
                            // hit handles, so its actions apply to this selection.
                            popupMenu.shownAt = touchState.id;
                            popupMenu.items = rectList;

                            RectF boundsRect = touchState.bounds;
                            if (boundsRect != null) {
                                PdfCoordinates pdfCoordinates2 = Constants.DEFAULT_VALUE;
                                int index = touchState.index;
                                pdfCoordinates2.getClass();

                                // Converts the page-pixel bounds to a screen rect on the stored
                                // page, for placing the menu.
                                rightRect = PdfCoordinates.toScreenRectOnPage(
                                    boundsRect, pdfView, index);
                            }

                            // The new menu is not shown here. Display is handed to a PdfTask
                            // posted with code 14 and the screen rect, which may be null if bounds
                            // was null.
                            pdfView.post(new androidx.room.PdfTask(touchState, pdfView, 14, rightRect));
                        } else {
                            touchState.reset();
                            pdfView.postInvalidate();
                        }
                    }
                }
                // Runs on every finish path that had a layout, including after the menu task is
                // posted.
                pdfView.postInvalidate();
                return;
            }
        }
    }
}

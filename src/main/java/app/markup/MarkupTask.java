/*
 * Acts on a tapped annotation in one of six modes chosen by the mode field, and target must be the
 * type that mode casts to. Mode 0 records the hit on an AnnotationManager and hands the annotation
 * to the tool for its type number. Modes 1 to 4 and the default each dismiss the tool's open
 * popup, then build and show a fresh action popup anchored at that tool's bounds on screen. Every
 * popup carries the annotation handle in rangeStart and the page handle in rangeEnd.
 */
package app.markup;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvalor.pdf.core.annots.PDFAnnotation;
import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import app.constants.AnnotationConstants;
import app.constants.ToolConstants;
import app.font.charset.PdfUtils;
import app.provider.SelectionPopup;
import constants.Constants;
import app.util3.Logger2;
import pdf.geometry.PdfCoordinates;

public final class MarkupTask implements Runnable
{
    /**
     * Picks the branch in run and the class target is cast to: 0 AnnotationManager, 1 MarkupState,
     * 2 MarkPenTool, 3 AnnotRenderer, 4 InkMarkupHandler, and any other value TextAnnotationTool.
     * A mismatch throws ClassCastException.
     */
    public final int mode;
    public final long pageHandle;
    public final Object target;
    public final PDFView view;
    public final long annotId;

    /**
     * Same as the general constructor with mode 0, with the view taken last.
     */
    public MarkupTask(AnnotationManager markupState, long currentAnnotId, long currentPageRef, PDFView pdfView)
    {
        this.mode = 0;
        this.target = markupState;
        this.annotId = currentAnnotId;
        this.pageHandle = currentPageRef;
        this.view = pdfView;
    }

    public MarkupTask(Object target, PDFView view, long annotId, long pageHandle, int mode)
    {
        this.mode = mode;
        this.target = target;
        this.view = view;
        this.annotId = annotId;
        this.pageHandle = pageHandle;
    }

    @Override
    public final void run()
    {
        PDFView pdfView;
        long currentPageRef;
        long currentAnnotId;
        pdfView = this.view;
        currentAnnotId = this.annotId;
        currentPageRef = this.pageHandle;
        switch (this.mode){
            case 0: {
                AnnotationManager markupState0 = (AnnotationManager) this.target;
                // A zero handle means the tap hit no annotation, so the selection is cleared and
                // no tool is started.
                if(currentAnnotId == 0L) {
                    markupState0.clearSelection();
                    return;
                }
                markupState0.getClass();
                //获取注释类型
                int annotType = ToolConstants.helper.getAnnotationType(currentAnnotId);
                // Only type 3 skips clearing the old selection before the fields below are
                // overwritten.
                if (3 != annotType) {
                    markupState0.clearSelection();
                }
                // The hit is stored on the manager even if the check below then clears it.
                markupState0.pageHandle = currentPageRef;
                markupState0.annotHandle = currentAnnotId;
                markupState0.hasHit = true;
                markupState0.annotationType = annotType;
                // A zero page or a negative type clears the selection and starts no tool.
                if (markupState0.pageHandle == 0L || markupState0.annotationType < 0) {
                    markupState0.clearSelection();
                    return;
                }
                // The selection rectangle is updated for every valid hit before dispatch, so types
                // with no branch below still get it.
                markupState0.updateSelectionRect(currentPageRef, currentAnnotId);
                Logger2.log(new StringBuilder("annotationType ").append(markupState0.annotationType).toString());
                int annotationType0 = markupState0.annotationType;
                // Dispatch by type number: 1, 3 and 13 each go to their own tool, and 9, 10 and 11
                // go to the switch below. Any other type stops after the selection rectangle.
                if (annotationType0 == 1) {
                    RenderStateHolder.instance.beginAnnotEdit(pdfView, currentPageRef, currentAnnotId);
                } else if (annotationType0 == 3) {
                    // Uses touchX and touchY as they stand on the manager when the task runs.
                    BlinkerHolder.blinker.onTouchDown(pdfView, currentPageRef, currentAnnotId, markupState0.touchX, markupState0.touchY);
                } else if (annotationType0 != 13) {
                    switch (annotationType0) {
                        case 9:
                            PDFAnnotation annotation2 = AnnotationConstants.annotation;
                            // Opacity of exactly 1.0 with a subtype other than 5 goes to the
                            // pencil tool. Anything else goes to the ink tool. Each route is
                            // skipped while the other tool is busy: rect set on the ink tool, or
                            // dirtyRect set on the pencil tool.
                            if (annotation2.getOpacity(currentAnnotId) == 1.0F && 5 != annotation2.getAnnotationSubType(currentAnnotId)) {
                                if (InkDrawHolder.instance.rect == null)
                                    PencilHolder.instance.beginAnnotation(pdfView, currentPageRef, currentAnnotId);
                                return;
                            }
                            if (PencilHolder.instance.dirtyRect == null)
                                InkDrawHolder.instance.buildPaths(pdfView, currentPageRef, currentAnnotId);
                            break;
                        case 10:
                            // Subtype 6 is loaded through MarkupHolder, and every other subtype
                            // goes to AnnotStateHolder.beginEdit.
                            int annotType1 = ToolConstants.helper.getAnnotationSubType(currentAnnotId);
                            if (annotType1 == 6) {
                                MarkupHolder.state.loadAnnotation(pdfView, currentPageRef, currentAnnotId);
                                return;
                            } else {
                                AnnotStateHolder.state.beginEdit(pdfView, currentPageRef, currentAnnotId);
                                return;
                            }
                        case 11:
                            StrikeoutHolder.instance.beginEdit(pdfView, currentPageRef, currentAnnotId);
                            return;
                    }
                } else
                    DrawToolHolder.drawTool.beginEdit(pdfView, currentPageRef, currentAnnotId);
                return;
            }
            case 1: {
                // Mode 1 shows a popup with copy, colour, clean, note and translate buttons for a
                // MarkupState, anchored at the shared EditStateHolder selection rectangle.
                MarkupState markupState1 = (MarkupState) this.target;
                markupState1.getClass();
                pdfView.invalidate();
                PdfCoordinates coordinates7 = Constants.DEFAULT_VALUE;
                RectF rectF6 = EditStateHolder.instance.selectionRect;
                coordinates7.getClass();
                // Maps the shared selection rectangle into screen coordinates so the popup can be
                // anchored there.
                RectF rectF7 = PdfCoordinates.toScreenRect(rectF6, pdfView);
                Logger2.log("有数据");
                SelectionPopup selectionPopup1 = (SelectionPopup) markupState1.tag;
                // A popup still on screen is dismissed, and its view's toggleHandler is cleared,
                // before a new one replaces it.
                if (selectionPopup1 != null)
                    if (selectionPopup1.popupWindow.isShowing()) {
                        SelectionPopup selectionPopup3 = (SelectionPopup) markupState1.tag;
                        PDFView pdfView2 = selectionPopup3.pdfView;
                        if (pdfView2 != null)
                            pdfView2.pageEventHolder.toggleHandler = null;
                        selectionPopup3.popupWindow.dismiss();
                    }
                // A fresh popup is built on every run rather than reusing the old one.
                selectionPopup1 = new SelectionPopup(3);
                selectionPopup1.pdfView = pdfView;
                Context context7 = pdfView.getContext();
                View view1 = LayoutInflater.from(context7).inflate(R.layout.layout_markup_windows, null);
                if (view1 != null) {
                    // Measuring with UNSPECIFIED specs (mode 0, size 0) gives the layout's natural
                    // size, which is stored in offsetX and offsetY.
                    view1.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    selectionPopup1.offsetX = view1.getMeasuredWidth();
                    selectionPopup1.offsetY = view1.getMeasuredHeight();
                }
                // -2 is WRAP_CONTENT for both sides, and false makes the window not focusable.
                // Disabling clipping lets the window extend past the screen edges.
                PopupWindow pwHelper = selectionPopup1.popupWindow = new PopupWindow(view1, -2, -2, false);
                pwHelper.setClippingEnabled(false);
                // The popup itself is registered as the click listener for each button.
                view1.findViewById(R.id.tv_copy).setOnClickListener(selectionPopup1);
                view1.findViewById(R.id.tv_color).setOnClickListener(selectionPopup1);
                view1.findViewById(R.id.tv_clean).setOnClickListener(selectionPopup1);
                view1.findViewById(R.id.tv_note).setOnClickListener(selectionPopup1);
                view1.findViewById(R.id.tv_translate).setOnClickListener(selectionPopup1);
                // The popup is stored on the tool before it is shown, so the next run of this mode
                // finds it and dismisses it.
                markupState1.tag = selectionPopup1;
                // rangeStart takes the annotation handle and rangeEnd takes the page handle.
                selectionPopup1.rangeStart = currentAnnotId;
                selectionPopup1.rangeEnd = currentPageRef;
                // A just-built PopupWindow is not showing, so the last argument is always true
                // here.
                selectionPopup1.showAt(pdfView, rectF7, !pwHelper.isShowing());
                return;
            }
            case 2: {
                // Mode 2 shows the pencil layout with clean, note and property buttons for a
                // MarkPenTool, stores it in annotationHolder, and anchors it at getBounds().
                MarkPenTool markPenTool2 = (MarkPenTool) this.target;
                markPenTool2.getClass();
                pdfView.invalidate();
                SelectionPopup selectionPopup = markPenTool2.annotationHolder;
                if(selectionPopup!=null)
                    if (selectionPopup.popupWindow.isShowing()) {
                        SelectionPopup selectionPopup5 = markPenTool2.annotationHolder;
                        PDFView pdfView1 = selectionPopup5.pdfView;
                        if (pdfView1 != null)
                            pdfView1.pageEventHolder.toggleHandler = null;
                        selectionPopup5.popupWindow.dismiss();
                    }
                selectionPopup = new SelectionPopup(5);
                selectionPopup.pdfView = pdfView;
                Context context20 = pdfView.getContext();
                View view1 = LayoutInflater.from(context20).inflate(R.layout.layout_markup_pencil, null);
                if (view1 != null) {
                    view1.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    selectionPopup.offsetX = view1.getMeasuredWidth();
                    selectionPopup.offsetY = view1.getMeasuredHeight();
                }
                PopupWindow pwHelper = selectionPopup.popupWindow = new PopupWindow(view1, -2, -2, false);
                pwHelper.setClippingEnabled(false);
                view1.findViewById(R.id.tv_clean).setOnClickListener(selectionPopup);
                view1.findViewById(R.id.tv_note).setOnClickListener(selectionPopup);
                view1.findViewById(R.id.tv_prop).setOnClickListener(selectionPopup);
                markPenTool2.annotationHolder = selectionPopup;
                selectionPopup.rangeStart = currentAnnotId;
                selectionPopup.rangeEnd = currentPageRef;
                // Bounds come from the tool itself, not from the shared selection rectangle used
                // by mode 1.
                RectF rectF11 = markPenTool2.getBounds();
                SelectionPopup selectionPopup6 = markPenTool2.annotationHolder;
                selectionPopup6.showAt(pdfView, rectF11, !selectionPopup6.popupWindow.isShowing());
                return;
            }
            case 3: {
                // Mode 3 shows the note layout with clean and note buttons for an AnnotRenderer,
                // keeps it in the popup field, and anchors it at mapBoundsToView().
                AnnotRenderer annotRenderer = (AnnotRenderer) this.target;
                annotRenderer.getClass();
                pdfView.invalidate();
                SelectionPopup selectionPopup = annotRenderer.popup;
                if (selectionPopup!=null)
                    if (selectionPopup.popupWindow.isShowing()) {
                        SelectionPopup selectionPopup6 = annotRenderer.popup;
                        PDFView pdfView1 = selectionPopup6.pdfView;
                        if (pdfView1 != null)
                            pdfView1.pageEventHolder.toggleHandler = null;
                        selectionPopup6.popupWindow.dismiss();
                    }
                SelectionPopup selectionPopup7 = new SelectionPopup(4);
                selectionPopup7.pdfView = pdfView;
                Context context8 = pdfView.getContext();
                View view21 = LayoutInflater.from(context8).inflate(R.layout.layout_markup_note, null);
                if (view21 != null) {
                    view21.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    selectionPopup7.offsetX = view21.getMeasuredWidth();
                    selectionPopup7.offsetY = view21.getMeasuredHeight();
                }
                PopupWindow pwsHelper = selectionPopup7.popupWindow = new PopupWindow(view21, -2, -2, false);
                pwsHelper.setClippingEnabled(false);
                view21.findViewById(R.id.tv_clean).setOnClickListener(selectionPopup7);
                view21.findViewById(R.id.tv_note).setOnClickListener(selectionPopup7);
                annotRenderer.popup = selectionPopup7;
                selectionPopup7.rangeStart = currentAnnotId;
                selectionPopup7.rangeEnd = currentPageRef;
                RectF rectF8 = annotRenderer.mapBoundsToView();
                SelectionPopup selectionPopup8 = annotRenderer.popup;
                selectionPopup8.showAt(pdfView, rectF8, !selectionPopup8.popupWindow.isShowing());
                return;
            }
            case 4: {
                // Mode 4 uses the same pencil layout and buttons as mode 2, for an
                // InkMarkupHandler.
                InkMarkupHandler handler = (InkMarkupHandler) this.target;
                handler.getClass();
                pdfView.invalidate();
                SelectionPopup selectionPopup = handler.popup;
                if(selectionPopup!=null)
                    if (selectionPopup.popupWindow.isShowing()) {
                        SelectionPopup selectionPopup6 = handler.popup;
                        PDFView pdfView1 = selectionPopup6.pdfView;
                        if (pdfView1 != null)
                            pdfView1.pageEventHolder.toggleHandler = null;
                        selectionPopup6.popupWindow.dismiss();
                    }
                selectionPopup = new SelectionPopup(6);
                selectionPopup.pdfView = pdfView;
                Context context23 = pdfView.getContext();
                View view1 = LayoutInflater.from(context23).inflate(R.layout.layout_markup_pencil, null);
                if (view1 != null) {
                    view1.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    selectionPopup.offsetX = view1.getMeasuredWidth();
                    selectionPopup.offsetY = view1.getMeasuredHeight();
                }
                PopupWindow pwHelper = selectionPopup.popupWindow = new PopupWindow(view1, -2, -2, false);
                pwHelper.setClippingEnabled(false);
                view1.findViewById(R.id.tv_clean).setOnClickListener(selectionPopup);
                view1.findViewById(R.id.tv_note).setOnClickListener(selectionPopup);
                view1.findViewById(R.id.tv_prop).setOnClickListener(selectionPopup);
                handler.popup = selectionPopup;
                selectionPopup.rangeStart = currentAnnotId;
                selectionPopup.rangeEnd = currentPageRef;
                // The anchor is the handler's dirtyRect, mapped with the handler's own pdfView and
                // pageIndex rather than the view passed to this task.
                PdfCoordinates coordinates11 = Constants.DEFAULT_VALUE;
                RectF rect = handler.dirtyRect;
                PDFView pdfview = handler.pdfView;
                int pageIndex = handler.pageIndex;
                coordinates11.getClass();
                RectF rectF12 = PdfCoordinates.toScreenRectOnPage(rect, pdfview, pageIndex);
                // The mapped rectangle is passed through normalizeRect before it anchors the
                // popup.
                PdfUtils.normalizeRect(rectF12);
                SelectionPopup selectionPopup6 = handler.popup;
                selectionPopup6.showAt(pdfView, rectF12, !selectionPopup6.popupWindow.isShowing());
                return;
            }
            default: {
                // Any other mode shows the text layout with clean, property and edit buttons for a
                // TextAnnotationTool, keeps it in styleHolder, and anchors it at
                // getScreenBounds().
                TextAnnotationTool textAnnotationTool0 = (TextAnnotationTool) this.target;
                textAnnotationTool0.getClass();
                pdfView.invalidate();
                SelectionPopup selectionPopup = textAnnotationTool0.styleHolder;
                // The null and showing checks are joined in one condition here; the effect matches
                // the other modes.
                if (selectionPopup!=null && selectionPopup.popupWindow.isShowing()) {
                    SelectionPopup selectionPopup5 = textAnnotationTool0.styleHolder;
                    PDFView pdfView1 = selectionPopup5.pdfView;
                    if (pdfView1 != null)
                        pdfView1.pageEventHolder.toggleHandler = null;
                    selectionPopup5.popupWindow.dismiss();
                }
                selectionPopup = new SelectionPopup(0);
                selectionPopup.pdfView = pdfView;
                Context context6 = pdfView.getContext();
                View view1 = LayoutInflater.from(context6).inflate(R.layout.layout_markup_text, null);
                if (view1 != null) {
                    view1.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    selectionPopup.offsetX = view1.getMeasuredWidth();
                    selectionPopup.offsetY = view1.getMeasuredHeight();
                }
                PopupWindow pwHelper = selectionPopup.popupWindow = new PopupWindow(view1, -2, -2, false);
                pwHelper.setClippingEnabled(false);
                view1.findViewById(R.id.tv_clean).setOnClickListener(selectionPopup);
                view1.findViewById(R.id.tv_prop).setOnClickListener(selectionPopup);
                view1.findViewById(R.id.tv_edit).setOnClickListener(selectionPopup);
                textAnnotationTool0.styleHolder = selectionPopup;
                selectionPopup.rangeStart = currentAnnotId;
                selectionPopup.rangeEnd = currentPageRef;
                RectF rectF10 = textAnnotationTool0.getScreenBounds();
                Logger2.log("showOperateWindow");
                SelectionPopup selectionPopup8 = textAnnotationTool0.styleHolder;
                selectionPopup8.showAt(pdfView, rectF10, !selectionPopup8.popupWindow.isShowing());
            }
        }
    }
}

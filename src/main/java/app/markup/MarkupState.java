/*
 * Holds the editing state of one markup annotation: its handles, page and view, plus its quads
 * both as read from the annotation (rawRects) and after mapping (rects). The three begin methods
 * read the annotation's points through AnnotationConstants.annotation, rebuild both lists and post
 * a follow-up task on the view. resetAndBegin and resetAndBeginSilent clear the earlier state
 * first and differ in the task they post. reset empties the lists, zeroes the handles and
 * coordinates and, when a view is held, posts DispatchRunnable 23.
 */
package app.markup;

import android.graphics.RectF;

import app.constants.AnnotationConstants;
import app.core.InstanceHolder;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.util3.Logger2;
import app.pdf.edit.ViewActionTask;
import app.task.DispatchRunnable;

import com.ralvalor.pdf.core.annots.PDFAnnotation;
import com.ralvalor.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MarkupState {
  public static final int MODE_HIGHLIGHT = 0;
  public static final int MODE_UNDERLINE = 1;
  public static final int MODE_STRIKE = 2;

  public ArrayList items;
  public PDFView view;
  public CopyOnWriteArrayList rawRects;
  public ArrayList selectionItems;
  public CopyOnWriteArrayList rects;
  public DocumentInfo document;
  public Object tag;
  public int page;
  public long docHandle;
  public long annotHandle;
  /**
   * -1 in the anchor and last coordinates means no position; reset and AnnotStateHolder both set
   * them that way.
   */
  public int anchorX;
  public int anchorY;
  public int lastX;
  public int lastY;
  /**
   * Selects the branch in reset, but every branch posts the same task.
   */
  public final int variant;

  public MarkupState(int variant) {
    this.variant = variant;
  }

  /**
   * Does nothing if the view is null or either handle is 0. Unlike the reset variants, it keeps
   * the earlier lists and fields, and it is the only one that records page.
   */
  public void beginEdit(PDFView pdfView, long docHandle, long annotHandle) {
    if (pdfView != null && docHandle != 0 && annotHandle != 0) {
      this.view = pdfView;
      this.annotHandle = annotHandle;
      this.docHandle = docHandle;
      PDFAnnotation annotation = AnnotationConstants.annotation;
      int pointCounts = annotation.getPointCounts(annotHandle);
      Logger2.log("pointCounts " + pointCounts);
      if (pointCounts > 0) {
        // getPointCounts counts points, and each point is an x,y pair, so two floats per point.
        float[] points = new float[pointCounts * 2];
        FloatSize size = pdfView.pdfFile.pageSizes.get(pdfView.getSelectPage());
        DocumentInfo documentInfo = pdfView.pdfFile.document;
        if (annotation.getPoints(annotHandle, points, points.length) > 0) {
          rects = new CopyOnWriteArrayList<>();
          rawRects = new CopyOnWriteArrayList<>();
          // Four points make one quad: pointCounts 8 gives 16 floats and 2 rects, and rect 1 reads
          // floats 8 to 15.
          int rectCount = pointCounts / 4;
          Logger2.log("rectCount " + rectCount);

          for (int index = 0; index < rectCount; ++index) {
            RectF rect = new RectF();
            // Only left, top and right (floats 0 to 2) and bottom (float 5) are read, which fits
            // the axis-aligned quad layout FragmentCallback writes.
            rect.left = points[index * 8];
            rect.top = points[index * 8 + 1];
            rect.right = points[index * 8 + 2];
            rect.bottom = points[index * 8 + 5];
            Logger2.log("before " + rect);
            // rawRects keeps the unmapped rect while rects gets the mapped copy, so the two lists
            // stay index-aligned.
            rawRects.add(rect);
            long matrix =
                InstanceHolder.instance.createDisplayMatrix(
                    documentInfo,
                    pdfView.getSelectPage(),
                    (int) size.width,
                    (int) size.height);
            rect = InstanceHolder.instance.mapRect(matrix, rect, false);
            Logger2.log("after " + rect.toString());
            rects.add(rect);
            // Set inside the loop, so page changes only when at least one rect is built.
            this.page = pdfView.getSelectPage();
          }
        }

        // Posted even when getPoints returns 0; in that case the lists keep whatever they held
        // before.
        pdfView.post(
            new MarkupTask(
                this,
                pdfView,
                docHandle,
                annotHandle,
                1));
      } else {
        // With no points, DispatchRunnable 25 is posted instead and the handles stored above stay
        // set.
        pdfView.post(
            new app.callbacks.DispatchRunnable(25, this, pdfView));
      }
    }
  }

  /**
   * Reads the points the same way as beginEdit but clears the state first. It leaves page at the 0
   * from reset and posts MarkupMenuTask with mode 1.
   */
  public void resetAndBegin(PDFView pdfView, long docHandle, long annotHandle) {
    if (pdfView != null && docHandle != 0 && annotHandle != 0) {
      // reset runs before view is replaced, so its DispatchRunnable goes to the previously held
      // view, if any.
      this.reset();
      this.view = pdfView;
      this.annotHandle = annotHandle;
      this.docHandle = docHandle;
      PDFAnnotation annotation = AnnotationConstants.annotation;
      int pointCounts = annotation.getPointCounts(annotHandle);
      Logger2.log("pointCounts " + pointCounts);
      if (pointCounts > 0) {
        float[] points = new float[pointCounts * 2];
        FloatSize size = pdfView.pdfFile.pageSizes.get(pdfView.getSelectPage());
        DocumentInfo documentInfo = pdfView.pdfFile.document;
        if (annotation.getPoints(annotHandle, points, points.length) > 0) {
          rects = new CopyOnWriteArrayList<>();
          rawRects = new CopyOnWriteArrayList<>();
          int rectCount = pointCounts / 4;
          Logger2.log("rectCount " + rectCount);

          for (int index = 0; index < rectCount; ++index) {
            RectF rect = new RectF();
            rect.left = points[index * 8];
            rect.top = points[index * 8 + 1];
            rect.right = points[index * 8 + 2];
            rect.bottom = points[index * 8 + 5];
            rawRects.add(rect);
            Logger2.log("before " + rect);
            rect =
                InstanceHolder.instance.mapRect(
                    InstanceHolder.instance.createDisplayMatrix(
                        documentInfo,
                        pdfView.getSelectPage(),
                        (int) size.width,
                        (int) size.height),
                    rect,
                    false);
            Logger2.log("after " + rect.toString());
            rects.add(rect);
          }
        }

        pdfView.post(
            new MarkupMenuTask(
                this,
                pdfView,
                docHandle,
                annotHandle,
                1));
      } else {
        // With no points, the handles just stored are cleared again before ViewActionTask 3 is
        // posted.
        this.reset();
        pdfView.post(new ViewActionTask(pdfView, 3));
      }
    }
  }

  /**
   * Also requires a loaded pdfFile. It posts MarkupMenuTask mode 2 on success and InvalidateTask 3
   * when the annotation has no points.
   */
  public void resetAndBeginSilent(PDFView pdfView, long docHandle, long annotHandle) {
    if (docHandle != 0 && annotHandle != 0 && pdfView != null && pdfView.pdfFile != null) {
      this.reset();
      this.view = pdfView;
      this.annotHandle = annotHandle;
      this.docHandle = docHandle;
      PDFAnnotation annotation = AnnotationConstants.annotation;
      int pointCounts = annotation.getPointCounts(annotHandle);
      Logger2.log("pointCounts " + pointCounts);
      if (pointCounts > 0) {
        float[] points = new float[pointCounts * 2];
        FloatSize size = pdfView.pdfFile.pageSizes.get(pdfView.getSelectPage());
        DocumentInfo documentInfo = pdfView.pdfFile.document;
        if (annotation.getPoints(annotHandle, points, points.length) > 0) {
          rects = new CopyOnWriteArrayList<>();
          rawRects = new CopyOnWriteArrayList<>();
          int rectCount = pointCounts / 4;
          Logger2.log("rectCount " + rectCount);

          for (int index = 0; index < rectCount; ++index) {
            RectF rect = new RectF();
            rect.left = points[index * 8];
            rect.top = points[index * 8 + 1];
            rect.right = points[index * 8 + 2];
            rect.bottom = points[index * 8 + 5];
            rawRects.add(rect);
            rect =
                InstanceHolder.instance.mapRect(
                    InstanceHolder.instance.createDisplayMatrix(
                        documentInfo,
                        pdfView.getSelectPage(),
                        (int) size.width,
                        (int) size.height),
                    rect,
                    false);
            rects.add(rect);
          }
        }

        pdfView.post(
            new MarkupMenuTask(
                this,
                pdfView,
                docHandle,
                annotHandle,
                2));
      } else {
        this.reset();
        pdfView.post(new InvalidateTask(pdfView, 3));
      }
    }
  }

  /**
   * Lists are emptied in place, so any holder of them sees the change; view, document and tag are
   * left as they are.
   */
  public final void reset() {
    CopyOnWriteArrayList rectList = this.rects;
    if (rectList != null) {
      rectList.clear();
    }

    rectList = this.rawRects;
    if (rectList != null) {
      rectList.clear();
    }

    this.annotHandle = 0L;
    this.docHandle = 0L;
    ArrayList items = this.items;
    if (items != null) {
      items.clear();
    }

    items = this.selectionItems;
    if (items != null) {
      items.clear();
    }

    this.anchorX = -1;
    this.anchorY = -1;
    this.lastX = -1;
    this.lastY = -1;
    this.page = 0;
    PDFView pdfView = this.view;
    // Nothing is posted when no view has been set.
    if (pdfView != null) {
      switch (variant) {
        case 0:
          pdfView.post(new DispatchRunnable(23, this));
          break;
        case 1:
          pdfView.post(new DispatchRunnable(23, this));
          break;
        default:
          pdfView.post(new DispatchRunnable(23, this));
          break;
      }
    }
  }
}

/*
 * Holds the state for re-editing an existing annotation on a PDFView and coordinates page
 * refreshes around that edit. beginAnnotation records the ids and view, registers this object as
 * the view's render listener, copies the annotation's colour into the shared paints, and rebuilds
 * its strokes as Paths through buildInkPaths. It then sets the stored annotation's opacity to 0,
 * so only the on-screen copy is visible. refreshAnnotations later restores opacity where it is 0,
 * asks the view to refresh each touched page, and raises the pending flags. onRenderedComplete
 * consumes those flags when a page finishes, clearing paths and dropping that page's queued render
 * entries; resolveTouchPoint maps touches into page space through a per-page native matrix cached
 * in pageHandle.
 */
package app.markup;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;

import app.annotation.bridge.PdfAnnotationBridge;
import app.constants.AnnotationConstants;
import app.constants.ToolConstants;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.PdfUtils;
import app.font.model.FloatSize;
import app.provider.SelectionPopup;
import app.pdf.edit.ViewActionTask;
import com.ralvalor.pdf.view.PDFView;
import constants.Constants;
import app.util3.Logger2;
import paint.PaintSet;
import paint.PaintStyles;
import pdf.annotate.note.RenderListener;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Ink markup editing state for PDFView.
public final class InkMarkupHandler implements RenderListener {
  /**
   * Set by refreshAnnotations. While true, each onRenderedComplete prunes renderQueue and drops
   * drawPath and paint, and it stays true only while the queue still has entries after pruning.
   */
  public boolean renderPending;
  /**
   * Raised by refreshAnnotations only when dirtyRect is set. The next onRenderedComplete then
   * drops dirtyRect and all paths, which lets beginAnnotation accept another annotation.
   */
  public boolean clearPending;
  public float startX;
  public float startY;
  public PDFView pdfView;
  public Path drawPath;
  /**
   * Copy of the selection rectangle taken when an edit starts. While it is non-null,
   * beginAnnotation returns without doing anything.
   */
  public RectF dirtyRect;
  /**
   * Page being edited. resolveTouchPoint clears the ids and paint whenever a touch lands on a
   * different page.
   */
  public int pageIndex;
  public final int refreshWhat;
  public float threshold;
  public float zoomRatio;
  /**
   * Zero means no annotation is held. A nonzero value at refresh time triggers the opacity check
   * in refreshAnnotations.
   */
  public long annotId = 0L;
  /**
   * Pages touched during the edit. resolveTouchPoint appends one on every page-resolving call, so
   * duplicates occur; refreshAnnotations removes them.
   */
  public ArrayList pageList;
  /**
   * One Path per stroke list returned by getInkPoints, in the pixel space of the page display
   * matrix.
   */
  public final ArrayList paths;
  public SelectionPopup popup;
  /**
   * Each entry is an Object array whose element 2 is the Integer page index. Iteration runs over a
   * snapshot, so entries added during onRenderedComplete's loop are not examined.
   */
  public final CopyOnWriteArrayList renderQueue;
  public final RenderHandler handler;
  public boolean active;
  public static final int NO_ACTION = 0;
  public long objectId = 0L;
  public Paint paint;
  /**
   * Native display-matrix handle for pageIndex. When it is 0, resolveTouchPoint returns null.
   */
  public long pageHandle;

  /**
   * The handler is bound to the main looper, so its messages run on the UI thread.
   */
  public InkMarkupHandler() {
    this.renderQueue = new CopyOnWriteArrayList();
    this.clearPending = false;
    this.renderPending = false;
    this.pageList = new ArrayList();
    this.paths = new ArrayList();
    this.refreshWhat = 999;
    this.handler = new RenderHandler(this, Looper.getMainLooper(), 2);
    this.active = false;
  }

  @Override
  public final void onRenderedComplete(int pageIndex) {
    if (this.clearPending) {
      this.clearPending = false;
      if (this.dirtyRect != null) {
        this.dirtyRect = null;
      }
      this.paths.clear();
    }

    if (this.renderPending) {
      Logger2.log("onRenderedComplete" + pageIndex);
      CopyOnWriteArrayList renderQueue = this.renderQueue;
      Logger2.log("onRenderedComplete size start " + renderQueue.size());

      // Drop queued render entries that belong to the finished page
      ArrayList temp = new ArrayList();
      // Matching entries are collected first and removed in one call. Because arrays compare by
      // identity, removeAll drops exactly these entries.
      for (Object[] objArray : (CopyOnWriteArrayList<Object[]>) renderQueue) {
        int page = (Integer) objArray[2];
        if (page == pageIndex) {
          temp.add(objArray);
        }
      }

      renderQueue.removeAll(temp);
      Logger2.log("onRenderedComplete size start " + renderQueue.size());
      boolean message = (renderQueue.size() != 0);
      this.renderPending = message;

      // The in-progress path and paint are discarded on every completion that occurs while a
      // render is pending.
      Path drawPath = this.drawPath;
      if (drawPath != null) {
        drawPath.reset();
        this.drawPath = null;
      }

      Paint paint = this.paint;
      if (paint != null) {
        this.paint = null;
      }
    }
  }

  /**
   * All three branches refresh every page in pageList, or pageIndex when the list is empty, and
   * collect the pages for which refreshPageAnnos returned false. They set clearPending if
   * dirtyRect exists and set renderPending. The branches differ only in opacity handling. When
   * pdfView is null, the refresh is skipped but the reset below still runs.
   */
  public final void refreshAnnotations() {
    ArrayList refreshPages = new ArrayList();

    if (this.pdfView != null) {
      // Deduplicates while keeping first-seen order, e.g. pages 2, 4, 2, 4 become 2, 4.
      LinkedHashSet uniquePages = new LinkedHashSet(this.pageList);
      ArrayList pages = this.pageList = new ArrayList(uniquePages);
      if (this.annotId != 0L) {
        // An opacity of 0 is what beginAnnotation sets while editing. Here it is restored to 1.0
        // and the ids are cleared before the pages refresh.
        if (AnnotationConstants.annotation.getOpacity(this.annotId) == 0.0F) {
          ToolConstants.helper.updateOpacity(this.annotId, 1.0F, false);
          this.annotId = 0L;
          this.objectId = 0L;

          if (this.pageList.size() > 0) {
            for (Integer page : (ArrayList<Integer>) this.pageList) {
              Logger2.log("refreshPage" + page);
              PDFView pdfView = this.pdfView;
              if (!pdfView.refreshPageAnnos(page)) {
                refreshPages.add(page);
              }
            }
          } else {
            Logger2.log(new StringBuilder("refreshAnno").append(this.pageIndex).toString());
            PDFView pdfView = this.pdfView;
            if (!pdfView.refreshPageAnnos(this.pageIndex)) {
              refreshPages.add(Integer.valueOf(this.pageIndex));
            }
          }

          if (this.dirtyRect != null) {
            this.clearPending = true;
          }
          this.renderPending = true;
          Logger2.log("opacity = 0");
        } else {
          if (!this.pageList.isEmpty()) {
            for (Integer page : (ArrayList<Integer>) this.pageList) {
              String formattedMessage = "refreshPage" + page;
              Logger2.log(formattedMessage);

              if (!this.pdfView.refreshPageAnnos(page)) {
                refreshPages.add(page);
              }
            }
          } else if (!this.pdfView.refreshPageAnnos(this.pageIndex)) {
            refreshPages.add(Integer.valueOf(this.pageIndex));
          }

          if (this.dirtyRect != null) {
            this.clearPending = true;
          }

          this.renderPending = true;
          String opacityMessage = "opacity != 0";
          Logger2.log(opacityMessage);
        }
      } else {
        if (!pages.isEmpty()) {
          for (Integer page : (ArrayList<Integer>) this.pageList) {
            String logMessage = "refreshPage" + page;
            Logger2.log(logMessage);

            if (!this.pdfView.refreshPageAnnos(page)) {
              refreshPages.add(page);
            }
          }
        } else if (!this.pdfView.refreshPageAnnos(this.pageIndex)) {
          refreshPages.add(Integer.valueOf(this.pageIndex));
        }

        if (this.dirtyRect != null) {
          this.clearPending = true;
        }
        this.renderPending = true;

        String opacityMessage = "opacity != 0";
        Logger2.log(opacityMessage);
      }
    }

    // Runs whether or not a view was set, so ids, page list and zoom always return to their idle
    // values.
    this.pageList.clear();
    this.annotId = 0L;
    this.objectId = 0L;
    this.zoomRatio = 1.0F;
    if (this.pdfView != null) {
      PDFView pdfView = this.pdfView;
      PenStrokeTask strokeTask = new PenStrokeTask(this, 0);
      pdfView.post(strokeTask);
    }

    // Pages whose refresh returned false get the completion callback synchronously. Since the
    // flags were raised just above, the first such call already clears paths and prunes that page
    // from the queue.
    for (Integer page : (ArrayList<Integer>) refreshPages) {
      this.onRenderedComplete(page);
    }
  }

  /**
   * Returns null when the view, layout or document is missing, when pageIndex is negative, when
   * either conversion fails, or when pageHandle is 0. The point goes through toPagePoint, then
   * toPdfPointWithMatrix, then mapPoint with pageHandle.
   */
  public final PointF resolveTouchPoint(PDFView pdfView, float x, float y, boolean allowPage) {
    if (pdfView != null) {
      PageLayout pdfFile = pdfView.pdfFile;
      if (pdfFile != null && pdfFile.document != null) {
        if (allowPage) {
          PdfCoordinates pdfCoordinates = Constants.DEFAULT_VALUE;
          int pageIndex = pdfCoordinates.updateSelectPage(pdfView, x, y);

          // Moving to another page drops the held ids and paint, so they are not applied to the
          // new page.
          if (this.pageIndex != pageIndex) {
            this.annotId = 0L;
            this.objectId = 0L;
            this.paint = null;
          }

          this.pageIndex = pageIndex;
          this.pageList.add(Integer.valueOf(pageIndex));
          pdfView.setSelectPage(pageIndex);

          FloatSize pageSize = pdfView.pdfFile.getPageSize(this.pageIndex);
          float pageWidth = pageSize.width;

          // The page size is rounded to the nearest integer before the matrix is built, e.g. 612.4
          // becomes 612 and 612.5 becomes 613.
          long nativeMatrix = InstanceHolder.instance.createDisplayMatrix(pdfView.pdfFile.document,
                  this.pageIndex, (int) (pageWidth + 0.5F), (int) (pageSize.height + 0.5F));
          this.pageHandle = nativeMatrix;
        }

        // When allowPage is false, this relies on the pageIndex and pageHandle left by an earlier
        // page-resolving call.
        int currentPage = this.pageIndex;
        if (currentPage >= 0) {
          PdfCoordinates pdfCoordinates = Constants.DEFAULT_VALUE;
          PointF viewPoint = pdfCoordinates.toPagePoint(x, y, currentPage, pdfView);

          if (viewPoint != null) {
            PdfCoordinates pdfCoordinates2 = Constants.DEFAULT_VALUE;
            int pageIndex = this.pageIndex;
            PointF pdfPoint = pdfCoordinates2.toPdfPointWithMatrix(
                    viewPoint.x, viewPoint.y, pageIndex, pdfView);

            long nativeMatrix = this.pageHandle;
            if (nativeMatrix != 0L && pdfPoint != null) {
              PointF resultPoint = InstanceHolder.instance.mapPoint(
                      nativeMatrix, pdfPoint, false);
              return resultPoint;
            }
          }
        }

        return null;
      }

      return null;
    }

    return null;
  }

  /**
   * Requires a view and two nonzero ids. It does nothing while a previous edit's dirtyRect is
   * still set.
   */
  public final void beginAnnotation(PDFView view, long objectId, long annotId) {

    if (view == null || objectId == 0L || annotId == 0L) {
      return;
    }

    if (this.dirtyRect != null) {
      return;
    }

    this.annotId = annotId;
    this.objectId = objectId;
    this.pdfView = view;
    // Registering here routes this view's page-completion callbacks to onRenderedComplete.
    view.pageEventHolder.renderListener = this;
    this.pageIndex = view.getSelectPage();

    Logger2.log("点击已有标注");

    // Both ids are nonzero because of the guard at the top, so this block runs on every call that
    // gets this far.
    if (objectId != 0L && annotId != 0L) {
      RectF rectF = EditStateHolder.instance.selectionRect;
      int color = ToolConstants.helper.getColor(annotId);
      // Alpha is dropped when the colour is rebuilt with Color.rgb, e.g. 0x80FF0000 becomes
      // 0xFFFF0000 in all three shared paints.
      int red = Color.red(color);
      int green = Color.green(color);
      int blue = Color.blue(color);

      PaintSet paintSet = PaintStyles.instance;
      int colorInt = Color.rgb(red, green, blue);

      Paint paintC = paintSet.strokePaint;
      if (paintC != null) {
        paintC.setColor(colorInt);
      }
      Paint paintD = paintSet.previewPaint;
      if (paintD != null) {
        paintD.setColor(colorInt);
      }
      Paint paintB = paintSet.paint;
      if (paintB != null) {
        paintB.setColor(colorInt);
      }

      // With a selection rect, a copy becomes dirtyRect and a MarkupTask is posted. Without one,
      // refreshAnnotations runs at once and an invalidate is posted.
      PdfUtils.normalizeRect(rectF);
      if (rectF != null) {
        // Copying keeps dirtyRect fixed even if the shared selectionRect changes later.
        RectF newRect = new RectF(rectF);
        this.dirtyRect = newRect;
        MarkupTask markupTask = new MarkupTask(this, view, objectId, annotId, 4);
        view.post(markupTask);
      } else {
        this.refreshAnnotations();
        ViewActionTask refreshTask = new ViewActionTask(view, ViewActionTask.ACTION_INVALIDATE);
        view.post(refreshTask);
      }
    }

    // Uses the pageIndex taken from the view's selected page above.
    this.buildInkPaths(view, objectId, annotId);

    // Hide the stored annotation while its strokes are edited on screen
    PdfAnnotationBridge helper = ToolConstants.helper;
    // Reads the field, not the parameter. In the branch without a rect, refreshAnnotations has
    // already reset the field to 0, so the annotation is not hidden there.
    if (this.annotId != 0L) {
      helper.updateOpacity(annotId, 0.0F, false);
    }
    ViewActionTask redrawTask = new ViewActionTask(view, ViewActionTask.ACTION_REFRESH_ANNO);
    view.post(redrawTask);
  }

  /**
   * Returns early on a missing view or layout, or on zero ids. Otherwise it replaces paths with
   * one Path per stroke list and updates zoomRatio and the shared stroke width.
   */
  public final void buildInkPaths(PDFView pdfView, long objectId, long annotId) {
    if (pdfView == null || pdfView.pdfFile == null) {
      return;
    }

    if (objectId == 0L || annotId == 0L) {
      return;
    }

    PdfAnnotationBridge helper = ToolConstants.helper;
    ArrayList inkPoints = helper.getInkPoints(annotId);
    int borderWidth = helper.getBorderWidth(annotId);
    float dpi = PdfUtils.getScreenDensityDpi(pdfView.getContext());
    // The border width in points is converted to pixels at the screen density and stored in the
    // shared PaintStyles stroke width.
    float strokeWidth = PdfUtils.convertPointsToPixels(dpi, borderWidth);

    PaintStyles.instance.strokeWidth = strokeWidth;

    PageLayout pdfFile = pdfView.pdfFile;
    FloatSize pageSize = pdfFile.getPageSize(this.pageIndex);
    float pageWidth = pageSize.width;
    int width = (int) (pageWidth + 0.5F);
    int height = (int) (pageSize.height + 0.5F);

    PdfDocumentManager instance = InstanceHolder.instance;
    long nativeMatrix = instance.createDisplayMatrix(pdfFile.document, this.pageIndex, width, height);

    FloatSize scaledSize = pdfFile.getScaledPageSize(this.pageIndex, pdfView.getZoom());
    float originalWidth = ((FloatSize) pdfFile.originalSizes.get(this.pageIndex)).width;
    // Example: a scaled width of 1224 over an original width of 612 gives a zoomRatio of 2.0.
    this.zoomRatio = scaledSize.width / originalWidth;
    this.paths.clear();

    for (List points : (ArrayList<List>) inkPoints) {
      Path path = new Path();

      // The first point gets a moveTo followed by a lineTo to the same point, so a one-point
      // stroke becomes a zero-length segment. An empty point list still adds an empty Path.
      for (int j = 0; j < points.size(); j++) {
        PointF point = InstanceHolder.instance.mapPoint(nativeMatrix, (PointF) points.get(j), false);
        if (j == 0) {
          path.moveTo(point.x, point.y);
        }
        path.lineTo(point.x, point.y);
      }

      this.paths.add(path);
    }
  }
}

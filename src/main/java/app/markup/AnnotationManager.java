/*
 * Keeps one PDFView's annotation selection (page and annotation handles, selection rectangles,
 * touch and drag values) and sends annotation edits to per-tool singleton holders or to tasks
 * posted on BackgroundThread, which receive this manager. Direct native annotation calls run
 * inside synchronized (SdkLock.class). addAnnotation pushes undo groups onto undoStack, and undo
 * pops the newest group, reverses each stroke in place, moves the group to redoStack and refreshes
 * the page through PDFView and an EventBus "refreshAnno" event. selectAt stores the view that
 * addAnnotation, updateSelectionRect, getCurrentPage, setAnnotationColor and clearSelection read
 * later, and clearSelection resets this object and every tool holder.
 */
package app.markup;

import org.greenrobot.eventbus.EventBus;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.RectF;

import annotate2.AnnotateStroke;
import app.constants.AnnotationConstants;
import app.constants.ToolConstants;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.event2.MessageEvent;
import app.annotation.bridge.PdfAnnotationBridge;
import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.ObservableList;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.base2.AppContext;
import app.util3.Logger2;
import app.pdf.load.BackgroundThread;
import app.sync.SdkLock;
import com.ralvalor.pdf.core.annots.PDFAnnotation;
import com.ralvalor.pdf.view.PDFView;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class AnnotationManager {


   /**
    * annotationType starts at STATE_IDLE (0); clearSelection sets it to -1 and selectAt sets it to
    * the hit annotation's type.
    */
   public static final int STATE_IDLE = 0;
   public int annotationType = AnnotationManager.STATE_IDLE;

   /**
    * Assigned by selectAt. Methods that read the field do nothing view-related while it is null.
    */
   public  PDFView pdfView;

   /**
    * Filled by updateSelectionRect with annotRect mapped through the page's display matrix.
    * clearSelection sets it to null, so getSelectionBounds returns null until updateSelectionRect
    * runs again.
    */
   public RectF selectionRect = new RectF();
   /**
    * -1 means no override. getCurrentPage and getSelectionBounds then use the view's selected
    * page.
    */
   public int overridePage = -1;
   /**
    * Annotation rectangle from getAnnotationRect, set by updateSelectionRect and set to null by
    * clearSelection.
    */
   public RectF annotRect = new RectF();
   public float touchX;
   public float touchY;
   /**
    * selectAt sets this to true once the hit test returns a nonzero handle.
    */
   public boolean hasHit = false;

   /**
    * Page and annotation handles of the last hit in selectAt. clearSelection sets both to 0.
    */
   public  long pageHandle = 0;
   public  long annotHandle = 0;
   /**
    * clearSelection resets these to zero together with the handles.
    */
   public  float dragX = 0.0f;
   public  float dragY = 0.0f;
   public  float offsetX = 0.0f;
   public  float offsetY = 0.0f;
   // How far a dragged note or text box has moved, until drawStroke applies it.
   public float dragOffsetX;
   public float dragOffsetY;
   /**
    * Each entry is an AnnotateStroke[] group, and undo removes the newest one (removeLast).
    * redoStack receives the same array after its strokes have been reversed.
    */
   public  final ObservableList  undoStack = new ObservableList();
   public  final LinkedList redoStack = new LinkedList<>();
   /**
    * Parallel lists that recordOperation appends to together, so position i in operations and
    * operationIds refers to the same recorded annotation.
    */
   public  final ArrayList operations = new ArrayList();
   public  final ArrayList operationIds = new ArrayList();


   /**
    * Drops all pending drawing state of the pencil and marker-pen handlers: flags, rectangle,
    * path, paint, queues, page lists and handles. Because annotId and currentAnnotId become 0,
    * getToolHandle then returns 0 for pencil and markerPen.
    */
   public static void resetDrawState() {

      {
         InkMarkupHandler h = PencilHolder.instance;
         h.clearPending = false; h.renderPending = false;
         if (h.dirtyRect != null) {
            h.dirtyRect = null;
         }
         if (h.drawPath != null) { h.drawPath.reset(); h.drawPath = null; }
         if (h.paint != null) {
            h.paint = null;
         }
         h.renderQueue.clear();
         h.paths.clear();
         h.annotId = 0;
         h.objectId = 0;
         h.pageList.clear();
      }

      {
         MarkPenTool h = InkDrawHolder.instance;
         h.needsRefresh = false;
         h.pendingRender = false;
         if (h.rect != null) {
            h.rect = null;
         }
         if (h.path != null) { h.path.reset(); h.path = null; }
         if (h.paint != null) {
            h.paint = null;
         }
         h.pendingEntries.clear();
         h.paths.clear();
         h.currentAnnotId = 0;
         h.currentPageRef = 0;
         h.pendingPages.clear();

      }

   }


   /**
    * Returns the annotation handle that the given tool's singleton currently holds. Tools not
    * listed return 0, and callers pass that 0 on to their tasks. For pencil this is
    * PencilHolder.instance.annotId, which PencilPathTask sets when it creates an ink annotation
    * and clears once the points are written.
    */
   public static long getToolHandle(AnnotationTool ann) {

      switch (ann) {
         case Highlight:
            return AnnotStateHolder.state.annotHandle;
         case underline:
            return DrawToolHolder.drawTool.annotHandle;
         case strikeout:
            return StrikeoutHolder.instance.annotHandle;
         case note:
            return RenderStateHolder.instance.annotHandle;
         case pencil:
            return PencilHolder.instance.annotId;
         case markerPen:
            return InkDrawHolder.instance.currentAnnotId;
         case areaHighlight:
            return BlinkerHolder.blinker.annotationId;
         case text:
            return MarkupHolder.state.annotationId;
         default:
            return 0L;
      }
   }

   /**
    * Companion value to getToolHandle for the same tool: docHandle for the text-markup tools, and
    * a page handle or page-related id for the others. For pencil it is objectId, which
    * PencilPathTask sets to the handle returned by loadAnnotations for the page. drawStroke,
    * setAnnotationColor and addShape always read both values as a pair.
    */
   public static long getToolAltHandle(AnnotationTool ann) {
      switch (ann) {
         case Highlight:
            return AnnotStateHolder.state.docHandle;
         case underline:
            return DrawToolHolder.drawTool.docHandle;
         case strikeout:
            return StrikeoutHolder.instance.docHandle;
         case note:
            return RenderStateHolder.instance.pageHandle;
         case pencil:
            return PencilHolder.instance.objectId;
         case markerPen:
            return InkDrawHolder.instance.currentPageRef;
         case areaHighlight:
            return BlinkerHolder.blinker.pageHandle;
         case text:
            return MarkupHolder.state.pageHandle;
         default:
            return 0;
      }
   }




   /**
    * Does nothing unless both handles are nonzero. The native calls run under SdkLock.
    */
   public static void linkPopup(long annotationHandle, long popupHandle) {
      if (0 != annotationHandle && 0 != popupHandle) {
         PdfAnnotationBridge helper = ToolConstants.helper;
         synchronized (SdkLock.class) {
            // setParent takes the popup first and the annotation second, while setPopup takes them
            // in the opposite order.
            if (annotationHandle != 0L && popupHandle != 0L) {
               ((PDFAnnotation) helper.target).setParent(popupHandle, annotationHandle);
               ((PDFAnnotation) helper.target).setPopup(annotationHandle, popupHandle);
               Logger2.log("\u5173\u8054\u7ed3\u675f");
            }
         }
      }
   }


   /**
    * Adds an annotation of type ann to page pm under SdkLock and returns its handle. The result is
    * 0 when pm is 0 or the native add fails, and in that case no undo entry is pushed. When
    * pdfView is set, a refreshAnno event for the selected page is posted even if the add failed.
    */
   public  long addAnnotation(long pm, int ann) {
      AnnotationDefaults.debugMode = true;
      PdfAnnotationBridge helper = ToolConstants.helper;
      long annotHandle;
      synchronized (SdkLock.class) {
         annotHandle = 0L;
         if (pm != 0L) {
            annotHandle = AnnotationConstants.annotation.addAnnotation(pm, ann);
         }
      }
      // annotations of type 16 are not recorded for undo
      int flag = 16;
      // Every type except 16 pushes a one-stroke group once the add succeeds, and undo reverts each group as a unit.
      if (flag != ann && annotHandle != 0L) {
         // The stroke stores the getAnnotationHandler value and the annotation's index on page pm
         // rather than the handle. undo finds the annotation again by matching that value against
         // the page's getAnnotationHandlers entries.
         helper.markUpdated(annotHandle);
         long pageIndex = helper.getAnnotationHandler(annotHandle);
         int annotHandle1 = helper.getAnnotationIndex(pm, annotHandle);
         this.undoStack.add(new AnnotateStroke[]{new AnnotateStroke(pageIndex, annotHandle1, pm, EditAction.ADD)});
      }

      if (pdfView != null)
         EventBus.getDefault().post(new MessageEvent("refreshAnno", "refreshAnno", pdfView.getSelectPage()));

      return annotHandle;
   }

   /**
    * Adds a type-16 annotation through addAnnotation and sets its flags to 28 under SdkLock. It
    * returns 0 and skips the flag call when the add fails. PencilPathTask passes the result to
    * linkPopup as the popup handle.
    */
   public  long addAnnotationWithFlags(long mg) {
      long objectHandler = addAnnotation(mg, 16);
      PdfAnnotationBridge helper = ToolConstants.helper;
      synchronized (SdkLock.class) {
         if (objectHandler != 0L) {
            ((PDFAnnotation) helper.target).setAnnotationFlags(objectHandler, 28);
         }
      }
      return objectHandler;
   }

   /**
    * Records one edit of annotation annHandle on page pm and returns the new stroke. It returns
    * null when annHandle is 0, when a recorded stroke already has the same getAnnotationHandler
    * value, or when pm is 0, checked in that order. For example, two calls for the same annotation
    * return a stroke the first time and null the second.
    */
   public AnnotateStroke recordOperation(long annotHandle, long pm, EditAction ao) {
      long annotationHandler20;
      int index;
      AnnotateStroke as;
      if (0 == annotHandle)
         return null;
      annotationHandler20 = ToolConstants.helper.getAnnotationHandler(annotHandle);
      // Duplicates are detected by comparing getAnnotationHandler with each stroke's timestamp.
      for (AnnotateStroke s : (ArrayList<AnnotateStroke>) this.operations) {
         if (s.timestamp == annotationHandler20) {
            return null;
         }
      }
      if (0 == pm)
         return null;
      index = ToolConstants.helper.getAnnotationIndex(pm, annotHandle);
      as = new AnnotateStroke(annotationHandler20, index, pm, ao);
      this.operations.add(as);
      this.operationIds.add(Long.valueOf(annotHandle));
      return as;
   }


   /**
    * Deletion runs later on BackgroundThread; the call returns at once and may be given an empty
    * handle list.
    */
   public void removeAnnotations(long pm, Long... arrOhs) {
      BackgroundThread.post(new AnnotDeleteTask(this, pm, arrOhs));
   }



   /**
    * The update runs on BackgroundThread through AnnotInfoTask; refresh is passed on unchanged.
    */
   public void updateAnnotation(AnnotationTool ann, long mg, long annHandle, boolean refresh) {
      BackgroundThread.post(new AnnotInfoTask(this, annHandle, refresh, ann, mg));
   }




   /**
    * Recomputes annotRect and selectionRect for annotation annHandle on the selected page and pins
    * overridePage to that page. Each early return leaves the previous rectangles and page
    * unchanged.
    */
   public void updateSelectionRect(long mg, long annHandle) {
      if (mg == 0 || annHandle == 0 || this.pdfView == null || this.pdfView.pdfFile == null) {
         return;
      }
      PageLayout pdfFile = this.pdfView.pdfFile;
      FloatSize floatSize = pdfFile.pageSizes.get(this.pdfView.getSelectPage());
      if (floatSize == null) {
         return;
      }
      DocumentInfo documentInfo = this.pdfView.pdfFile.document;
      this.annotRect = ToolConstants.helper.getAnnotationRect(annHandle);
      // Page size is rounded to whole pixels, e.g. 595.3 x 841.7 gives a 595 x 842 display matrix.
      long pmd = InstanceHolder.instance.createDisplayMatrix(documentInfo, this.pdfView.getSelectPage(), (int)(floatSize.width + 0.5F), (int)(floatSize.height + 0.5F));
      this.overridePage = this.pdfView.getSelectPage();
      this.selectionRect = InstanceHolder.instance.mapRect(pmd, this.annotRect, false);
      Logger2.log(selectionRect.toString());
   }


   /**
    * overridePage wins whenever it is 0 or more. For example, overridePage 2 with selected page 5
    * gives 2, and overridePage -1 with no view gives 0.
    */
   public int getCurrentPage() {
      int selectPage;
      int n;

      selectPage = (this.pdfView != null) ? this.pdfView.getSelectPage() : 0;
      n = this.overridePage;
      if (n >= 0) {
         return n;
      }
      return selectPage;
   }

   /**
    * Converts selectionRect to screen coordinates on overridePage, or on the given view's selected
    * page when no override is set. It uses the view argument, not the pdfView field.
    */
   public RectF getSelectionBounds(PDFView pdfView) {
      if (this.selectionRect == null || pdfView == null) {
         return null;
      }
      int n = this.overridePage;
      if (n < 0) {
         n = pdfView.getSelectPage();
      }

      RectF rectF = PdfCoordinates.toScreenRectOnPage(this.selectionRect, pdfView, n);
      PdfUtils.normalizeRect(rectF);
      return rectF;
   }

   /**
    * Both tool handles are read on the calling thread before posting, so DragTransformTask
    * receives the values current at this call even if the holders change before it runs.
    */
   public void drawStroke(AnnotationTool ohAnn, PDFView pdfView, float x1, float y1, float x2, float y2) {
      if (pdfView == null) {
         return;
      }

      AnnotationDefaults.debugMode = true;
      long toolHandle = this.getToolHandle(ohAnn);
      long toolAltHandle = this.getToolAltHandle(ohAnn);

      BackgroundThread.post(new DragTransformTask(this, pdfView, x1, y1, x2, y2, toolHandle, toolAltHandle, ohAnn));

   }



   /**
    * Hit-tests the touch point against the annotations of the page under it. It clears the
    * selection when the point cannot be mapped, the page has no annotation handle, or nothing is
    * hit; otherwise it stores the page handle, annotation handle and type.
    */
   public void selectAt(PDFView pdfView, float touchX, float touchY) {
      int annotationType;
      long handler = 0;
      PointF pointF;

      if (pdfView == null || pdfView.pdfFile == null) return;
      // Stored before any early return, so the clearSelection calls below also invalidate this
      // view.
      this.pdfView = pdfView;
      int p = PdfCoordinates.updateSelectPage(pdfView, touchX, touchY);
      pdfView.setSelectPage(p);


      DocumentInfo documentInfo = this.pdfView.pdfFile.document;
      // The page handle returned here is both the hit-test target and, on a hit, the new
      // pageHandle.
      long annotPageRef = InstanceHolder.instance.loadAnnotations(documentInfo, p);

      pointF = PdfCoordinates.toPdfPointWithMatrix(touchX, touchY, p, pdfView);
      if (pointF == null || annotPageRef == 0) {
         this.clearSelection();
         return;
      }

      PdfAnnotationBridge helper = ToolConstants.helper;
      // The hit test runs under SdkLock like the other native annotation calls.
      synchronized (SdkLock.class) {
         if (annotPageRef != 0L) {
            handler = ((PDFAnnotation) helper.target).getAnnotationAt(annotPageRef, pointF.x, pointF.y);
         } else {
            handler = 0L;
         }
      }
      if (handler == 0) {
         this.clearSelection();
         return;
      }

      annotationType = helper.getAnnotationType(handler);
      // For any type other than 3, clearSelection runs first and resets all tool holders; the hit
      // fields below are then filled from this hit.
      if (3 != annotationType){
         this.clearSelection();
      }

      this.pageHandle = annotPageRef;
      this.annotHandle = handler;
      this.hasHit = true;
      this.annotationType = annotationType;
   }


   /**
    * Saves the colour under the tool's enum name (e.g. pencil under "pencil") in the
    * "annotationColor" preferences with a synchronous commit, then applies it to the tool's
    * current annotation on BackgroundThread.
    */
   public void setAnnotationColor(AnnotationTool ohAnn, int wantred, boolean isTwo) {
      AnnotationDefaults.debugMode = true;
      long toolHandle = this.getToolHandle(ohAnn);
      long toolAltHandle = this.getToolAltHandle(ohAnn);
      String updateColor = ohAnn.name();
      SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("annotationColor", 0);
      sharedPreferences.edit().putInt(updateColor, wantred).commit();

      PDFView pdfView = this.pdfView;
      BackgroundThread.post(new SetColorTask(this, toolHandle, toolAltHandle, pdfView, wantred, isTwo));
   }


   /**
    * Like drawStroke, reads both tool handles now and posts ResizeAnnotTask with the two corner
    * points and the angle.
    */
   public void addShape(AnnotationTool ohAnn, PDFView pdfView, float x1, float y1, float x2, float y2, int angle) {
      long toolHandle;
      long toolAlt;
      if (pdfView == null) {
         return;
      }

      AnnotationDefaults.debugMode = true;
      toolHandle = this.getToolHandle(ohAnn);
      toolAlt = this.getToolAltHandle(ohAnn);
      BackgroundThread.post(new ResizeAnnotTask(this, pdfView, x1, y1, x2, y2, toolHandle,toolAlt, angle, ohAnn));

   }



   /**
    * Resets the selection: both rectangles are emptied and set to null, overridePage becomes -1,
    * touch, drag and offset values and both handles become 0, and annotationType becomes -1. Then
    * every tool holder is reset and the view is invalidated.
    */
   public void clearSelection() {
      if (this.selectionRect != null) {
         this.selectionRect.setEmpty();
         this.selectionRect = null;
      }
      this.overridePage = -1;
      if (this.annotRect != null) {
         this.annotRect.setEmpty();
         this.annotRect = null;
      }
      this.touchX = 0.0F;
      this.touchY = 0.0F;

      this.pageHandle = 0L;
      this.annotHandle = 0L;
      this.dragX = 0.0F;
      this.dragY = 0.0F;
      this.offsetX = 0.0F;
      this.offsetY = 0.0F;
      this.annotationType = -1;

      { AnnotStateHolder.state.reset();}
      { StrikeoutHolder.instance.reset(); }
      { DrawToolHolder.drawTool.reset(); }
      { RenderStateHolder.instance.refreshPages();}
      { PencilHolder.instance.refreshAnnotations(); }
      { InkDrawHolder.instance.resetState(); }
      { EraserToolHolder.eraserTool.reset();}
      { EditorStateHolder.state.reset();}
      { BlinkerHolder.blinker.dismiss();}
      { MarkupHolder.state.clear();}

      if (this.pdfView != null) {
         this.pdfView.postInvalidate();
      }
   }


   /**
    * Reverses the newest undo group while holding this object's monitor. It returns false when
    * there is no view or document or the stack is empty. Each stroke's action is flipped or its
    * stored offsets negated, so applying the same reversal to the group again restores the
    * previous state.
    */
   public boolean undo(PDFView pdfView) {
      synchronized (this) {
         // Runs before the checks, so the selection is cleared even when undo returns false.
         this.clearSelection();
         if (pdfView != null && pdfView.pdfFile != null) {
            DocumentInfo documentInfo = pdfView.pdfFile.document;
            AnnotateStroke[] annotateStrokes;
            int pageIndex = 0;
            if (this.undoStack.isEmpty()) {
               return false;
            }
            annotateStrokes = (AnnotateStroke[]) this.undoStack.removeLast();

            for (AnnotateStroke stroke : annotateStrokes) {
               EditAction owner = stroke.owner;
               long annotHandle = 0L;
               long pageHandle = stroke.duration;
               long timestamp = stroke.timestamp;

               // Each entry holds an annotation handle at [0] and the value compared with the
               // stroke's timestamp at [1].
               ArrayList<Long[]> listOps = ToolConstants.helper.getAnnotationHandlers(pageHandle);
               Logger2.log("\u6807\u6ce8\u6570\u91cf " + listOps.size());
               for (Long[] entry : listOps) {
                  if (entry[1] == timestamp) {
                     annotHandle = entry[0];
                     break;
                  }
               }
               // A DELETE stroke's annotation no longer exists, so no handle is expected. Any
               // other action needs a live annotation, and when none matches undo returns false
               // here.
               if (annotHandle == 0L && owner != EditAction.DELETE) {
                  return false;
               }
               switch (owner) {
                  case DELETE: {
                     Logger2.log("\u64a4\u9500 DELETE");
                     pageIndex = stroke.pageIndex;
                     // Recreates the annotation from the stored value at the index saved when the
                     // ADD was undone.
                     ToolConstants.helper.addAnnotationByHandler(pageIndex, pageHandle, timestamp);
                     stroke.owner = EditAction.ADD;
                     Logger2.log("\u6dfb\u52a0\u5b8c\u6210");
                     break;
                  }
                  case ADD: {
                     Logger2.log("\u64a4\u9500 ADD");
                     // The index is saved before removal so that a later DELETE reversal can put
                     // the annotation back at the same position.
                     pageIndex = ToolConstants.helper.getAnnotationIndex(pageHandle, annotHandle);
                     ToolConstants.helper.removeAnnotation(pageHandle, annotHandle);
                     stroke.pageIndex = pageIndex;
                     stroke.owner = EditAction.DELETE;
                     Logger2.log("\u5220\u9664\u5b8c\u6210");
                     break;
                  }
                  case TRANSFORM:
                  case ERASER:
                  {
                     Logger2.log("\u64a4\u9500 TRANSFORM|ERASER");
                     List points = stroke.points;
                     if (points != null && points.size() > 0){
                        ToolConstants.helper.setInkPoints(annotHandle, (ArrayList) points);
                     } else {
                        // Moves back by the stored offset and negates it. For example, right 12
                        // and bottom -5 move the annotation by -12, 5 and are stored afterwards as
                        // -12, 5.
                        ToolConstants.helper.moveAnnotation(annotHandle, -stroke.right, -stroke.bottom);
                        stroke.right = -stroke.right;
                        stroke.bottom = -stroke.bottom;
                     }

                     break;
                  }

                  case WIDTH: {
                     Logger2.log("\u64a4\u9500 WIDTH");
                     float width = stroke.left;
                     ToolConstants.helper.updateBorderWidth(annotHandle, width);
                     break;
                  }
                  case OPACITY: {
                     Logger2.log("\u64a4\u9500 OPACITY");
                     float opacity = stroke.top;
                     ToolConstants.helper.updateOpacity(annotHandle, opacity, true);
                     break;
                  }
                  case CONTENT: {
                     Logger2.log("\u64a4\u9500 CONTENT");
                     String content = stroke.label;
                     ToolConstants.helper.updateContents(annotHandle, content);
                     break;
                  }
                  case COLOR: {
                     Logger2.log("\u64a4\u9500 COLOR");
                     int oldColor = stroke.tool;
                     ToolConstants.helper.updateColor(oldColor, annotHandle);
                     break;
                  }
                  default:
                     break;
               }
            }


            this.redoStack.add(annotateStrokes);

            // The page of the first stroke decides which page is refreshed; groups pushed by
            // addAnnotation hold exactly one stroke.
            long pgRef = annotateStrokes[0].duration;
            int pageNum = PdfDocumentManager.findPageIndex(documentInfo, pgRef);
            Logger2.log("annotation\u6240\u5728\u9875\u9762 " + pageNum);
            pdfView.refreshPageAnnos(pageNum);
            EventBus.getDefault().post(new MessageEvent("refreshAnno","refreshAnno", pageNum));
            return true;

         }
         return false;
      }
   }
}

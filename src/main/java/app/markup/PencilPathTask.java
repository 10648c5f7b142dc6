/*
 * Runnable that turns a screen-space Path into ink points in PDF page space and writes them into
 * an ink annotation on the handler's page. Mode 0 appends the points to the handler's current
 * annotation. Mode 1 first creates a type-9 annotation and a flagged annotation, links them with
 * linkPopup, and then adds the points through addShape with colour, width and author settings.
 * Both modes sample the path every 10 / zoom units plus its exact end, map each sample through a
 * display matrix and release that matrix. Afterwards they clear the handler's ids and paint,
 * refresh it and post an invalidate to the view.
 */
package app.markup;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import annotate2.AnnotateSettings;
import app.constants.ToolConstants;
import app.core.InstanceHolder;
import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.util3.Logger2;
import app.pdf.edit.ViewActionTask;

import com.ralvalor.pdf.view.PDFView;

import java.util.ArrayList;

public final class PencilPathTask implements Runnable {
   /**
    * Supplies pageIndex and, in mode 0, annotId. Its annotId, objectId and paint are cleared once
    * the points are written.
    */
   public final InkMarkupHandler state;
   public final Path path;
   public final PDFView view;
   public final float touchX, touchY;

   // 0: append the path to the pending ink annotation, 1: create a new ink annotation from the path
   public final int mode;

   /**
    * Argument order (handler, path, view) selects mode 0, while the second constructor's order
    * (handler, view, path) selects mode 1. Swapping the arguments therefore changes the behaviour.
    */
   public PencilPathTask(InkMarkupHandler st, Path p, PDFView v, float x, float y) {
      this.state = st;
      this.path = p;
      this.view = v;
      touchX = x;
      touchY = y;
      mode = 0;
   }
   public PencilPathTask(InkMarkupHandler st, PDFView v, Path p, float x, float y) {
      this.state = st;
      this.path = p;
      this.view = v;
      touchX = x;
      touchY = y;
      mode = 1;
   }


   @Override
   public void run() {
      switch(mode) {
         case 0: {
            // Without a pending annotId the task does nothing and leaves the handler unchanged.
            if (this.path != null && this.state.annotId != 0 && this.view != null && this.view.pdfFile != null) {
               PathMeasure pathMeasure = new PathMeasure(this.path, false);
               float len = pathMeasure.getLength();
               ArrayList<float[]> floats = new ArrayList<>();
               FloatSize floatSize = view.pdfFile.getPageSize(this.state.pageIndex);
               long pmd = InstanceHolder.instance.createDisplayMatrix(this.view.pdfFile.document, this.state.pageIndex, (int)(floatSize.width + 0.5F), (int)(floatSize.height + 0.5F));
               // Samples one point every 10 / zoom path units. For example, at zoom 2 the step is
               // 5, and a path of length 23 is sampled at 0, 5, 10, 15 and 20. A zero-length path
               // runs the loop once and uses the touch point instead.
               for (float i = 0; i <= len; i += (10f / this.view.getZoom())) {
                  float[] is = new float[2];
                  if (len == 0) {
                     is[0] = (float)this.touchX;
                     is[1] = (float)this.touchY;
                  } else {
                     pathMeasure.getPosTan(i, is, null);
                  }
                  PointF output = InstanceHolder.instance.mapPoint(pmd, new PointF(is[0], is[1]), true);
                  is[0] = output.x;
                  is[1] = output.y;
                  floats.add(is);
               }
               // Adds the exact end point, which the stepping can stop short of; in the example
               // above this is the point at 23, giving 6 points.
               if (len > 0) {
                  float[] is = new float[2];
                  pathMeasure.getPosTan(len, is, null);
                  PointF output = InstanceHolder.instance.mapPoint(pmd, new PointF(is[0], is[1]), true);
                  is[0] = output.x;
                  is[1] = output.y;
                  floats.add(is);
               }
               InstanceHolder.instance.releaseMatrix(pmd);

               // Flattens the samples to x, y pairs, so the point count is ps.length / 2.
               float[] ps = new float[floats.size() * 2];
               for (int i = 0; i < floats.size(); i++) {
                  ps[i + i] = floats.get(i)[0];
                  ps[i + i + 1] = floats.get(i)[1];
               }
               Logger2.log("add path more length " + (ps.length/2));
               long st = System.currentTimeMillis();
               ToolConstants.helper.appendInkPoints(this.state.annotId, ps, ps.length / 2);
               Logger2.log("add path more " + (System.currentTimeMillis() - st));

               // Once annotId is cleared, a later mode-0 task on this handler does nothing, and
               // getToolHandle(pencil) returns 0.
               this.state.annotId = 0L;
               this.state.objectId = 0L;
               this.state.paint = null;
               this.state.refreshAnnotations();
               view.post(new ViewActionTask(view, ViewActionTask.ACTION_INVALIDATE));
            }
         }
         {
            break;
         }
         default: {
            // Set before the null checks, so the holder keeps this view even when nothing is
            // drawn.
            PencilHolder.instance.pdfView = this.view;

            if (this.path != null && this.view != null && this.view.pdfFile != null) {
               long st = System.currentTimeMillis();

               long oh = 0;
               DocumentInfo documentInfo = this.view.pdfFile.document;
               long pmd = InstanceHolder.instance.loadAnnotations(documentInfo, this.state.pageIndex);

               // The ink annotation is created first and the flagged one second, and linkPopup
               // treats the second as the popup. If either handle is 0, no points are written.
               long annotationHandler2 = EditStateHolder.instance.addAnnotation(pmd, 9);
               oh = EditStateHolder.instance.addAnnotationWithFlags(pmd);
               if (annotationHandler2 != 0 && oh != 0) {
                  PencilHolder.instance.annotId = annotationHandler2;
                  // Keeps the page handle so that getToolAltHandle(pencil) returns it while the
                  // stroke is pending.
                  PencilHolder.instance.objectId = pmd;
                  AnnotationManager.linkPopup(annotationHandler2, oh);

                  PathMeasure pathMeasure = new PathMeasure(this.path, false);
                  float len = pathMeasure.getLength();
                  ArrayList<float[]> floats = new ArrayList<>();
                  FloatSize floatSize = this.view.pdfFile.getPageSize(this.state.pageIndex);
                  int w = (int) (floatSize.width + 0.5F);
                  int h = (int) (floatSize.height + 0.5F);
                  long pmd2 = InstanceHolder.instance.createDisplayMatrix(documentInfo, this.state.pageIndex, w, h);

                  // Same sampling as mode 0, using a matrix built from the page size rounded to
                  // whole pixels.
                  for (float i = 0; i <= len; i += (float) (10f / this.view.getZoom())) {
                     float[] is = new float[2];
                     if (len == 0) {
                        is[0] = (float) this.touchX;
                        is[1] = (float) this.touchY;
                     }
                     else {
                        pathMeasure.getPosTan(i, is, null);
                     }
                     PointF output = InstanceHolder.instance.mapPoint(pmd2, new PointF(is[0], is[1]), true);
                     is[0] = output.x;
                     is[1] = output.y;
                     floats.add(is);
                  }
                  if (len > 0) {
                     float[] is = new float[2];
                     pathMeasure.getPosTan(len, is, null);
                     PointF output = InstanceHolder.instance.mapPoint(pmd2, new PointF(is[0], is[1]), true);
                     is[0] = output.x;
                     is[1] = output.y;
                     floats.add(is);
                  }
                  InstanceHolder.instance.releaseMatrix(pmd2);

                  float[] ps = new float[floats.size()*2];
                  for (int i=0; i<floats.size(); i++) {
                     ps[2*i] = floats.get(i)[0];
                     ps[2*i+1] = floats.get(i)[1];
                  }

                  // createdAt carries the new annotation handle, name the current time in
                  // milliseconds, path the author, height the stored or default pencil colour, and
                  // content the PDF creation date.
                  AnnotateSettings as = new AnnotateSettings();
                  as.createdAt = annotationHandler2;
                  as.name = String.valueOf(System.currentTimeMillis());
                  as.path = PdfUtils.getAuthor(this.view.getContext());
                  AnnotationTool pencil = AnnotationTool.pencil;
                  int pencilClr = PdfUtils.getAnnotationColor(AnnotationDefaults.colorYellowPen, pencil.name());
                  as.height = pencilClr;
                  as.content = PdfUtils.createPdfDate();
                  as.flags = 0;
                  float bw = PdfUtils.getAnnotationWidth(pencil.name(), AnnotationDefaults.thinStrokeWidth);
                  Logger2.log("PencilPoint " + bw);
                  // Stroke width is rounded to the nearest integer, e.g. 2.6 becomes 3 and 2.4
                  // becomes 2.
                  int w2 = (int) (bw + 0.5F);
                  as.width = w2;
                  as.points = ps;
                  as.size = floats.size();

                  ToolConstants.helper.addShape(as);

                  Logger2.log("add path length " + (ps.length/2));
                  Logger2.log("add path " + (System.currentTimeMillis() - st));

                  // Clears the handle that getToolHandle(pencil) reports, although the annotation
                  // was already set on the holder above.
                  this.state.annotId = 0L;
                  this.state.objectId = 0L;
                  this.state.paint = null;
                  this.state.refreshAnnotations();
                  this.view.post(new ViewActionTask(this.view, ViewActionTask.ACTION_INVALIDATE));
               }
            }
            break;
         }
      }//switch

   }
}

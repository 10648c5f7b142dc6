/*
 * Turns a list of selected rectangles into a highlight annotation on the current page, then
 * refreshes the view. Mode 0 does the work: it creates the annotation and a linked popup through
 * EditStateHolder's manager, records the handles in AnnotStateHolder.state, converts each rect to
 * an eight-float quad and passes an AnnotateSettings to the shared helper. On success it posts a
 * second instance in mode 1 on the view. That run redraws the page's annotations, empties the rect
 * list and resets the state.
 */
package app.markup;

import android.graphics.RectF;

import annotate2.AnnotateSettings;

import app.constants.ToolConstants;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.util3.Logger2;
import com.ralvalor.pdf.view.PDFView;

import java.util.List;

public final class FragmentCallback implements Runnable {
	public final int mode;
	public final MarkupState state;
	public final PDFView view;
	public final List rects;

	public FragmentCallback(MarkupState parent, PDFView views, Object items, int modes) {
		this.mode = modes;
		this.state = parent;
		this.view = views;
		this.rects = (List) items;
	}

	@Override
	public final void run() {
		List rects = this.rects;
		PDFView view = this.view;
		MarkupState state = this.state;
		int mode = this.mode;
		state.getClass();
		switch (mode) {
		case 0:
			// Nothing happens without a view, a loaded file and at least one rect, and in that
			// case the refresh is not posted either.
			if (view != null && view.pdfFile != null && rects != null && rects.size() > 0) {
              int none = PdfDocumentManager.NONE;
              PdfDocumentManager manager = InstanceHolder.instance;
              manager.getSelectedText(state.document, state.page, new int[] { state.lastX, state.lastY });
              DocumentInfo documentInfo = view.pdfFile.document;
              long pageHandle = manager.loadAnnotations(documentInfo, view.getSelectPage());
				AnnotationManager annotationManager = EditStateHolder.instance;
				long annotHandle = annotationManager.addAnnotation(pageHandle, 10);
				long docHandle = annotationManager.addAnnotationWithFlags(pageHandle);
				// Both handles must be nonzero; if either creation returns 0 the callback stops
				// here and no refresh is posted.
				if (annotHandle != 0L && docHandle != 0L) {
              MarkupState annotState = AnnotStateHolder.state;
              annotState.annotHandle = annotHandle;
              annotState.docHandle = pageHandle;
              AnnotationManager.linkPopup(annotHandle, docHandle);
              // Eight floats per rect: for example, 3 rects give 24 floats and a settings.size of
              // 12 points.
              int count = rects.size() * 8;
              float[] points = new float[count];
              int index = 0;
              // Each rect is stored as the four corners of a quad (eight floats).
              while (index < rects.size()) {
                  RectF rect = (RectF) rects.get(index);
                  // A null rect is skipped and leaves its eight slots at 0.0.
                  if (rect != null) {
                      FloatSize size = view.pdfFile.pageSizes.get(view.getSelectPage());
                      PdfDocumentManager pdfManager = InstanceHolder.instance;
                      // Converts the rect with the selected page's display matrix, built from the
                      // page size truncated to int, passing the flag true.
                      RectF mapped = pdfManager.mapRect(pdfManager.createDisplayMatrix(documentInfo, view.getSelectPage(), (int) size.width, (int) size.height),
                              rect, true);
                     Logger2.log(mapped.toString());
                      int base = index * 8;
                      // Corners go top-left, top-right, bottom-left, bottom-right. MarkupState
                      // reads this layout back with left, top and right at offsets 0 to 2 and
                      // bottom at offset 5.
                      float left = points[base] = mapped.left;
                      float top = mapped.top;
                      points[base + 1] = top;
                      float right = mapped.right;
                      points[base + 2] = right;
                      points[base + 3] = top;
                      points[base + 4] = left;
                      float bottom = mapped.bottom;
                      points[base + 5] = bottom;
                      points[base + 6] = right;
                      points[base + 7] = bottom;
                  }
                  ++index;
              }
              // The name is the current time in milliseconds, and the colour is looked up from
              // yellow for the Highlight tool.
              AnnotateSettings settings = new AnnotateSettings();
              settings.createdAt = annotHandle;
              settings.name = String.valueOf(System.currentTimeMillis());
              settings.path = PdfUtils.getAuthor(view.getContext());
              String tm = AnnotationTool.Highlight.name();
              settings.height = PdfUtils.getAnnotationColor(AnnotationDefaults.colorYellow, tm);
              settings.content = PdfUtils.createPdfDate();
              settings.flags = 0;
              settings.points = points;
              settings.size = count / 2;
              ToolConstants.helper.addAnnotByAnnotateSettings_bridge(settings);
					// The follow-up gets the same rects list, so its mode 1 run clears the
					// caller's list after the page redraw.
					view.post(new FragmentCallback(state, view, rects, 1));
				}
			}
			break;
		// Mode 1 and the default branch do the same thing.
		case 1:
			view.refreshCurrentPageAnno();
			rects.clear();
			state.reset();
			break;
		default:
			view.refreshCurrentPageAnno();
			rects.clear();
			state.reset();
			break;
		}
	}

}

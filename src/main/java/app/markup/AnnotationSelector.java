/*
 * Tracks one selected annotation and converts touches into its page's coordinates. loadAnnotation
 * reads the annotation's point array and builds two parallel lists of rectangles: the raw ones in
 * originalRects and the ones mapped through a display matrix in rects. It then posts a
 * MarkupMenuTask. toPagePoint turns a view touch into page coordinates; when its flag is true it
 * first picks the page and creates the display matrix kept in annotationHandle. clear empties the
 * lists and bounds, releases that matrix, zeroes the handles and posts a DispatchRunnable to the
 * view. selectedPage is written by both toPagePoint and loadAnnotation.
 */
package app.markup;

import android.graphics.PointF;
import android.graphics.RectF;

import app.constants.AnnotationConstants;
import app.core.InstanceHolder;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.provider.SelectionPopup;
import app.task.DispatchRunnable;
import app.util3.Logger2;
import com.ralvalor.pdf.core.annots.PDFAnnotation;
import com.ralvalor.pdf.view.PDFView;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;

import java.util.ArrayList;

public final class AnnotationSelector
{

	/**
	 * Display-space rectangles, one for each group of four annotation points; entry i is the
	 * mapped form of originalRects entry i, because both are added in the same loop pass.
	 */
	public ArrayList rects;
	public int selectedPage;
	public final ArrayList pendingItems = new ArrayList<>();
	public final ArrayList otherItems = new ArrayList<>();
	public float selected;
	/**
	 * The same rectangles in the annotation's own point coordinates, before any matrix mapping.
	 */
	public ArrayList originalRects;
	public PDFView pdfView;
	/**
	 * Handle of the annotation given to loadAnnotation, not the matrix kept in annotationHandle.
	 */
	public long annotationId = 0;
	public long pageHandle = 0;
	public final RectF bounds = new RectF();
	public float scale;
	public SelectionPopup popup;
	/**
	 * Display matrix created by toPagePoint when its flag is true; zero means none is held, and
	 * clear releases it.
	 */
	public long annotationHandle;

	public AnnotationSelector()
	{
	}

	public final void clear()
	{
		ArrayList rects_local = rects;
		if(rects_local != null)
		{
			rects_local.clear();
		}
		rects_local = originalRects;
		if(rects_local != null)
		{
			rects_local.clear();
		}
		bounds.setEmpty();
		// The matrix is released only when nonzero and then zeroed, so a second clear does not
		// release it again.
		if(annotationHandle != 0)
		{
			InstanceHolder.instance.releaseMatrix(annotationHandle);
			annotationHandle = 0;
		}
		annotationId = 0;
		pageHandle = 0;
		if(pendingItems != null)
		{
			pendingItems.clear();
		}
		if(otherItems != null)
		{
			otherItems.clear();
		}
		selectedPage = 0;
		PDFView view = pdfView;
		if(view != null)
		{
			view.post(new DispatchRunnable(21, this));
		}
	}

	public final PointF toPagePoint(PDFView view, float phase, float position, boolean flag)
	{
		PointF pointf;
		if(view == null || view.pdfFile == null || view.pdfFile.document == null)
		{
			return null;
		}
		PageLayout pdfFile = view.pdfFile;
		DocumentInfo docInfo = pdfFile.document;
		// Only the first touch of a gesture picks the page and builds its matrix. The page size is
		// rounded to the nearest int, e.g. 595.3 x 841.9 gives 595 x 842.
		if(flag)
		{
			selectedPage = PdfCoordinates.updateSelectPage(view, phase, position);
			view.setSelectPage(selectedPage);
			FloatSize size = pdfFile.getPageSize(selectedPage);
			float width = size.width;
			float height = size.height;
			annotationHandle = InstanceHolder.instance.createDisplayMatrix(docInfo, selectedPage, (int) (width + 0.5F), (int) (height + 0.5F));
		}
		// A negative page means the touch hit no page, or no page was picked since the last clear.
		if(selectedPage < 0)
		{
			return null;
		}
		PointF pointf1 = PdfCoordinates.toPagePoint(phase, position, selectedPage, view);
		pointf = null;
		if(pointf1 == null)
			return pointf;
		float phase2 = pointf1.x;
		float position2 = pointf1.y;
		PointF pointf2 = PdfCoordinates.toPdfPointWithMatrix(phase2, position2, selectedPage, view);
		pointf = null;
		// A zero matrix gives null even when both conversions succeeded.
		if(annotationHandle != 0 && pointf2 != null)
		{
			return InstanceHolder.instance.mapPoint(annotationHandle, pointf2, false);
		}
		return pointf;
	}

	public final void loadAnnotation(PDFView view, long pageHandle, long annotationHandle)
	{
		// A null view or a zero handle returns before any field is written.
		if(view == null) {
			return;
		}
		if(pageHandle == 0) {
			return;
		}
		if(annotationHandle == 0) {
			return;
		}
		pdfView = view;
		// The annotationHandle parameter shadows the matrix field of the same name; only
		// annotationId and pageHandle are stored here.
		annotationId = annotationHandle;
		this.pageHandle = pageHandle;
		PDFAnnotation annotation = AnnotationConstants.annotation;
		int points = annotation.getPointCounts(annotationHandle);
		Logger2.log("pointCounts " + points);
		// An annotation with no points is handled by clearing the selection and redrawing on the
		// view's queue.
		if(points <= 0)
		{
			view.post(() -> { clear(); view.invalidate(); });
			return;
		}
		float fpoints[] = new float[points * 2];
		FloatSize size = view.pdfFile.pageSizes.get(view.getSelectPage());
		DocumentInfo docInfo = view.pdfFile.document;
		int mode = annotation.getPoints(annotationHandle, fpoints, fpoints.length);
		// When getPoints returns zero or less, rects and originalRects keep their old contents,
		// but the menu task below is still posted.
		if(mode > 0)
		{
			rects = new ArrayList();
			originalRects = new ArrayList();
			// Every rectangle uses four points (eight floats). For example, 8 points give a
			// 16-float array and 2 rectangles starting at offsets 0 and 8. With 6 points only 1
			// rectangle is built, and the last 2 points are ignored.
			int group = (points / 4);
			Logger2.log("rectCount " + group);
			for(int i = 0; i < group; i++)
			{
				RectF original = new RectF();
				int base = i * 8;
				original.left = fpoints[base];
				original.top = fpoints[base + 1];
				original.right = fpoints[base + 2];
				// The bottom edge comes from the y of the group's third point (offset 5), while
				// top comes from the first point.
				original.bottom = fpoints[base + 5];
				Logger2.log("before " + original);
				originalRects.add(original);
				RectF tmp = original;
				int pageindex = view.getSelectPage();
				// Here the page size is truncated by the int cast instead of being rounded as in
				// toPagePoint, so 595.9 becomes 595.
				long matrix = InstanceHolder.instance.createDisplayMatrix(docInfo, pageindex, (int) size.width, (int) size.height);
				tmp = InstanceHolder.instance.mapRect(matrix, tmp, false);
				Logger2.log("after " + tmp.toString());
				rects.add(tmp);
				selectedPage = view.getSelectPage();
			}
		}
		view.post(new MarkupMenuTask(this, view, pageHandle, annotationHandle, 0));
	}

}

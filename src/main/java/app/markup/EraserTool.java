/*
 * Holds the state of one eraser gesture, which TouchTask drives. On touch down, obtainPoint picks
 * the page and stores a snapshot of that page's annotations with type code 9 in history. It also
 * sets strokeScale and creates a display matrix. On every call it adds a square hit rectangle
 * around the touch's PDF point to pending, paired with the current phase. RenderHandler later sets
 * ready and copies path into erasePath. reset drops all of this and posts an InvalidateTask.
 */
package app.markup;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.core.util.Pair;

import app.constants.AnnotationConstants;
import app.constants.ToolConstants;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.util3.Logger2;
import com.ralvalor.pdf.core.annots.PDFAnnotation;
import com.ralvalor.pdf.view.PDFView;
import pdf.annotate.note.RenderListener;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;

import java.util.ArrayList;
import java.util.List;

public final class EraserTool implements RenderListener
{
    public float zoomScale;
	/**
	 * Mode 0 deletes whole annotations and mode 1 erases only inside the hit rectangles; TouchTask
	 * branches on this value.
	 */
	public int eraserMode;
	public int messageWhat;
	public RenderHandler handler;
	public Path path;
	public Path erasePath;
	public TouchPhase phase;
	public int page;
	/**
	 * Pairs of (hit rectangle in PDF space, TouchPhase) that are added in touch order and used
	 * when the touch ends.
	 */
	public List pending;
	/**
	 * Entries are Object[] {annotation handle, bounds RectF, opacity Float, page Integer},
	 * replaced on each touch down.
	 */
	public ArrayList history;
	public boolean ready;
	public float lastX;
	public float lastY;
	public float baseWidth;
	public float strokeScale;
	public PDFView view;
	public boolean drawing;
	/**
	 * Display matrix for the current page; zero means points cannot be mapped and obtainPoint
	 * returns null.
	 */
	public long annotation;
	public PointF lastPoint;

	public EraserTool()
	{
	}

	@Override
    public final void onRenderedComplete(int i)
	{
		Logger2.log("onRenderedComplete");
	}

	public final void reset()
	{
		pending.clear();
		path = null;
		erasePath = null;
		lastPoint = null;
		history.clear();
		drawing = false;
		phase = TouchPhase.NONE;
		page = -1;
		if(view != null)
		{
			view.post(new InvalidateTask(view, 0));
		}
	}

	public final float updateScale(PDFView view)
	{
		// Without a view, a layout or a page, the last computed scale is returned unchanged.
		if(view == null || view.pdfFile == null || page < 0)
		{
			return zoomScale;
		}
		PageLayout pdfFile = view.pdfFile;
		int i = page;
		float f = view.getZoom();
		FloatSize floatsize = pdfFile.getScaledPageSize(i, f);
		FloatSize floatsize1 = (FloatSize)view.pdfFile.pageSizes.get(page);
		// The ratio of the zoomed page width to the unzoomed width, e.g. 1200 / 600 = 2.
		zoomScale = floatsize.width / floatsize1.width;
		return zoomScale;
	}

	public final PointF obtainPoint(PDFView view, float x, float y, boolean value)
	{
		if(view == null || view.pdfFile == null || view.pdfFile.document == null)
		{
			return null;
		}
		float zoom = view.getZoom();
		if(value)
		{
			// page is set from the touch before the annotation scan, so the snapshot and the
			// shared manager's pageHandle belong to the touched page.
			int page_idx = PdfCoordinates.updateSelectPage(view, x, y);
			if(page != page_idx)
			{
				page = page_idx;
			}
			// collect the ink annotations of the touched page
			AnnotationManager manager = EditStateHolder.instance;
			int page_idx2 = page;
			ArrayList list = new ArrayList();
			if(view.pdfFile != null) 
			{
				manager.pdfView = view;
				view.setSelectPage(page_idx2);
				DocumentInfo docInfo = view.pdfFile.document;
				// The shared AnnotationManager keeps this page handle; TouchTask reads it later to
				// delete or erase annotations.
				manager.pageHandle = InstanceHolder.instance.loadAnnotations(docInfo, page_idx2);
				if(manager.pageHandle != 0L) 
				{
					PDFAnnotation annotation = AnnotationConstants.annotation;
					int count = annotation.countAnnotationList(manager.pageHandle);
					if(count > 0) 
					{
						for(int i = 0; i < count; i++) 
						{
							PDFAnnotation annotation1 = AnnotationConstants.annotation;
							long annot = annotation1.getAnnotation(manager.pageHandle, i);
							if(annot != 0L && annotation1.getAnnotationType(annot) == 9)
							{
								RectF bounds = ToolConstants.helper.getAnnotationRect(annot);
								float opacity = ToolConstants.helper.getOpacity(annot);
								list.add(new Object[]{
									Long.valueOf(annot), bounds, Float.valueOf(opacity), Integer.valueOf(page_idx2)});
							}
						}
					}
				}
			}
			// The history snapshot is taken once per gesture, so annotations added during the
			// gesture are not checked.
			history = new ArrayList(list);
			Context context = view.getContext();
			float f8 = PdfUtils.getScreenDensityDpi(context);
			// The eraser half-width in PDF units (baseWidth / zoom) is converted to pixels at the
			// screen's dpi.
			strokeScale = PdfUtils.convertPointsToPixels(f8, baseWidth / zoom);
			view.setSelectPage(page_idx);
			FloatSize floatsize = view.pdfFile.getPageSize(page);
			float f5 = floatsize.width;
			float f6 = floatsize.height;
			annotation = InstanceHolder.instance.createDisplayMatrix(view.pdfFile.document, page, (int) (f5 + 0.50F), (int) (f6 + 0.50F));
		}
		int page_idx3 = page;
		if(page_idx3 < 0)
			return null;
		PointF pagepoint = PdfCoordinates.toPagePoint(x, y, page, view);
		if(pagepoint == null)
			return null;
		int page_idx4 = page;
		PointF pdfpoint = PdfCoordinates.toPdfPointWithMatrix(pagepoint.x, pagepoint.y, page_idx4, view);
		if(pdfpoint == null)
		{
			return null;
		}
		else
		{
			// The square's half-size shrinks with zoom. For example, baseWidth 10 at zoom 2 gives
			// 5, so point (100, 200) gives rect (95, 195, 105, 205).
			RectF rectf = new RectF(pdfpoint.x - baseWidth / zoom, pdfpoint.y - baseWidth / zoom, pdfpoint.x + baseWidth / zoom, pdfpoint.y + baseWidth / zoom);
			TouchPhase touchphase = phase;
			Pair pairResult = new Pair<>(rectf, touchphase);
			// The rectangle is recorded before the matrix check, so it is kept even when this call
			// returns null.
			pending.add(pairResult);
			
			if(annotation == 0L)
			{
				return null;
			}
			PdfDocumentManager instance = InstanceHolder.instance;
			long matrixId = annotation;
			return instance.mapPoint(matrixId, pdfpoint, false);
		}
	}
}

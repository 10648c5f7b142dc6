/*
 * Collects display settings and listeners for a PDFView, then applies them to the view and starts
 * an asynchronous load of the document from a file path or a content Uri. Callers set the public
 * fields after construction and call loadDocument once the fields are final. When the view has no
 * size yet, the whole object is handed to the view instead. Otherwise the view is recycled and
 * configured, then given a PdfLoadTask that runs on a thread pool and holds the view only weakly.
 */
package pdf.load;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import app.callbacks2.PdfActivityCallbacks;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.FitMode;
import app.dormeno.AnnotationMode;
import app.pdf.load.PdfLoadTask;
import app.pdf.ui.SeekBarHandle;

import com.ralvalor.pdf.view.PDFView;

import java.lang.ref.WeakReference;

import pdf.annotate.note.ColorMode;
import pdf.annotate.note.PageLayoutConfig;
import pdf.annotate.note.PageListener;
import pdf.annotate.note.PdfActivityCallback;
import pdf.annotate.note.PdfLoadListener;
import pdf.annotate.note.TapHandler;

/**
 * Parameter passing object
 */
public final class DocumentLoader {

	/**
	 * Used only when filePath is null.
	 */
	public final Uri uri;

	/**
	 * Takes precedence over uri when both are set.
	 */
	public final String filePath;

	/**
	 * pdfView
	 */
	public final PDFView pdfView;

	public SeekBarHandle seekBarHandle;

	public PdfActivityCallbacks annotationFilter;

	/***
	 * Setup the page listener
	 */
	public PageListener pageListener;

	/***
	 * Set up the document click event
	 */
	public TapHandler renderer;

	public PageLayoutConfig pageLayout;

	public PdfActivityCallback activityCallback;

	public PdfLoadListener loadListener;

	public PdfActivityCallbacks textSelectionListener;

	public ColorMode colorMode;

	public AnnotationMode thumbnailMode;

	public AnnotationMode overlayMode;

	/**
	 * Password for encrypted PDF
	 */
	public String password = "";

	public boolean scrollHandleEnabled = true;

	public int startPage = 0;

	public float xOffset = 0;

	public float yOffset = 0;

	public int spacingX = 0;

	public int spacingY = 0;

	public float zoom = 1; //放大

	public boolean horizontal = false;

	public boolean doubleTapZoom = false;

	public int spacing = 0;  // 间距

	public boolean autoSpacing = false;

	public FitMode fitPolicy = FitMode.WIDTH;

	public boolean fitEachPage = false;

	public boolean pageSnap = false;

	public boolean removeTrailMark = false;

	/**
	 * uri and filePath may each be null; if both are, loadDocument configures the view but starts
	 * no load.
	 */
	public DocumentLoader(String filePath, Uri uri, PDFView pdfView) {
		this.uri = uri;
		this.filePath = filePath;
		this.pdfView = pdfView;
	}


	/**
	 * Applies this configuration to the view and starts loading the document.
	 * If the view has no size yet, the configuration is handed to the view to load later.
	 */
	public void loadDocument() {
		// With no size yet, the view keeps this object and the method returns before recycling or
		// applying any setting.
		if (!pdfView.hasSize) {
			Log.d("a","load: no  hasSize");
			pdfView.setPDFInfo(this);
			return;
		}
		Log.d("a","load: hasSize");
		// The checks below throw unless the view is recycled, so recycle must run before them.
		pdfView.recycle();

		pdfView.pageEventHolder.pageLayout = pageLayout;
		pdfView.pageEventHolder.activityCallback = activityCallback;
		pdfView.pageEventHolder.loadListener = loadListener;
		// This object has no error listener field, so any earlier one on the view is cleared.
		pdfView.pageEventHolder.errorListener = null;
		pdfView.pageEventHolder.callbacks = annotationFilter;
		pdfView.pageEventHolder.pageListener = pageListener;
		pdfView.pageEventHolder.tapHandler = renderer;
		pdfView.pageEventHolder.textSelectionListener = textSelectionListener;
		pdfView.pageEventHolder.colorMode = colorMode;
		pdfView.pageEventHolder.thumbnailMode = thumbnailMode;
		pdfView.pageEventHolder.overlayMode = overlayMode;
		pdfView.setSwipeEnabled(true);

		pdfView.scrollHandleEnabled = scrollHandleEnabled;


		pdfView.defaultPage = startPage;
		pdfView.savedOffsetX = xOffset;
		pdfView.savedOffsetY = yOffset;
		pdfView.savedViewWidth = spacingX;
		pdfView.savedViewHeight = spacingY;
		pdfView.zoom = zoom;
		pdfView.setSeekBarHandle(seekBarHandle);
		// horizontal is inverted here: false, the default, gives vertical swiping.
		pdfView.setSwipeVertical(!horizontal);
		pdfView.setRemoveTrailMark(removeTrailMark);
		pdfView.renderAnnotations  = doubleTapZoom;
		pdfView.drawFilterEnabled  = true;
		pdfView.setSpacing(spacing);
		pdfView.setAutoSpacing(autoSpacing);
		pdfView.setPageFitType(fitPolicy);
		pdfView.setFitEachPage(fitEachPage);
		pdfView.setPageSnap(pageSnap);
		pdfView.setPageFling(false);

		// filePath wins over uri; if both are null, the view stays recycled and configured and no
		// task is started.
		if (filePath != null) {
			String password = this.password;
			if (!pdfView.recycled) {
				throw new IllegalStateException("Don't call load on a PDF View without recycling it first.");
			}
			// The flag is cleared before the task starts, so a second load without another recycle
			// fails the check above.
			pdfView.recycled = false;
			String documentTag = pdfView.documentTag;
			PdfLoadTask task = new PdfLoadTask();
			task.filePath = filePath;
			task.cancelled = false;
			// The task holds the view only weakly, so a pending load does not keep a discarded
			// view in memory.
			task.viewRef = new WeakReference<>(pdfView);
			task.password = password;
			task.cacheName = documentTag;
			task.loader = InstanceHolder.instance;
			pdfView.loadTask = task;
			// THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
			// queueing behind them on the serial executor.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else if (this.uri != null) {
			String password = this.password;
			if (!pdfView.recycled) {
				throw new IllegalStateException("Don't call load on a PDF View without recycling it first.");
			}
			pdfView.recycled = false;
			String documentTag = pdfView.documentTag;
			PdfLoadTask task = new PdfLoadTask();
			task.uri = this.uri;
			task.cancelled = false;
			task.viewRef = new WeakReference<>(pdfView);
			task.password = password;
			task.cacheName = documentTag;
			task.loader = InstanceHolder.instance;
			pdfView.loadTask = task;
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
	}
}

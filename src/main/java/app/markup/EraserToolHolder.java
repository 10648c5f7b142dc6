/*
 * Creates the single shared EraserTool with an empty history and a synchronized pending list. It
 * starts with no page (-1), phase NONE and message code 999. Its RenderHandler runs on the main
 * looper with code 0. baseWidth comes from the eraser's default width. eraserMode is read from the
 * "annotationControlType" preferences, keyed by the eraser tool's name.
 */
package app.markup;

import android.os.Looper;

import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.base2.AppContext;
import java.util.ArrayList;
import java.util.Collections;

public abstract class EraserToolHolder
{

	public static final EraserTool eraserTool = new EraserTool();

	static {
		eraserTool.history = new ArrayList();
		eraserTool.pending = Collections.synchronizedList(new ArrayList());
		eraserTool.page = -1;
		eraserTool.phase = TouchPhase.NONE;
		eraserTool.messageWhat = 999;
		// Code 0 sends this handler's messages to its EraserTool branch; the message's own what
		// value (999) does not pick the branch.
		eraserTool.handler = new RenderHandler(eraserTool, Looper.getMainLooper(), 0);
		eraserTool.ready = false;
		eraserTool.baseWidth = PdfUtils.getAnnotationWidth(AnnotationTool.eraser.name(), AnnotationDefaults.textSize);
		eraserTool.eraserMode = AppContext.get().getSharedPreferences("annotationControlType", 0).getInt(AnnotationTool.eraser.name(), AnnotationDefaults.defaultLayer);
	}

}

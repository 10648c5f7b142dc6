/*
 * Runs one text-annotation editing step on a TextAnnotationTool, chosen by the action code. Code 0
 * inserts a line break at the caret. Code 1 deletes a character. Code 2 schedules hiding and
 * redraws the view and editor view. Code 3 dismisses the style popup. Any other code restarts the
 * caret blink, posts a code 3 action, resets the text input and shows the keyboard. Codes 0 and 1
 * need a view, a nonzero annotation handle and a caret index of 0 or more; otherwise they break
 * out and do nothing.
 */
package app.markup;

import app.constants.ToolConstants;
import app.font.charset.AnnotationDefaults;
import app.belrotix.BelroTixEditor;
import app.belrotix.SharedCacheHolder;
import app.tool.ToolStateHolder;
import app.util3.Logger2;

public final class EditorAction implements Runnable
{

	public final int action;
	public final TextAnnotationTool editor;

	public EditorAction(TextAnnotationTool editor, int action)
	{
		this.action = action;
		this.editor = editor;
	}

	@Override
    public final void run()
	{
		switch(this.action)
		{
		case 0:
			if(editor.pdfView == null || editor.annotHandle == 0L || editor.itemIndex < 0)
			{
				break;
			}
			AnnotationDefaults.debugMode = true;
			// The result is ignored here; the line break always goes in at itemIndex afterwards.
			editor.tryRemoveSelection();
			SharedCacheHolder.INSTANCE.insertLineBreak(editor.itemIndex, editor.annotHandle);
			ToolConstants.helper.refreshAppearance(editor.annotationId);
			editor.refreshAnnotation();
			return;

		case 1:
			if(editor.pdfView == null || editor.annotHandle == 0L || editor.itemIndex < 0)
			{
				break;
			}
			AnnotationDefaults.debugMode = true;
			Logger2.log(new StringBuilder("replaceSelectText: startCaret")
                    .append(editor.minIndex)
                    .append(" endCaret ")
                    .append(editor.maxIndex)
                    .toString());
			// A true result applies a backspace at the caret and then reads the new caret position
			// back from the annotation. A false result only logs.
			if(editor.tryRemoveSelection())
			{
				Logger2.log(new StringBuilder("\u5220\u9664\u5B57\u7B26 ").append(editor.itemIndex).toString());
				SharedCacheHolder.INSTANCE.backspace(editor.itemIndex, editor.annotHandle);
				editor.itemIndex = BelroTixEditor.getCurrentCaret(editor.annotHandle);
			} else
			{
				Logger2.log(new StringBuilder("\u5220\u9664\u5B57\u7B26 \u66FF\u6362\u5B57\u7B26 startCaret")
						.append(editor.minIndex)
						.append(" endCaret ").append(editor.maxIndex).toString());
			}
			ToolConstants.helper.refreshAppearance(editor.annotationId);
			editor.refreshAnnotation();
			return;

		case 2:
			editor.scheduleHide();
			if(editor.pdfView != null)
			{
				editor.pdfView.invalidate();
				editor.pdfView.refreshEditorView();
			}
			return;

		case 3:
			if(editor.styleHolder != null && editor.styleHolder.popupWindow.isShowing())
			{
				if(editor.styleHolder.pdfView != null)
				{
					// The page event toggle handler is cleared before the popup is dismissed.
					editor.styleHolder.pdfView.pageEventHolder.toggleHandler = null;
				}
				editor.styleHolder.popupWindow.dismiss();
			}
			return;

		default:
			editor.scheduleHide();
			// Any pending blink callback is removed before it is posted again, so the blink
			// restarts its 5000 ms delay.
			if(editor.blinkTask != null)
			{
				if(editor.pdfView != null)
				{
					editor.pdfView.removeCallbacks(editor.blinkTask);
				}
			}
			if(editor.pdfView != null)
			{
				ToolStateHolder.INSTANCE.paint.setAlpha(255);
				editor.pdfView.postDelayed(editor.blinkTask, 5000L);
				editor.pdfView.invalidate();
			}
			if(editor.pdfView != null)
			{
				Logger2.log("dismissOperateWindow");
				// Posting action 3 makes the popup dismissal run later on the view's queue, after
				// the current step.
				editor.pdfView.post(new EditorAction(editor, 3));
				editor.pdfView.getTextView().clearText();
				editor.pdfView.getTextView().setEditTask(BlinkerHolder.blinker);
				editor.pdfView.showInput();
			}
			return;
		}
	}
}

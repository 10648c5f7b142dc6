/*
 * Handler that marks a drawing tool's stroke as ready to render. The branch comes from the code
 * given at construction, not from the message's what. Code 0 treats the target as an EraserTool,
 * code 1 as a MarkPenTool, and any other code as an InkMarkupHandler. Each branch updates the
 * tool, queues [path, paint, page, startX] where it applies, and requests a redraw.
 */
package app.markup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util3.Logger2;
import pdf.annotate.note.RenderListener;

public final class RenderHandler extends Handler
{

	public final RenderListener target;
	public final int what;

	public RenderHandler(RenderListener target, Looper looper, int what)
	{
		super(looper);
		this.what = what;
		this.target = target;
	}

	@Override
    public final void handleMessage(Message msg)
    {
		Logger2.log("handleMessage add");

		switch(what)
		{
            case 0:
                // The target must match the code, or the cast throws.
                EraserTool tool = (EraserTool)target;
                tool.ready = true;
                // erasePath takes the path built so far, so the view starts drawing the eraser
                // trail once this message arrives.
                tool.erasePath = tool.path;
                tool.view.postInvalidate();
                break;
            case 1:
                MarkPenTool tool2 = (MarkPenTool)target;
                tool2.locked = true;
                tool2.pendingEntries.add(new Object[]{tool2.path, tool2.paint, Integer.valueOf(tool2.pageIndex), Float.valueOf(tool2.startX)});
                tool2.pdfView.postInvalidate();
                break;
            default:
                InkMarkupHandler tool3 = (InkMarkupHandler)target;
                tool3.active = true;
                tool3.renderQueue.add(new Object[]{tool3.drawPath, tool3.paint, Integer.valueOf(tool3.pageIndex), tool3.startX});
                tool3.pdfView.postInvalidate();
                break;
		}
	}
}

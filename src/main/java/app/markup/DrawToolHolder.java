/*
 * Holds one shared MarkupState built with code 1 and gives it empty item lists, zero handles and
 * -1 anchor and last coordinates.
 */
package app.markup;

import java.util.ArrayList;

public abstract class DrawToolHolder
{

	public static final MarkupState drawTool = new MarkupState(1);

	static {
		drawTool.items = new ArrayList();
		drawTool.selectionItems = new ArrayList();
		drawTool.annotHandle = 0L;
		drawTool.docHandle = 0L;
		drawTool.anchorX = -1;
		drawTool.anchorY = -1;
		drawTool.lastX = -1;
		drawTool.lastY = -1;
	}
}

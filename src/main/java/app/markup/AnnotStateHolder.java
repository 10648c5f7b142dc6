/*
 * Holds one shared MarkupState of variant 0, built with empty item lists, zero handles and -1
 * anchor and last coordinates, the same values reset leaves.
 */
package app.markup;

import java.util.ArrayList;

public abstract class AnnotStateHolder {
	public static final MarkupState state;
	static {
		MarkupState markupState = new MarkupState(0);
		markupState.items = new ArrayList();
		markupState.selectionItems = new ArrayList();
		markupState.annotHandle = 0L;
		markupState.docHandle = 0L;
		markupState.anchorX = -1;
		markupState.anchorY = -1;
		markupState.lastX = -1;
		markupState.lastY = -1;
		state = markupState;
	}
}

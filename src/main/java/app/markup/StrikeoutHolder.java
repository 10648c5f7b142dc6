package app.markup;

import java.util.ArrayList;

/** The shared strikeout state (MarkupState variant 2), set up as the highlight and underline ones. */
public abstract class StrikeoutHolder {

	public static final MarkupState instance = new MarkupState(2);

	static {
		instance.items = new ArrayList();
		instance.selectionItems = new ArrayList();
		instance.annotHandle = 0L;
		instance.docHandle = 0L;
		// -1 marks the anchor and last points as unset.
		instance.anchorX = -1;
		instance.anchorY = -1;
		instance.lastX = -1;
		instance.lastY = -1;
	}
}

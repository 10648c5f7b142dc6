/*
 * Deferred edit for a mode-0 selection popup. When invoked, it reads the owning popup's rangeStart
 * and rangeEnd and either removes annotations over that range or updates it with the text tool.
 */
package app.provider;

import kotlin.jvm.functions.Function0;
import app.font.charset.AnnotationTool;
import app.markup.EditStateHolder;

public final class PopupAction implements Function0 {
	public final int mode;
	public final SelectionPopup owner;

	public PopupAction(SelectionPopup owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		SelectionPopup selection = this.owner;
		int mode = this.mode;
		// Mode 0 comes from the clean button; any other mode, including 1 from the prop button,
		// takes the update branch.
		switch (mode) {
		case 0:
			EditStateHolder.instance.removeAnnotations(selection.rangeStart, new Long[]{selection.rangeEnd});
			return null;
		default:
			EditStateHolder.instance.updateAnnotation(AnnotationTool.text, selection.rangeStart, selection.rangeEnd, true);
			return null;
		}
	}
}

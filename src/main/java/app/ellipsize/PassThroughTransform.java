package app.ellipsize;

import app.task.EllipsizeStrategy;

import com.ralvalor.pdfeditorandriod.view.EllipsizingTextView;

/**
 * A convenience implementation that passes through the text entirely.
 */
public final class PassThroughTransform extends EllipsizeStrategy {

	@Override
	public CharSequence ellipsize(CharSequence text) {
		// Text is returned unchanged even when it exceeds the line limit.
		return text;
	}

	public PassThroughTransform(EllipsizingTextView elv) {
		super(elv);
    }
}

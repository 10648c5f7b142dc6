package app.task;

import android.text.Layout;
import android.text.StaticLayout;

import com.ralvalor.pdfeditorandriod.view.EllipsizingTextView;

/**
 * The base of EllipsizingTextView's text transforms: measures a text the way the view would lay it
 * out, so a transform can shorten it until it fits the view's line limit.
 */
public abstract class EllipsizeStrategy {
	protected final EllipsizingTextView view;

	protected EllipsizeStrategy(EllipsizingTextView view) {
		this.view = view;
	}

	public abstract CharSequence ellipsize(CharSequence text);

	protected Layout createLayout(CharSequence text) {
		int width = Math.max(0, view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight());
		return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
				.setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
				.setIncludePad(view.getIncludeFontPadding())
				.build();
	}

	public boolean fits(CharSequence text) {
		return createLayout(text).getLineCount() <= view.maxLines;
	}
}

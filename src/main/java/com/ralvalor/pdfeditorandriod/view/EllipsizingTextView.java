package com.ralvalor.pdfeditorandriod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Pattern;

import app.ellipsize.EllipsizeTransform;
import app.ellipsize.PassThroughTransform;
import app.task.EllipsizeStrategy;

/**
 * A TextView that ellipsizes its text itself at the end, the middle or the start over as many
 * lines as its line limit allows, keeping the text's spans. The whole text stays in fullText; the
 * shortened one is only shown.
 */
public class EllipsizingTextView extends AppCompatTextView {
	public int maxLines;
	public final CharSequence ellipsis = "\u2026";
	/** Punctuation and spaces dropped before the ellipsis is put at the end. */
	public final Pattern trailingPattern = Pattern.compile("[\\.,\u2026;:\\s]*$");
	private EllipsizeStrategy strategy;
	private CharSequence fullText;
	private boolean stale;
	private boolean shortening;

	// Fields without initialisers: TextView's constructor already calls the overrides below.
	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxLines = getMaxLines();
		if (strategy == null) strategy = new PassThroughTransform(this);
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// The platform's own ellipsizing stays off; the strategy does it.
		if (where == TextUtils.TruncateAt.END) strategy = new EllipsizeTransform(this, 0);
		else if (where == TextUtils.TruncateAt.MIDDLE) strategy = new EllipsizeTransform(this, 1);
		else if (where == TextUtils.TruncateAt.START) strategy = new EllipsizeTransform(this, 2);
		else strategy = new PassThroughTransform(this);
		stale = true;
		invalidate();
	}

	@Override
	public void setMaxLines(int maxLines) {
		super.setMaxLines(maxLines);
		this.maxLines = maxLines;
		stale = true;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!shortening) {
			fullText = text;
			stale = true;
		}
		super.setText(text, type);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		stale = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (stale && getWidth() > 0) {
			stale = false;
			CharSequence full = fullText == null ? "" : fullText;
			CharSequence shown = maxLines > 0 && !strategy.fits(full) ? strategy.ellipsize(full) : full;
			if (!TextUtils.equals(shown, getText())) {
				shortening = true;
				setText(shown);
				shortening = false;
			}
		}
		super.onDraw(canvas);
	}
}

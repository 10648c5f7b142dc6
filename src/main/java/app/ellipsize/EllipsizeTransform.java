package app.ellipsize;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import app.task.EllipsizeStrategy;

import com.ralvalor.pdfeditorandriod.view.EllipsizingTextView;

/**
 * The implementation of EllipsizingTextView's transforming text.
 */
public final class EllipsizeTransform extends EllipsizeStrategy {
	public final EllipsizingTextView textView;
	public final int mode;

	public EllipsizeTransform(EllipsizingTextView elv, int mode) {
		super(elv);
		this.mode = mode;
		this.textView = elv;
	}

	/**
	 * Shortens the text so that it fits the view's line limit, keeping
	 * the spans of the original text.
	 */
	@Override
	public CharSequence ellipsize(CharSequence text) {
		final EllipsizingTextView elv = this.textView;
		return switch (mode) {
			// Ellipsize at the end.
			case 0 -> {
                final CharSequence ellipsizeText;
                // Line index maxLines - 1 assumes maxLines is at least 1. removedSize is raised to
                // at least the ellipsis length: with 100 chars, a last line ending at 80 and a
                // 1-char ellipsis, 20 are dropped and 80 kept.
                int lineEndIndex = this.createLayout(text).getLineEnd(elv.maxLines - 1);
                int textSize = text.length();
                int removedSize = textSize - lineEndIndex;
                removedSize = removedSize < elv.ellipsis.length() ? elv.ellipsis.length() : removedSize;
                final int targetStringSize = textSize - removedSize;

                // Get substring of text, pruning surrounding whitespace.
                String candidate = TextUtils.substring(text, 0, targetStringSize).trim();

                // Now that we've removed characters, see if appending the ellipsis text
                // will fit now...
                while (!fits(TextUtils.concat(elv.trailingPattern.matcher(candidate).replaceFirst(""), elv.ellipsis))) {
                    // First, try to remove any partial content after the last word
                    // boundary.
                    int lastSpace = TextUtils.lastIndexOf(candidate, ' ');
                    // Each pass cuts back to the last space; a single word with no space stays
                    // even if it still overflows.
                    if (lastSpace != -1) {
                        candidate = TextUtils.substring(candidate, 0, lastSpace).trim();
                    } else {
                        // Give up!
                        break;
                    }
                }

                // The same trailingPattern strip is used as in the fit test, so the result is
                // exactly what was measured.
                ellipsizeText = TextUtils.concat(elv.trailingPattern.matcher(candidate).replaceFirst(""), elv.ellipsis);
                final var sb = new SpannableStringBuilder(ellipsizeText);
                if (text instanceof Spanned) {
                    // The kept text comes from the front of the original, so spans are copied from
                    // offset 0.
                    TextUtils.copySpansFrom((Spanned) text, 0, ellipsizeText.length(), null, sb, 0);
                }
                yield sb;
            }
			case 1 -> {
				// Ellipsize in the middle, keeping text from both ends.
				final int lineEndIndex = this.createLayout(text.toString()).getLineEnd(elv.maxLines - 1);
				final int textSize = text.length();
				int removedSize = textSize - lineEndIndex;
				final int lineCharCount = removedSize < elv.ellipsis.length()
						? elv.ellipsis.length() : removedSize;
				// Odd line ends remove one more char. Example: 101 chars, line end 81, 1-char
				// ellipsis gives 21, halved to 10, keeping [0,40) and [60,101).
				final int leftRightRemovedCount = lineCharCount + (lineEndIndex % 2);
				final var leftStartIndex = ( textSize / 2 ) - ( leftRightRemovedCount / 2 );
				final var rightEndIndex = ( textSize / 2 ) + ( leftRightRemovedCount / 2 );

				// Get substring of text, pruning surrounding whitespace.
				var leftText = TextUtils.substring(text, 0, leftStartIndex).trim();
				var rightText = TextUtils.substring(text, rightEndIndex, textSize).trim();

				// Now that we've removed characters, see if appending the ellipsis text
				// will fit now...
				while (!rightText.isEmpty() && !fits(TextUtils.concat(leftText, elv.ellipsis, rightText))) {
                    // This loop trims only the right side: a word per pass, or one char once no
                    // space is left.
                    int nextSpaceRight = rightText.indexOf(' ');
                    if (nextSpaceRight == -1) {
                        rightText = rightText.substring(1);
                    } else {
                        rightText = rightText.substring(nextSpaceRight+1);
                    }
				}

				while (!fits(TextUtils.concat(leftText, elv.ellipsis, rightText))) {
					// First, try to remove any partial content after the last word
					// boundary.
					int lastSpaceLeft = leftText.lastIndexOf(' ');
					final int nextSpaceRight = rightText.indexOf(' ');
					if (lastSpaceLeft != -1 && nextSpaceRight != -1) {
						leftText = leftText.substring(0, lastSpaceLeft).trim();
						rightText = rightText.substring(nextSpaceRight,rightText.length()).trim();
					} else {
						// Give up!
						break;
					}
				}

				final var sbLeft = new SpannableStringBuilder(leftText);
				final var sbRight = new SpannableStringBuilder(rightText);
				if (text instanceof Spanned) {
					TextUtils.copySpansFrom((Spanned) text, 0, leftText.length(), null, sbLeft, 0);
					// Right spans come from the original's last rightText.length() chars, matching
					// the kept suffix.
					TextUtils.copySpansFrom((Spanned) text, textSize - rightText.length(), textSize, null, sbRight, 0);
				}
				text = TextUtils.concat(sbLeft, elv.ellipsis, sbRight);
				yield text;
			}
			default -> {
				// Ellipsize at the start.
				final CharSequence ellipsizeText;
				int lineEndIndex = this.createLayout(text).getLineEnd(elv.maxLines - 1);
				int textSize = text.length();
				int removedSize = textSize - lineEndIndex;
				// This is the count of chars dropped from the front, at least the ellipsis length:
				// a last line ending at 80 in 100 chars drops the first 20.
				final int targetStringSize = removedSize < elv.ellipsis.length() ? elv.ellipsis.length() : removedSize;
				// Get substring of text, pruning surrounding whitespace.
				String candidate = TextUtils.substring(text, targetStringSize, textSize).trim();
				// Now that we've removed characters, see if appending the ellipsis text
				// will fit now...
				while (!fits(TextUtils.concat(elv.ellipsis,candidate))) {
					int nextSpace = TextUtils.indexOf(candidate, ' ');
					if (nextSpace != -1) {
						// Each pass drops text up to the next space; with no space left the loop
						// stops.
						candidate = TextUtils.substring(candidate, nextSpace, candidate.length()).trim();
					} else {
						break;
					}
				}
				ellipsizeText = TextUtils.concat(elv.ellipsis,candidate);
				final var sb = new SpannableStringBuilder(ellipsizeText);
				if (text instanceof Spanned) {
					// The original's tail is lined up with the result's end, so spans over the
					// kept suffix keep their place.
					TextUtils.copySpansFrom((Spanned) text, textSize - ellipsizeText.length(), textSize, null, sb, 0);
				}
				yield sb;
			}
		};
	}
}

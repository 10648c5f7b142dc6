package util

import android.text.TextUtils
import android.widget.TextView

/** A dialog's button or item label too long for its line scrolls sideways (marquee) instead of being cut. */
fun TextView.setupCleanupDialogLongTextScroll() {
    isSingleLine = true
    ellipsize = TextUtils.TruncateAt.MARQUEE
    marqueeRepeatLimit = -1
    isSelected = true
}

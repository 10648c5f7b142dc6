/*
 * Image view that holds a checked flag and exposes it as Android's state_checked drawable state,
 * so state-list drawables can show a checked and an unchecked look.
 */
package com.velnolix.pdfedit.view.annotool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CheckableImageView extends AppCompatImageView implements Checkable {

    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    /**
     * Writing this field directly skips refreshDrawableState, so the drawable keeps its old state
     * until the next refresh.
     */
    public boolean checked;

    public CheckableImageView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CheckableImageView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Asking for one extra slot leaves room for mergeDrawableStates to append state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Equal values return early, avoiding a needless drawable refresh.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Rebuilds the drawable state through onCreateDrawableState so that the new flag is shown.
        this.refreshDrawableState();
    }

    @Override
    public final void toggle() {
        // XOR with true flips the flag, and setChecked then refreshes the drawable.
        this.setChecked(this.checked ^ true);
    }
}

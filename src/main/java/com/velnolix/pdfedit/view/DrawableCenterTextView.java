/*
 * Draws a checked text view whose left compound drawable and text are centred together as one
 * block, by shifting the canvas right before the normal drawing runs.
 */
package com.velnolix.pdfedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

public class DrawableCenterTextView extends AppCompatCheckedTextView {

    public DrawableCenterTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DrawableCenterTextView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Shifts the canvas so the left drawable and the text are centered together.
    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable;
        Drawable[] drawableArray = this.getCompoundDrawables();
        // Only index 0, the left drawable, is considered; with no left drawable, the view draws
        // unshifted.
        if (drawableArray.length > 0 && (drawable = drawableArray[0]) != null) {
            float textWidth = this.getPaint().measureText(this.getText().toString());
            int padding = this.getCompoundDrawablePadding();
            int drawableWidth = drawable.getIntrinsicWidth();
            // The shift is half the space left after the text, drawable and padding; e.g. width
            // 300, text 120, drawable 24 and padding 8 give (300 - 152) / 2 = 74 pixels.
            canvas.translate((float)(this.getWidth() - (textWidth + (float)drawableWidth + (float)padding)) / 2.0f, 0.0f);
        }
        super.onDraw(canvas);
    }
}

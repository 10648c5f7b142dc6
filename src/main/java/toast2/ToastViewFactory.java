package toast2;

import android.content.Context;
import android.view.View;

/**
 * Supplies a custom toast view with its gravity, margins and offsets.
 */
public interface ToastViewFactory {
    int getGravity();

    View createView(Context context);

    float getHorizontalMargin();

    float getVerticalMargin();

    int getXOffset();

    int getYOffset();
}

/*
 * Wraps a ToastViewFactory to give it a fixed position. View creation is passed to the delegate,
 * but placement comes only from this wrapper's own fields, so the delegate's gravity, offsets and
 * margins are never read.
 */
package popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import toast2.ToastViewFactory;

public final class PositionedViewItem implements ToastViewFactory {
    public final ToastViewFactory delegate;

    /**
     * Only the vertical offset comes from the caller. Gravity is fixed to Gravity.BOTTOM, and the
     * x offset and both margins are set to zero.
     */
    public PositionedViewItem(ToastViewFactory delegate1,
                              int yOffset1
    ) {
        delegate = delegate1;
        gravity = Gravity.BOTTOM;
        xOffset = 0;
        yOffset = yOffset1;
        horizontalMargin = 0;
        verticalMargin = 0;
    }

    @Override
    public final View createView(Context context) {
        // Passed through unchanged, so the view content is exactly what the delegate builds.
        return delegate.createView(context);
    }

    @Override
    public final float getHorizontalMargin() {
        return horizontalMargin;
    }

    @Override
    public final float getVerticalMargin() {
        return verticalMargin;
    }

    @Override
    public final int getGravity() {
        return gravity;
    }

    @Override
    public final int getXOffset() {
        return xOffset;
    }

    @Override
    public final int getYOffset() {
        // Returns the constructor's yOffset1 as given; with bottom gravity, a value of 0 places
        // the view at the bottom edge.
        return yOffset;
    }


    public final int gravity;

    public final int xOffset;
    public final int yOffset;

    public final float horizontalMargin;

    public final float verticalMargin;

}

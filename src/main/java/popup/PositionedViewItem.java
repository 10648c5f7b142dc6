package popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import toast2.c;

/**
 * Only the view is delegated; placement is fixed here as bottom gravity, no x offset and zero
 * margins, with only yOffset chosen by the caller.
 */
public final class PositionedViewItem implements c {
    public final c delegate;

    public PositionedViewItem(c delegate1,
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
    public final View e(Context context) {
        return delegate.e(context);
    }

    @Override
    public final float h() {
        return horizontalMargin;
    }

    @Override
    public final float j() {
        return verticalMargin;
    }

    @Override
    public final int d() {
        return gravity;
    }

    @Override
    public final int k() {
        return xOffset;
    }

    @Override
    public final int m() {
        return yOffset;
    }


    public final int gravity;

    public final int xOffset;
    public final int yOffset;

    public final float horizontalMargin;

    public final float verticalMargin;

}

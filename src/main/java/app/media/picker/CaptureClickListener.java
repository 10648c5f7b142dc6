/*
 * Passes a click to the view's context when that context implements CaptureRequestListener;
 * otherwise the click is ignored.
 */
package app.media.picker;

import android.view.View;

public final class CaptureClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getContext() instanceof CaptureRequestListener) {
            ((CaptureRequestListener) v.getContext()).onCaptureRequested();
        }
    }
}

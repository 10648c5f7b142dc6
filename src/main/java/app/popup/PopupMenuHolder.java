package app.popup;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Settings and window of a popup that ClickDispatcher kind 11 builds (the font panel of the text
 * editor). A dimmed background is cleared again when the popup is dismissed.
 */
public class PopupMenuHolder implements PopupWindow.OnDismissListener {
    public View contentView;
    public int layoutRes;
    public boolean clippingEnabled;
    public int inputMethodMode;
    public int softInputMode;
    public boolean dimBackground;
    public int width;
    public int height;
    public Window window;
    public PopupWindow popupWindow;

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (window == null) return;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);
    }
}

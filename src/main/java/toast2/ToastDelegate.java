/*
 * Operations a toast implementation offers: set the text or a custom view, the duration, gravity
 * and margins, then show or cancel it.
 */
package toast2;

import android.view.View;

public interface ToastDelegate {
    void cancel();

    void setDuration(int duration);

    void setGravity(int gravity, int xOffset, int yOffset);

    void setMargin(float horizontalMargin, float verticalMargin);

    void setText(CharSequence text);

    void setView(View view);

    void show();
}

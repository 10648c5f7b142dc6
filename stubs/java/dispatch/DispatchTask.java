// Part of the Toaster library (not served), written from Toaster.show: the runnable it posts (kind 21) that shows
// one toast in the style's view, over the store's current activity or else the application.
package dispatch;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import toast.ToastStore;
import toast2.ToastViewFactory;
import toastkit.RefreshHandler;

public final class DispatchTask implements Runnable {
    public final ToastStore store;
    public final RefreshHandler params;
    public final int kind;
    public final boolean flag;

    public DispatchTask(ToastStore store, RefreshHandler params, int kind, boolean flag) {
        this.store = store;
        this.params = params;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        Context context = store.currentActivity();
        if (context == null) context = store.application;
        ToastViewFactory style = params.viewFactory;
        View view = style.createView(context);
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        text.setText(params.message);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(params.duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        toast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
        toast.show();
    }
}

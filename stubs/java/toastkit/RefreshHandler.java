// Part of the Toaster library (not served), written from Toaster.show: one toast's parameters.
package toastkit;

import toast.ToastInterceptor;
import toast2.ClickHandler;
import toast2.ToastViewFactory;

public final class RefreshHandler {
    public int duration;
    public CharSequence message;
    public ClickHandler store;
    public ToastInterceptor handler;
    public ToastViewFactory viewFactory;
}

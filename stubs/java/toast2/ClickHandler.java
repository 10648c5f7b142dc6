// Part of the Toaster library (not served), written from its callers: the toast strategy type that ToastStore
// implements and Toaster.store holds; nothing calls through it.
package toast2;

public interface ClickHandler {
}

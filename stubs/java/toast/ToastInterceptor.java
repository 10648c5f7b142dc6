// Part of the Toaster library (not served), written from Toaster's calls: its default interceptor, which R8 merged
// into MultiTypeHandler (kind 0; left out, its other kinds are GMS internals). Its logging is inlined in Toaster.show.
package toast;

public class ToastInterceptor {
}

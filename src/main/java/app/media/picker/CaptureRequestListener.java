/*
 * Callback the hosting context implements to handle a capture tile click.
 */
package app.media.picker;

public interface CaptureRequestListener {
    void onCaptureRequested();
}

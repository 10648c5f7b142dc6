package pdf.annotate.note;

/** Receives a single tap on the viewer that no annotation or edit tool took. */
public interface TapHandler {
    void onTap(android.view.MotionEvent event);
}

// Stand-in for an unidentified R8-named library class (PdfAnnotationBridge kind 17): the called member only.
package app.annotation.bridge;

public final class Throttle {
    public final long intervalMs;

    public Throttle(long intervalMs) {
        this.intervalMs = intervalMs;
    }
}

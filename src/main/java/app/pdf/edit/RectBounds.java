/*
 * Mutable rectangle given by its four edges, plus a selected flag; only the four-argument
 * constructor sets the edges.
 */
package app.pdf.edit;

public final class RectBounds {

    public boolean selected;
    public float left;
    public float top;
    public float right;
    public float bottom;

    public RectBounds(float left, float top, float right, float bottom) {
        selected = false;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public RectBounds() {
    }

}

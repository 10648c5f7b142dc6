/*
 * A mutable 2D float point with public fields and no behaviour.
 */
package app.geometry;

public final class Point2 {
    public float x, y;
}

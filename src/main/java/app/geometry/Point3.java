/*
 * A mutable 3D float point. The two-argument constructor leaves z at 0, while set and copyFrom
 * write all three coordinates.
 */
package app.geometry;

public final class Point3 {
    public float x;
    public float y;
    public float z;

    public Point3() {
    }

    public Point3(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void copyFrom(Point3 point3) {
        this.x = point3.x;
        this.y = point3.y;
        this.z = point3.z;
    }
}

/*
 * Mutable, serializable set of public annotation settings that callers read and write directly;
 * nothing here checks their values.
 */
package annotate2;

import java.io.Serializable;

public final class AnnotateSettings implements Serializable {
    public int width;
    public long createdAt;
    public String content;
    public int flags;
    public int state;
    public String path;

    public String name;

    public int size;
    public float[] points;
    public float scale;
    public int height;
    public int rotation;

    /**
     * Only scale gets a non-zero default, 1.0; the other fields set here get zero, and name, path,
     * content and points stay null.
     */
    public AnnotateSettings() {
        this.createdAt = 0L;
        this.state = 0;
        this.scale = 1.0f;
        this.flags = 0;
    }
}

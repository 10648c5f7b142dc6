/*
 * Serializable record of one stroke: its timing, tool, owning edit action, page, bounding edges
 * and point and segment lists, all public for direct access.
 */
package annotate2;

import java.io.Serializable;
import java.util.List;

import app.markup.EditAction;

public final class AnnotateStroke implements Serializable {
    public List points;
    public float left;
    public EditAction owner;
    public int pageIndex;
    public float bottom;
    public int tool;
    public final long duration;
    public String label;
    public List segments;
    public float right;
    public final long timestamp;
    public float top;

    /**
     * Only timestamp and duration are fixed from here on; the bounds, page index, label and both
     * lists keep Java defaults until a caller assigns them.
     */
    public AnnotateStroke(final long timestamp, final int tool, final long duration, final EditAction owner) {
        this.timestamp = timestamp;
        this.tool = tool;
        this.duration = duration;
        this.owner = owner;
    }
}

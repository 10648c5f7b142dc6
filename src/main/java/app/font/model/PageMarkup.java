/*
 * Serializable markup record for a page: quad coordinates, a timestamp, text with start and end
 * indexes, and an items list that starts empty.
 */
package app.font.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PageMarkup implements Serializable {
    public float[] quads;
    public long timestamp;
    public List items = new ArrayList();
    public String text;
    public int start;
    public int end;
}

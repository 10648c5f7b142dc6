/*
 * Pairs an AnnotationTool, held in the field named page, with a mutable index and a fixed width
 * and height.
 */
package app.font.model;

import app.font.charset.AnnotationTool;

public final class PageSlot {
    public final AnnotationTool page;
    public int index;
    public final int width;
    public final int height;

    public PageSlot(AnnotationTool annotationTool, int index, int width, int height) {
        this.page = annotationTool;
        this.index = index;
        this.width = width;
        this.height = height;
    }
}

/*
 * One colour-list row. presetIndex -1 marks the custom slot, whose mutable color the picker
 * overwrites, while preset rows store a colour resource id.
 */
package app.annotate;

public final class AnnotationItem {
    public final int type;
    public int color;
    public final int sizeValue;
    public final int presetIndex;

    public AnnotationItem(int type, int color, int sizeValue, int presetIndex) {
        this.type = type;
        this.color = color;
        this.sizeValue = sizeValue;
        this.presetIndex = presetIndex;
    }
}

/*
 * Immutable value holder bundling a color, a stroke width and an opacity, with a toString that
 * prints all three.
 */
package annotate2;

public final class AnnotateCommonInfo
{
    public final int color;
    public final float width;
    public final float opacity;

    public AnnotateCommonInfo(final int color, final float width, final float opacity) {
        this.color = color;
        this.width = width;
        this.opacity = opacity;
    }

    /**
     * Output looks like AnnotateCommonInfo{color=255, width=2.0, opacity=0.5}.
     */
    public final String toString() {
        return "AnnotateCommonInfo{color=" + this.color + ", width=" + this.width + ", opacity=" + this.opacity + '}';
    }

}

/*
 * Maps each AnnotationTool constant to a fixed case number from 1 to 8, indexed by its ordinal(),
 * so switch code can branch on small fixed ints. The array has one slot per constant, and any tool
 * not listed keeps 0.
 */
package app.annotate;

import app.font.charset.AnnotationTool;

/**
 * Annotation type switch map for different annotation tools
 * Provides enum-to-case mapping for switch statements
 */
public abstract class AnnotationTypeSwitchMap {
    public static final int[] $SwitchMap$app$font$charset$AnnotationTool = new int[AnnotationTool.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError for that entry alone. The other entries are still filled and class
        // setup finishes.
        try {
            // For example, if Highlight is the first constant, slot 0 holds 1.
            $SwitchMap$app$font$charset$AnnotationTool[AnnotationTool.Highlight.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$app$font$charset$AnnotationTool[AnnotationTool.underline.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$app$font$charset$AnnotationTool[AnnotationTool.strikeout.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$app$font$charset$AnnotationTool[AnnotationTool.note.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$app$font$charset$AnnotationTool[AnnotationTool.eraser.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$app$font$charset$AnnotationTool[AnnotationTool.pencil.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$app$font$charset$AnnotationTool[AnnotationTool.markerPen.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$app$font$charset$AnnotationTool[AnnotationTool.text.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
    }
}

/*
 * Maps each AnnotationTool ordinal to a case number: none gets 1 and every other tool gets 0, and
 * a missing none constant is ignored.
 */
package annotate;

import app.font.charset.AnnotationTool;

public abstract class AnnotationModeMapping {
    public static final int[] $SwitchMap$app$font$charset$AnnotationTool = new int[AnnotationTool.values().length];

    static {
        try {
            $SwitchMap$app$font$charset$AnnotationTool[AnnotationTool.none.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}

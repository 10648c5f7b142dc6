package pdf.annotation.list;

import app.font.charset.AnnotationTool;

/**
 * The colour row's case of each tool in AnnotationItemClickListener: 1-4 the markup colour panel,
 * 5 pencil, 6 marker pen, 7 text, 8 eraser; 0 none.
 */
final class AnnotationModeSwitchMap {
    static final int[] $SwitchMap$annotation$AnnotationMode = new int[AnnotationTool.values().length];

    static {
        AnnotationTool[] tools = {AnnotationTool.Highlight, AnnotationTool.underline, AnnotationTool.strikeout,
                AnnotationTool.note, AnnotationTool.pencil, AnnotationTool.markerPen, AnnotationTool.text, AnnotationTool.eraser};
        for (int i = 0; i < tools.length; i++) {
            $SwitchMap$annotation$AnnotationMode[tools[i].ordinal()] = i + 1;
        }
    }
}

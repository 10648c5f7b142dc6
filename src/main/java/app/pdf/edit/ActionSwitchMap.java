/*
 * Maps each UndoAction ordinal to a switch case number: ADD to 1, DELETE to 2, DEFAULT to 3.
 */
package app.pdf.edit;

// UndoAction 在 switch 中使用的序号映射表
public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$n8$UndoAction = new int[UndoAction.values().length];

    static {
        // If a constant is missing at run time, NoSuchFieldError is thrown and that slot stays 0.
        try {
            $SwitchMap$n8$UndoAction[UndoAction.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$n8$UndoAction[UndoAction.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$n8$UndoAction[UndoAction.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

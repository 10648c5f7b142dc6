package app.tool;

/** The one text-box tool state. */
public abstract class ToolStateHolder {
    public static final ToolState INSTANCE = new ToolState();
}

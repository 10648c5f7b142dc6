package app.components;

import java.util.ArrayList;

/** A pool of values kept for one kind of component (kind 11: the annotation session's sizes), emptied when the session ends. */
public final class ComponentHolder {
    public final int kind;
    public final ArrayList<Object> items = new ArrayList<>();

    public ComponentHolder(int kind) {
        this.kind = kind;
    }
}

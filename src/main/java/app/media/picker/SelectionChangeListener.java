/*
 * MediaGridAdapter calls this after each add or remove in the selection.
 */
package app.media.picker;

public interface SelectionChangeListener {
    void onUpdate();
}

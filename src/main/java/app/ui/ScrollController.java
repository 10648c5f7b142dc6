/*
 * A contract to query whether scrolling is possible, lock scrolling, and read an int scroll
 * distance.
 */
package app.ui;

public interface ScrollController {
    boolean canScroll();

    void setScrollLocked(boolean locked);

    int getScrollDistance();
}

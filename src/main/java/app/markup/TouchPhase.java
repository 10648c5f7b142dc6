/*
 * Phases of a touch gesture, with NONE meaning no gesture is active.
 */
package app.markup;

public enum TouchPhase {
    START, MOVE, END, NONE
}

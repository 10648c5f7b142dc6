/*
 * A predicate over Event values: accept reports whether an event passes.
 */
package app.ui;

public interface EventFilter {
    boolean accept(Event event);
}

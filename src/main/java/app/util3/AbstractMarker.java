/*
 * Declares an empty abstract class with no members of its own, so it cannot be instantiated
 * directly.
 */
package app.util3;

public abstract class AbstractMarker {}

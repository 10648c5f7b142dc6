/*
 * Declares an abstract class that adds no fields or methods and cannot be instantiated on its own.
 */
package app.util3;

public abstract class AbstractPlaceholder {}

package app.ellipsize;

import app.reflect.GenericTypeWrapper;

/**
 * Type holder for {@code Boolean}.
 */
public final class BooleanSignal extends GenericTypeWrapper<Boolean> { }

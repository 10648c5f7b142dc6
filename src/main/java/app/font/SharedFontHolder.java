/*
 * Holds one FontEnumerator, created on class initialisation and shared through a static field.
 */
package app.font;

import app.font2.FontEnumerator;

public abstract class SharedFontHolder {
    public static final FontEnumerator sharedFont = new FontEnumerator();
}

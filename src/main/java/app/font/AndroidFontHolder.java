/*
 * Holds one AndroidFontInfo, created when this class is first initialised and shared through a
 * static field.
 */
package app.font;

import com.ralvalor.pdf.core.androidfont.AndroidFontInfo;

public abstract class AndroidFontHolder {
    public static final AndroidFontInfo androidFontInfo = new AndroidFontInfo();
}

/*
 * Reads font properties from the shared FontEngine.instance through static helpers, each holding
 * the SdkLock class monitor for the whole call, so these queries never overlap with each other or
 * with other code locking that class. A zero font handle means no font: every helper then returns
 * a fixed fallback (0, null, 10, 10 or false) without calling the engine.
 */
package app.util3;

import com.ralvalor.pdf.core.base.BaseSDK;
import app.font.model.PdfFont;
import app.sync.SdkLock;
import app.engine.FontEngine;

public abstract class FontQueries {

    public static long findSubstFont(long fontHandle, int charset) {
        synchronized (SdkLock.class) {
            // Zero is the no-font handle, so no substitute is looked up and 0 is returned in its
            // place.
            if (fontHandle == 0) return 0;
            int sdkState = BaseSDK.defaultValue;
            return FontEngine.instance.findSubstFont(fontHandle, charset);
        }
    }

    public static PdfFont getFontInfo(long fontHandle) {
        synchronized (SdkLock.class) {
            if (fontHandle == 0) return null;
            int sdkState = BaseSDK.defaultValue;
            BaseSDK sdk = FontEngine.instance;
            // A new PdfFont is built on every call, holding the handle plus ten attribute values
            // read from the engine one after another, all while the lock is held.
            PdfFont fontInfo = new PdfFont();
            fontInfo.fontInstance = fontHandle;
            fontInfo.embedded = sdk.isEmbbeddedFont(fontHandle);
            fontInfo.fontType = sdk.getTypeFont(fontHandle);
            fontInfo.flag = sdk.getFlagFont(fontHandle);
            fontInfo.charset = sdk.getCharsetFont(fontHandle);
            fontInfo.italic = sdk.isItalicFont(fontHandle);
            fontInfo.bold = sdk.isBoldFont(fontHandle);
            fontInfo.vertical = sdk.isVerticalFont(fontHandle);
            fontInfo.familyName = sdk.getFamilyNameFont(fontHandle);
            fontInfo.faceName = sdk.getFaceNameFont(fontHandle);
            fontInfo.baseFontName = sdk.getBaseFontFont(fontHandle);
            return fontInfo;
        }
    }

    public static float getFontHeight(long fontHandle) {
        synchronized (SdkLock.class) {
            // Fallback height of 10 for a missing font; a real font is measured at size 12.0.
            if (fontHandle == 0) return 10;
            int sdkState = BaseSDK.defaultValue;
            return FontEngine.instance.getFontHeight(fontHandle, 12.0f);
        }
    }

    public static float getCharWidth(long fontHandle) {
        synchronized (SdkLock.class) {
            // The result is the width of the letter 'A' only, not of any other character.
            if (fontHandle == 0) return 10;
            int sdkState = BaseSDK.defaultValue;
            return FontEngine.instance.getCharWidthF(fontHandle, 'A');
        }
    }

    public static boolean isCharExist(long fontHandle, char c) {
        synchronized (SdkLock.class) {
            if (fontHandle == 0) return false;
            int sdkState = BaseSDK.defaultValue;
            // The engine reports presence as an int; any positive value means the character
            // exists, zero or negative means it does not.
            return FontEngine.instance.isCharExistFont(fontHandle, c) > 0;
        }
    }
}

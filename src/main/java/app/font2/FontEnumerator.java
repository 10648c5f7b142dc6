/*
 * Scans a folder for fonts through the native Android font enumerator and turns each pair of font
 * and charset into a PdfFolderFont record. The whole scan holds the TaskAwaitKt class monitor, so
 * concurrent calls run one after another. A native enumerator handle is created, pointed at the
 * folder and enumerated, then queried by index for a handle to each font. One record is added per
 * charset of each font, so a font with three charsets yields three entries and a font with none
 * yields nothing.
 */
package app.font2;

import android.util.Log;

import com.ralvalor.pdf.core.androidfont.AndroidFontInfo;
import com.ralvalor.pdf.core.base.BaseSDK;

import app.coroutine3.TaskAwaitKt;
import app.engine.FontEngine;
import app.font.AndroidFontHolder;
import app.font.model.PdfFolderFont;
import app.util3.Logger2;
import java.util.ArrayList;

public final class FontEnumerator {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Returns a raw list of PdfFolderFont objects, which is empty when the enumerator cannot be
     * created or finds no fonts.
     */
    public static ArrayList enumerateFonts(String path) {
        synchronized (TaskAwaitKt.class) {
            ArrayList arrayList = new ArrayList<>();
            int sdkDefault = BaseSDK.defaultValue;
            long newAndroidFontEnum = FontEngine.instance.newAndroidFontEnum();
            // A zero handle means the native enumerator was not created, so the method falls
            // through and returns the empty list.
            if (newAndroidFontEnum != 0) {
                Logger2.log("newAndroidFontEnum" + newAndroidFontEnum);
                int fontInfoDefault = AndroidFontInfo.defaultValue;
                AndroidFontInfo androidFontInfo = AndroidFontHolder.androidFontInfo;
                androidFontInfo.addFontFolderAndroidFontEnum(newAndroidFontEnum, path);
                Logger2.log("addFontFolderAndroidFontEnum");
                // The status is only logged, so a failed enumeration is not detected here; it just
                // shows up as a count of zero below.
                int enumFontsAndroidFontEnum = androidFontInfo.enumFontsAndroidFontEnum(newAndroidFontEnum);
                Log.d("a", "enumFontsAndroidFontEnum: status:" + enumFontsAndroidFontEnum);
                int fontCountAndroidFontEnum = androidFontInfo.getFontCountAndroidFontEnum(newAndroidFontEnum);
                Log.d("a", "getFontCountAndroidFontEnum: count:" + fontCountAndroidFontEnum);
                if (fontCountAndroidFontEnum > 0) {
                    for (int i = 0; i < fontCountAndroidFontEnum; i++) {
                        AndroidFontInfo androidFont2 = AndroidFontHolder.androidFontInfo;
                        long fontInfoAndroidFontEnum = androidFont2.getFontInfoAndroidFontEnum(newAndroidFontEnum, i);
                        // A zero handle for one index skips that font and moves on to the next
                        // index.
                        if (fontInfoAndroidFontEnum != 0) {
                            int charsetCount = androidFont2.getCharsetCount(fontInfoAndroidFontEnum);
                            int isItalic = androidFont2.isItalic(fontInfoAndroidFontEnum);
                            int isBold = androidFont2.isBold(fontInfoAndroidFontEnum);
                            int isFixedWidth = androidFont2.isFixedWidth(fontInfoAndroidFontEnum);
                            int isVertical = androidFont2.isVertical(fontInfoAndroidFontEnum);
                            String familyName = androidFont2.getFamilyName(fontInfoAndroidFontEnum);
                            String faceName = androidFont2.getFaceName(fontInfoAndroidFontEnum);
                            String path2 = androidFont2.getPath(fontInfoAndroidFontEnum);
                            StringBuilder append = new StringBuilder().append("showLocalFont:isItalic: ").append(isItalic == 0 ? "normal" : "Italic").append(" isBold:").append(isBold == 0 ? "normal" : "Bold").append(" isFixedWidth:").append(isFixedWidth == 0 ? "normal" : "FixedWidth").append(" isVertical:").append(isVertical == 0 ? "normal" : "Vertical").append(" familyName:").append(familyName).append(" faceName:").append(faceName).append(" path:");
                            Logger2.log(append.append(path2).toString());
                            for (int charsetIndex = 0; charsetIndex < charsetCount; charsetIndex++) {
                                // Reads the charset id at charsetIndex, which is stored on the
                                // record, unlike the call above that gives the charset total.
                                int charsetId = AndroidFontHolder.androidFontInfo.getCharsetCount(fontInfoAndroidFontEnum, charsetIndex);
                                Logger2.log("showLocalFont: charSet:" + charsetId);
                                PdfFolderFont pdfFolderFont = new PdfFolderFont();
                                pdfFolderFont.bold = isBold;
                                pdfFolderFont.charset = charsetId;
                                pdfFolderFont.faceName = faceName;
                                pdfFolderFont.familyName = familyName;
                                pdfFolderFont.fixedWidth = isFixedWidth;
                                pdfFolderFont.vertical = isVertical;
                                // Removes the folder prefix to give a relative name, so with path
                                // "/fonts/" and a font at "/fonts/a.ttf" the result is "a.ttf";
                                // replace removes every occurrence, not only a leading one.
                                pdfFolderFont.baseFontName = path2.replace(path, "");
                                pdfFolderFont.path = path2;
                                // Each record of one font shares the same native font handle.
                                pdfFolderFont.fontInstance = fontInfoAndroidFontEnum;
                                arrayList.add(pdfFolderFont);
                            }
                        }
                    }
                } else {
                    Logger2.log("showLocalFont: 未找到字体");
                }
                Logger2.log("releaseAndroidFontEnum");
                return arrayList;
            }
            return arrayList;
        }
    }
}

/*
 * Wraps the native BelroTix text-block engine for an in-place PDF text editor: caret lookup and
 * movement, bounding boxes, character and line-break insertion, range deletion and styling, mostly
 * keyed by a long native handle. Character insertion is the involved path. insertChar tries the
 * caret font, then insertCharWithLocalFont over the folder fonts, then a FontQueries substitute,
 * and finally insertCharWithFallback, which picks a font by code page through findBestMatchFont,
 * findArialFont or a standard PDF font name. Each character insertion path finishes in insertText.
 * Geometry helpers read native coordinates and map them through a PDFCore matrix handle into view
 * points and rectangles, while backspace and isFileExpired share the instance field
 * lastActionTime.
 */
package app.belrotix;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.ralvalor.pdf.core.belrotix.BelroTix;
import com.ralvalor.pdf.core.pdf.PDFCore;

import app.base2.AppContext;
import app.util3.Logger2;
import app.coroutine3.TaskAwaitKt;
import app.core.InstanceHolder;
import app.core.PdfCoreHolder;
import app.document2.SharedCache;
import app.engine.FontEngine;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.DocumentState;
import app.font.model.PdfFolderFont;
import app.font.model.PdfFont;
import app.util3.FontQueries;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers around the native BelroTix for editing a text block. Every native page graph
 * call here runs under the monitor on TaskAwaitKt.class, so edits, caret queries and font
 * insertion never overlap. Java monitors are reentrant, which lets these methods call one another
 * while holding it. NONE marks a missing native handle, and the guards return early on it.
 */
public final class BelroTixEditor {

    /**
     * Zero serves as the "no handle" marker for long handles and also as the failure value that
     * some methods return, such as insertText and moveToTailCaret.
     */
    public static final int NONE = 0;

    /**
     * Deletes the character before the caret in the native block. A negative caret or a NONE
     * handle makes it a no-op, while caret 0 is still passed to the native call. Unlike most
     * members here, this is an instance method because it records timing in lastActionTime.
     */
    public void backspace(int caret, long belroTixInstance) {
        Logger2.log("删除字符 时间" + (System.currentTimeMillis() - lastActionTime));
        // The timestamp is updated before the guard, so a rejected call still resets the interval
        // that the next backspace logs.
        lastActionTime = System.currentTimeMillis();
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE || caret < NONE)
                return;
            Logger2.log("删除字符: " + caret);
            final BelroTix belroTix = BelroTixHolder.belroTix;
            belroTix.backSpaceAtBelroTix(belroTixInstance, caret);
        }

    }

    /**
     * Returns the caret index the native engine reports for the point (x, y), or -1 when the
     * handle is NONE. The point is in the same space as the getBBox values, which findTailCaret
     * and findHeaderCaret pass straight in.
     */
    public static int getCaretAt(long belroTixInstance, float x, float y) {
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE) {
                // The exception is thrown and caught at once only to print a stack trace showing
                // which caller passed a missing handle; nothing propagates.
                try {
                    throw new Exception("paraGraph is null " + belroTixInstance + " x " + x + " y " + y);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            final BelroTix belroTix = BelroTixHolder.belroTix;
            final int caretAtBelroTix = belroTix.getCaretAtBelroTix(belroTixInstance, x, y);
            // A negative native result is logged with a stack trace but returned unchanged, so
            // callers must check for values below zero themselves.
            if (caretAtBelroTix < 0)
                try {
                    throw new Exception("paraGraph is null " + belroTixInstance + " x " + x + " y " + y);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            return caretAtBelroTix;
        }
    }

    /**
     * Follows the same pattern as getCaretAt for the block's current caret: it returns -1 for a
     * NONE handle, and a negative native value is traced but passed back as is.
     */
    public static int getCurrentCaret(long belroTixInstance) {
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE) {
                try {
                    throw new Exception("paraGraph is null " + belroTixInstance);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            final BelroTix belroTix = BelroTixHolder.belroTix;
            final int caretAtBelroTix = belroTix.getCurrentCaretBelroTix(belroTixInstance);
            if (caretAtBelroTix < 0)
                try {
                    throw new Exception("paraGraph is null " + belroTixInstance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            return caretAtBelroTix;
        }

    }

    /**
     * Inserts one character using a font taken from folderFonts, whose elements are cast to
     * PdfFolderFont, and returns true only when insertText reports more than zero. font must be
     * non-null because its style fields are read without a check. The chosen font is first copied
     * into the document identified by essentialHandle through SharedCache, so the text uses the
     * document-side instance that the insert returns.
     */
    public static boolean insertCharWithLocalFont(int charset, PdfFont font, List folderFonts, long essentialHandle, char code, long belroTixInstance, int caret) {
        int fontType = 0;
        synchronized (TaskAwaitKt.class) {
            if (essentialHandle == NONE || belroTixInstance == NONE || folderFonts == null)
                return false;

            // fontType: 1 bold, 2 italic, 3 bold and italic
            int caretBold = font.caretBold;
            int caretItalic = font.caretItalic;
            // Example: caretBold 1 with caretItalic 1 gives 3, caretBold 0 with caretItalic 2
            // gives 2, and both zero or negative leave 0.
            if (caretBold > 0 && caretItalic > 0) {
                fontType = 3;
            } else if (caretBold > 0) {
                fontType = 1;
            } else if (caretItalic > 0) {
                fontType = 2;
            }
            ArrayList<PdfFolderFont> local = new ArrayList();
            PdfFolderFont default_ = null;
            // When the font has no entry in the PdfUtils table, the scan is skipped and local
            // stays empty, so only the arial search below can supply a font.
            int index = PdfUtils.findFontIndex(font);
            if (index != -1) {
                String localFont = PdfUtils.chineseFontFileNames[index];
                Logger2.log("getLocalFont " + localFont);
                for (int i = 0; i < folderFonts.size(); i++) {
                    final PdfFolderFont folderFont = (PdfFolderFont) folderFonts.get(i);
                    String path = folderFont.path;
                    // Only folder fonts that already contain the glyph are considered. A file name
                    // equal to the table name becomes the default, and because the loop does not
                    // break, a later exact match replaces an earlier one. Names that merely
                    // contain the table name are kept as extra variants.
                    if (FontQueries.isCharExist(folderFont.fontInstance, code)) {
                        String fileName = AppContext.getFontName(path);
                        if (localFont.equals(fileName)) {
                            default_ = folderFont;
                            continue;
                        }
                        if (fileName.contains(localFont)) {
                            local.add(folderFont);
                        }

                    }

                }
            }
            // The arial search takes the first path containing the lowercase text "arial" and does
            // not test that font for the glyph; that check happens only after the font is inserted
            // into the document.
            if (default_ == null || default_.fontInstance == NONE) {
                for (int i = 0; i < folderFonts.size(); i++) {
                    final PdfFolderFont folderFont = (PdfFolderFont) folderFonts.get(i);
                    if (folderFont.path.contains("arial")) {
                        Logger2.log("use arial ");
                        default_ = folderFont;
                        break;
                    }
                }
            }
            if (default_ != null && default_.fontInstance != NONE) {
                Logger2.log("getLocalFont folderFont " + default_);

                // Each variant in local is also inserted into the document, but its returned
                // instance is discarded; only the default's instance is used for the text.
                long fontInstance = SharedCache.cache.insertFont(essentialHandle, default_.fontInstance, charset);
                for (int i = 0; i < local.size(); i++) {
                    PdfFolderFont fontInfo = local.get(i);
                    if (fontInfo != null && fontInfo.fontInstance != NONE) {
                        SharedCache.cache.insertFont(essentialHandle, fontInfo.fontInstance, charset);
                    }
                }
                if (fontInstance != NONE) {
                    boolean charExist = FontQueries.isCharExist(fontInstance, code);
                    // If the inserted default lacks the glyph, SharedCache is asked for a fallback
                    // font for this charset, and the glyph test is repeated on whatever it
                    // returns.
                    if (!charExist) {
                        fontInstance = SharedCache.cache.loadFallbackFont(charset, essentialHandle, default_.fontInstance);
                        if (fontInstance != NONE)
                            charExist = FontQueries.isCharExist(fontInstance, code);
                    }

                    if (charExist) {
                        Log.d("c", "getLocalFont: code: 包含文字");

                        int result = BelroTixEditor.insertText(belroTixInstance, caret, fontInstance, font.fontSize, font.fontColor, String.valueOf(code), fontType);
                        boolean insert = result > 0;
                        Log.d("c", "getLocalFont: code: 包含文字 是否插入成功 " + insert);
                        return insert;
                    } else {
                        Log.d("c", "getLocalFont: code: 不包含文字");
                    }


                } else {
                    Logger2.log("getLocalFont folderFont fontInstance null");
                }
            } else {
                Logger2.log("getLocalFont folderFont null");
            }
            // This is reached when no default font was found, its document insert returned NONE,
            // or neither it nor the fallback holds the glyph. The caller then moves on to its next
            // strategy.
            return false;

        }

    }

    /**
     * Fills an eight-float array with four corner points as x,y pairs from the native block;
     * getBoundsRect reads them as top right, bottom right, bottom left and top left, in that
     * order. A NONE handle returns the array unfilled, so all eight values stay 0.
     */
    public static float[] getBBox(long belroTixInstance) {
        synchronized (TaskAwaitKt.class) {
            float[] bBox = new float[8];
            if (belroTixInstance == NONE)
                return bBox;
            final BelroTix belroTix = BelroTixHolder.belroTix;
            belroTix.getBBoxBelroTix(belroTixInstance, bBox);
            return bBox;
        }
    }

    /**
     * Inserts one character at caret, trying fonts in order until one holds the glyph: the caret
     * font itself, then insertCharWithLocalFont, then the FontQueries substitute for the
     * character's code page, and last insertCharWithFallback. With a null font it builds a new
     * PdfFont and starts at the local-font step. Nothing is returned, so a failed insert is
     * visible only in the log.
     */
    public static void insertChar(List folderFonts, long essentialHandle, long belroTixInstance, int caret, PdfFont font, char code) {
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE || essentialHandle == NONE)
                return;
            if (font != null) {
                int textType = 0;
                int caretBold = font.caretBold;
                int caretItalic = font.caretItalic;
                // These branches produce the same codes as the other style helpers, tested in a
                // different order: bold only gives 1, italic only 2, both positive 3, and neither
                // 0.
                if (caretBold > 0 && caretItalic <= 0) {
                    textType = 1;
                } else if (caretBold <= 0 && caretItalic > 0) {
                    textType = 2;
                } else if (caretBold > 0) {
                    textType = 3;
                }
                Logger2.log("insertChar before fontType " + textType);
                Logger2.log("insertChar before 字体 " + font.toString());
                Logger2.log("insertChar before unicode " + (int) code);

                // Fast path: the caret font already has the glyph, so it is used as is, without
                // inserting any font into the document.
                if (FontQueries.isCharExist(font.fontInstance, code)) {
                    final int i = BelroTixEditor.insertText(belroTixInstance, caret, font.fontInstance, font.fontSize, font.fontColor, String.valueOf(code), textType);
                    Logger2.log("insertCharS 插入文字 " + (i > 0) + " 字体 " + font.baseFontName + " " + font.faceName + " 文字 " + code + " charset " + font.charset + " fontType " + textType);
                    return;
                } else {
                    Log.d("c", "insertChar: code: 不包含");
                    // The code page derived from the character drives every later step. It is the
                    // charset for local-font insertion, the key for the substitute lookup and the
                    // selector in insertCharWithFallback.
                    int codePage = PdfUtils.getCodePage(code);
                    Log.d("c", "insertChar: code: 不包含 charset " + codePage);
                    if (insertCharWithLocalFont(codePage, font, folderFonts, essentialHandle, code, belroTixInstance, caret))
                        return;

                    long substFont = FontQueries.findSubstFont(font.fontInstance, codePage);
                    if (substFont != NONE) {
                        Log.d("c", "insertChar: code: 不包含 找到替代字体");


                        if (FontQueries.isCharExist(substFont, code)) {
                            Log.d("c", "insertChar: code: 不包含 找到替代字体  替代字体包含文字");
                            // The insertText result is ignored here, so a native failure at this
                            // point does not trigger the fallback.
                            BelroTixEditor.insertText(belroTixInstance, caret, substFont, font.fontSize, font.fontColor, String.valueOf(code), textType);

                        } else {
                            Log.d("c", "insertChar: code: 不包含 找到替代字体  替代字体不包含文字 插入默认字体");
                            insertCharWithFallback(codePage, font, folderFonts, essentialHandle, code, belroTixInstance, caret);


                        }
                    } else {
                        Log.d("c", "insertChar: code: 不包含 未找到替代字体  插入默认字体");
                        insertCharWithFallback(codePage, font, folderFonts, essentialHandle, code, belroTixInstance, caret);


                    }


                }

            } else {
                Logger2.log("insertChar: code: 什么也没有  插入默认字体");
                Logger2.log("unicode " + (int) code);
                // A new PdfFont supplies the style. Only its charset is set, so its size, colour
                // and style fields keep whatever PdfFont starts with, and insertText uses size 14
                // if that size is not positive.
                font = new PdfFont();
                int codePage = PdfUtils.getCodePage(code);
                font.charset = codePage;
                Log.d("c", "insertChar: code: 不包含 charset " + codePage);
                if (insertCharWithLocalFont(codePage, font, folderFonts, essentialHandle, code, belroTixInstance, caret))
                    return;
                // The base font for the substitute lookup is the standard PDF font name picked by
                // findFontStyleIndex, looked up in the document by name. The resulting handle goes
                // to findSubstFont without a NONE check.
                final int sta = PdfUtils.findFontStyleIndex(font.faceName, font);
                String staFontString = PdfUtils.standardPdfFontNames[sta];
                String name = staFontString;
                long k = SharedCache.cache.findFontByName(essentialHandle, name);
                long substFont = FontQueries.findSubstFont(k, codePage);
                if (substFont != NONE) {
                    Log.d("c", "insertChar: code: 不包含 找到替代字体");


                    if (FontQueries.isCharExist(substFont, code)) {
                        Log.d("c", "insertChar: code: 不包含 找到替代字体  替代字体包含文字 faceName " + FontQueries.getFontInfo(substFont).faceName);
                        // This branch passes font.fontType as the style code rather than a value
                        // computed from caretBold and caretItalic.
                        BelroTixEditor.insertText(belroTixInstance, caret, substFont, font.fontSize, font.fontColor, String.valueOf(code), font.fontType);

                    } else {
                        Log.d("c", "insertChar: code: 不包含 找到替代字体  替代字体不包含文字 插入默认字体");
                        insertCharWithFallback(codePage, font, folderFonts, essentialHandle, code, belroTixInstance, caret);


                    }
                } else {
                    Log.d("c", "insertChar: code: 不包含 未找到替代字体  插入默认字体");
                    insertCharWithFallback(codePage, font, folderFonts, essentialHandle, code, belroTixInstance, caret);


                }

            }
        }

    }

    /**
     * This is the last resort for inserting a character. It picks a document font by code page and
     * inserts the character only if that font has the glyph; otherwise it does nothing and reports
     * nothing. font must be non-null.
     */
    public static void insertCharWithFallback(int codePage, PdfFont font, List folderFonts, long essentialHandle, char code, long belroTixInstance, int caret) {
        synchronized (TaskAwaitKt.class) {
            if (essentialHandle == NONE || belroTixInstance == NONE)
                return;
            long fontInstance = NONE;
            int textType = 0;
            int caretBold = font.caretBold;
            int caretItalic = font.caretItalic;
            if (caretBold > 0 && caretItalic > 0) {
                textType = 3;
            } else if (caretBold > 0) {
                textType = 1;
            } else if (caretItalic > 0) {
                textType = 2;
            }

            // CJK charsets use the best matching local CJK font, charset 238 uses arial
            if (codePage == 134 || codePage == 129 || codePage == 128) {
                fontInstance = findBestMatchFont(font, folderFonts, essentialHandle, codePage);
            } else if (codePage == 238) {
                fontInstance = findArialFont(folderFonts, essentialHandle);
            } else {
                // For any other code page, the standard PDF font name chosen by findFontStyleIndex
                // is looked up among the fonts already in the document, and no folder font is
                // inserted on this path.
                final int sta = PdfUtils.findFontStyleIndex(font.faceName, font);
                String staFontString = PdfUtils.standardPdfFontNames[sta];
                Logger2.log("staFontString " + staFontString);
                fontInstance = SharedCache.cache.findFontByName(essentialHandle, staFontString);
            }
            // Any branch may yield NONE, for example when no folder path contains "arial", so the
            // handle is checked before the glyph test.
            if (fontInstance != NONE && FontQueries.isCharExist(fontInstance, code)) {
                BelroTixEditor.insertText(belroTixInstance, caret, fontInstance, font.fontSize, font.fontColor, String.valueOf(code), textType);
            }

        }
    }

    /**
     * Picks the folder font that best fits font for the given charset, copies it into the document
     * and returns the document-side instance, or NONE. It also overwrites font.charset with
     * charset, and the caller's object keeps that change.
     */
    public static long findBestMatchFont(PdfFont font, List fonts, long documentInstance, int charset) {
        synchronized (TaskAwaitKt.class) {
            if (documentInstance == NONE || font == null || fonts == null)
                return NONE;
            font.charset = charset;
            long fontInstance = NONE;
            int temp = -1;
            PdfFolderFont best = new PdfFolderFont();
            for (int i = 0; i < fonts.size(); i++) {
                final PdfFolderFont folderFont = (PdfFolderFont) fonts.get(i);
                // Fonts whose path lacks "cjk" or "CJK", or whose charset differs, keep a score of
                // -1. A charset match starts at 0 and adds 16 when either family name contains the
                // other, 8 for the same test on face names, 2 when the requested font is not
                // italic, and 2 when its caretBold equals the folder font's bold. Example: same
                // charset and family, different face, upright and matching bold gives 0+16+2+2 =
                // 20.
                int match = -1;
                if (folderFont.path.contains("cjk") || folderFont.path.contains("CJK")) {
                    if (folderFont.charset == font.charset) {
                        match = 0;
                        if (font.familyName.contains(folderFont.familyName) || folderFont.familyName.contains(font.familyName)) {

                            match += 16;
                        }
                        if (font.faceName.contains(folderFont.faceName) || folderFont.faceName.contains(font.faceName)) {
                            match += 8;
                        }
                        if (font.caretItalic == 0) {
                            match += 2;
                        }

                        if (font.caretBold == folderFont.bold) {
                            match += 2;
                        }

                    }
                }
                // The strict comparison keeps the first font among equal scores. Because temp
                // starts at -1, a font scoring -1 never replaces the initial empty PdfFolderFont.
                if (match > temp) {
                    best = folderFont;
                    temp = match;
                }

            }
            // temp >= 0 shows that at least one candidate matched the charset, and the instance
            // check then skips a winner whose native font handle is NONE.
            if (temp >= 0 && best.fontInstance != NONE) {
                Logger2.log("insertChar: 插入本地字体 documentInstance" + documentInstance + " FontInstance " + best.fontInstance + " Charset" + best.charset + " name " + best.baseFontName);
                fontInstance = SharedCache.cache.insertFont(documentInstance, best.fontInstance, best.charset);
                Logger2.log("insertChar: 插入本地字体状态：" + (fontInstance != NONE));
            } else {
                Log.d("c", "insertChar: 未找到可插入字体");
            }
            return fontInstance;
        }
    }

    /**
     * Returns the document-side instance of the first folder font whose path contains "arial",
     * inserted with that font's own charset, or NONE. It takes no lock itself;
     * insertCharWithFallback calls it while already holding the TaskAwaitKt.class monitor.
     */
    public static long findArialFont(List fonts, long documentInstance) {
        if (documentInstance == NONE || fonts == null)
            return NONE;


        long fontInstance = NONE;
        PdfFolderFont bestSelected = new PdfFolderFont();
        for (int i = 0; i < fonts.size(); i++) {
            PdfFolderFont best = (PdfFolderFont) fonts.get(i);
            if (best.path.contains("arial")) {
                bestSelected = best;
                break;
            }
        }
        // When no path matched, bestSelected is still the new empty PdfFolderFont, and its
        // instance is what this check sees.
        if (bestSelected.fontInstance != NONE) {
            Logger2.log("insertChar: 插入本地字体 documentInstance" + documentInstance + " FontInstance " + bestSelected.fontInstance + " Charset" + bestSelected.charset + " name " + bestSelected.baseFontName);
            fontInstance = SharedCache.cache.insertFont(documentInstance, bestSelected.fontInstance, bestSelected.charset);
            Logger2.log("insertChar: 插入本地字体状态：" + (fontInstance != NONE));
        } else {
            Log.d("c", "insertChar: 未找到可插入字体");
        }

        return fontInstance;
    }

    /**
     * Calls the native insert with the given style and returns its result; callers such as
     * insertCharWithLocalFont treat a value above zero as success. A NONE handle or font, empty or
     * null content, or a negative caret returns NONE without a native call.
     */
    public static int insertText(long belroTixInstance, int caretStart, long fontInstance, float fontSize, int fontColor, String content, int fontType) {
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE || fontInstance == NONE || TextUtils.isEmpty(content) || caretStart < 0)
                return NONE;
            // A non-positive size is replaced, so a font size of 0 or -3 is inserted as 14.
            if (fontSize <= 0)
                fontSize = 14;
            final BelroTix belroTix = BelroTixHolder.belroTix;
            return belroTix.insertTextBelroTix(belroTixInstance, caretStart, fontInstance, fontSize, fontColor, content, fontType, 0, 0);
        }
    }

    /**
     * Returns the two ints the native call writes for the current caret range. With a NONE handle,
     * both entries are 0.
     */
    public static int[] getCurrentCaretRange(long belroTixInstance) {
        synchronized (TaskAwaitKt.class) {
            int[] range = new int[2];
            if (belroTixInstance == NONE)
                return range;

            final BelroTix belroTix = BelroTixHolder.belroTix;
            belroTix.getCurrentCaretRangeBelroTix(belroTixInstance, range);
            return range;
        }

    }

    /**
     * Rebuilds the style at a caret. FontQueries turns the native font face handle into a PdfFont,
     * and then its instance, colour, size, bold and italic are overwritten with the values at that
     * caret. Returns null for a NONE handle, a negative caret, a NONE face or missing font info.
     */
    public static PdfFont getFontAt(int currentCaret, long belroTixInstance) {
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE || currentCaret < 0)
                return null;

            final BelroTix belroTix = BelroTixHolder.belroTix;
            final long fontFace = belroTix.getFontBelroTix(belroTixInstance, currentCaret);
            if (fontFace == NONE) {
                return null;
            }
            int fontcolor = belroTix.getFontColorBelroTix(belroTixInstance, currentCaret);
            float fontSize = belroTix.getFontSizeBelroTix(belroTixInstance, currentCaret);
            int italic = belroTix.isItalicBelroTix(belroTixInstance, currentCaret);
            int bold = belroTix.isBoldBelroTix(belroTixInstance, currentCaret);
            final PdfFont fontInfo = FontQueries.getFontInfo(fontFace);
            if (fontInfo != null) {
                fontInfo.fontInstance = fontFace;
                fontInfo.fontColor = fontcolor;
                fontInfo.fontSize = fontSize;
                fontInfo.caretBold = bold;
                fontInfo.caretItalic = italic;
                return fontInfo;
            }
            return null;
        }

    }

    /**
     * Returns the caret's top and bottom points, in that order, after mapping both through the
     * PDFCore matrix handle. An empty list means the handle or matrix was NONE, and currentCaret
     * is passed to the native call unchecked.
     */
    public static ArrayList getCaretPoints(int currentCaret, long belroTixInstance, long matrix) {
        synchronized (TaskAwaitKt.class) {
            ArrayList points = new ArrayList();
            float[] topPoint = new float[2];
            float[] bottomPoint = new float[2];
            if (belroTixInstance == NONE || matrix == NONE)
                return points;
            final BelroTix belroTix = BelroTixHolder.belroTix;
            belroTix.getCaretPosBelroTix(belroTixInstance, currentCaret, topPoint, bottomPoint);
            PDFCore pdfManager = PdfCoreHolder.pdfCore;
            // Each array serves as both input and output: its x and y are read into the arguments
            // before the call writes the transformed point back into it.
            pdfManager.transformPointByMatrix(matrix, topPoint[0], topPoint[1], topPoint);
            pdfManager.transformPointByMatrix(matrix, bottomPoint[0], bottomPoint[1], bottomPoint);
            Logger2.log(topPoint[0] + "  " + topPoint[1]);
            points.add(new PointF(topPoint[0], topPoint[1]));
            points.add(new PointF(bottomPoint[0], bottomPoint[1]));
            return points;
        }

    }


    /**
     * Maps the block's bounding box through the matrix and builds a RectF from only the
     * transformed top-left and bottom-right corners; the other two corners are transformed but not
     * used. A NONE handle or matrix gives an empty RectF.
     */
    public static RectF getBoundsRect(long belroTixInstance, long matrix) {
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE || matrix == NONE)
                return new RectF();
            final float[] topLeft = new float[2];
            final float[] topRight = new float[2];
            final float[] bottomLeft = new float[2];
            final float[] bottomRight = new float[2];
            // Example: a box of (100,700), (100,650), (20,650), (20,700) yields a RectF from the
            // transformed (20,700) to the transformed (100,650).
            final float[] bBox = getBBox(belroTixInstance);
            PDFCore pdfManager = PdfCoreHolder.pdfCore;
            pdfManager.transformPointByMatrix(matrix, bBox[0], bBox[1], topRight);
            pdfManager.transformPointByMatrix(matrix, bBox[2], bBox[3], bottomRight);
            pdfManager.transformPointByMatrix(matrix, bBox[4], bBox[5], bottomLeft);
            pdfManager.transformPointByMatrix(matrix, bBox[6], bBox[7], topLeft);
            return new RectF(topLeft[0], topLeft[1], bottomRight[0], bottomRight[1]);
        }

    }

    /**
     * Inserts a paragraph break at caretStart in the native block; a negative caret or a NONE
     * handle is ignored.
     */
    public static void insertLineBreak(int caretStart, long belroTixInstance) {
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE || caretStart < 0)
                return;
            Logger2.log("插入换行: caret " + caretStart);
            final BelroTix belroTix = BelroTixHolder.belroTix;
            belroTix.insertReturnBelroTix(belroTixInstance, caretStart);
        }
    }

    /**
     * Deletes the text between caretStart and caretEnd. A reversed range is ignored, while a range
     * with equal ends still reaches the native call.
     */
    public static void deleteTextRange(long belroTixInstance, int caretStart, int caretEnd) {
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE || caretStart < 0 || caretEnd < caretStart)
                return;
            Logger2.log("删除区域内字符: startCaret " + caretStart + " endCaret " + caretEnd);
            final BelroTix belroTix = BelroTixHolder.belroTix;
            belroTix.deleteTextBelroTix(belroTixInstance, caretStart, caretEnd);


        }
    }

    /**
     * Applies fontSize to the caret range and returns true only when the native call returns more
     * than zero. The range rules match deleteTextRange, and the size is passed without the default
     * of 14 that insertText applies.
     */
    public static boolean setFontSize(long belroTixInstance, int caretStart, int caretEnd, float fontSize) {
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE || caretStart < 0 || caretEnd < caretStart)
                return false;
            final BelroTix belroTix = BelroTixHolder.belroTix;
            return belroTix.setFontSizeBelroTix(belroTixInstance, caretStart, caretEnd, fontSize) > 0;

        }
    }

    /**
     * Uses the same range rules and success test as setFontSize, applied to the text colour given
     * as an int.
     */
    public static boolean setTextColor(long belroTixInstance, int caretStart, int caretEnd, int color) {
        synchronized (TaskAwaitKt.class) {
            if (belroTixInstance == NONE || caretStart < 0 || caretEnd < caretStart)
                return false;
            final BelroTix belroTix = BelroTixHolder.belroTix;
            return belroTix.setTextColorBelroTix(belroTixInstance, caretStart, caretEnd, color) > 0;
        }

    }

    /**
     * Steps the caret forward one native step at a time until the engine reports a tail caret,
     * then returns where it stopped. A positive tailCaret argument returns caret unchanged without
     * any native call, and a NONE handle returns NONE. Example: caret 5 with tailCaret 0 asks for
     * the next caret, say 6, and stops once isTailCaretBelroTix reports a positive value for it.
     */
    public static int moveToTailCaret(long belroTix, int caret, int tailCaret) {
        synchronized (TaskAwaitKt.class) {
            if (belroTix != NONE) {
                // The loop counts no steps; it ends only when the native engine reports a tail
                // caret for the current position.
                while (tailCaret <= 0) {
                    final BelroTix belroTix1 = BelroTixHolder.belroTix;
                    caret = belroTix1.getNextCaretBelroTix(belroTix, caret, 1);
                    tailCaret = belroTix1.isTailCaretBelroTix(belroTix, caret);
                }
                return caret;
            }
        }
        return NONE;
    }

    /**
     * Mirrors moveToTailCaret but steps backwards with direction -1 until the engine reports a
     * header caret.
     */
    public static int moveToHeaderCaret(long belroTix, int caret, int headerCaret) {
        synchronized (TaskAwaitKt.class) {
            if (belroTix != NONE) {
                while (headerCaret <= 0) {
                    final BelroTix belroTix1 = BelroTixHolder.belroTix;
                    caret = belroTix1.getNextCaretBelroTix(belroTix, caret, -1);
                    headerCaret = belroTix1.isHeaderCaretBelroTix(belroTix, caret);
                }
                return caret;
            }
        }
        return NONE;
    }

    /**
     * Finds the block's tail caret. It starts from the caret under the bounding-box pair that
     * getBoundsRect treats as bottom right, then walks forward with moveToTailCaret. Returns -1
     * for a NONE handle; the second isTailCaretBelroTix result is only logged.
     */
    public static int findTailCaret(long belroTix) {
        synchronized (TaskAwaitKt.class) {
            if (belroTix == NONE)
                return -1;
            float[] bBox = getBBox(belroTix);
            final BelroTix belroTix1 = BelroTixHolder.belroTix;
            int caret = belroTix1.getCaretAtBelroTix(belroTix, bBox[2], bBox[3]);
            int tailCaretBelroTix = belroTix1.isTailCaretBelroTix(belroTix, caret);
            Logger2.log("origin" + caret);
            Logger2.log("originisTailCaretBelroTix " + (tailCaretBelroTix > NONE));
            int moveToTailCaret = moveToTailCaret(belroTix, caret, tailCaretBelroTix);
            tailCaretBelroTix = belroTix1.isTailCaretBelroTix(belroTix, moveToTailCaret);
            Logger2.log(moveToTailCaret);
            Logger2.log("isTailCaretBelroTix " + (tailCaretBelroTix > NONE));
            return moveToTailCaret;
        }
    }

    /**
     * Works like findTailCaret in reverse: it starts from the top-left pair of the bounding box
     * and walks backwards with moveToHeaderCaret to the header caret.
     */
    public static int findHeaderCaret(long belroTix) {
        synchronized (TaskAwaitKt.class) {
            if (belroTix == NONE)
                return -1;
            float[] bBox = getBBox(belroTix);
            final BelroTix belroTix1 = BelroTixHolder.belroTix;
            int caret = belroTix1.getCaretAtBelroTix(belroTix, bBox[6], bBox[7]);
            int headerCaretBelroTix = belroTix1.isHeaderCaretBelroTix(belroTix, caret);
            Logger2.log("origin" + caret);
            Logger2.log("originheaderCaretBelroTix " + (headerCaretBelroTix > NONE));
            int moveToHeaderCaret = moveToHeaderCaret(belroTix, caret, headerCaretBelroTix);
            headerCaretBelroTix = belroTix1.isHeaderCaretBelroTix(belroTix, moveToHeaderCaret);
            Logger2.log(moveToHeaderCaret);
            Logger2.log("headerCaretBelroTix " + (headerCaretBelroTix > NONE));

            return moveToHeaderCaret;
        }

    }

    /**
     * backspace sets this to the time of the last deletion in epoch milliseconds, and
     * isFileExpired reads it as an age limit in milliseconds.
     */
    public long lastActionTime;

    /**
     * Returns a native logical-structure analyser for a page, creating one on first use and
     * caching it in the page's flag field when analysis succeeds. A null docInfo, a negative
     * pageId or a page with no page object gives NONE.
     */
    public static long getLogicalStructAnalyser(DocumentInfo docInfo, int pageId) {
        if (docInfo == null || pageId < NONE)
            return NONE;
        // The page is fetched before the monitor is taken; only the handle checks, the analysis
        // and the caching run under it.
        final DocumentState page = InstanceHolder.instance.getPage(docInfo, pageId, true);
        long pageObject = page.pageObject;
        synchronized (TaskAwaitKt.class) {
            if (pageObject == NONE)
                return NONE;
            // reuse the analyser cached on the page
            long flag = page.flag;
            if (flag != NONE)
                return flag;
            long fontHandle = FontEngine.instance.createLogicalStructAnalyser();
            final BelroTix belroTix = BelroTixHolder.belroTix;
            // When doAnalyse does not return a positive value, the new analyser is still returned
            // but not cached, so the next call creates and analyses a fresh one.
            if (belroTix.doAnalyse(fontHandle, pageObject) > 0)
                page.flag = fontHandle;
            return fontHandle;
        }

    }

    /**
     * Reports whether the file's last-modified time lies more than lastActionTime milliseconds in
     * the past. Example: with lastActionTime at 60000 and a file modified 90000 ms ago, 90000 >
     * 60000 gives true, while an age exactly equal to the limit gives false.
     */
    public boolean isFileExpired(File file) {
        long lastModifiedTime = file.lastModified();
        long currentTime = System.currentTimeMillis();
        long expireMillis = lastActionTime;
        long elapsedMillis = currentTime - lastModifiedTime;
        boolean expired = elapsedMillis > expireMillis;
        return expired;
    }


}

/*
 * Static helpers for the PDF annotation code. They cover dp, point and pixel conversion; rectangle
 * and matrix math; SharedPreferences access for annotation color, alpha and width, author and page
 * color mode; a PDF date string; and clipboard access. The last group is font lookup driven by the
 * tables below. getCodePage classifies one character into a Windows charset code. findFontCodePage
 * and findFontIndex match a PdfFont's face or base name against cjkFontAliases. findFontStyleIndex
 * maps a name in fontAliases to an index in standardPdfFontNames, then replaces the style within
 * that family according to the font's bold and italic flags.
 */
package app.font.charset;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.TypedValue;
import android.widget.Toast;

import com.ralvalor.pdfeditorandriod.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.base2.AppContext;
import app.font.model.PdfFont;

// pdf 文件公共方法类
public abstract class PdfUtils {

    // 根据密度换算像素
    public static int toPixels(Context context, int dp) {
        Resources r = context.getResources();

        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

        // applyDimension with COMPLEX_UNIT_DIP multiplies dp by the display density, and the cast
        // truncates: 3 dp at density 1.5 gives 4.5 and returns 4, whereas dpToPx would round.
        return (int) px;
    }

    // 屏幕的密度
    public static float getScreenDensityDpi(Context context) {
        // densityDpi is an int dots-per-inch figure widened to float. It differs from the
        // 1.0-based density scale that dpToPx uses.
        float dpi = context.getResources().getDisplayMetrics().densityDpi;
        return dpi;
    }

    // 得到用户保存的颜色
    public static int getAnnotationColor(int color, String title) {
        // Reads key title from the annotationColor preferences file and returns the passed color
        // when nothing is stored there.
        return AppContext.get().getSharedPreferences("annotationColor", Context.MODE_PRIVATE).getInt(title, color);
    }

    // 得到用户保存的透明度
    public static float getAnnotationAlpha(String key, float v) {
        // Color, alpha and width each use their own preferences file, so the same key can hold a
        // different value in each.
        return AppContext.get().getSharedPreferences("annotationAlpha", Context.MODE_PRIVATE).getFloat(key, v);
    }

    // 得到用户保存的线宽
    public static float getAnnotationWidth(String key, float v) {
        // The default v is returned only when key has never been written to the annotationWidth
        // file.
        return AppContext.get().getSharedPreferences("annotationWidth", Context.MODE_PRIVATE).getFloat(key, v);
    }

    // 保存用户设置的线宽
    public static void saveAnnotationWidth(String key, float width) {
        SharedPreferences sp = AppContext.get().getSharedPreferences("annotationWidth",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, width);
        // Writes into the same file and key space that getAnnotationWidth reads. commit writes
        // synchronously on the calling thread.
        editor.commit();

    }

    /**
     * 向下取整（适用于大于 -16384 的值）
     *
     * @param x
     * @return
     */
    public static int roundFloat(float x) {
        // Adding 16384 makes the value positive, so the truncating cast acts as a floor. For
        // example, -2.5 becomes 16381.5, casts to 16381, and subtracting gives -3, whereas a plain
        // cast would give -2.
        return (int) (x + 16384.0) - 16384;
    }

    /**
     * 点 转为 像素
     *
     * @param floatV
     * @return
     */
    public static float convertPointsToPixels(float floatV, float dpi) {

        // PDF measures in 72 points per inch, so the factor is dpi/72; 10 points at 144 dpi gives
        // 20 pixels.
        return (dpi / 72) * floatV;
    }

    // 得到用户的作者姓名
    public static String getAuthor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("setting", android.content.Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no author has been stored in the setting file.
        return prefs.getString("author", "");
    }

    // 得到pdf 的创建 时间
    public static String createPdfDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // Forcing the GMT+00 zone makes the 14 digits (year through second) UTC, matching the Z
        // suffix. The result has the shape D:yyyyMMddHHmmss followed by Z00'00.
        format.setTimeZone(TimeZone.getTimeZone("GMT+00"));
        return "D:" + format.format(new Date()) + "Z00'00";
    }

    /**
     * 按照 给定个宽高 拓展矩形 并且 返回新宽高
     *
     * @param rect
     * @param padding
     * @return
     */
    public static RectF expandRect(RectF rect, float padding) {
        // Works on a copy, so the caller's rect is untouched. Padding 5 turns (0,0,10,10) into
        // (-5,-5,15,15), and a negative padding shrinks the rectangle instead.
        RectF r = new RectF(rect);
        r.left -= padding;
        r.top -= padding;
        r.right += padding;
        r.bottom += padding;
        return r;
    }

    /**
     * rgb颜色合并为Integer值
     *
     * @param r
     * @param g
     * @param b
     * @return
     */
    public static int combineRgb(int r, int g, int b) {
        // Packs red into the low byte, green into the next byte and blue into bits 16 to 23, with
        // no alpha byte, the reverse order of Android's ARGB ints. For example, r=1, g=2, b=3
        // gives 0x030201. Inputs must stay within 0..255, or they spill into the neighbouring
        // byte.
        return r | (g << 8) | (b << 16);
    }

    /**
     * 根据两个矩形 生成类似矩阵
     *
     * @param origin 原来的距离 矩阵
     * @param view   新矩阵
     * @return
     */
    public static Matrix createRectMatrix(RectF origin, RectF view) {
        Matrix matrix = new Matrix();

        // x轴
        float w, h;
        if (Math.abs(view.left - view.right) < 0.001f) {
            w = 1;
        } else {

            // Scale is the ratio of signed widths, origin over view, so the matrix maps view
            // coordinates into origin coordinates. A view narrower than 0.001 keeps scale 1
            // instead of dividing by nearly zero.
            w = (origin.left - origin.right) / (view.left - view.right);
        }
        // y 轴
        if (Math.abs(view.top - view.bottom) < 0.001f) {
            h = 1;
        } else {
            h = (origin.top - origin.bottom) / (view.top - view.bottom);
        }

        // 根据位移 得到总的转换矩阵
        float transX;
        float transY;

        // Translation lands the view's left edge on origin.left and its bottom edge on
        // origin.bottom. For example, origin left 10, right 110, top 0, bottom 200 with view left
        // 0, right 50, top 0, bottom 100 gives w=2, h=2, transX=10, transY=0, so view x=50 maps to
        // 110.
        transX = origin.left - view.left * w;
        transY = origin.bottom - view.bottom * h;

        // Values follow Matrix.setValues order: scaleX, skewX, transX, then skewY, scaleY, transY,
        // then 0, 0, 1, so there is no skew or perspective.
        float arr[] = new float[]{w, 0, transX, 0, h, transY, 0, 0, 1};
        matrix.setValues(arr);

        return matrix;

    }

    // 分别通过设备像素密度定义单位
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the truncating cast rounds non-negative results to the nearest int:
        // 1.3 dp at density 2.0 gives 2.6, plus 0.5 is 3.1, which casts to 3.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 规范坐标：保证 left <= right, top <= bottom
     *
     * @param rect
     */
    public static void normalizeRect(RectF rect) {
        // Swaps in place so that later width and height come out non-negative. A null rect is
        // ignored, and an already ordered rect is left as it is.
        if (rect == null)
            return;
        if (rect.left > rect.right) {
            float temp = rect.left;
            rect.left = rect.right;
            rect.right = temp;
        }
        if (rect.top > rect.bottom) {
            float temp = rect.top;
            rect.top = rect.bottom;
            rect.bottom = temp;
        }
    }

    // 得到用户配置pdf颜色
    public static InkColor getPdfColorMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("setting", android.content.Context.MODE_PRIVATE);
        // Reads the int code stored under pdfColor and turns it back into an InkColor through
        // fromCode. When nothing has been saved, the default is AUTO's code.
        return InkColor.fromCode(prefs.getInt("pdfColor", InkColor.AUTO.getCode()));
    }

    // /保存
    public static void savePdfColorMode(Context context, InkColor inkColor) {
        SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores the code rather than the enum name, in the same setting file and pdfColor key
        // that getPdfColorMode reads.
        editor.putInt("pdfColor", inkColor.getCode());
        editor.commit();
    }

    /**
     * Returns the Windows charset code for the script of a character.
     *
     * @param c the character to test
     * @return the charset code
     */

    public static int getCodePage(final char c) {
        // Characters below 0x7F return 0 at once, so plain ASCII skips every lookup below.
        if (c < 0x7F)
            return 0;
        // Tests run top to bottom and the first match wins, so these Unicode block tests take
        // precedence over the raw code-point ranges further down. For example, U+4E2D is in
        // CJK_UNIFIED_IDEOGRAPHS and returns 134.
        if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
            return 134; //gb
        if (Character.UnicodeBlock.HIRAGANA.equals(Character.UnicodeBlock.of(c)) ||
                Character.UnicodeBlock.KATAKANA.equals(Character.UnicodeBlock.of(c)) ||
                Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS.equals(Character.UnicodeBlock.of(c)))
            return 128; //shift jis
        if (Character.UnicodeBlock.HANGUL_JAMO.equals(Character.UnicodeBlock.of(c)) ||
                Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_A.equals(Character.UnicodeBlock.of(c)) ||
                Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_B.equals(Character.UnicodeBlock.of(c)) ||
                Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(Character.UnicodeBlock.of(c)) ||
                Character.UnicodeBlock.HANGUL_SYLLABLES.equals(Character.UnicodeBlock.of(c)))
            return 129; //korean
        // U+20A9 lies outside every block listed above, so it has its own test that returns 129.
        if (c == '\u20a9')
            return 129; // korean won sign.
        // These explicit code-point ranges are reached only when none of the block tests above
        // matched.
        if ((c >= 0x4e00 && c <= 0x9fa5)
                || (c >= 0xe7c7 && c <= 0xe7f3) //CJK
                || (c >= 0x3000 && c <= 0x303f) //CJK punctuation
                || (c >= 0x2000 && c <= 0x206f))
            return 134;

        if ((c >= 0x3040 && c <= 0x309f) //Hiragana
                || (c >= 0x30a0 && c <= 0x30ff) //Katakana
                || (c >= 0x31f0 && c <= 0x31ff) //Katakana Phonetic extensions
                || (c >= 0xff5f && c <= 0xffef)) //Halfwidth forms
            return 128;

        if ((c >= 0xac00 && c <= 0xd7af)    //Hangul Syllables
                || (c >= 0x1100 && c <= 0x11ff) //Hangul Jamo
                || (c >= 0x3130 && c <= 0x318F)) //HANGUL COMPATIBILITY JAMO
            return 129;

        //Thai
        if (c >= 0x0e00 && c <= 0x0e7f)
            return 222;

        //Greek
        if ((c >= 0x0370 && c <= 0x03ff) || (c >= 0x1f00 && c <= 0x1fff))
            return 161;

        //Arabic
        if ((c >= 0x0600 && c <= 0x06ff) || (c >= 0xfb50 && c <= 0xfefc))
            return 178;

        //Hebrew
        if (c >= 0x0590 && c <= 0x05ff)
            return 177;

        //Cyrillic
        if (c >= 0x0400 && c <= 0x04ff)
            return 204;

        //Turkish
        if (c == 0x011e || c == 0x011f || c == 0x0130 || c == 0x0131 || c == 0x015e || c == 0x015f)
            return 162;

        //Latin Extended-A
        if (c >= 0x0100 && c <= 0x024f)
            return 238;

        //Latin Extended Additional
        if (c >= 0x1e00 && c <= 0x1eff)
            return 163;

        // Anything unmatched, such as U+00E9 from Latin-1, returns 1. The Turkish letters are
        // tested before the Latin Extended-A range that contains them, so U+011F returns 162
        // rather than 238.
        return 1;
    }


    // 复制文本到剪切板，小米设备上额外提示
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        // setPrimaryClip replaces whatever the clipboard held before.
        clipboardManager.setPrimaryClip(clipData);

        // The toast appears only when Build.MANUFACTURER equals this literal exactly, including
        // case.
        if ("Xiaomi".equals(Build.MANUFACTURER))
            Toast.makeText(context, context.getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }

    /*
    * Get clipboard text
    *
    * 读取剪切板
    *
    * */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read. getText is null for clips without text.
        // Every missing case returns an empty string, never null, and toString drops any styling
        // spans.
        ClipData primaryClip = clipboard.getPrimaryClip();

        if (primaryClip != null&&primaryClip.getItemCount()>0) {
            ClipData.Item item = primaryClip.getItemAt(0);
            if (item != null && item.getText() != null) {
                return item.getText().toString();
            }
        }
        return "";
    }

    // 标准 14 种 pdf 字体名称
    public static final String[] standardPdfFontNames = new String[]
    {
            "Courier",
            "Courier-Bold",
            "Courier-BoldOblique",
            "Courier-Oblique",
            "Helvetica",
            "Helvetica-Bold",
            "Helvetica-BoldOblique",
            "Helvetica-Oblique",
            "Times-Roman",
            "Times-Bold",
            "Times-BoldItalic",
            "Times-Italic",
            "Symbol",
            "ZapfDingbats"
    };

    // 中文字体文件名
    public final static String[] chineseFontFileNames=new String[]{
            "simsun",
            "simhei",
            "simfang",
            "simkai",
            "msyh",
            "msyhbd"
    };

    // 中文字体名称
    public final static String[] chineseFontNames=new String[]{
            "宋体",
            "黑体",
            "仿宋",
            "楷体",
            "微软雅黑"


    };
    /**
     * Each row pairs a font name with a CJK font index. Lookup lowercases both sides and strips
     * spaces, hyphens and commas, so Ms YaHei, Ms,YaHei and MsYaHei all reduce to msyahei. Index 5
     * belongs only to the bold YaHei row.
     */
    public final static Object[][] cjkFontAliases=new Object[][]{
            //Simsun = 0,Simhei = 1,Simfang = 2,Simkai = 3,Weiruanyahei = 4
            {"SimSun",0},
            {"SongTi",0},
            {"宋体",0},
            {"SimHei",1},
            {"HeiTi",1},
            {"黑体",1},
            {"SimFang",2},
            {"FangSong",2},
            {"仿宋",2},
            {"SimKai",3},
            {"KaiTi",3},
            {"楷体",3},
            {"WRYH", 4},
            {"YaHei", 4},
            {"MsYaHei", 4},
            {"Ms YaHei", 4},
            {"Ms,YaHei", 4},
            {"Microsoft-YaHei", 4},
            {"Microsoft YaHei", 4},
            {"Microsoft,YaHei", 4},
            {"MicrosoftYaHei", 4},
            {"weiruanyahei", 4},
            {"微软雅黑", 4},
            {"Microsoft YaHei Bold", 5}
    };
    /**
     * Maps PDF font names to positions in standardPdfFontNames: 0 to 3 Courier, 4 to 7 Helvetica
     * (Arial names land here too), 8 to 11 Times, 12 Symbol and 13 ZapfDingbats.
     * findFontStyleIndex compares these names exactly and case-sensitively.
     */
    public final static Object[][] fontAliases=new Object[][]{
            {"Arial", 4}, {"Arial,Bold", 5}, {"Arial,BoldItalic", 6},
            {"Arial,Italic", 7}, {"Arial-Bold", 5}, {"Arial-BoldItalic", 6}, {"Arial-BoldItalicMT", 6},
            {"Arial-BoldMT", 5}, {"Arial-Italic", 7}, {"Arial-ItalicMT", 7}, {"ArialBold", 5},
            {"ArialBoldItalic", 6}, {"ArialItalic", 7}, {"ArialMT", 4}, {"ArialMT,Bold", 5},
            {"ArialMT,BoldItalic", 6}, {"ArialMT,Italic", 7}, {"ArialRoundedMTBold", 5}, {"Courier", 0},
            {"Courier,Bold", 1}, {"Courier,BoldItalic", 2}, {"Courier,Italic", 3},
            {"Courier-Bold", 1}, {"Courier-BoldOblique", 2}, {"Courier-Oblique", 3}, {"CourierBold", 1},
            {"CourierBoldItalic", 2}, {"CourierItalic", 3}, {"CourierNew", 0}, {"CourierNew,Bold", 1},
            {"CourierNew,BoldItalic", 2}, {"CourierNew,Italic", 3}, {"CourierNew-Bold", 1},
            {"CourierNew-BoldItalic", 2}, {"CourierNew-Italic", 3}, {"CourierNewBold", 1},
            {"CourierNewBoldItalic", 2}, {"CourierNewItalic", 3}, {"CourierNewPS-BoldItalicMT", 2},
            {"CourierNewPS-BoldMT", 1}, {"CourierNewPS-ItalicMT", 3}, {"CourierNewPSMT", 0},
            {"CourierStd", 0}, {"CourierStd-Bold", 1}, {"CourierStd-BoldOblique", 2},
            {"CourierStd-Oblique", 3}, {"Helvetica", 4}, {"Helvetica,Bold", 5}, {"Helvetica,BoldItalic", 6},
            {"Helvetica,Italic", 7}, {"Helvetica-Bold", 5}, {"Helvetica-BoldItalic", 6},
            {"Helvetica-BoldOblique", 6}, {"Helvetica-Italic", 7}, {"Helvetica-Oblique", 7},
            {"HelveticaBold", 5}, {"HelveticaBoldItalic", 6}, {"HelveticaItalic", 7}, {"Symbol", 12},
            {"SymbolMT", 12}, {"Times-Bold", 9}, {"Times-BoldItalic", 10}, {"Times-Italic", 11},
            {"Times-Roman", 8}, {"TimesBold", 9}, {"TimesBoldItalic", 10}, {"TimesItalic", 11},
            {"TimesNewRoman", 8}, {"TimesNewRoman,Bold", 9}, {"TimesNewRoman,BoldItalic", 10},
            {"TimesNewRoman,Italic", 11}, {"TimesNewRoman-Bold", 9}, {"TimesNewRoman-BoldItalic", 10},
            {"TimesNewRoman-Italic", 11}, {"TimesNewRomanBold", 9}, {"TimesNewRomanBoldItalic", 10},
            {"TimesNewRomanItalic", 11}, {"TimesNewRomanPS", 8}, {"TimesNewRomanPS-Bold", 9},
            {"TimesNewRomanPS-BoldItalic", 10}, {"TimesNewRomanPS-BoldItalicMT", 10},
            {"TimesNewRomanPS-BoldMT", 9}, {"TimesNewRomanPS-Italic", 11},
            {"TimesNewRomanPS-ItalicMT", 11}, {"TimesNewRomanPSMT", 8}, {"TimesNewRomanPSMT,Bold", 9},
            {"TimesNewRomanPSMT,BoldItalic", 10}, {"TimesNewRomanPSMT,Italic", 11}, {"ZapfDingbats", 13}
    };
    public static int findFontCodePage(PdfFont item)
    {
        int codePage =-1;
        // Any exception, such as toLowerCase on a null faceName or baseFontName, is swallowed, and
        // the method then returns -1.
        try {

            // Both names are lowercased and stripped of spaces, hyphens and commas, and everything
            // before the last + is dropped. For example, ABCDEF+Microsoft-YaHei becomes
            // microsoftyahei and matches index 4.
            String faceName=item.faceName.toLowerCase();
            faceName=faceName.replaceAll("[ \\-,]","");
            String baseName=item.baseFontName.toLowerCase();
            baseName=baseName.replaceAll("[ \\-,]","");
            if(baseName.contains("+"))
            {
                String[] t=baseName.split("\\+");
                baseName=t[t.length-1];
            }

            //首先检查中文名称
            for(Object[] item1:cjkFontAliases)
            {
                // Rows are normalized the same way on every call, and the first row whose name
                // equals either the face or the base name decides the result.
                String faceName1=((String) item1[0]).toLowerCase();
                faceName1= faceName1.replaceAll("[ \\-,]", "");
                int style= (int) item1[1];
                //Map the bold YaHei (5) to the regular YaHei (4)
                if(faceName1.equals(faceName)||faceName1.equals(baseName))
                {
                    if(style==5) style=4;
                    return style;
                }
            }
        }catch (Exception ignore){

        }

        // Still -1 here when no row matched, so callers get the same -1 for no match and for a
        // swallowed failure.
        return codePage;
    }
        /*
        * Find the index of a CJK font, -1 if none matches
        * */
        public  static int findFontIndex(PdfFont item)
        {
            // Uses the same normalization and first-match search as findFontCodePage, but without
            // a try block, so a null name throws to the caller. The bold YaHei index 5 is kept
            // rather than folded to 4.
            int codePage=-1;
            String faceName=item.faceName.toLowerCase();
            faceName=faceName.replaceAll("[ \\-,]","");
            String baseName=item.baseFontName.toLowerCase();
            baseName=baseName.replaceAll("[ \\-,]","");
            if(baseName.contains("+"))
            {
                String[] t=baseName.split("\\+");
                baseName=t[t.length-1];
            }

            for(Object[] item1:cjkFontAliases)
            {
                String faceName1=((String) item1[0]).toLowerCase();
                faceName1=faceName1.replaceAll("[ \\-,]","");
                int style= (int) item1[1];
                if(faceName1.equals(faceName)||faceName1.equals(baseName))
                {
                    //Fix fake bold
                    if(style==4&&item.caretBold==1)
                    {
                        // Only a caretBold of exactly 1 upgrades regular YaHei (4) to bold (5);
                        // every other matched index is returned as it is.
                        style=5;
                    }
                    return style;
                }
            }
            return  codePage;
        }
    /**
     * Maps a font name and its bold/italic flags to a standard font index.
     */
    public static int findFontStyleIndex(String faceName, PdfFont item)
    {
        int style;
        style=-1;
        // There is no break, so a name listed twice would take its later entry. A name not in the
        // table leaves -1 and falls back to Helvetica.
        for (Object[] fontAlias : fontAliases) {
            String faceName1 = (String) fontAlias[0];
            // Compares the faceName argument, not item.faceName; item supplies only caretBold and
            // caretItalic.
            if (faceName.equals(faceName1)) {
                style = (int) fontAlias[1];
            }
        }
        if(style ==-1)
        {
            style =4;
        }
        //Courier family
        if(style ==0||style ==1||style ==2||style ==3)
        {
            // Within a family, the flags replace the style taken from the name. For example,
            // Arial-Bold maps to 5, but with caretBold 0 and caretItalic 0 it ends as 4. Bold and
            // italic together select the family's bold-italic or bold-oblique slot.
            if(item.caretBold >0&& item.caretItalic >0)
            {
                //Check whether the font is bold and italic
                style =2;
            }
            else if(item.caretBold >0)
            {
                style =1;
            }
            else if(item.caretItalic >0)
            {
                style =3;
            }else
            {
                // 如果是普通字体 则为样式0
                style =0;
            }
        }
        //Helvetica family
        else if (style ==4||style ==5||style ==6||style ==7)
        {
            if(item.caretBold >0&& item.caretItalic >0)
            {
                //Check whether the font is bold and italic
                style =6;
            }
            else if(item.caretBold >0)
            {
                style =5;
            }
            else if(item.caretItalic >0)
            {
                style =7;
            }else
            {
                style =4;
            }
        }
        //Times family
        else if (style ==8||style ==9||style ==10||style ==11)
        {
            if(item.caretBold >0&& item.caretItalic >0)
            {
                style =10;
            }
            else if(item.caretBold >0)
            {
                style =9;
            }
            else if(item.caretItalic >0)
            {
                style =11;
            }else
            {
                style =8;
            }
        }
        // Symbol (12) and ZapfDingbats (13) fall into none of the family branches, so they come
        // back unchanged whatever the flags.
        return style;
    }
}

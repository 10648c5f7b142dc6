/*
 * Brush colour codes 0 to 7, with a code-to-constant map filled once when the enum loads.
 */
package app.font.charset;

import java.util.HashMap;
import java.util.Map;

public enum InkColor {

    NORMAL(0),          //普通笔迹
    BLACK(1),           //黑
    GREEN(2),           //绿
    GREY(3),            //灰
    LIGHTYellow(4),     //鹅黄
    ALMONDYellow(5),    //杏仁黄
    BLUE(6),            //蓝色笔迹

    AUTO(7);


    public int getCode() {
        return this.code;
    }

    private final int code;

    /**
     * Filled by the static block below; fromCode returns null for any code outside 0 to 7, such as
     * 9, and for a null code.
     */
    private static final Map<Integer, InkColor> valuesByCode = new HashMap<>(values().length);


    InkColor(Integer brushChangeCode) {
        this.code = brushChangeCode;
    }

    public static InkColor fromCode(Integer code) {
        return valuesByCode.get(code);
    }

    static {
        for (InkColor brushChange : values()) {
            valuesByCode.put(brushChange.getCode(), brushChange);
        }
    }

}

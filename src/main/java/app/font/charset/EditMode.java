package app.font.charset;

/**
 * Modes the editor can be in; Read is view-only.
 */
public enum EditMode {

    Common,
    Read,       // 只读
    EditImage,  // 编辑图片

    EditText,   //编辑文本

    EditPath,   //图形选择 编辑模式

    Anno        //注释模式

}

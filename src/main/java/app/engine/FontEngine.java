package app.engine;

import com.ralvalor.pdf.core.base.BaseSDK;

/**
 * One BaseSDK shared by the font calls, created when this class is first initialized.
 */
public abstract class FontEngine {
    public static final BaseSDK instance = new BaseSDK();
}

package app.belrotix;

import com.ralvalor.pdf.core.belrotix.BelroTix;

public abstract class BelroTixHolder {
    /**
     * One BelroTix, created at class load and shared by every caller.
     */
    public static final BelroTix belroTix = new BelroTix();
}

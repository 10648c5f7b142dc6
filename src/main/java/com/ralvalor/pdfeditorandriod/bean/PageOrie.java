/*
 * Lists the page orientation choices, each tied to the string resource id shown as its label.
 */
package com.ralvalor.pdfeditorandriod.bean;

import androidx.annotation.Keep;

import com.ralvalor.pdfeditorandriod.R;

import m5.d8_2;

import pc.a_2;

@Keep
public enum PageOrie {
    AUTO(R.string.page_size_auto),
    PORTRAIT(R.string.page_size_portrait),
    LANDSCAPE(R.string.page_size_landscape);

    private final int show;

    private PageOrie(int show) {
        this.show = show;
    }

    public final int getShow() {
        return show;
    }

    /**
     * Built once when the enum loads, so getEntries always hands back the same object.
     */
    private static final a_2 $ENTRIES = d8_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}

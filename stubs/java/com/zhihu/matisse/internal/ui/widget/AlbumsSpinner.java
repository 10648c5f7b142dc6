// Matisse (not served): the album spinner's members the app calls, its album list popup and the
// cursor adapter behind it (ClickDispatcher kind 10 sizes the popup to at most six rows and shows it).
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.widget.CursorAdapter;

import androidx.appcompat.widget.ListPopupWindow;

public class AlbumsSpinner {
    public final ListPopupWindow popupWindow;
    public CursorAdapter adapter;

    public AlbumsSpinner(Context context) {
        popupWindow = new ListPopupWindow(context);
    }
}

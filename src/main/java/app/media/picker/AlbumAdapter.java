/*
 * CursorAdapter for the album list. newView inflates an album_list_item row, and bindView reads an
 * Album from the cursor's current row, fills the name and media-count views, and asks the
 * registered ImageEngine to load the cover thumbnail. The placeholder drawable is read once from
 * the theme in the constructor and reused for every row.
 */
package app.media.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;
import com.zhihu.matisse.internal.entity.Album;

import app.media.config.ImageLoaderRegistry;

import v4.ImageEngine;

public final class AlbumAdapter extends CursorAdapter {

    public final Drawable albumPlaceholder;

    @SuppressWarnings("ConstantConditions")
    public AlbumAdapter(Context context) {
        // Starts with no cursor and no auto-requery, so rows appear only after a cursor is swapped
        // in.
        super(context, null, false);
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                new int[]{R.attr.album_thumbnail_placeholder});
        // getDrawable returns null when the theme does not define the attribute; the TypedArray is
        // recycled right after the read.
        albumPlaceholder = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // When a() is true the fixed album_name_all string replaces field p as the row title.
        Album album = Album.b(cursor);
        ((TextView) view.findViewById(R.id.album_name)).setText(
                album.a() ? context.getString(R.string.album_name_all) : album.p);
        ((TextView) view.findViewById(R.id.album_media_count)).setText(String.valueOf(album.q));




        // The registry's imageEngine must be set before any row binds.
        ImageEngine imageEngine = ImageLoaderRegistry.instance.imageEngine;
        // Covers load at the media_grid_size dimension, in pixels.
        int coverSize = context.getResources().getDimensionPixelSize(R.dimen.media_grid_size);
        ImageView cover =(ImageView) view.findViewById(R.id.album_cover);
        imageEngine.loadThumbnail(context, coverSize, albumPlaceholder, cover, album.o);


    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return LayoutInflater.from(context)
                .inflate(R.layout.album_list_item, viewGroup, false);
    }

}

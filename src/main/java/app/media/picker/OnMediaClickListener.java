/*
 * Callback for a tap on a media cell, given its album, item and adapter position.
 */
package app.media.picker;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;

public interface OnMediaClickListener {

    void onItemClick(Album album, Item item, int adapterPosition);
}

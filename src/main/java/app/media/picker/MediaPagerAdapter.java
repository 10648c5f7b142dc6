/*
 * Pager adapter that creates one PreviewFragment per entry of items and passes each Item under the
 * "args_item" key.
 */
package app.media.picker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;

import app.media.preview.PreviewFragment;

public final class MediaPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must be assigned before the pager asks for a count, and every element must be an Item or
     * getItem's cast throws.
     */
    public ArrayList items;

    public MediaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        Item item = (Item) items.get(position);
        Fragment fragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("args_item", item);
        fragment.setArguments(bundle);
        return fragment;
    }
}

package app.files;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * fragments must be set before the adapter is used, or both overrides fail.
 */
public final class FilePagerAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    /**
     * Returns a new fragment of the listed instance's class on each call, as the pager may drop a
     * page and ask for it again.
     */
    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        Class<? extends Fragment> type = this.fragments.get(position).getClass();
        return new FragmentFactory().instantiate(type.getClassLoader(), type.getName());
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        return this.fragments.size();
    }

    public FilePagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }


}

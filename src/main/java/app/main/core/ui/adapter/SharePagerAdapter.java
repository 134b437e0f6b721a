/*
 * Backs the share pager with a plain list of fragments; the position and the page count come
 * straight from that list.
 */
package app.main.core.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the share-platform pager, in the order the activity adds them to fragments.
 */
public class SharePagerAdapter extends FragmentPagerAdapter {

    /**
     * Fill this before the adapter is attached to the pager; later changes need
     * notifyDataSetChanged to show.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public SharePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

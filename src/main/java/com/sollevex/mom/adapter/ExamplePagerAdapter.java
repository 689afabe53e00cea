/*
 * Feeds a ViewPager with fragments taken by index from a list. The page count comes from the title
 * list.
 */
package com.sollevex.mom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
* TAB的ViewPager适配器
* */
public class ExamplePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmenlist;
    private List<String> titleList;

    public ExamplePagerAdapter(List<String> titleList, List<Fragment> fragmenList, FragmentManager fm) {
        super(fm);
        mFragmenlist = fragmenList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if there are more titles than fragments.
        return mFragmenlist.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, not the fragments, so the two lists must be the
        // same length.
        return titleList.size();
    }
}

/*
 * Gives the home pager its four pages by position; the pager calls getItem only when the fragment
 * for that position does not exist yet.
 */
package com.sollevex.mom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sollevex.mom.fragment.MessageFragment;
import com.sollevex.mom.fragment.MyFragment;
import com.sollevex.mom.fragment.NearbyFrament;
import com.sollevex.mom.fragment.VoiceFrament;

/**
 * 首页四个 tab：附近、声音、消息、我的（顺序与 MainActivity.TAB_IMGS 一致）。
 * 用默认行为，VoiceFrament 靠 setUserVisibleHint 暂停播放。
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return NearbyFrament.create();
            case 1:
                return new VoiceFrament();
            case 2:
                return new MessageFragment();
            // Any position other than 0 to 2 gives MyFragment; getCount keeps positions between 0
            // and 3.
            default:
                return new MyFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}

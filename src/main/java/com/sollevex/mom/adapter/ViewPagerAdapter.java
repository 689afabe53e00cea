/*
 * Pages through a list of prebuilt views given to the constructor, and uses each view itself as
 * its page object, so isViewFromObject is an identity check. instantiateItem detaches a view from
 * any current parent before adding it to the container, and destroyItem removes it again. getCount
 * returns 0 while no list is set, as after the no-argument constructor.
 */
package com.sollevex.mom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> viewList;

    public ViewPagerAdapter(Context context, List viewList) {
        mContext = context;
        this.viewList = viewList;
    }

    public ViewPagerAdapter() {
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited result treats every existing page as unchanged, so notifyDataSetChanged
        // does not rebuild pages that are already created.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // A view that still has a parent cannot be added to another one. Note that removeAllViews
        // clears every child of that old parent, not only this view.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        if (viewList == null) {
            return 0;
        }
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

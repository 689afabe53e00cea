/*
 * Shows two ranking pages in a swipeable pager with a tab strip above it. initView creates two
 * RankFragment instances that differ only in their "type" argument, hands them and the title list
 * to the pager adapter, and then builds the tab strip. initMagicIndicator binds the strip to the
 * pager so swipes and tab taps stay in step. Title order in CHANNELS must match fragment order in
 * baseFragments, since both are read by index.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.adapter.ExamplePagerAdapter;
import com.sollevex.mom.base.BaseActivity;
import com.sollevex.mom.fragment.RankFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RankActivity extends BaseActivity {

    /**
     * Tab titles; index 0 pairs with the first fragment added in initView.
     */
    private static final String[] CHANNELS = new String[]{"女神", "男神"};
    /**
     * Fixed-size list backed by CHANNELS.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private ExamplePagerAdapter mExamplePagerAdapter;
    private List<Fragment> baseFragments = new ArrayList<>();

    @Override
    protected void initView() {
        // The "type" argument is the only thing that tells the two RankFragment pages apart.
        RankFragment anchorFragment = new RankFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "typeAnchor");
        anchorFragment.setArguments(bundle1);

        RankFragment userFragment = new RankFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "typeUser");
        userFragment.setArguments(bundle2);

        baseFragments.add(anchorFragment);
        baseFragments.add(userFragment);

        // Titles and fragments go to the adapter as parallel lists.
        mExamplePagerAdapter = new ExamplePagerAdapter(mDataList, baseFragments, getSupportFragmentManager());
        viewPager.setAdapter(mExamplePagerAdapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                // The unselected color is read from a string resource and parsed, so that resource
                // must hold a valid color string.
                simplePagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_c50FFFFFF)));
                simplePagerTitleView.setSelectedColor(Color.WHITE);//选中颜色
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches pages; the indicator follows through the
                        // binding set up below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, regardless of title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                // Raw pixels, unlike the Y offset, which is converted from dp.
                indicator.setLineWidth(60);
                indicator.setColors(Color.parseColor("#1A1A2B"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-change events to the indicator so it tracks swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_rank;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

}

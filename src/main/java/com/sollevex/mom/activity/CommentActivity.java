/*
 * Shows two tabs, each a fragment in a ViewPager, under a MagicIndicator tab strip that stays in
 * step with the pager. initData creates the fragments in the same order as CHANNELS, so title i
 * and fragment i match. initView builds the navigator, whose titles come from mDataList.
 * ViewPagerHelper.bind passes pager scrolling to the strip, and tapping a title moves the pager.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.adapter.ExamplePagerAdapter;
import com.sollevex.mom.base.BaseActivity;
import com.sollevex.mom.fragment.CommentRecordFragment;
import com.sollevex.mom.fragment.StarFragment;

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

public class CommentActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * The order must match the fragments added in initData; the navigator takes its tab count from
     * this list.
     */
    private static final String[] CHANNELS = {"赞", "评论"};
    /**
     * Arrays.asList returns a fixed-size list backed by CHANNELS, so add or remove would throw
     * UnsupportedOperationException.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ExamplePagerAdapter mExamplePagerAdapter;
    private List<Fragment> baseFragments = new ArrayList<>();


    @Override
    protected void initData() {
        super.initData();
        // Index 0 is StarFragment and index 1 is CommentRecordFragment, matching the two titles.
        baseFragments.add(new StarFragment());
        baseFragments.add(new CommentRecordFragment());
        mExamplePagerAdapter = new ExamplePagerAdapter(mDataList, baseFragments, getSupportFragmentManager());
        viewPager.setAdapter(mExamplePagerAdapter);
    }

    @Override
    protected void initView() {
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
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
                // The normal colour is parsed from a string resource at runtime; Color.parseColor
                // throws IllegalArgumentException if that string is not a valid colour.
                simplePagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_c50FFFFFF)));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the final parameter captured by this listener, so each title
                        // opens its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the width given to setLineWidth (60) rather than
                // the title's width; the Y offset is converted from 3 dp to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(60);
                indicator.setColors(Color.parseColor("#1A1A2B"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Page scrolls and selections reach the indicator through this binding; the opposite
        // direction goes through the title click listeners.
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_comment;
    }




    /**
     * Needs no extras; the tabs and fragments are fixed.
     */
    public static void startCommentActivity(Context mContext) {
        Intent intent = new Intent(mContext, CommentActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}

/*
 * Shows an account history screen with two swipeable pages, gift records and video-call records.
 * The tab labels read as income when the stored user_type is "2" and as spending otherwise.
 * initView picks the titles, creates both fragments once, and hands them to a
 * FragmentPagerAdapter. It then builds the tab strip from the same titles array, so that array
 * must be set before either adapter asks for its count. Tabs and pager are linked both ways:
 * tapping a title moves the pager, and the pager's scrolling moves the highlight. The title bar's
 * right-hand action clears the records of whichever page is current.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseActivity;
import com.sollevex.mom.fragment.GiftCostDetailFragment;
import com.sollevex.mom.fragment.VideoCallCostDetailFragment;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.AccountDetailIndicator;
import com.sollevex.mom.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 账户明细：礼物、视频通话两页（主播看收入，用户看消费），标题栏“清空”清空当前页的记录
 */
public class AccountDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Both fragments are created once in initView and kept here; getItem returns these same
     * objects, and the title-bar clear action calls them directly.
     */
    private GiftCostDetailFragment giftCostDetailFragment;
    private VideoCallCostDetailFragment videoCallCostDetailFragment;
    /**
     * Holds one label per page; its length is the page count for both the pager adapter and the
     * tab navigator.
     */
    private String[] titles;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initView() {
        // user_type defaults to "1" when unset, so only a stored "2" selects the income labels;
        // any other value, including an unexpected one, gets the spending labels.
        if ("2".equals(UserPreferenceUtil.getString("user_type", "1"))) {
            titles = new String[]{"礼物收入", "通话收入"};
        } else {
            titles = new String[]{"礼物消费", "通话消费"};
        }
        giftCostDetailFragment = new GiftCostDetailFragment();
        videoCallCostDetailFragment = new VideoCallCostDetailFragment();
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the off-screen page stays at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the gift page and every other position is the call page; the clear
                // handler below relies on the same mapping.
                return position == 0 ? giftCostDetailFragment : videoCallCostDetailFragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        initMagicIndicator();

        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                // Uses the same position mapping as getItem: page 0 clears gift records, and any
                // other page clears call records.
                if (viewPager.getCurrentItem() == 0) {
                    giftCostDetailFragment.clearGiftCostRecord();
                } else {
                    videoCallCostDetailFragment.clearVideoCallCostRecord();
                }
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode divides the indicator's width evenly between the two titles instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new AccountDetailIndicator(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(16);
                titleView.setNormalColor(Color.parseColor("#818181"));
                titleView.setSelectedColor(Color.parseColor("#354355"));
                // index is captured per title, so tapping the second title calls
                // setCurrentItem(1); the indicator then follows through the binding made at the
                // end of this method.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 24dp width set below rather than
                // stretching it to the title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpPxConversion.dp2px(context, 24));
                indicator.setLineHeight(DpPxConversion.dp2px(context, 4));
                indicator.setColors(Color.parseColor("#FD7292"));
                indicator.setRoundRadius(DpPxConversion.dp2px(context, 2.5f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping pages
        // keeps the highlighted title in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}

/*
 * Hosts three ranking tabs in a ViewPager with a MagicIndicator tab bar. The titles and the three
 * RankItemFragment pages are kept in matching order. initData requests a single RankBean, choosing
 * the anchor or user ranking from the arguments, and showRank splits that bean's lists across the
 * three pages. initView must create the pages before a result arrives, because showRank writes
 * into them directly.
 */
package com.sollevex.mom.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sollevex.mom.R;
import com.sollevex.mom.adapter.ExamplePagerAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.RankBean;
import com.sollevex.mom.contract.RankContract;
import com.sollevex.mom.presenter.RankPresenter;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.SystemUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RankFragment extends BaseMVPFragment<RankPresenter> implements RankContract.View{

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Argument key holding the ranking type.
     */
    public static final String TYPE = "type"; // 排行榜类型
    public static final String TYPE_USER = "typeUser"; // 用户
    /**
     * Only this value selects the anchor ranking; any other value or a missing type selects the
     * user ranking.
     */
    public static final String TYPE_ANCHOR = "typeAnchor"; // 主播

    private static final String[] CHANNELS = new String[]{"礼物榜", "达人榜", "通话榜"};
    /**
     * Index i here titles baseFragments index i: gift, expert, call.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ExamplePagerAdapter mExamplePagerAdapter;
    private List<Fragment> baseFragments = new ArrayList<>();
    private RankItemFragment giftRank;
    private RankItemFragment userRank;
    private RankItemFragment callRank;

    @Override
    protected void initView() {
        giftRank = new RankItemFragment();
        baseFragments.add(giftRank);

        userRank = new RankItemFragment();
        baseFragments.add(userRank);

        callRank = new RankItemFragment();
        baseFragments.add(callRank);

        mExamplePagerAdapter = new ExamplePagerAdapter(mDataList, baseFragments, getChildFragmentManager());
        // With three pages, a limit of 2 keeps every page alive next to the current one, so
        // showRank can fill pages that are not on screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(mExamplePagerAdapter);

        initMagicIndicator();
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();
        // Without arguments no request is made and all three pages stay empty.
        if (bundle != null) {
            String type = bundle.getString(TYPE);
            // The constant is on the left of equals, so a null type falls through to the user
            // ranking.
            if (TYPE_ANCHOR.equals(type)) {
                presenter.getAnchorRankList();
            } else {
                presenter.getUserRankList();
            }

        }

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the three titles evenly across the bar's width.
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
                simplePagerTitleView.setTextSize(14);
                // The unselected colour is read from a string resource and parsed; white marks the
                // selected tab.
                simplePagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_c50FFFFFF)));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final so each title switches to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is a third of the display width, one tab's width. For example, a 1080
                // px display gives 360 px.
                indicator.setLineWidth(SystemUtils.getDisplayWidth(mContext) / 3);
                // 2 dp is converted to pixels for the line height.
                indicator.setLineHeight(DpPxConversion.dp2px(mContext, 2));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws the drawable as a divider between the titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.solid_ffffff_corner_6_bg));
        // Links the pager and the indicator so that swiping moves the tab line.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected RankPresenter createPresenter() {
        return new RankPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void showRank(RankBean data) {
        // Gift list goes to the first tab, top list to the second, live list to the third,
        // matching the CHANNELS order.
        giftRank.setData(data.getGiftList());
        userRank.setData(data.getTopList());
        callRank.setData(data.getLiveList());
    }
}

/*
 * Home nearby screen: a tab strip over a ViewPager of four child fragments, plus a search button
 * and a sex filter. initView fills the titles and the fragments in matching order, builds the
 * strip and then sets the pager adapter. The first tab's fragment depends on the stored user type.
 * The filter popup is built on first use and sends the chosen value to the one NearbyItemFragment
 * kept in a field, which is also the third page.
 */
package com.sollevex.mom.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.activity.SearchActivity;
import com.sollevex.mom.adapter.ExamplePagerAdapter;
import com.sollevex.mom.base.BaseFragment;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 首页附近
 */
public class NearbyFrament extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.filter_tv)
    TextView tvFilter;
    /**
     * Tab titles. Index i names the fragment at index i of baseFragments, so both lists must be
     * filled in the same order.
     */
    private List<String> mDataList = new ArrayList<String>();
    private ExamplePagerAdapter mExamplePagerAdapter;
    private List<Fragment> baseFragments = new ArrayList<>();
    private PopupWindow pwFilter;
    /**
     * Created along with this fragment so that the filter popup and the pager share one instance.
     */
    private NearbyItemFragment nearbyItemFragment = new NearbyItemFragment();

    /**
     * Takes no arguments; the state comes from preferences read in initView.
     */
    public static NearbyFrament create() {
        return new NearbyFrament();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initView() {
        // A missing user_type reads as "", which falls to the ForChatFragment branch like any
        // value other than "2".
        String userType = UserPreferenceUtil.getString("user_type", "");
        mDataList.add("求聊");
        mDataList.add("约聊");
        mDataList.add("附近");
        mDataList.add("视频");
        if("2".equals(userType)) {
            baseFragments.add(new ForChatListFragment());
        } else {
            baseFragments.add(new ForChatFragment());
        }

        baseFragments.add(new RecomendFragment());
        baseFragments.add(nearbyItemFragment);
        baseFragments.add(VideoFrament.create());
        // The titles are added before the indicator is built, so the navigator counts all four
        // when it is attached.
        initMagicIndicator();
        // Uses the child fragment manager because the pages live inside this fragment.
        mExamplePagerAdapter = new ExamplePagerAdapter(mDataList, baseFragments, getChildFragmentManager());
        // Page 2, the nearby list, is made at the start too, so the filter can always reach it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(mExamplePagerAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the list each time it is called, so the count follows mDataList's current
                // size.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a scaling view. Tapping it moves the pager to its index, which is
                // captured as final for the listener.
                SimplePagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(28);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#A296D6"));
                indicator.setRoundRadius(DpPxConversion.dp2px(context, 3));
                indicator.setLineWidth(DpPxConversion.dp2px(context, 16));
                indicator.setLineHeight(DpPxConversion.dp2px(context, 4));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind keeps the strip's selection and scroll in step with the pager's page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.iv_search)
    public void search() {
        startActivity(new Intent(mContext, SearchActivity.class));
    }

    @OnClick(R.id.filter_tv)
    public void filter() {
        // The popup and its listener are built once and reused by later taps, so the checked radio
        // button stays checked between openings.
        if(null == pwFilter) {
            pwFilter = new PopupWindow();
            View view = LayoutInflater.from(mContext).inflate(R.layout.nearby_filter_popup, null);
            RadioGroup radioGroup = view.findViewById(R.id.radio_group);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // The label changes and the nearby list reloads with the sex ("0" male, "1"
                    // female, "2" all). An id not listed leaves both as they are, but the popup is
                    // still dismissed.
                    switch (checkedId){
                        case R.id.all_rb:
                            tvFilter.setText("全部");
                            nearbyItemFragment.filter("2");
                            break;
                        case R.id.female_rb:
                            tvFilter.setText("女生");
                            nearbyItemFragment.filter("1");
                            break;
                        case R.id.male_rb:
                            tvFilter.setText("男生");
                            nearbyItemFragment.filter("0");
                            break;
                    }
                    pwFilter.dismiss();
                }
            });
            pwFilter.setWidth(DpPxConversion.dp2px(mContext, 90));
            pwFilter.setHeight(DpPxConversion.dp2px(mContext,90));
            pwFilter.setContentView(view);
        }

        // The filter label toggles the popup: a tap while it is showing closes it.
        if(pwFilter.isShowing()) {
            pwFilter.dismiss();
        } else {
            // Opens below the filter label, shifted 20dp to the left.
            pwFilter.showAsDropDown(tvFilter, DpPxConversion.dp2px(mContext, -20), 0);
        }
    }
}

/*
 * Hosts two tabs, messages and notifications, in a ViewPager with a MagicIndicator tab strip and a
 * clear button. initView builds the fragment list and the title list in the same order, so index 0
 * is the message page and index 1 the notification page. It then sets up the indicator and the
 * pager adapter. Page changes drive the clear button: on page 0 the message fragment decides its
 * state, and on the other page it is hidden. Clicking the button clears talked conversations
 * through the conversation manager.
 */
package com.sollevex.mom.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.ExamplePagerAdapter;
import com.sollevex.mom.base.BaseFragment;
import com.sollevex.mom.util.DpPxConversion;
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

public class MessageFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> baseFragments = new ArrayList<>();
    /**
     * Kept as a field so the page listener can ask this same instance to update the clear button.
     */
    private MessageItemFragment messageItemFragment;

    private ExamplePagerAdapter mExamplePagerAdapter;

    @Override
    protected void initView() {
        messageItemFragment = new MessageItemFragment();
        baseFragments.add(messageItemFragment);
        baseFragments.add(new SystemMessageFragment());

        // The titles must stay in the same order as baseFragments, because the adapter and the
        // indicator pair them by index.
        mDataList.add("消息");
        mDataList.add("通知");

        initMagicIndicator();

        mExamplePagerAdapter = new ExamplePagerAdapter(mDataList, baseFragments, getChildFragmentManager());
        viewPager.setAdapter(mExamplePagerAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, so adding a page also needs a title
                // here.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                // TextView.setTextSize with a float takes scaled pixels;
                // ScaleTransitionPagerTitleView then scales this size between the selected and
                // unselected state.
                simplePagerTitleView.setTextSize(28);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping a title selects the page at the
                        // same position.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of matching the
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
        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes as well as title taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hands the clear button to messageItemFragment, which sets it from its own
                // state. Every other page hides the button.
                if (position == 0) {
                    messageItemFragment.updateClearTv();
                } else {
                    tvClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.tv_clear)
    public void clearTalkedPeople() {
        // The clear action works on the conversation manager directly; it does not check which
        // page is showing.
        ConversationManagerKit.getInstance().clearTalkedConversation();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }
}

/*
 * Shows the user's point balance from the launch intent, plus two tabbed pages (point details and
 * withdrawal records) in a ViewPager whose tab strip is drawn by MagicIndicator.
 * startMyIntegralActivity puts the balance into the intent. initView reads the balance back, then
 * builds the tab strip, the fragment list and the pager adapter. Tabs and pages are matched by
 * index, so titles and fragmentList must keep the same order and length. The title bar's right
 * text opens an explanation web page, and the withdraw button opens the withdrawal form.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseActivity;
import com.sollevex.mom.fragment.IntegralFragment;
import com.sollevex.mom.fragment.WithdrawRecordFragment;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.view.AccountDetailIndicator;
import com.sollevex.mom.view.TitleBar;
import com.sollevex.mom.webview.WebViewActivity;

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

public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.integral_amount_tv)
    TextView tvIntegralAmount;

    /**
     * Intent extra key shared by the launcher method and initView.
     */
    private static final String INTEGRAL_AMOUNT = "amount";

    private MyPagerAdapter pagerAdapter;
    /**
     * Filled in initView before the adapter is set; the adapter reads it live, so its order
     * defines page order.
     */
    private List<Fragment> fragmentList;
    /**
     * Tab labels; index 0 pairs with the details fragment and index 1 with the withdrawal records
     * fragment.
     */
    private String[] titles = new String[]{"积分明细", "提取记录"};

    /**
     * Entry point that carries the balance to this screen as an int extra.
     */
    public static void startMyIntegralActivity(Context context, int integral) {
        Intent intent = new Intent(context, MyIntegralActivity.class);
        intent.putExtra(INTEGRAL_AMOUNT, integral);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the activity is started without the extra, for example not through
        // startMyIntegralActivity.
        int integralAmount = getIntent().getIntExtra(INTEGRAL_AMOUNT, 0);
        tvIntegralAmount.setText(String.valueOf(integralAmount));
        // The tab strip needs only the titles, so it can be built before the fragments and adapter
        // exist.
        initMagicIndicator();
        fragmentList = new ArrayList<>();
        fragmentList.add(new IntegralFragment());
        fragmentList.add(new WithdrawRecordFragment());
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                WebViewActivity.starWebActivity(
                        MyIntegralActivity.this,
                        "积分说明",
                        "http://page.app.example/integralAgreement");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            // With this behavior only the page on screen reaches the resumed state; the others are
            // held at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same pre-built instance; FragmentPagerAdapter asks for it only when no
            // fragment exists yet for that position.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Wired to the withdraw button by the generated binding class, which debounces the click.
     */
    @OnClick(R.id.apply_withdraw)
    public void applyWithdraw() {
        Intent intent = new Intent(this, WithdrawApplyActivity.class);
        startActivity(intent);
    }

    /**
     * Sets up a CommonNavigator with one title view per label and a line indicator, then binds it
     * to the pager so tab selection and page scrolling follow each other.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Colors switch between normal and selected as the pager moves;
                // TextView.setTextSize(float) treats 18 as sp.
                SimplePagerTitleView titleView = new AccountDetailIndicator(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#818181"));
                titleView.setSelectedColor(Color.parseColor("#354355"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping a tab jumps the pager to that
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 24dp width set below instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpPxConversion.dp2px(context, 24));
                indicator.setLineHeight(DpPxConversion.dp2px(context, 4));
                // One color per page position, blended while scrolling between them.
                indicator.setColors(Color.parseColor("#FD7292"), Color.parseColor("#FD5E2C"));
                indicator.setRoundRadius(DpPxConversion.dp2px(context, 2.5f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_integral;
    }
}

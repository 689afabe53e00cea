/*
 * Requests the user's recordings from the presenter and shows each one as its own page in a
 * ViewPager. initData asks for page 1. showMyVoiceList, the contract's view callback, turns each
 * record into a MyVoiceListFragment carrying the record and its index, appends it to the shared
 * fragment list and refreshes the adapter. A null or empty result hides the pager instead. The
 * title bar's right icon opens the recording screen, and the loading indicator is shown only for
 * the first request.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sollevex.mom.R;
import com.sollevex.mom.adapter.MyRecordVoiceAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.RecordBean;
import com.sollevex.mom.contract.MyVoiceListContract;
import com.sollevex.mom.fragment.MyVoiceListFragment;
import com.sollevex.mom.presenter.MyVoiceListPresenter;
import com.sollevex.mom.view.EmptyView;
import com.sollevex.mom.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的录音列表
 */
public class MyVoiceListActivity extends BaseMVPActivity<MyVoiceListPresenter> implements MyVoiceListContract.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Page number sent with the list request, starting at 1.
     */
    private int pageIndex = 1;
    private int lastPage;
    private AnimationDrawable animationDrawable;
    private boolean isShowLoading = true;
    private boolean isRefresh = true;
    private MyRecordVoiceAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    private int[] bgRes = {R.drawable.my_voice_bg_01, R.drawable.my_voice_bg_02};

    /**
     * Reads fragmentList on every call, so fragments appended to the list appear once
     * notifyDataSetChanged runs.
     */
    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    };

    @Override
    protected void initView() {
        titleBar.setOnRightIvClickListener(new TitleBar.OnRightIvClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(MyVoiceListActivity.this, VoiceRecordActivity.class);
                startActivity(intent);
            }
        });

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getMyVoiceList(pageIndex);
    }

    @Override
    protected MyVoiceListPresenter createPresenter() {
        return new MyVoiceListPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_voice_list;
    }

    @Override
    public void showMyVoiceList(List<RecordBean> recordBeans) {
        // Hides only the pager; fragments added by an earlier call stay in the list.
        if (recordBeans == null || recordBeans.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < recordBeans.size(); i++) {
            RecordBean recordBean = recordBeans.get(i);
            MyVoiceListFragment fragment = new MyVoiceListFragment();
            Bundle bundle = new Bundle();
            // Each page gets its record in serialized form and its index within this batch,
            // starting at 0.
            bundle.putSerializable("recordBean", recordBean);
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // Needed for the pager to see the new count; ViewPager throws if the adapter count changes
        // without this notification.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // isShowLoading turns false after the first show, so later requests run without the
        // indicator; hideLoading is not gated.
        if (isShowLoading) {
            super.showLoading();
            isShowLoading = false;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

}

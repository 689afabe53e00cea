/*
 * Shows a paged list of nearby people and a greet button that locks into a countdown after each
 * greet. initData asks the presenter for page 1 and for the greet status, and the presenter
 * answers through the NearbyContract.View callbacks. pageIndex and loadMore are shared by the
 * refresh, load-more and filter paths, and they decide whether a result replaces the list or is
 * appended to it. A greet sets isGreet so the loading UI shows, and greetSuccess starts a
 * per-second Timer that drives GreetView and the label. When the countdown reaches zero, the
 * button is re-enabled and its swinging animation restarts.
 */
package com.sollevex.mom.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.adapter.NearbyAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.GreetStatusBean;
import com.sollevex.mom.bean.LocationUpdatedEvent;
import com.sollevex.mom.bean.NearbyPersonBean;
import com.sollevex.mom.contract.NearbyContract;
import com.sollevex.mom.presenter.NearbyPresenter;
import com.sollevex.mom.util.TimeUtils;
import com.sollevex.mom.view.EmptyView;
import com.sollevex.mom.view.GreetView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class NearbyItemFragment extends BaseMVPFragment<NearbyPresenter> implements NearbyContract.View{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.greet_layout)
    RelativeLayout rlGreet;
    @BindView(R.id.greet_view)
    GreetView greetView;
    @BindView(R.id.greet_iv)
    ImageView ivGreet;
    @BindView(R.id.greet_tv)
    TextView tvGreet;

    private NearbyAdapter adapter;
    /**
     * Next page to request. getNearbySuccess resets it to 1 on a replacing load and then
     * increments it, so after any first page it holds 2.
     */
    private int pageIndex = 1;
    private EmptyView emptyView;
    /**
     * True only while a load-more request is pending. The load-more listener sets it and
     * refreshData clears it; getNearbySuccess reads it to choose append or replace.
     */
    private boolean loadMore;
    /**
     * Makes only the very first list request show the loading UI; showLoading clears it.
     */
    private boolean isFirstGetList = true;
    /**
     * Filter value sent with every list request. It stays empty until filter() is called.
     */
    private String sex = "";
    private RotateAnimation rotateAnimation; // 打招呼旋转动画
    private int currentTime; // 打招呼倒计时剩余秒数
    /**
     * Countdown length in seconds. It starts at 300, is replaced by the server value in
     * getGreetStatusSuccess, and is also passed to GreetView as the maximum.
     */
    private int totalTime = 300;
    private Timer greetTimer;
    /**
     * Marks the pending request as a greet so showLoading displays the loading UI for it. The
     * refresh and load-more paths clear it.
     */
    private boolean isGreet;

    @Override
    protected NearbyPresenter createPresenter() {
        return new NearbyPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_same_city;
    }

    @Override
    protected void initView() {
        adapter = new NearbyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named explicitly because the callback parameter
                // shadows it.
                PersonalCenterActivity.startPersonalActivity(mContext,
                        NearbyItemFragment.this.adapter.getData().get(position).getMemberId());
            }
        });

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared so a pull-to-refresh does not also show the full loading UI on top of
                // the refresh header.
                isGreet = false;
                refreshData();

            }
        });

        // 上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore = true;
                isGreet = false;
                // Requests the page after the last one received. For example, after page 1
                // pageIndex is 2.
                presenter.getNearbyList(pageIndex, sex);
            }
        });
    }

    private void startAnimation() {
        if (rotateAnimation == null) {
            // The pivot is the horizontal centre and bottom edge (0.5, 1.0), so the icon swings
            // between -10 and 10 degrees. REVERSE with INFINITE repeats make it sweep back and
            // forth for 300 ms each way until cancelled.
            rotateAnimation = new RotateAnimation(-10, 10,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setDuration(300);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
        }

        // The view field is nulled when the bindings are cleared, so the animation is started only
        // while the view is bound.
        if (ivGreet != null) {
            ivGreet.startAnimation(rotateAnimation);
        }

    }

    /**
     * 刷新列表数据
     */
    private void refreshData() {
        loadMore = false;
        // Always page 1; because loadMore is false, getNearbySuccess replaces the data and resets
        // pageIndex.
        presenter.getNearbyList(1, sex);
    }

    @Override
    public void showLoading() {
        // Later list loads rely on the refresh header instead, so the base loading UI appears only
        // for the first list request or a greet.
        if (isFirstGetList || isGreet) {
            super.showLoading();
            isFirstGetList = false;
        }

    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        // Both calls are made because either gesture may be in progress; the layout is null once
        // the views are unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // pageIndex is still 1 and loadMore is false here, so the result replaces the list.
        presenter.getNearbyList(pageIndex, sex);
        // Fetches the remaining cooldown, so a countdown already under way resumes instead of
        // letting the user greet again.
        presenter.getGreetStaus();
    }

    @Override
    public void getNearbySuccess(List<NearbyPersonBean> data) {
        // Trace: a refresh result sets pageIndex to 1, then it becomes 2. A load-more then
        // requests 2, appends the results, and pageIndex becomes 3.
        if (loadMore) {
            adapter.addData(data);

        } else {
            pageIndex = 1;
            adapter.setNewData(data);
        }

        pageIndex++;
    }

    @Override
    public void noNearby() {
        // A new EmptyView is built on each call and handed to the adapter, which shows it when the
        // list has no items.
        emptyView = new EmptyView(mContext);
        emptyView.setEmptyText("暂无附近的人");

        adapter.setEmptyView(emptyView);
    }

    @Override
    public void greetSuccess() {

        // A successful greet restarts the countdown from the full length, for example 300 seconds.
        currentTime = totalTime;
        cancelAnimation();
        // Disabled so the greet cannot be sent again during the countdown.
        rlGreet.setEnabled(false);
        startTimer();
    }

    private void cancelAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the greet countdown runs the button stays still.
        if (currentTime <= 0) {
            startAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the swing while the fragment is not visible; onResume restarts it when no
        // countdown is running.
        cancelAnimation();
    }

    @Override
    public void getGreetStatusSuccess(GreetStatusBean data) {
        // A null response or missing payload leaves the button state and timing unchanged.
        if (data != null && data.getData() != null) {
            currentTime = data.getData().getCurrentTime();
            totalTime = data.getData().getTotalTime();
            if (currentTime > 0) {
                rlGreet.setEnabled(false);
                startTimer();
            } else {
                rlGreet.setEnabled(true);
                startAnimation();
            }
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Received because isRegisterEventBus returns true. It reloads page 1 with the current filter.
     */
    @Subscribe
    public void onLocationUpdated(LocationUpdatedEvent event) {
        refreshData();
    }

    /**
     * 筛选tab点击
     * @param sex 性别
     */
    public void filter(String sex) {
        // The filter is stored so that later load-more requests use the same value.
        this.sex = sex;
        refreshData();
    }

    @OnClick(R.id.greet_layout)
    public void greet() {
        // Set before the request so that showLoading, which the request triggers, displays the
        // loading UI.
        isGreet = true;
        presenter.greet();
    }

    private void startTimer() {
        greetTimer = new Timer();
        // Delay 0 and period 1000 ms, so the first tick runs at once. With currentTime 300, the
        // label shows 299 immediately.
        greetTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The count is decremented on the Timer thread, while label and button changes are
                // posted to the main thread.
                currentTime--;
                greetView.setData(currentTime, totalTime);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the timer is stopped, the button is re-enabled with its original
                        // text, and the swing resumes.
                        if (currentTime <= 0) {
                            greetTimer.cancel();
                            rlGreet.setEnabled(true);
                            tvGreet.setText("打招呼");
                            startAnimation();
                        } else {
                            tvGreet.setText(TimeUtils.secondsToMS(currentTime));
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that ticks stop once the fragment is destroyed.
        if (greetTimer != null) {
            greetTimer.cancel();
        }
    }
}

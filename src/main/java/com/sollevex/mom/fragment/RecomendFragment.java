/*
 * Shows recommended members as a stack of cards with a countdown. The presenter loads pages into
 * the adapter. A Handler-driven runnable fills a circular progress bar every 100 ms and drops the
 * top card after about 6 seconds. A swipe also resets the countdown, and whenever three cards
 * remain the next page is requested. The call button checks video permission, then sends a call
 * request for the top card; on success the call screen opens. The handler's posted callbacks,
 * progress, pageIndex and isDataInited are shared by the swipe listener, the runnable and the
 * lifecycle methods, which start and stop the countdown.
 */
package com.sollevex.mom.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.activity.VideoCallActivity;
import com.sollevex.mom.adapter.RecomendAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.BannerBean;
import com.sollevex.mom.bean.RecomendBean;
import com.sollevex.mom.bean.VerifyStatusEvent;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.RecomendContract;
import com.sollevex.mom.presenter.RecomendPresenter;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.util.OnSwipeListener;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.RecommendCardItemTouchHelperCallback;
import com.sollevex.mom.util.RecommendCardLayoutManager;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.CircleProgressBar;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//推荐页面
public class RecomendFragment extends BaseMVPFragment<RecomendPresenter> implements RecomendContract.RecomendView {
    private static final int CARD_SHOW_COUNT = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.circle_progress_bar)
    CircleProgressBar circleProgressBar;
    @BindView(R.id.chat_layout)
    RelativeLayout chatLayout;

    /**
     * Next page to request from the presenter; starts at 1 and is advanced after every list
     * response.
     */
    private int pageIndex = 1;
    private boolean isRefresh = true;
    private EmptyView emptyView;

    /**
     * Drives the countdown; every pause, hide, drag and destroy removes all of its callbacks,
     * which stops the countdown.
     */
    private Handler handler = new Handler();
    /**
     * Percentage, 0 to 100, of the top card's time used so far; it is not reset on pause, so the
     * countdown resumes where it stopped.
     */
    private float progress;
    private static final int INTERVAL = 100;
    private static final int MAX_PROGRESS = 100;
    /**
     * Each tick adds 100 / 6000 * 100 ≈ 1.67, so MAX_PROGRESS is reached after about 60 ticks of
     * 100 ms, roughly 6 seconds.
     */
    private static final int TOTAL_TIME = 6000;

    private RecomendAdapter recomendAdapter;

    private PermissionUtils permissionUtils;
    /**
     * Set by the first list response that leaves at least one card; until then no lifecycle call
     * starts the countdown.
     */
    private boolean isDataInited;
    /**
     * Member id of the card last called, kept so sendVideoCallSuccess can pass it to the call
     * screen.
     */
    private String targetId;
    private String userId;

    @Override
    protected RecomendPresenter createPresenter() {
        return new RecomendPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recomend;
    }

    @Override
    protected void initView() {
        recomendAdapter = new RecomendAdapter();
        // The callback is given the adapter's own data list, so swipes and the runnable act on the
        // same cards.
        RecommendCardItemTouchHelperCallback<RecomendBean> cardCallback =
                new RecommendCardItemTouchHelperCallback<>(recomendAdapter, recomendAdapter.getData());
        cardCallback.setOnSwipedListener(new OnSwipeListener<RecomendBean>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, RecomendBean item, int direction) {
                // Equality rather than a lower bound means the next page is requested once, when
                // the count is exactly three at this point.
                if (3 == recomendAdapter.getData().size()) {
                    presenter.getRecomendChange(pageIndex);
                }
                // The card that is now on top starts its countdown from zero.
                progress = 0;
                circleProgressBar.setProgress(progress);
            }

            @Override
            public void onSwipedClear() {
            }

            @Override
            public void onTouch(int state) {
                // Dragging pauses the countdown; on release the old callbacks are removed before
                // posting, so only one tick chain runs and the bar does not advance at double
                // speed.
                if (state != ItemTouchHelper.ACTION_STATE_IDLE) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    handler.removeCallbacksAndMessages(null);
                    handler.post(runnable);
                }
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        // The layout manager is given the touch helper as well as the RecyclerView.
        RecommendCardLayoutManager cardLayoutManager = new RecommendCardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        recyclerView.setAdapter(recomendAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Caller id sent with non-"2" call requests; empty if nothing is stored.
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getBannerChange();
        presenter.getRecomendChange(pageIndex);
    }

    @Override
    public void getBannerSuccess(List<BannerBean> bannerList) {
    }

    @Override
    public void getBannerFail(String msg) {

    }

    @Override
    public void getRecomendListSuccess(List<RecomendBean> recomendBeanList) {
        // An empty page asks for page 1 again, and pageIndex, advanced below, then names page 1.
        // An empty page 1 means there is no one to recommend: the empty view shows instead.
        if (recomendBeanList == null || recomendBeanList.isEmpty()) {
            if (1 == pageIndex) {
                addEmptyView();
            } else {
                pageIndex = 0;
                presenter.getRecomendChange(1);
            }
        } else {
            recomendAdapter.addData(recomendBeanList);
        }
        pageIndex++;
        // The countdown and the call button are enabled only once at least one card is present;
        // in review mode (isVerify) the call button stays hidden, as setVerifyStatus leaves it.
        if (!recomendAdapter.getData().isEmpty()) {
            isDataInited = true;
            if (!ConfigPreferenceUtil.getInstance().getBoolean("isVerify", false)) {
                chatLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getRecomendListFail(String msg) {
        // addEmptyView builds the view only once, so repeated failures reuse it.
        addEmptyView();
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean videoCallBean) {
        // targetId is the value set by the most recent videoCall before this response.
        VideoCallActivity.startVideoCallActivity(mContext, videoCallBean, targetId);
    }

    private void addEmptyView() {
        if (null == emptyView) {
            emptyView = new EmptyView(mContext);
            emptyView.setEmptyText("暂无推荐");
            emptyView.setEmptyImageRes(R.mipmap.no_fans);
            recomendAdapter.setEmptyView(emptyView);
        }

    }

    @OnClick(R.id.chat_layout)
    public void videoCall() {
        // Created lazily on the first click and reused afterwards.
        if (null == permissionUtils) {
            permissionUtils = new PermissionUtils(getActivity());
        }
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                String userType = UserPreferenceUtil.getString("user_type", "");
                // The call always targets the card on top, at index 0; with no card left there is
                // no one to call.
                if (recomendAdapter.getData().isEmpty()) {
                    return;
                }
                targetId = String.valueOf(recomendAdapter.getData().get(0).getMemberId());
                // User type "2" sends only the target id; any other type also sends this user's
                // id.
                if ("2".equals(userType)) {
                    presenter.sendCallRequestByAnchor(targetId);
                } else {
                    presenter.sendCallRequesetByUser(userId, targetId);
                }
            }

            @Override
            public void fail() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown resumes only after the first data has arrived, because the runnable reads
        // the top card, and only on the page shown: setUserVisibleHint starts it when the user
        // switches to this page.
        if (isDataInited && getUserVisibleHint())
            handler.post(runnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the fragment is paused; progress is kept.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the first data there is no card to count down, so visibility changes are ignored.
        if (!isDataInited) {
            return;
        }
        if (isVisibleToUser) {
            handler.post(runnable);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped so the runnable does not touch the progress bar or adapter
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread for each VerifyStatusEvent. It hides the call button when isVerify
     * is set and lets the adapter refresh for the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVerifyStatus(VerifyStatusEvent event) {
        if (ConfigPreferenceUtil.getInstance().getBoolean("isVerify",false)){
            chatLayout.setVisibility(View.GONE);
        }
        recomendAdapter.updateVerifyStatus();
    }


    /**
     * One countdown tick; it re-posts itself before the expiry check, so the chain continues after
     * a card is dropped.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //刷新的逻辑
            progress += (float) MAX_PROGRESS / TOTAL_TIME * INTERVAL;
            circleProgressBar.setProgress(progress);
            //100毫秒后再次执行本线程
            handler.postDelayed(this, INTERVAL);
            // At expiry, the top card, if one is left, is dropped and the next one starts from
            // zero. Three cards left triggers the same refill as a swipe.
            if (progress >= MAX_PROGRESS) {
                if (!recomendAdapter.getData().isEmpty()) {
                    // The card is removed from the list directly, and notifyItemRemoved(0) tells
                    // the RecyclerView to drop the top view.
                    recomendAdapter.getData().remove(0);
                    recomendAdapter.notifyItemRemoved(0);
                }
                if (3 == recomendAdapter.getData().size())
                    presenter.getRecomendChange(pageIndex);
                progress = 0;
                circleProgressBar.setProgress(progress);
            }
        }
    };
}

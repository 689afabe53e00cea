/*
 * Shows the user's watch list as a paged, pull-to-refresh list and lets them drop a member from it
 * or start a video call with one. initData reads the user id and type from preferences and asks
 * FansPresenter for page 1 of type "1". The presenter answers through showFansList or noFans and
 * brackets requests with showLoading and hideLoading. pageNo, isRefresh and isFirstLoad are shared
 * between the refresh listeners and showFansList; they decide which page comes next and whether
 * rows replace or extend the list. targetId holds the member of the last tapped row icon and is
 * read again when a call request succeeds.
 */
package com.sollevex.mom.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.FansAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AddFavoriteEvent;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.FansListContract;
import com.sollevex.mom.presenter.FansPresenter;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WatchListActivity extends BaseMVPActivity<FansPresenter> implements FansListContract.View {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private EmptyView emptyView;
    private FansAdapter fansAdapter;
    private int pageNo = 1;
    private String mUserId;
    private boolean isRefresh;
    private boolean isFirstLoad = true;
    /**
     * Type code passed with every list request from this screen.
     */
    private static final String TYPE_WATCH = "1";
    private PermissionUtils permissionUtils;
    private String targetId;
    private String userType;
    private int currentPosition;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_attention_list;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fansAdapter = new FansAdapter();
        fansAdapter.setAttention(true);
        fansAdapter.bindToRecyclerView(recyclerView);
        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FansBean fansBean = fansAdapter.getData().get(position);
                // Set for a tap on any child view, including the avatar, which does nothing else;
                // sendCallRequest and sendVideoCallSuccess read it later.
                targetId = String.valueOf(fansBean.getMemberId());
                switch (view.getId()) {
                    case R.id.attention_iv:
                        // Kept so addWatchSuccess can find and remove this row when the result
                        // comes back; taps on other rows' icons leave it.
                        currentPosition = position;
                        // Sends "0" as the second argument; on success addWatchSuccess posts an
                        // event with isFavorite 0 and drops the row.
                        presenter.addWatch(fansBean.getMemberId(), "0");
                        break;
                    case R.id.avatar_iv:
                        break;
                    case R.id.video_call_iv:
                        sendCallRequest();
                        break;
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always asks for page 1 and flags showFansList to replace the
                // rows; clearing isFirstLoad keeps the base loading indicator from showing.
                isRefresh = true;
                isFirstLoad = false;
                presenter.getFansList(1, TYPE_WATCH);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isFirstLoad = false;
                isRefresh = false;
                // Load-more asks for pageNo, which showFansList has already moved one past the
                // last page received.
                presenter.getFansList(pageNo, TYPE_WATCH);
            }
        });
        emptyView = new EmptyView(this);
        emptyView.setEmptyText("暂无关注的人\n快去寻觅喜欢的那个TA吧～");
        emptyView.setEmptyImageRes(R.mipmap.no_attention);
    }

    /**
     * Asks for video permission first, creating PermissionUtils once and reusing it; if permission
     * is denied nothing happens. A user type of "2" goes through the anchor request, which takes
     * only the target, while any other type also sends the own user id.
     */
    private void sendCallRequest() {
        if (permissionUtils == null) {
            permissionUtils = new PermissionUtils(this);
        }
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                if ("2".equals(userType)) {
                    presenter.sendCallRequestByAnchor(targetId);
                } else {
                    presenter.sendCallRequesetByUser(mUserId, targetId);
                }
            }

            @Override
            public void fail() {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mUserId = UserPreferenceUtil.getString("userId", "");
        userType = UserPreferenceUtil.getString("user_type", "");
        presenter.getFansList(pageNo, TYPE_WATCH);
    }

    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter();
    }


    @Override
    public void showFansList(List<FansBean> data) {
        // Example: the first load of page 1 appends rows and leaves pageNo at 2, and two
        // load-mores fetch pages 2 and 3, leaving 4. A refresh then replaces the rows with page 1
        // and sets pageNo back to 1, so the increment below makes the next load-more fetch page 2
        // again.
        if (isRefresh) {
            fansAdapter.setNewData(data);
            pageNo = 1;
        } else {
            fansAdapter.addData(data);
        }
        pageNo++;
        // The adapter shows this view only while its data list is empty, so setting it after every
        // page has no visible effect once rows exist.
        fansAdapter.setEmptyView(emptyView);
    }

    @Override
    public void noFans() {
        // Only sets the empty view; rows already loaded stay in the adapter.
        fansAdapter.setEmptyView(emptyView);
    }

    @Override
    public void addWatchSuccess() {
        AddFavoriteEvent addFavoriteEvent=new AddFavoriteEvent();
        // Reads the member from the row before removing it, since remove shifts later rows up.
        addFavoriteEvent.userId=fansAdapter.getData().get(currentPosition).getMemberId();
        addFavoriteEvent.isFavorite=0;
        EventBus.getDefault().post(addFavoriteEvent);
        fansAdapter.remove(currentPosition);
    }

    @Override
    public void addWatchFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean videoCallBean) {
        VideoCallActivity.startVideoCallActivity(this, videoCallBean,targetId);
    }

    @Override
    public void showLoading() {
        // Only the first automatic load shows the base loading indicator; refresh and load-more
        // use the refresh layout's own header and footer.
        if (isFirstLoad) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both are called whichever action was running, so the active header or footer stops; the
        // idle one has nothing to finish.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

}

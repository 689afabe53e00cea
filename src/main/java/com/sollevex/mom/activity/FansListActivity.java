/*
 * Lists the current user's fans in a pull-to-refresh, paged list, where a row can open a profile,
 * toggle following or start a video call. FansPresenter loads pages and answers through
 * showFansList or noFans, and hideLoading ends whichever pull gesture is running. The fields
 * pageNo, isLoaMore and isFirstLoad are shared between the gesture listeners and these callbacks:
 * a listener sets the flags before its request, and the callback reads them to choose between
 * replacing and appending rows. Follow toggles and call requests also go through the presenter,
 * with the row kept in currentPosition and targetId until the reply arrives.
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

/**
 * 粉丝
 */
public class FansListActivity extends BaseMVPActivity<FansPresenter> implements FansListContract.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private FansAdapter fansAdapter;
    private String mUserId;
    private String targetId;
    private String userType;
    private EmptyView emptyView;

    /**
     * List type sent with every fans page request; first load, refresh and load more all pass this
     * same value.
     */
    private static final String TYPE_FANS = "2";
    private PermissionUtils permissionUtils;
    /**
     * Next page to request. Example: the first reply sets it to 2, a load more then asks for page
     * 2 and leaves 3, and a refresh asks for page 1 and puts it back to 2.
     */
    private int pageNo = 1;
    /**
     * True while the pending request is a load more, so showFansList appends and noFans keeps the
     * existing rows; a refresh sets it back to false.
     */
    private boolean isLoaMore;
    /**
     * Row of the last tapped follow button. addWatchSuccess toggles the row at this index, so it
     * assumes the list has not changed between the tap and the reply.
     */
    private int currentPosition;

    /**
     * Once any pull gesture runs this stays false, so showLoading shows the base loading view only
     * during the initial request.
     */
    private boolean isFirstLoad = true;//第一次加载

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fansAdapter = new FansAdapter();
        fansAdapter.bindToRecyclerView(recyclerView);

        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // targetId is kept for the call request, which runs later from the permission
                // callback.
                FansBean bean = fansAdapter.getData().get(position);
                targetId = String.valueOf(bean.getMemberId());
                switch (view.getId()) {
                    case R.id.avatar_iv:
                        PersonalCenterActivity.startPersonalActivity(FansListActivity.this,bean.getMemberId());
                        break;
                    case R.id.attention_iv: //添加关注
                        // Remembered for addWatchSuccess.
                        currentPosition = position;
                        // Asks for the opposite of the row's current state: "1" when isFavorite is
                        // 0, otherwise "0"; the row itself changes only in addWatchSuccess.
                        presenter.addWatch(bean.getMemberId(), bean.getIsFavorite() == 0 ? "1" : "0");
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
                isLoaMore = false;
                isFirstLoad = false;
                // A refresh always asks for page 1, whatever pageNo holds.
                presenter.getFansList(1, TYPE_FANS);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isFirstLoad = false;
                isLoaMore = true;
                // Asks for pageNo as last advanced by showFansList.
                presenter.getFansList(pageNo, TYPE_FANS);
            }
        });

        // Built here but attached only in noFans, when a first load or refresh comes back empty.
        emptyView = new EmptyView(this);
        emptyView.setEmptyText("暂无粉丝\n快去展现自己吧～");
        emptyView.setEmptyImageRes(R.mipmap.no_fans);
    }


    /*
    发送视频请求
     */
    private void sendCallRequest() {
        // Created on the first call request and reused after that.
        if (permissionUtils == null) {
            permissionUtils = new PermissionUtils(FansListActivity.this);
        }
        // The request is sent only from success; fail is empty, so a denied permission leaves the
        // screen unchanged.
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                //普通用户/主播
                if ("2".equals(userType)) {
                    // A user type of "2" sends only the target id; any other value, including the
                    // empty default, sends mUserId as well.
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
        // Both values fall back to an empty string when unset and are read only here, before the
        // first page request.
        mUserId = UserPreferenceUtil.getString("userId", "");
        userType = UserPreferenceUtil.getString("user_type", "");
        // pageNo is still 1 and isFirstLoad is true here, so page 1 is requested with the full
        // loading view.
        presenter.getFansList(pageNo, TYPE_FANS);
    }

    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fans_list;
    }

    @Override
    public void showFansList(List<FansBean> dataInfos) {
        if (isLoaMore) {
            fansAdapter.addData(dataInfos);
        } else {
            fansAdapter.setNewData(dataInfos);
        }
        if (!isLoaMore) {
            // A first load or refresh reply is page 1, so the counter restarts before it is
            // advanced.
            pageNo = 1;
        }
        // pageNo moves forward by one for each reply, however many items the reply holds.
        pageNo++;
    }

    /**
     * pageNo is left unchanged here, so after an empty load more the next load more asks for the
     * same page again.
     */
    @Override
    public void noFans() {
        // An empty load-more keeps the rows already shown. Only an empty first page or refresh
        // clears them and shows the empty view.
        if (!isLoaMore) {
            fansAdapter.setNewData(null);
            fansAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void addWatchSuccess() {
        FansBean bean = fansAdapter.getData().get(currentPosition);
        if (bean.getIsFavorite() == 0) {//未关注
            bean.setIsFavorite(1);
        } else {
            bean.setIsFavorite(0);
        }
        // The local flag is flipped instead of reloading the list, and only that row is redrawn.
        fansAdapter.notifyItemChanged(currentPosition);

        AddFavoriteEvent event = new AddFavoriteEvent();
        event.userId = bean.getMemberId();
        event.isFavorite = bean.getIsFavorite();
        // Posts the member id and its new state on the default EventBus so that other subscribers
        // can update.
        EventBus.getDefault().post(event);
    }

    @Override
    public void addWatchFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean data) {
        // targetId is the member from the last row tap and goes to the call screen together with
        // the reply.
        VideoCallActivity.startVideoCallActivity(FansListActivity.this, data, targetId);
    }

    @Override
    public void showLoading() {
        if (isFirstLoad) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The reply does not say which gesture started it, so both pull indicators are ended.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}

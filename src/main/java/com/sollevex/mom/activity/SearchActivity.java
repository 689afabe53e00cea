/*
 * Shows anchors in a list: recommended ones when the screen opens, then paged results for a typed
 * keyword. Each row can be followed or unfollowed, can start a video call, or can be tapped to
 * open a profile. search() resets the page to 1 and asks the presenter. Each results callback
 * moves pageIndex forward and turns load-more on, so later pages use the same keyWords. Once
 * keyWords is set, a late recommendation reply is ignored. A follow tap stores its row in
 * currentPosition so addWatchSuccess can flip that row and post an AddFavoriteEvent.
 */
package com.sollevex.mom.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.SearchAdadpter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AddFavoriteEvent;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.SearchContract;
import com.sollevex.mom.presenter.SearchPresenter;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索主播：先展示推荐主播，输入昵称或ID搜索；可关注、视频通话，点击进入主页
 */
public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements SearchContract.View {

    @BindView(R.id.search_et)
    EditText etSearch;
    @BindView(R.id.tips_tv)
    TextView tvTips;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SearchAdadpter adapter;
    private EmptyView emptyView;
    private PermissionUtils permissionUtils;
    /**
     * Read from user preferences in initData; sent with a call request only when the user is not
     * type "2".
     */
    private String mUserId;
    private String userType;
    /**
     * Member id of the row whose child view was clicked last; used to send the call request and to
     * open VideoCallActivity.
     */
    private String targetId;
    // 当前搜索的关键字，null 表示还在展示推荐
    private String keyWords;
    /**
     * Next page to request: search() sets it to 1 and each results callback adds 1.
     */
    private int pageIndex = 1;
    /**
     * Row whose follow state addWatchSuccess flips when the request succeeds.
     */
    private int currentPosition;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdadpter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                PersonalCenterActivity.startPersonalActivity(SearchActivity.this, adapter.getData().get(position).getMemberId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                FansBean bean = adapter.getData().get(position);
                // Set before the switch, so a call request from this click already has this row's
                // id.
                targetId = String.valueOf(bean.getMemberId());
                switch (view.getId()) {
                    case R.id.attention_iv: //关注/取消关注
                        // addWatchSuccess 按这一行改关注状态
                        currentPosition = position;
                        // The request asks for the opposite of the current state: isFavorite 0
                        // sends "1", any other value sends "0".
                        presenter.addWatch(bean.getMemberId(), bean.getIsFavorite() == 0 ? "1" : "0");
                        break;
                    case R.id.video_call_iv:
                        sendCallRequest();
                        break;
                }
            }
        });

        // 只有搜索结果分页加载
        smartRefreshLayout.setEnableRefresh(false);
        // Load-more stays off until the first results page arrives, so paging never runs on the
        // recommendation list.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex was already moved forward by the last success; after the first page
                // this asks for page 2.
                presenter.searchAnchor(keyWords, pageIndex);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action searches; returning false leaves other actions
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        emptyView = new EmptyView(this);
        // Attached only when a first results page arrives, so an empty recommendation list never
        // shows this text.
        emptyView.setEmptyText("没有找到相关主播~");
    }

    @Override
    protected void initData() {
        super.initData();
        mUserId = UserPreferenceUtil.getString("userId", "");
        userType = UserPreferenceUtil.getString("user_type", "");
        // Recommendations are requested once, when the screen opens.
        presenter.getSearchRecommendAnchor();
    }

    @OnClick(R.id.search_tv)
    public void search() {
        // Trimmed first, so spaces alone count as empty and leave keyWords and pageIndex as they
        // were.
        String text = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入主播昵称或ID");
            return;
        }
        keyWords = text;
        // A new search starts at page 1, so its first reply replaces the list instead of adding to
        // it.
        pageIndex = 1;
        presenter.searchAnchor(keyWords, pageIndex);
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    /*
    发送视频请求
     */
    private void sendCallRequest() {
        // Created on first use and reused for later calls.
        if (permissionUtils == null) {
            permissionUtils = new PermissionUtils(this);
        }
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                //普通用户/主播
                if ("2".equals(userType)) {
                    // User type "2" sends only the target id; every other type also sends its own
                    // user id.
                    presenter.sendCallRequestByAnchor(targetId);
                } else {
                    presenter.sendCallRequesetByUser(mUserId, targetId);
                }
            }

            // When permission is refused, nothing is sent and nothing is shown.
            @Override
            public void fail() {

            }
        });
    }

    @Override
    public void getRecommendAnchorSuccess(List<FansBean> fansList) {
        // 已经搜索过，不再用推荐覆盖结果
        if (keyWords == null) {
            adapter.setNewData(fansList);
        }
    }

    @Override
    public void getSearchAnchorListSuccess(List<FansBean> fansList) {
        tvTips.setText("搜索结果");
        adapter.setKeyWords(keyWords);
        // Page 1 answers a new search and replaces the list. Later pages are appended, and a null
        // page adds nothing.
        if (pageIndex == 1) {
            adapter.setEmptyView(emptyView);
            adapter.setNewData(fansList);
        } else if (fansList != null) {
            adapter.addData(fansList);
        }
        // Runs after the page is stored, so it points at the next page; for example, the first
        // reply sets it to 2.
        pageIndex++;
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void addWatchSuccess() {
        // The row is flipped locally, not fetched again, so currentPosition must still point at
        // the clicked row.
        FansBean bean = adapter.getData().get(currentPosition);
        bean.setIsFavorite(bean.getIsFavorite() == 0 ? 1 : 0);
        adapter.notifyItemChanged(currentPosition);

        // Carries the member id and the new favorite state to other screens.
        AddFavoriteEvent event = new AddFavoriteEvent();
        event.userId = bean.getMemberId();
        event.isFavorite = bean.getIsFavorite();
        EventBus.getDefault().post(event);
    }

    @Override
    public void addWatchFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean videoCallBean) {
        VideoCallActivity.startVideoCallActivity(this, videoCallBean, targetId);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the load-more footer together with the loading dialog.
        smartRefreshLayout.finishLoadMore();
    }
}

/*
 * Shows the voice posts the current user has liked in a pull-to-refresh, paged list, where a row
 * can open a profile, start a video call or play its recording. FavoriteListPresenter loads pages
 * and answers through showFavoriteVoiceList; isRefresh tells that callback whether to replace or
 * append rows, and pageIndex tracks the next page. Playback goes through one lazily made
 * AudioUtil. The tapped row's AudioWaveView animates with it and is reset when the audio ends or
 * another row is played. Video calls wait for a permission check and then go through the presenter
 * with the member id kept from the last tap.
 */
package com.sollevex.mom.activity;

import android.media.MediaPlayer;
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
import com.sollevex.mom.adapter.MyFavoriteVoiceAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.bean.VoiceBean;
import com.sollevex.mom.contract.FavoriteListContract;
import com.sollevex.mom.presenter.FavoriteListPresenter;
import com.sollevex.mom.util.AudioUtil;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.AudioWaveView;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

/**
 * 我喜欢的
 */
public class FavoriteListActivity extends BaseMVPActivity<FavoriteListPresenter> implements FavoriteListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MyFavoriteVoiceAdapter favoriteVoiceAdapter;
    /**
     * The wave view that is animating now, kept so the next play or the end of playback can reset
     * it.
     */
    private AudioWaveView audioWaveView;
    private AudioUtil audioUtil;
    private String mUserId;
    private String userType;
    private String targetId;

    private PermissionUtils permissionUtils;
    /**
     * Next page to request; a first or refresh reply sets it to 2, and each load more reply adds
     * one.
     */
    private int pageIndex = 1;
    /**
     * Turned off by the first showLoading, so only the very first request shows the full loading
     * view.
     */
    private boolean isShowLoading = true;//首次加载
    /**
     * Starts true so that the first reply replaces the list the way a refresh does.
     */
    private boolean isRefresh = true;//刷新

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        favoriteVoiceAdapter = new MyFavoriteVoiceAdapter();
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText("暂无喜欢\n快去发现作品吧～");
        emptyView.setEmptyImageRes(R.mipmap.no_fans);
        // Registered once before binding, unlike the fans screen, which attaches its empty view
        // only on an empty reply.
        favoriteVoiceAdapter.setEmptyView(emptyView);
        favoriteVoiceAdapter.bindToRecyclerView(recyclerView);

        favoriteVoiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VoiceBean voiceBean = (VoiceBean) adapter.getData().get(position);
                // Stored on every child tap; the call request and sendVideoCallSuccess read it
                // later.
                targetId = String.valueOf(voiceBean.getMemberId());
                switch (view.getId()) {
                    case R.id.avatar_iv:
                        PersonalCenterActivity.startPersonalActivity(FavoriteListActivity.this,voiceBean.getMemberId());
                        break;
                    case R.id.video_call_iv:
                        sendCallRequest();
                        break;
                    case R.id.voice_layout://播放录音
                        // Audio starts first, then the tapped row's wave view takes over the
                        // animation from the previous row.
                        playVoice(voiceBean.getFilePath());
                        playAnimation(adapter, position);
                        break;
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh always asks for page 1.
                presenter.getFavoriteVoiceList(1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Asks for pageIndex as advanced by the last reply.
                presenter.getFavoriteVoiceList(pageIndex);
            }
        });

    }

    private void playAnimation(BaseQuickAdapter adapter, int position) {
        //取消波形
        if (audioWaveView != null) {
            audioWaveView.reset();
        }
        //开始波形
        audioWaveView = (AudioWaveView) adapter.getViewByPosition(position, R.id.audio_wave_view);
        // The wave view is found in the tapped row by its position and view id, and it is stored
        // so that later calls can reset it.
        audioWaveView.play();
    }

    /*
    播放音频
     */
    private void playVoice(String url) {
        if (audioUtil==null) {
            // Made on the first play and reused, so all recordings share one AudioUtil.
            audioUtil = new AudioUtil();
        }
        audioUtil.play(url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resets whatever wave view is current when playback ends, which is the one
                // playAnimation started last.
                audioWaveView.reset();
            }
        });
    }

    /*
   发送视频请求
    */
    private void sendCallRequest() {
        if (permissionUtils == null) {
            permissionUtils = new PermissionUtils(FavoriteListActivity.this);
        }
        // The request is sent only from success; fail is empty, so a denied permission does
        // nothing.
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                //普通用户/主播
                if ("2".equals(userType)) {
                    // User type "2" sends just the target id; any other value, including the empty
                    // default, also sends mUserId.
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
        // Read once here with empty defaults, before the first page request.
        mUserId = UserPreferenceUtil.getString("userId", "");
        userType = UserPreferenceUtil.getString("user_type", "");
        // pageIndex is 1 and isRefresh is true, so this first reply replaces the list.
        presenter.getFavoriteVoiceList(pageIndex);

    }

    @Override
    protected FavoriteListPresenter createPresenter() {
        return new FavoriteListPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_favorite_list;
    }

    @Override
    public void showFavoriteVoiceList(List<VoiceBean> list) {
        if (isRefresh) {
            // Example: a refresh reply resets the counter to 1, then it advances to 2, so the next
            // load more asks for page 2.
            pageIndex = 1;
            favoriteVoiceAdapter.setNewData(list);
        } else {
            favoriteVoiceAdapter.addData(list);
        }
        // Advances by one for every reply, whatever its size, an empty reply included.
        pageIndex++;

    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean data) {
        // targetId comes from the last row tap.
        VideoCallActivity.startVideoCallActivity(FavoriteListActivity.this, data, targetId);
    }

    @Override
    public void showLoading() {
        if (isShowLoading) {
            super.showLoading();
            isShowLoading = false;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The reply does not say which gesture started it, so both indicators are ended.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped only if it is still running, and this runs after super.onDestroy.
        if (audioUtil != null&& audioUtil.isPlay()) {
            audioUtil.stopPlay();
        }
    }
}

/*
 * Shows a vertically paged video feed in which one player view is moved into whichever page is
 * selected and played there. The presenter delivers pages of video records by page number into a
 * single list that the pager adapter reads: page 1 replaces the list and restarts at position 0,
 * and later pages are appended when the user scrolls forward to the second-to-last item. Playback
 * follows both the fragment's resumed state and its user-visible hint, and it resumes only when
 * both hold. Like, favourite, comment, call and chat-count results come back through view
 * callbacks and event bus subscriptions, which update the record at the current position and the
 * views of the attached pages.
 */
package com.sollevex.mom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.ForChatListActivity;
import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.activity.RankActivity;
import com.sollevex.mom.activity.SearchActivity;
import com.sollevex.mom.activity.VideoCallActivity;
import com.sollevex.mom.adapter.TiktokAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.AddFavoriteEvent;
import com.sollevex.mom.bean.ForChatAmountBean;
import com.sollevex.mom.bean.ForChatAmountChangedEvent;
import com.sollevex.mom.bean.SubmitVideoCommentSuccessEvent;
import com.sollevex.mom.bean.TiktokVideoBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.VideoHomeContract;
import com.sollevex.mom.presenter.VideoHomePresenter;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.tiktok.TikTokLoadingBarView;
import com.sollevex.mom.view.tiktok.VideoCommentDialogFragment;
import com.sollevex.tiktok.PreloadManager;
import com.sollevex.tiktok.TikTokController;
import com.sollevex.tiktok.Utils;
import com.sollevex.tiktok.VerticalViewPager;
import com.sollevex.tiktok.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VideoFrament extends BaseMVPFragment<VideoHomePresenter> implements VideoHomeContract.View {

    @BindView(R.id.view_pager)
    VerticalViewPager mViewPager;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One player is reused for every page; startPlay detaches it from the page that was playing
     * and inserts it into the newly selected page's container.
     */
    private VideoView mVideoView;
    private TikTokController mController;
    private TiktokAdapter mTiktokAdapter;
    /**
     * True when the last scroll moved to a lower position; it suppresses paging on backward
     * scrolls and gives the preload manager the direction.
     */
    private boolean mIsReverseScroll;
    private List<TiktokVideoBean> mVideoList = new ArrayList<>();
    /**
     * Adapter position of the video now playing, 0 until startPlay changes it; every current-video
     * callback indexes mVideoList with it.
     */
    private int mCurPos;
    private PreloadManager mPreloadManager;
    /**
     * isResume comes from onResume/onPause and isVisible from setUserVisibleHint; playback is
     * resumed only when both are true.
     */
    private boolean isResume;
    private boolean isVisible;
    /**
     * Last page number requested; showVideoList reads it to choose between replacing and
     * appending, so it must still hold the requested page when the result arrives.
     */
    private int pageIndex = 1;
    private boolean noMoreData;
    /**
     * Latest chat count, pushed both to the adapter for pages bound later and into pages already
     * attached.
     */
    private int forchatAmount;

    public static VideoFrament create() {
        return new VideoFrament();
    }

    @Override
    protected void initView() {
        // The pager and player are set up before any data arrives, because showVideoList and
        // onPageSelected use both.
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(mContext);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes showVideoList clear the list and restart playback at
                // position 0; the feed pages on again from there.
                pageIndex = 1;
                noMoreData = false;
                presenter.getVideoList(pageIndex);
            }
        });
    }

    private void initVideoView() {
        mVideoView = new VideoView<>(mContext);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        mController = new TikTokController(mContext);
        mController.setOnPlayProgressChangeListener(new TikTokController.OnPlayProgressChangeListener() {
            @Override
            public void updateProgress(int currentPosition) {
                // The first non-zero progress report shows the bar, and any report hides the
                // loading animation that startPlay started, since reports mean playback has begun.
                ProgressBar pb = mTiktokAdapter.getPrimaryItem().findViewById(R.id.play_pb);
                if (currentPosition != 0) {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(currentPosition);
                }
                TikTokLoadingBarView loadingView = mTiktokAdapter.getPrimaryItem().findViewById(R.id.loading_view);
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.stopAnimator();
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
        mVideoView.setVideoController(mController);
    }

    @Override
    protected void initData() {
        super.initData();
        // pageIndex is still 1 here, so the first response replaces the list and starts playback
        // at position 0.
        presenter.getVideoList(pageIndex);
        presenter.getForChatTotalAmount();
    }

    private void initViewPager() {
        // Up to four pages on each side stay attached, so the child-view loops below reach only
        // those pages, not every item in the list.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mTiktokAdapter = new TiktokAdapter(mVideoList);
        mViewPager.setAdapter(mTiktokAdapter);
        mTiktokAdapter.setMyClickListener(new TiktokAdapter.MyClickListener() {
            @Override
            public void star() {
                int videoId = mVideoList.get(mCurPos).getId();
                // "1" likes and "0" unlikes; starSuccess toggles the local state itself instead of
                // reading this flag back.
                presenter.starVideo(videoId, "1");
            }

            @Override
            public void unStar() {
                int videoId = mVideoList.get(mCurPos).getId();
                presenter.starVideo(videoId, "0");
            }

            @Override
            public void addFavorite(int userId) {
                presenter.addFavorite(userId);
            }

            @Override
            public void showComment(int commentAmount) {
                VideoCommentDialogFragment dialog= new VideoCommentDialogFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("videoId",mVideoList.get(mCurPos).getId());
                bundle.putInt("commentAmout",commentAmount);
                bundle.putInt("videoUserId",mVideoList.get(mCurPos).getMemberId());
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(),"");
            }

            @Override
            public void checkUserInfo(int userId) {
                PersonalCenterActivity.startPersonalActivity(getActivity(), userId);
            }

            @Override
            public void sendVideoCall() {
                // An empty string is sent when no user id is stored.
                String userId = UserPreferenceUtil.getString("userId", "");
                int otherId = mVideoList.get(mCurPos).getMemberId();
                presenter.sendCallRequesetByUser(userId,String.valueOf(otherId));
            }

            @Override
            public void startForChat() {
                Intent intent = new Intent(mContext, ForChatListActivity.class);
                startActivity(intent);
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Pager position captured when a drag starts. Example: dragging back from 5 reports
            // position 4 and sets mIsReverseScroll true; dragging forward reports 5, returns
            // early, and then reports 6 once the page settles, setting it false.
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //如果是第一个视频，则打开下滑刷新
                if (position == 0) {
                    smartRefreshLayout.setEnableRefresh(true);
                } else {
                    smartRefreshLayout.setEnableRefresh(false);
                }
                // Re-selecting the page that is already playing doesn't restart it.
                if (position == mCurPos) return;
                startPlay(position);

                // Example: with 10 videos, moving forward onto position 8 requests the next page,
                // so new items can arrive before the last video is reached.
                boolean isBottom =
                        position == mVideoList.size() - 2;
                // Once an empty or null page has arrived, no further pages are requested until a
                // refresh.
                if (!noMoreData) {
                    // 判断是否继续翻页
                    if (!mIsReverseScroll && isBottom) {
                        pageIndex++;
                        presenter.getVideoList(pageIndex);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The drag start fixes the reference position for direction detection in
                // onPageScrolled.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading runs only while the pager is idle and is paused during dragging and
                // settling, both around the playing position and in the scroll direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    /**
     * Finds the attached child bound to position; if none is attached, nothing happens and mCurPos
     * stays unchanged. mCurPos is updated last so that the inner loop can still locate the page
     * that was playing and reset its progress bar.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) continue;
            // The player and the progress timer are stopped before the view is moved, so the old
            // stream doesn't keep running or reporting progress into the new page.
            mVideoView.release();  // 释放之前的VideoView
            mController.stopProgress();
            // mCurPos is an adapter position: the page that played is the child bound to it.
            View itemViewLastPlay = null;
            for (int j = 0; j < count; j++) {
                if (((TiktokAdapter.ViewHolder) mViewPager.getChildAt(j).getTag()).mPosition == mCurPos) {
                    itemViewLastPlay = mViewPager.getChildAt(j);
                }
            }
            if (itemViewLastPlay != null) {
                ProgressBar pb = itemViewLastPlay.findViewById(R.id.play_pb);
                pb.setProgress(0);
                pb.setVisibility(View.GONE);
            }
            // A view can have only one parent, so the player must leave its old container before
            // addView below, or Android throws.
            Utils.removeViewFormParent(mVideoView);

            viewHolder.loadingView.setVisibility(View.VISIBLE);
            viewHolder.loadingView.startAnimator();
            viewHolder.progressBar.setProgress(0);
            viewHolder.progressBar.setVisibility(View.GONE);
            TiktokVideoBean video = mVideoList.get(position);
            // The URL comes from the preload manager for this video's path rather than using the
            // path directly.
            String playUrl = mPreloadManager.getPlayUrl(video.getVideoPath());
            mVideoView.setUrl(playUrl);
            mController.addControlComponent(viewHolder.mTikTokView, true); // 添加TikTokView 到控制器
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // Inserted at index 0 so the page's other children are drawn above the player.
            viewHolder.mPlayerContainer.addView(mVideoView, 0, layoutParams);  // 添加VideoView
            mVideoView.start();
            mController.startProgress();
            mCurPos = position;
            break;
        }
    }

    @Override
    protected VideoHomePresenter createPresenter() {
        return new VideoHomePresenter();
    }


    /**
     * Hiding the fragment pauses or releases the player. Showing it resumes play only if the
     * fragment is also resumed and the player exists, because this hint can arrive before initView
     * has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (isResume && mVideoView != null) {
                playVideo();
            }
        } else {
            stopPlay();
        }
    }

    /**
     * A player holding a stream is resumed in place; otherwise the video at mCurPos is set up
     * again through startPlay.
     */
    private void playVideo() {
        if (mVideoView.isInPlaybackState()) {
            mVideoView.resume();
        } else {
            startPlay(mCurPos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        if (isVisible && mVideoView != null) {
            playVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        stopPlay();
    }

    /**
     * Pausing keeps the position when a stream is loaded; otherwise the player is released, so the
     * next playVideo goes through startPlay.
     */
    private void stopPlay() {
        if (mVideoView != null) {
            if (mVideoView.isInPlaybackState()) {
                mVideoView.pause();
            } else {
                mVideoView.release();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean videoCallBean) {
        // The callee is the member of the video at mCurPos, the same id used in sendVideoCall.
        int userId=mVideoList.get(mCurPos).getMemberId();
        VideoCallActivity.startVideoCallActivity(mContext,videoCallBean,String.valueOf(userId));
    }

    /**
     * Ends the refresh spinner, marks the feed exhausted on a null or empty page, then replaces
     * the list for page 1 or appends otherwise, and tells the adapter which of these happened.
     */
    @Override
    public void showVideoList(List<TiktokVideoBean> videoList) {
        smartRefreshLayout.finishRefresh();
        if (videoList == null || videoList.isEmpty()) {
            noMoreData = true;
        }
        if (1 == pageIndex) {
            mVideoList.clear();
            mTiktokAdapter.setRefresh(true);
        } else {
            mTiktokAdapter.setRefresh(false);
        }
        if (videoList != null) {
            mVideoList.addAll(videoList);
        }
        mTiktokAdapter.notifyDataSetChanged();
        if (pageIndex == 1) {
            mViewPager.setCurrentItem(0);
            // Posted so that startPlay runs after the pager has laid out the new children, because
            // it only plays a page that is attached.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    // A refresh that finishes while the fragment is paused or hidden doesn't start
                    // playback.
                    if (isResume && isVisible) {
                        startPlay(0);
                    }
                }
            });
        }
    }

    @Override
    public void getVideoFail() {
        // Only the spinner is stopped; the list and pageIndex are left as they were.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void starSuccess() {
        // Toggles like state and count locally. Example: isLike 0 with likeTotal 4 becomes 1 and
        // 5, shown as "5"; unliking at 1 gives 0, shown as the fixed label.
        TiktokVideoBean bean = mVideoList.get(mCurPos);
        TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) mTiktokAdapter.getPrimaryItem().getTag();
        if (bean.getIsLike() == 0) {
            bean.setIsLike(1);
            bean.setLikeTotal(bean.getLikeTotal() + 1);
        } else {
            bean.setIsLike(0);
            bean.setLikeTotal(bean.getLikeTotal() - 1);
        }
        if (null != viewHolder) {
            if (bean.getLikeTotal() == 0) {
                viewHolder.tvLikeAmount.setText("赞");
            } else {
                viewHolder.tvLikeAmount.setText(String.valueOf(bean.getLikeTotal()));
            }
        }
    }

    /**
     * The stored isLike is unchanged on failure, so the like icon is set back to match it.
     */
    @Override
    public void starFail(String errorInfo) {
        ToastUtils.showToast(errorInfo);
        TiktokVideoBean bean = mVideoList.get(mCurPos);
        TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) mTiktokAdapter.getPrimaryItem().getTag();
        if (bean.getIsLike() == 0) {
            if (null != viewHolder) {
                viewHolder.likeAnimationView.ivLike.setImageResource(R.mipmap.icon_video_unstar);
            }
        } else {
            if (null != viewHolder) {
                viewHolder.likeAnimationView.ivLike.setImageResource(R.mipmap.icon_video_star);
            }
        }
    }

    @Override
    public void showForChatAmount(ForChatAmountBean forChatAmountBean) {
        forchatAmount = forChatAmountBean.getCount();
        updateForchatAmount();
    }

    @Override
    public void addFavoriteSuccess() {
        // Only the current record is marked here; other videos by the same member change through
        // updateFavoriteStatus when an AddFavoriteEvent is posted.
        TiktokVideoBean bean = mVideoList.get(mCurPos);
        bean.setIsFavorite(1);
        ImageView ivAddFavorite = mTiktokAdapter.getPrimaryItem().findViewById(R.id.add_favorite_iv);
        ivAddFavorite.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void updateCommentAmount(SubmitVideoCommentSuccessEvent event) {
        // The event is applied to the video at mCurPos, adding one to its count and updating the
        // label on the primary page.
        TiktokVideoBean bean = mVideoList.get(mCurPos);
        bean.setCommentTotal(bean.getCommentTotal() + 1);
        TiktokAdapter.ViewHolder holder = (TiktokAdapter.ViewHolder) mTiktokAdapter.getPrimaryItem().getTag();
        holder.tvCommentAmount.setText(String.valueOf(bean.getCommentTotal()));
    }

    @Subscribe
    public void updateForChatAmount(ForChatAmountChangedEvent event) {
        forchatAmount = event.getNum();
        updateForchatAmount();
    }

    /**
     * Attached pages are written directly because they were bound before the count changed; the
     * adapter value covers pages bound later.
     */
    private void updateForchatAmount() {
        mTiktokAdapter.setForchatAmount(forchatAmount);
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            TextView tvForChat = itemView.findViewById(R.id.for_chat_user_amount_tv);
            tvForChat.setText(String.valueOf(forchatAmount));
        }
    }

    @Subscribe
    public void updateFavoriteStatus(AddFavoriteEvent event) {
        // In the list, every video from that member is updated.
        for (TiktokVideoBean videoBean : mVideoList) {
            if (videoBean.getMemberId() == event.userId) {
                videoBean.setIsFavorite(event.isFavorite);
            }
        }
        // Each attached page's holder position indexes the list; only pages from the matching
        // member change, with isFavorite 0 showing the add button and any other value hiding it.
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            TiktokAdapter.ViewHolder holder = (TiktokAdapter.ViewHolder) itemView.getTag();
            ImageView ivAdd = holder.ivAddFavorite;
            TiktokVideoBean videoBean = mVideoList.get(holder.mPosition);
            if (videoBean.getMemberId() == event.userId) {
                if (event.isFavorite == 0) {
                    ivAdd.setVisibility(View.VISIBLE);
                } else {
                    ivAdd.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Toolbar icons open the search and rank screens.
     */
    @OnClick(R.id.search_iv)
    public void search() {
        Intent intent = new Intent(mContext, SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rank_iv)
    public void checkRank() {
        Intent intent = new Intent(mContext, RankActivity.class);
        startActivity(intent);
    }
}

/*
 * Plays a list of videos in a horizontal pager that shows one page at a time, starting at the
 * position the caller passed. The page index is tracked by summing horizontal scroll deltas and
 * comparing the sum with the display width, which the code takes as the width of each page. When
 * scrolling stops, the player on the current page is started by clicking its start button. All
 * players are released when the screen pauses.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.adapter.VideoPlayerViewAdapter;
import com.sollevex.mom.base.BaseActivity;
import com.sollevex.mom.bean.VideoBean;
import com.sollevex.mom.util.SystemUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends BaseActivity{
    
    /**
     * Intent keys shared by startAcitivity and getBundleData.
     */
    public static final String URLS = "urls";
    public static final String POSITION = "position";
    
    private List<VideoBean> videoUrlList;
    private VideoPlayerViewAdapter videoPlayerViewAdapter;
    private int displayWidth;
    /**
     * Pixels scrolled from the first page; initView seeds it with the start page's offset.
     */
    private int scrollOffset;
    private int currentPosition;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper pagerSnapHelper;
    
    @Override
    protected void getBundleData() {
        super.getBundleData();
    
        videoUrlList = (List<VideoBean>) getIntent().getSerializableExtra(URLS);
        // Defaults to the first video when no position was given.
        currentPosition = getIntent().getIntExtra(POSITION, 0);
        displayWidth = SystemUtils.getDisplayWidth(this);
    }
    
    public static void startAcitivity(Context context, ArrayList<VideoBean> urls, int postion) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(URLS, urls);
        intent.putExtra(POSITION, postion);
        context.startActivity(intent);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback for every player whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
    
    @Override
    public void initView() {
        videoPlayerViewAdapter = new VideoPlayerViewAdapter();
        videoPlayerViewAdapter.setNewData(videoUrlList);
        videoPlayerViewAdapter.bindToRecyclerView(recyclerView);
        videoPlayerViewAdapter.setOnFirstVideoLoad(new VideoPlayerViewAdapter.OnFirstVideoLoad() {
            @Override
            public void onFirstVideoLoad() {
                // Starts only the first player the adapter reports; any failure, such as an empty
                // list, is printed and ignored.
                try {
                    List<JCVideoPlayerStandard> videoPlayerList = videoPlayerViewAdapter.getVideoPlayerList();
                    JCVideoPlayerStandard player = videoPlayerList.get(0);
                    player.startButton.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once the snap has settled, so the player started is the one on the
                // page now shown; a missing view or a bad index is caught and printed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        final VideoBean bean = videoUrlList.get(currentPosition);
                        final JCVideoPlayerStandard player = (JCVideoPlayerStandard) videoPlayerViewAdapter.getViewByPosition(currentPosition, R.id.video_player);
                        player.startButton.performClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves with no horizontal part are ignored.
                if (dx != 0) {
                    scrollOffset += dx;
                    computeCurrentItemPos();
                }
            }
        });
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // The offset is seeded by hand so later deltas count from the start page; for example,
        // width 1080 and position 2 give 2160.
        recyclerView.scrollToPosition(currentPosition);
        scrollOffset = displayWidth * currentPosition;
    }
    
    /**
     * Moves to a new page only once the offset is at least half a width from the current page's
     * start, then rounds. With width 1080 on page 0, an offset of 500 keeps page 0, while 600
     * gives round(0.56) = 1.
     */
    private void computeCurrentItemPos() {
        // Guards the division below when the width is unknown.
        if (displayWidth <= 0) {
            return;
        }
        if (Math.abs(scrollOffset - currentPosition * displayWidth) >= displayWidth / 2) {
            currentPosition = Math.round(scrollOffset * 1.0f / displayWidth);
        }
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayerViewAdapter != null) {
            videoPlayerViewAdapter.release();
        }
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_play;
    }
    
    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }
}

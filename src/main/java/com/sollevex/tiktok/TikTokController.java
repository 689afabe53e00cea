/*
 * Connects one VideoView with the current page's TikTokView. A self-reposting runnable on the main
 * looper polls the player every 300 ms; once playback runs, it hides the current thumbnail and
 * reports a percentage. A click on the current view toggles playback. VideoView.setVideoController
 * hands itself in through setVideoView.
 */
package com.sollevex.tiktok;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.sollevex.mom.view.TikTokView;

/**
 * 短视频页的播放控制：轮询播放进度通知监听器；当前页的 TikTokView 点一下暂停/继续，开始播放后隐藏其封面。
 */
public class TikTokController {

    private static final int PROGRESS_INTERVAL = 300;

    private final Handler mHandler;
    private VideoView<?> mVideoView;
    private TikTokView mControlView;
    private OnPlayProgressChangeListener mListener;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView != null && mVideoView.isPlaying()) {
                if (mControlView != null) {
                    mControlView.getThumb().setVisibility(View.GONE);
                }
                if (mListener != null) {
                    int duration = mVideoView.getDuration();
                    // The long multiply keeps 100 times a long position from overflowing an int;
                    // 4500 ms of 15000 gives 30, and an unknown duration of 0 reports 0.
                    mListener.updateProgress(duration > 0 ? (int) (100L * mVideoView.getCurrentPosition() / duration) : 0);
                }
            }
            // The runnable reposts itself even while nothing plays, so polling goes on until
            // stopProgress.
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public TikTokController(Context context) {
        // Bound to the main looper so the runnable can touch views.
        mHandler = new Handler(context.getMainLooper());
    }

    void setVideoView(VideoView<?> videoView) {
        mVideoView = videoView;
    }

    public void setOnPlayProgressChangeListener(OnPlayProgressChangeListener listener) {
        mListener = listener;
    }

    /**
     * 换成新页面的 TikTokView；上一页的不再响应点击。isPrivate 不影响什么，只有当前这一个组件。
     */
    public void addControlComponent(TikTokView view, boolean isPrivate) {
        if (mControlView != null && mControlView != view) {
            mControlView.setOnClickListener(null);
            mControlView.setClickable(false);
        }
        mControlView = view;
        if (view == null) return;
        view.getThumb().setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click logic: playing pauses, a prepared but stopped player resumes, and anything
                // else, including idle or error, goes through start and opens the video anew.
                if (mVideoView == null) return;
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else if (mVideoView.isInPlaybackState()) {
                    mVideoView.resume();
                } else {
                    mVideoView.start();
                }
            }
        });
    }

    public void startProgress() {
        // Removing first keeps a repeated start from running two polling loops.
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
    }

    public void stopProgress() {
        mHandler.removeCallbacks(mProgressRunnable);
    }

    public interface OnPlayProgressChangeListener {
        /**
         * @param currentPosition 播放进度，百分比 0-100（进度条默认最大值 100）
         */
        void updateProgress(int currentPosition);
    }
}

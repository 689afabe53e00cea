/*
 * Wraps one MediaPlayer per opened URL behind a small state machine kept in mState. mPlayWhenReady
 * records whether start or resume was the last request, so onPrepared can act on it. The
 * TextureView's surface may arrive before or after the player, and whichever comes second attaches
 * it. onMeasure sizes the TextureView from the reported video size and the scale type, and
 * FrameLayout centres it.
 */
package com.sollevex.tiktok;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * 播放一个地址（网络地址或本地文件）的视频：Android MediaPlayer 异步准备，画面画在 TextureView 上。
 * 准备好之前调用 start/pause/resume 只记下意图，准备好后按意图开始或不开始；准备不完成也不会出错。
 * P 是播放器类型，这里固定用 MediaPlayer。
 */
public class VideoView<P> extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * 画面等比缩放，完整显示在控件内
     */
    public static final int SCREEN_SCALE_DEFAULT = 0;
    /**
     * 画面拉伸铺满控件
     */
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    /**
     * 画面等比缩放铺满控件，多出的部分裁掉
     */
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    /**
     * Order matters: isInPlaybackState treats every value from PREPARED upward as a prepared
     * player.
     */
    private static final int STATE_COMPLETED = 5;

    private final TextureView mTextureView;
    private Surface mSurface;
    private MediaPlayer mPlayer;
    private String mUrl;
    private boolean mLooping;
    private int mScaleType = SCREEN_SCALE_DEFAULT;
    private int mState = STATE_IDLE;
    /**
     * 准备好后是否开始播放
     */
    private boolean mPlayWhenReady;
    private int mVideoWidth, mVideoHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (isInPlaybackState()) {
            // Before preparation, openVideo applies the flag when it creates the player.
            mPlayer.setLooping(looping);
        }
    }

    public void setScreenScaleType(int screenScaleType) {
        mScaleType = screenScaleType;
        requestLayout();
    }

    public void setVideoController(TikTokController controller) {
        controller.setVideoView(this);
    }

    /**
     * 从头播放当前地址；已准备好的则继续播放。
     */
    public void start() {
        mPlayWhenReady = true;
        if (isInPlaybackState()) {
            mPlayer.start();
            mState = STATE_PLAYING;
        } else if (mState != STATE_PREPARING) {
            openVideo();
        }
        setKeepScreenOn(true);
    }

    public void pause() {
        // Clearing the flag during preparation keeps onPrepared from starting playback.
        mPlayWhenReady = false;
        if (mState == STATE_PLAYING) {
            mPlayer.pause();
            mState = STATE_PAUSED;
        }
        setKeepScreenOn(false);
    }

    public void resume() {
        mPlayWhenReady = true;
        // From idle or error nothing is opened; only the flag is set, which matters only if a
        // preparation is already running.
        if (isInPlaybackState() && mState != STATE_PLAYING) {
            mPlayer.start();
            mState = STATE_PLAYING;
        }
        setKeepScreenOn(true);
    }

    public void release() {
        mPlayWhenReady = false;
        releasePlayer();
        mState = STATE_IDLE;
        setKeepScreenOn(false);
    }

    /**
     * 已准备好（播放、暂停或播完）时为 true；空闲、准备中或出错时为 false。
     */
    public boolean isInPlaybackState() {
        return mPlayer != null && mState >= STATE_PREPARED;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public int getCurrentPosition() {
        // Returns 0 until prepared, which TikTokController turns into 0 percent.
        return isInPlaybackState() ? mPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? mPlayer.getDuration() : 0;
    }

    private void openVideo() {
        // Any previous player is released first, so each open starts a fresh MediaPlayer.
        releasePlayer();
        if (TextUtils.isEmpty(mUrl)) {
            // An empty URL leaves the view idle with no player.
            mState = STATE_IDLE;
            return;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mState = STATE_PREPARED;
                // Honours the last start, pause or resume made while preparing.
                if (mPlayWhenReady) {
                    mp.start();
                    mState = STATE_PLAYING;
                }
            }
        });
        mPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mState = STATE_COMPLETED;
                setKeepScreenOn(false);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mState = STATE_ERROR;
                setKeepScreenOn(false);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        try {
            // 网络地址和本地路径都可直接作为数据源
            mPlayer.setDataSource(mUrl);
            mPlayer.setLooping(mLooping);
            // If there is no surface yet, onSurfaceTextureAvailable attaches it once the
            // TextureView is ready.
            if (mSurface != null) {
                mPlayer.setSurface(mSurface);
            }
            mPlayer.prepareAsync();
            mState = STATE_PREPARING;
        } catch (Exception e) {
            // A bad data source or a failure to start preparing lands here and leaves no player
            // behind.
            releasePlayer();
            mState = STATE_ERROR;
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Zero sizes make onMeasure fall back to filling the view until the next video reports its
        // size.
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = width;
        int childHeight = height;
        // Any scale type other than MATCH_PARENT and CENTER_CROP behaves like DEFAULT.
        if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0 && mScaleType != SCREEN_SCALE_MATCH_PARENT) {
            float scaleX = (float) width / mVideoWidth;
            float scaleY = (float) height / mVideoHeight;
            // Example: a 1280x720 video in a 1080x1920 view gives scaleX 0.84375 and scaleY 2.667;
            // DEFAULT picks the smaller and yields 1080x608, while CENTER_CROP picks the larger
            // and yields 3413x1920.
            float scale = mScaleType == SCREEN_SCALE_CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            childWidth = Math.round(mVideoWidth * scale);
            childHeight = Math.round(mVideoHeight * scale);
        }
        // 居中摆放，超出部分由本控件裁掉
        mTextureView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        // A player in error state is skipped; openVideo attaches the surface when it next creates
        // a player.
        if (mPlayer != null && mState != STATE_ERROR) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 从页面移走时画布销毁，播放器先脱离它
        if (mPlayer != null && mState != STATE_ERROR) {
            mPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

// Stand-in for JiaoZi's JCVideoPlayer: a player view on android.widget.VideoView with a start button; keeps its live players for releaseAllVideos().
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Only a start button and tap-to-pause here; the library's player also has a progress bar,
 * fullscreen and other controls.
 */
public class JCVideoPlayer extends FrameLayout {
    private static final List<WeakReference<JCVideoPlayer>> PLAYERS = new ArrayList<>();

    public View startButton;
    /**
     * Each player owns its own VideoView here, while the library's players share one media player.
     */
    protected final VideoView videoView;
    protected String url;
    protected boolean showStartImage = true;
    private boolean uriSet;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton = start;
        startButton.setOnClickListener(v -> play());
        // 点画面暂停
        setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                showStart();
            }
        });
        videoView.setOnCompletionListener(mp -> showStart());
        PLAYERS.add(new WeakReference<>(this));
    }

    public void setUp(String url, Object... objects) {
        release();
        this.url = url;
    }

    private void play() {
        if (url == null) {
            return;
        }
        if (!uriSet) {
            videoView.setVideoURI(Uri.parse(url));
            uriSet = true;
        }
        videoView.start();
        startButton.setVisibility(GONE);
    }

    private void showStart() {
        startButton.setVisibility(showStartImage ? VISIBLE : GONE);
    }

    /** Stops playback; the next start plays from the beginning. */
    public void release() {
        if (uriSet) {
            videoView.stopPlayback();
            uriSet = false;
        }
        showStart();
    }

    /**
     * This stub releases every player still alive, while the library releases only the current one
     * through its shared manager.
     */
    public static void releaseAllVideos() {
        for (int i = PLAYERS.size() - 1; i >= 0; i--) {
            JCVideoPlayer player = PLAYERS.get(i).get();
            if (player == null) {
                PLAYERS.remove(i);
            } else {
                player.release();
            }
        }
    }
}

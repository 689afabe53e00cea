// Stand-in for JiaoZi's JCVideoPlayerStandard: the JCVideoPlayer stand-in whose start button can be hidden.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the start button shows while the video is not playing. */
    public void showStartImage(boolean show) {
        showStartImage = show;
        if (!videoView.isPlaying()) {
            startButton.setVisibility(show ? VISIBLE : GONE);
        }
    }
}

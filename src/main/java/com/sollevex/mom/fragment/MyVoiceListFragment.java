/*
 * Shows one recorded voice card and plays its audio. initView sizes the card from the screen
 * width, fills the title and text from the RecordBean passed in the arguments, and picks one of
 * two backgrounds by position. The play button moves between start, pause and resume through an
 * AudioUtil created on first use, and the icon follows that state. Playback is stopped when the
 * fragment pauses, becomes invisible to the user or is destroyed.
 */
package com.sollevex.mom.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseFragment;
import com.sollevex.mom.bean.RecordBean;
import com.sollevex.mom.util.AudioUtil;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.SystemUtils;

public class MyVoiceListFragment extends BaseFragment {
    /**
     * Argument keys read in initView: the serialized RecordBean and the card's index in the list.
     */
    public static final String RECORD_BEAN = "recordBean";
    public static final String POSITION = "position";

    /**
     * Backgrounds alternate by position: even indices take the first and odd indices the second.
     */
    private int[] bgRes = {R.drawable.my_voice_bg_01, R.drawable.my_voice_bg_02};

    @BindView(R.id.play_iv)
    ImageView ivPlay;
    @BindView(R.id.content_layout)
    RelativeLayout rlContent;
    @BindView(R.id.title_tv)
    TextView tvTitle;
    @BindView(R.id.content_tv)
    TextView tvContent;

    private RecordBean recordBean;
    private int position;
    private AudioUtil audioUtil;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_voice;
    }

    @Override
    protected void initView() {
        //设置界面显示大小
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        // Card width is the screen width less 56dp, and the height keeps a 7:10 ratio using
        // integer division. E.g. if dp2px(56) gives 168px on a 1080px screen, the card is 912px
        // wide and 912 * 10 / 7 = 1302px tall.
        lp.width = SystemUtils.getDisplayWidth(mContext)  - DpPxConversion.dp2px(mContext, 56);
        lp.height = lp.width * 10 / 7;

        Bundle bundle = getArguments();
        // Without arguments the card keeps its layout text and background, and recordBean stays
        // null.
        if(null != bundle) {
            recordBean = (RecordBean) bundle.getSerializable(RECORD_BEAN);
            position = bundle.getInt(POSITION);
            tvTitle.setText(recordBean.getTitle());
            tvContent.setText(recordBean.getContent());

            // E.g. position 3 gives 3 % 2 = 1, the second background.
            rlContent.setBackgroundResource(bgRes[position % bgRes.length]);
        }
    }

    @OnClick(R.id.play_iv)
    public void play() {
        // isPlay is checked before isPause. With no AudioUtil yet, or one that is neither playing
        // nor paused, playback starts from the beginning of the file.
        if(null != audioUtil && audioUtil.isPlay()) {
            //播放中，暂停播放
            onPausePlay();
        } else if(null != audioUtil && audioUtil.isPause()) {
            //继续播放
            onResumePlay();
        } else {
            //开始播放
            onStartPlay();
        }

    }

    /**
     * 开始播放
     */
    private void onStartPlay() {
        // Each start goes through playVoice, which reuses the same AudioUtil after the first time.
        playVoice(recordBean.getFilePath());
        ivPlay.setImageResource(R.mipmap.icon_voice_pause);
    }

    /**
     * 继续播放
     */
    private void onResumePlay() {
        if(null != audioUtil) {
            audioUtil.resume();
        }

        if(null != ivPlay) {
            ivPlay.setImageResource(R.mipmap.icon_voice_pause);
        }

    }

    /**
     * 暂停播放
     */
    private void onPausePlay() {
        // Pauses only when playing, but the icon changes to play either way.
        if(null != audioUtil && audioUtil.isPlay()) {
            audioUtil.pause();
        }

        if(null != ivPlay) {
            ivPlay.setImageResource(R.mipmap.icon_voice_play);
        }
    }

    /**
     * 停止播放
     */
    private void onStopPlay() {
        // Stops the player, playing or paused. In every case the icon goes back to play.
        if(null != audioUtil) {
            //播放中或已暂停，停止播放
            audioUtil.stopPlay();
        }

        if(null != ivPlay) {
            ivPlay.setImageResource(R.mipmap.icon_voice_play);
        }
    }

    /**
     * Leaving the screen stops rather than pauses playback, so a later tap starts the file over.
     */
    @Override
    public void onPause() {
        super.onPause();
        onStopPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the views are bound; the null checks in onStopPlay allow for
        // that.
        if(!isVisibleToUser) {
            onStopPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onStopPlay();
    }

    private void playVoice(String path) {
        // The player is made on the first start and kept for later starts, resumes and stops.
        if(null == audioUtil) {
            audioUtil = new AudioUtil();
        }

        audioUtil.play(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When the file ends the icon returns to play; the AudioUtil state then decides
                // what the next tap does.
                ivPlay.setImageResource(R.mipmap.icon_voice_play);
            }
        });
    }
}

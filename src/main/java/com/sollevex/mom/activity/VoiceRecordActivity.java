/*
 * Drives a voice-take screen through the status values: a server prompt list becomes checkable
 * tags, and a tap on the record icon or its label asks for audio permission and then for the
 * presenter's release-limit check, whose answer starts recording into a cache file. A one-second
 * timer counts recordTime and ends the take at 60; after that the same tap plays, pauses and
 * resumes the file while a 100 ms timer drives the circular progress. Commit uploads the file to
 * OSS and passes the URL, duration, user type and prompt id to the presenter, whose success opens
 * the release-success screen.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.VoiceRecordInfoBean;
import com.sollevex.mom.bean.VoiceReleaseLimitBean;
import com.sollevex.mom.contract.VoiceRecordContract;
import com.sollevex.mom.oss.Callback;
import com.sollevex.mom.presenter.VoiceRecordPresenter;
import com.sollevex.mom.util.AliOssUtil;
import com.sollevex.mom.util.AudioUtil;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.StatusBarUtil;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.CircleProgressBar;
import com.sollevex.mom.view.WaveView;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 声音录制页面
 */
public class VoiceRecordActivity extends BaseMVPActivity<VoiceRecordPresenter> implements VoiceRecordContract.View {

    @BindView(R.id.voice_record_iv)
    ImageView ivStartRecord;

    @BindView(R.id.voice_record_tv)
    TextView tvStartRecord;

    @BindView(R.id.tag_title_tv)
    TextView tvTagTitle;

    @BindView(R.id.tag_content_tv)
    TextView tvTagContent;

    @BindView(R.id.flex_box_layout)
    FlexboxLayout flexboxLayout;

    @BindView(R.id.wave_view)
    WaveView waveView;

    @BindView(R.id.voice_commit_tv)
    TextView tvCommit;

    @BindView(R.id.voice_rerecord_tv)
    TextView tvRerecod;

    @BindView(R.id.duration_tv)
    TextView tvDuration;

    @BindView(R.id.progress_bar)
    CircleProgressBar circleProgressBar;

    //声音录制工具类
    private AudioUtil audioUtil;
    /**
     * Path of the current take in the cache directory, set only by startRecord; playback, commit
     * and re-record all read it, so they rely on a take having been started.
     */
    private String filePath;

    /**
     * Values of status; voiceRecordOrPlay switches on them to decide what one tap on the record
     * icon or label does.
     */
    private static final int STATUS_START_RECORD = 0;
    private static final int STATUS_RECORDING = 1;
    private static final int STATUS_RECORDE_COMPLETE = 2;

    private static final int STATUS_PLAY = 3;
    private static final int STATUS_PAUSE = 4;
    //当前状态 初始值为开始录音，
    private int status;

    /**
     * Whole seconds recorded in the current take, counted by the record timer; it is the duration
     * sent on commit and the divisor for playback progress.
     */
    private int recordTime;
    /**
     * Milliseconds played since startPlay reset it, advanced by 100 on each play-timer tick;
     * pausing keeps it, so a resume carries the progress on.
     */
    private int playTime;

    /**
     * Each start creates a new Timer, because a cancelled Timer cannot be scheduled again; pause
     * and resume therefore go through a fresh one.
     */
    private Timer recordTimer;
    private Timer playTimer;

    private PermissionUtils permissionUtils;

    /**
     * Prompts of the currently checked tag; refresh picks among them and currentIndex points into
     * this list.
     */
    private List<VoiceRecordInfoBean.ContentArrayBean> contentList;
    /**
     * The box checked last, which is unchecked when another box is checked, so only one tag is
     * active at a time.
     */
    private CheckBox lastCheckedCb;
    //声音录制提示信息的id
    private int voiceInfoId;

    //记录声音录制提示的当前索引
    private int currentIndex;

    /**
     * Created on the first commit only; onDestroy cancels its tasks only if it exists.
     */
    private AliOssUtil aliOssUtil;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_voice_record;
    }

    @Override
    protected void initView() {
        audioUtil = new AudioUtil();
        //录音权限申请工具
        permissionUtils = new PermissionUtils(this);

        initWaveView();

    }

    private void initWaveView() {
        //设置波浪动画时长
        waveView.setDuration(4000);
        waveView.setInitialRadius(DpPxConversion.dp2px(this,39));
        waveView.setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the prompt list; the answer arrives in showVoiceRecordInfo.
        presenter.getVoiceRecordInfo();
    }

    @Override
    public void setStatuBar() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this, false);
    }

    @Override
    protected VoiceRecordPresenter createPresenter() {
        return new VoiceRecordPresenter();
    }

    @Override
    public void showVoiceRecordInfo(List<VoiceRecordInfoBean> data) {
        // A null or empty list adds no tags, so nothing is checked and the prompt text stays
        // unset.
        if (data == null || data.isEmpty()) return;
        addTagList(data);
        //选中第一个提示标签
        CheckBox cb = (CheckBox) flexboxLayout.getChildAt(0);
        // Checking the box fires its listener, which fills in the prompt title, content and id.
        cb.setChecked(true);
    }

    @Override
    public void getReleaseLimitStatus(VoiceReleaseLimitBean voiceReleaseLimitBean) {
        // Recording starts only when the limit data is 0, and only once while several taps' answers
        // arrive. A null bean or any other value shows the daily limit toast.
        if (voiceReleaseLimitBean != null && voiceReleaseLimitBean.getData() == 0){
            if (status == STATUS_START_RECORD) startRecord();
        }else {
            ToastUtils.showToast("抱歉！您今日录制声音已达上限，请明天再来哦！");
        }
    }

    @Override
    public void releaseSuccess() {
        // Reached after the presenter reports a successful release; finish removes this screen, so
        // back does not return to the sent take.
        Intent intent = new Intent(this, VoiceReleaseSuccessActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Inflates one check box per bean, in list order, so child 0 of the flexbox is the first bean;
     * each listener captures its own bean and box.
     */
    private void addTagList(List<VoiceRecordInfoBean> list) {
        for (VoiceRecordInfoBean tagBean : list) {
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.layout_tag_item_record, null);
            checkBox.setText(getString(R.string.voice_tag,tagBean.getTag()));
            checkBox.setTextSize(12);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Unchecking the old box calls this listener again with isChecked false,
                        // which does nothing.
                        if (lastCheckedCb != null && lastCheckedCb != checkBox) {
                            lastCheckedCb.setChecked(false);
                        }

                        lastCheckedCb = checkBox;

                        // Picks a random prompt from the new tag; a null or empty prompt list
                        // leaves the shown prompt, its id and currentIndex unchanged.
                        contentList = tagBean.getContentArray();
                        if (contentList != null&&!contentList.isEmpty()) {
                            int index = new Random().nextInt(contentList.size());
                            voiceInfoId = contentList.get(index).getId();
                            tvTagTitle.setText(contentList.get(index).getTitle());
                            tvTagContent.setText(contentList.get(index).getContent());
                            currentIndex = index;
                        }
                    }
                }
            });
            // Each tag gets a 10 dp margin on its left and bottom edges only.
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            int margin = DpPxConversion.dp2px(this, 10);
            params.setMargins(margin,0,0,margin);
            flexboxLayout.addView(checkBox,params);
        }
    }

    @OnClick(R.id.refresh_tv)
    public void refresh() {
        //只有一条提示时无法换成另一条
        if (contentList == null || contentList.size() < 2)
            return;
        // Draws until the index differs from the one shown; with at least two prompts this ends,
        // e.g. with 3 prompts each draw has a 2-in-3 chance.
        int index;
        do {
           index = new Random().nextInt(contentList.size());
        } while (index == currentIndex);
        voiceInfoId = contentList.get(index).getId();
        tvTagTitle.setText(contentList.get(index).getTitle());
        tvTagContent.setText(contentList.get(index).getContent());
        currentIndex = index;

    }

    @OnClick({R.id.voice_record_iv, R.id.voice_record_tv})
    public void voiceRecordOrPlay() {
        // The icon and its label share this handler; the status value alone decides the action.
        switch (status) {
            case STATUS_START_RECORD:
                //开始录音
                permissionUtils.applyAudioPermission(new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void success() {
                        // Recording does not start here; getReleaseLimitStatus starts it once the
                        // limit answer allows it.
                        presenter.verifyReleaseLimit();
                    }

                    @Override
                    public void fail() {

                    }
                });
                break;
            case STATUS_RECORDING:
                //正在录音点击后完成录音
                if (recordTime<6) {
                    ToastUtils.showToast("最小录制时长6秒");
                } else {
                    completeRecord();
                }
                break;
            case STATUS_RECORDE_COMPLETE:
                //录音完成后播放
                startPlay();
                break;
            case STATUS_PLAY:
                //暂停播放
                pausePlay();
                break;
            case STATUS_PAUSE:
                //继续播放
                continuePlay();
                break;
        }
    }

    private void startRecord() {
        // Set first, so a later limit answer finds status no longer STATUS_START_RECORD and does
        // not start a second recording.
        status = STATUS_RECORDING;

        // A re-record can arrive while the take is playing, so the play timer and the player are
        // stopped first.
        if (playTimer != null) {
            playTimer.cancel();
        }

        if (audioUtil.isPlay()) {
            audioUtil.stopPlay();
        }

        circleProgressBar.setVisibility(View.GONE);
        tvRerecod.setVisibility(View.GONE);
        tvCommit.setVisibility(View.GONE);

        // Named after the current time in milliseconds, so each take gets a new file; re-record
        // deletes the previous one before this.
        filePath = getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".amr";

        audioUtil.starRecord(filePath);
        tvStartRecord.setText("正在录制中...");
        ivStartRecord.setImageResource(R.mipmap.voice_record_pause);
        waveView.start();
        tvDuration.setVisibility(View.VISIBLE);
        tvDuration.setText(getString(R.string.str_record_seconds,0));
        startRecordTimer();
    }

    private void startPlayTimer() {
        playTimer = new Timer();
        playTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                    playTime+=100;
                    // Progress is a percentage of playTime milliseconds over recordTime seconds
                    // times 1000, e.g. 3000 ms into a 6 s take gives 100*3000/6000 = 50.
                    circleProgressBar.setProgress(100*playTime/(recordTime*1000));
            }
        },100,100);
    }


    private void startRecordTimer() {
        recordTimer = new Timer();
        // Reset for each take; the first tick comes one second after scheduling, so the count
        // reads 1 at 1 s.
        recordTime = 0;
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordTime++;
                // The count is raised on the timer thread, while the label and the 60 s cutoff are
                // handled on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDuration.setText(getString(R.string.str_record_seconds,recordTime));
                        // At 60 s the take completes by itself, just as a tap after the 6 s
                        // minimum does.
                        if (recordTime >= 60) {
                            completeRecord();
                        }
                    }
                });
            }
        },1000,1000);
    }

    private void completeRecord() {
        status = STATUS_RECORDE_COMPLETE;

        waveView.stopImmediately();
        audioUtil.cancelRecord();
        tvStartRecord.setText("试听");
        ivStartRecord.setImageResource(R.mipmap.icon_voice_play);
        tvRerecod.setVisibility(View.VISIBLE);
        tvCommit.setVisibility(View.VISIBLE);
        tvDuration.setVisibility(View.GONE);

        // Stopping the count here keeps recordTime at the final length used by playback and
        // commit.
        recordTimer.cancel();
    }

    private void startPlay() {
        // Progress starts from zero here; continuePlay skips this reset, so resumed progress
        // carries on.
        playTime = 0;
        setPlayView();
        audioUtil.play(filePath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends, the screen returns to the listen state, so the next tap
                // plays from the start.
                waveView.stopImmediately();
                status = STATUS_RECORDE_COMPLETE;
                playTimer.cancel();
                circleProgressBar.setVisibility(View.GONE);
                circleProgressBar.setProgress(0);
                tvStartRecord.setText("试听");
                ivStartRecord.setImageResource(R.mipmap.icon_voice_play);
            }
        });
    }

    private void continuePlay() {
        setPlayView();
        audioUtil.resume();
    }

    /**
     * Shared by start and resume: sets STATUS_PLAY, shows the progress ring and starts a new play
     * timer.
     */
    private void setPlayView() {
        status = STATUS_PLAY;
        tvStartRecord.setText("暂停");
        waveView.start();
        circleProgressBar.setVisibility(View.VISIBLE);
        startPlayTimer();
        ivStartRecord.setImageResource(R.mipmap.voice_record_pause);
    }

    private void pausePlay() {
        status =STATUS_PAUSE;
        // Cancels the timer but keeps playTime, so continuePlay resumes the progress where it
        // stopped.
        playTimer.cancel();
        waveView.stopImmediately();
        audioUtil.pause();
        tvStartRecord.setText("试听");
        ivStartRecord.setImageResource(R.mipmap.icon_voice_play);
    }

    /**
     * Uploads the take. On success, the object key becomes a URL and is released with the
     * duration, the user type (default "2") and the prompt id. A failed upload shows a toast, and
     * the take can be submitted again.
     */
    @OnClick(R.id.voice_commit_tv)
    public void commitRecord() {
        if (aliOssUtil == null) {
            aliOssUtil = new AliOssUtil();
        }
        aliOssUtil.ossUpload(filePath, new Callback() {
            @Override
            public void onSuccess(Object request, Object result, String objectKey) {
                String url = AliOssUtil.appenAliOssHost(objectKey);
                String type = UserPreferenceUtil.getString("user_type", "2");
                presenter.releaseVocie(recordTime,url,type,voiceInfoId);
            }

            @Override
            public void onFailure(Object request, ClientException clientException, ServiceException serviceException) {
                ToastUtils.showToast("上传失败，请重试！");
            }
        });
    }

    @OnClick(R.id.voice_rerecord_tv)
    public void reRecord() {
        // Removes the previous take before startRecord writes a freshly named file.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        // Starts directly, without the permission and limit checks used for the first take.
        startRecord();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending uploads, recording, playback and both timers before the activity goes
        // away.
        if(aliOssUtil!=null){
            aliOssUtil.cancelAllTask();
        }
        audioUtil.cancelRecord();
        audioUtil.stopPlay();
        cancelTimer();
        super.onDestroy();
    }

    private void cancelTimer() {
        // Each timer is nulled after cancelling, so a repeated call skips it.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }

        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }
}

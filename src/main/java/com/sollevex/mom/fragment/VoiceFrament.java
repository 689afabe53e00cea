/*
 * Shows voice clips as a swipeable stack of cards and plays the audio of the top card. initView
 * connects the adapter, a card swipe callback, the card layout manager and an ItemTouchHelper.
 * initData asks the presenter for a page and creates the AudioUtil; getVoiceListSuccess adds the
 * results and advances pageIndex. Each swipe reports the clip as browsed, and also liked on a
 * right swipe, then starts the new top card's audio and fetches more when three cards remain. Play
 * state shows on the top card's wave view, its button icon and the adapter animation, and the
 * lifecycle hooks pause playback once isInitData is set.
 */
package com.sollevex.mom.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.MyVoiceListActivity;
import com.sollevex.mom.adapter.VoiceListAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.VoiceBean;
import com.sollevex.mom.contract.VoiceContract;
import com.sollevex.mom.presenter.VoicePresenter;
import com.sollevex.mom.util.AudioUtil;
import com.sollevex.mom.util.CardItemTouchHelperCallback;
import com.sollevex.mom.util.CardLayoutManager;
import com.sollevex.mom.util.LogUtil;
import com.sollevex.mom.util.OnSwipeListener;
import com.sollevex.mom.view.AudioWaveView;

import java.util.ArrayList;
import java.util.List;

public class VoiceFrament extends BaseMVPFragment<VoicePresenter> implements VoiceContract.View {

    @BindView(R.id.voice_rv)
    RecyclerView rvVoice;

    /**
     * The callback and the layout manager both receive this value, so they agree on how many cards
     * are stacked.
     */
    private static final int CARD_SHOW_COUNT = 2;

    /**
     * Starts at 1 and rises after every response, including empty ones.
     */
    private int pageIndex = 1;
    private VoiceListAdapter voiceAdapter;

    private AudioUtil audioUtil;
    /**
     * Collects every non-empty page received; when a page comes back empty or null, this list is
     * added to the adapter again. For example, 5 clips loaded followed by an empty page puts those
     * same 5 back on the deck.
     */
    private List<VoiceBean> voiceList = new ArrayList<>();
    private CardLayoutManager voiceLayoutManager;
    private boolean isInitData;
    /**
     * Updated only while isInitData is true, and read by onResume.
     */
    private boolean isVisibleToUser;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_voice;
    }

    @Override
    protected void initView() {
        voiceAdapter = new VoiceListAdapter(getActivity());
        voiceAdapter.bindToRecyclerView(rvVoice);

        // The adapter's own data list is passed in, so the callback works on the same list that
        // onSwiped later reads through voiceAdapter.getData().
        CardItemTouchHelperCallback<VoiceBean> cardItemTouchHelperCallback = new CardItemTouchHelperCallback<>(rvVoice.getAdapter(), voiceAdapter.getData(), CARD_SHOW_COUNT);
        cardItemTouchHelperCallback.setOnSwipedListener(new OnSwipeListener<VoiceBean>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                ImageView ivLike = holder.getView(R.id.like_iv);
                ImageView ivDislike = holder.getView(R.id.dislike_iv);
                // Alpha comes from the magnitude of ratio, so only the icon for the current swipe
                // direction fades in; any other direction hides both icons.
                if (direction == ItemTouchHelper.LEFT) {
                    ivDislike.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    ivLike.setAlpha(Math.abs(ratio));
                } else {
                    ivLike.setAlpha(0f);
                    ivDislike.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, VoiceBean voiceBean, int direction) {
                //浏览声音
                presenter.browseVoice(voiceBean.getId());
                //右滑喜欢
                if (direction == ItemTouchHelper.RIGHT) {
                    presenter.setVoiceLike(voiceBean.getId());
                }
                //开始播放新的声音；最后一张划走时只停掉正在放的
                if (voiceAdapter.getData().isEmpty()) {
                    audioUtil.stopPlay();
                } else {
                    startPlay();
                }
                LogUtil.error("messi", "onSwiped");
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                // Restores full alpha on the swiped view and hides both icons, so it carries no
                // leftover swipe state when it is shown again.
                holder.itemView.setAlpha(1.0f);
                ImageView ivLike = holder.getView(R.id.like_iv);
                ImageView ivDislike = holder.getView(R.id.dislike_iv);
                ivLike.setAlpha(0.0f);
                ivDislike.setAlpha(0.0f);
                // Fires on the swipe that leaves exactly three cards, so the next page is
                // requested before the deck runs out.
                if (3 == voiceAdapter.getData().size()) {
                    presenter.getVoiceList(pageIndex);
                }
            }

            @Override
            public void onSwipedClear() {
                //数据滑完后延时重新加载
                LogUtil.error("messi", "onSwipedClear");
                // Waits three seconds before reloading. initData also replaces audioUtil with a
                // new instance, and it requests the current pageIndex, not page 1. Until the cards
                // are back, the hooks that reach the top card's views do nothing.
                isInitData = false;
                rvVoice.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        rvVoice.getAdapter().notifyDataSetChanged();
                    }
                }, 3000L);
            }

            @Override
            public void onTouch(int state) {
                // Shows the mask on the top card while any drag or swipe is in progress, and hides
                // it when the helper returns to idle.
                View view=voiceAdapter.getViewByPosition(0,R.id.mask_view);
                if(state != ItemTouchHelper.ACTION_STATE_IDLE){
                    view.setVisibility(View.VISIBLE);
                }else{
                    view.setVisibility(View.GONE);
                }
            }
        });

        ItemTouchHelper touchHelper = new ItemTouchHelper(cardItemTouchHelperCallback);
        voiceLayoutManager = new CardLayoutManager(rvVoice, touchHelper, CARD_SHOW_COUNT);
        rvVoice.setLayoutManager(voiceLayoutManager);
        touchHelper.attachToRecyclerView(rvVoice);

        voiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.play_iv == view.getId()) {
                    // The play button toggles: it pauses while audio is playing, and otherwise
                    // plays or resumes.
                    if (audioUtil.isPlay()) {
                        pausePlay();
                    } else {
                        playAudio();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getVoiceList(pageIndex);
        audioUtil = new AudioUtil();
    }

    @Override
    protected VoicePresenter createPresenter() {
        return new VoicePresenter();
    }

    @Override
    public void getVoiceListSuccess(List<VoiceBean> data) {
        if (data == null || data.isEmpty()) {
            voiceAdapter.addData(voiceList);
        } else {
            voiceList.addAll(data);
            voiceAdapter.addData(data);
        }
        // Advances even after an empty page, so the next request asks for the following page.
        pageIndex++;

        // Marks that cards have arrived. The visibility and lifecycle hooks below reach the top
        // card's views, so they do nothing until this is set.
        isInitData = !voiceAdapter.getData().isEmpty();
    }

    @Override
    public void getVoiceFail() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before data has arrived the hint is ignored and isVisibleToUser is not updated.
        if (isInitData) {
            this.isVisibleToUser = isVisibleToUser;
            if (!isVisibleToUser) {
                pausePlay();
            } else {
                voiceAdapter.startAnimation();
            }
        }

    }

    /**
     * Resumes from the paused position if AudioUtil reports a pause; otherwise starts the top card
     * from the beginning.
     */
    private void playAudio() {
        if (audioUtil.isPause()) {
            continuePlay();
        } else {
            startPlay();
        }
    }

    /**
     * Stops any current playback first, then plays the file of the card at position 0. When
     * playback completes, stopPlay resets the top card's views.
     */
    private void startPlay() {
        audioUtil.stopPlay();
        setPlayView();
        //播放当前声音
        audioUtil.play(voiceAdapter.getData().get(0).getFilePath(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stopPlay();
            }
        });
    }

    private void continuePlay() {
        setPlayView();
        audioUtil.resume();
    }

    /**
     * Mirror of setPauseView: the wave animates, the icon switches to pause and the adapter
     * animation starts, all on the card at position 0.
     */
    private void setPlayView() {
        //播放
        AudioWaveView audioWaveView = (AudioWaveView) voiceAdapter.getViewByPosition(0, R.id.audio_wave_view);
        audioWaveView.play();
        ImageView ivPlay = (ImageView) voiceAdapter.getViewByPosition(0, R.id.play_iv);
        ivPlay.setImageResource(R.mipmap.icon_voice_pause);
        voiceAdapter.startAnimation();
    }

    public void stopPlay() {
        audioUtil.stopPlay();
        setPauseView();
    }

    /**
     * Uses pause rather than stopPlay, so the isPause check in playAudio can resume from the same
     * point.
     */
    public void pausePlay() {
        audioUtil.pause();
        setPauseView();
    }

    private void setPauseView() {
        //暂停播放
        AudioWaveView audioWaveView = (AudioWaveView) voiceAdapter.getViewByPosition(0, R.id.audio_wave_view);
        audioWaveView.reset();
        ImageView ivPlay = (ImageView) voiceAdapter.getViewByPosition(0, R.id.play_iv);
        ivPlay.setImageResource(R.mipmap.icon_voice_play);
        voiceAdapter.stopAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only the card animation; the audio paused in onPause is not resumed here.
        if (isInitData && isVisibleToUser) {
            voiceAdapter.startAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInitData) {
            pausePlay();
        }
    }

    @OnClick(R.id.my_voice_tv)
    public void checkMyVoice() {
        startActivity(new Intent(mContext, MyVoiceListActivity.class));
    }

    @Override
    public void onDestroy() {
        // audioUtil is created only in initData, so it can still be null here.
        if (audioUtil != null) {
            audioUtil.playEndOrFail();
        }
        super.onDestroy();
    }
}

/*
 * Drives the "for chat" screen. On load it asks the presenter for banners and for the current chat
 * status. A tap on the chat area asks to join at currentPrice unless the status already marks the
 * user as in chat. While the page is visible or resumed, a Handler loop rotates three tip strings
 * every 3 seconds and an animator bobs the tip view. setUserVisibleHint, onPause and onDestroy
 * stop both, and each start cancels any earlier run first.
 */
package com.sollevex.mom.fragment;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.BannerBean;
import com.sollevex.mom.bean.JoinChatResultBean;
import com.sollevex.mom.bean.LivePriceBean;
import com.sollevex.mom.contract.ForChatContract;
import com.sollevex.mom.popup.ForChatPricePopup;
import com.sollevex.mom.presenter.ForChatPresenter;
import com.sollevex.mom.view.ForChatImageLoader;
import com.sollevex.mom.webview.WebViewActivity;

import java.util.List;

public class ForChatFragment extends BaseMVPFragment<ForChatPresenter> implements ForChatContract.ForChatView {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.for_chat_tips_tv)
    TextView tvForChatTips;
    @BindView(R.id.for_chat_tv)
    TextView tvForChat;

    /**
     * A status of 1 means in chat and shows the in-chat label; any other value shows the
     * tap-to-chat label.
     */
    private static final int STATUS_IN_CHAT = 1;
    private ForChatPricePopup forChatPricePopup;

    private Handler handler;
    /**
     * Tip strings cycled by index, which wraps over positions 0 to 2.
     */
    private int[] tipsResIds = new int[] {
            R.string.str_for_chat_tips_01,
            R.string.str_for_chat_tips_02,
            R.string.str_for_chat_tips_03
    };
    /**
     * The loop increments before showing, so from 0 the tips go 1, 2, 0, 1 and so on, one step
     * every 3 seconds.
     */
    private int index;
    private List<LivePriceBean> livePricelist;
    /**
     * This price string is what joinChat sends to joinForChat.
     */
    private String currentPrice = "200";
    private ObjectAnimator objectAnimator;
    /**
     * Starts at 0, which means not in chat, until a status result or a join success sets it.
     */
    private int forchatStatus;
    private String userId;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getBannerChange();

        presenter.getForchatStatus();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_for_chat;
    }

    @Override
    protected ForChatPresenter createPresenter() {
        return new ForChatPresenter();
    }

    @Override
    public void getLivePriceSuccess(List<LivePriceBean> list) {
    }

    @Override
    public void getLivePriceFail(String msg) {

    }

    @Override
    public void joinChatSuccess(JoinChatResultBean bean) {
        // Once set, later taps return early in joinChat until a status result reports another
        // value.
        forchatStatus = STATUS_IN_CHAT;
        tvForChat.setText("求聊\n中");
    }

    @Override
    public void getForchatStatusSuccess(JoinChatResultBean bean) {
        // Keeps the stored status and the label in step with the server's reply.
        forchatStatus = bean.getStatus();
        if (STATUS_IN_CHAT == bean.getStatus()) {
            tvForChat.setText("求聊\n中");
        } else {
            tvForChat.setText("点击\n求聊");
        }
    }

    @Override
    public void getBannerSuccess(final List<BannerBean> beanList) {
        // A null or empty list leaves the banner unconfigured and not started.
        if (beanList != null && !beanList.isEmpty()) {
            mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            mBanner.setImageLoader(new ForChatImageLoader());
            mBanner.setImages(beanList);
            mBanner.setBannerAnimation(Transformer.Default);
            mBanner.isAutoPlay(true);
            mBanner.setDelayTime(3000);
            mBanner.setIndicatorGravity(BannerConfig.RIGHT);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // beanList is final, so clicks index the same list that supplied the images.
                    BannerBean bean = beanList.get(position);
                    WebViewActivity.starWebActivity(mContext, bean.getBannerName(), bean.getJumpUrl());

                }
            });
            mBanner.start();
        }
    }

    @OnClick(R.id.for_chat_layout)
    public void joinChat(){
        if (STATUS_IN_CHAT == forchatStatus) {
            return;
        }
        presenter.joinForChat(currentPrice);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both starts cancel an earlier run first, so visibility changes and onResume do not stack
        // timers or animators.
        if (isVisibleToUser) {
            updateForChatTips();
            startTipsPopAnimator();
        } else {
            pauseUpdateTips();
            cancelTipsPopAnimator();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status is fetched again on each resume so the label matches the server after
        // returning to the page.
        presenter.getForchatStatus();
        updateForChatTips();
        startTipsPopAnimator();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseUpdateTips();
        cancelTipsPopAnimator();
    }

    private void pauseUpdateTips() {
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the self-reposting tip runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void updateForChatTips() {
        if (handler == null) {
            handler = new Handler();
        }
        // Clears any earlier chain so repeated calls leave only one running loop.
        pauseUpdateTips();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index++;
                if (index > 2) {
                    index = 0;
                }
                tvForChatTips.setText(tipsResIds[index]);
                // Reposts itself, so the loop runs until pauseUpdateTips removes it.
                handler.postDelayed(this, 3000);
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loop and animator so neither touches the tip view after the fragment is
        // destroyed.
        pauseUpdateTips();
        cancelTipsPopAnimator();
    }



    private void startTipsPopAnimator() {
        // Builds a new animator on every call, after cancelling the one before, so only one runs.
        // It moves 20px down and back, 1s each way, without end.
        cancelTipsPopAnimator();
        objectAnimator = ObjectAnimator.ofFloat(tvForChatTips, "translationY", 0, 20);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();
    }

    private void cancelTipsPopAnimator() {
        // objectAnimator stays null until the first startTipsPopAnimator call.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

}

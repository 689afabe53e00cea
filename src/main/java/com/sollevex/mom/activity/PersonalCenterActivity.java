/*
 * Shows another member's profile page: a collapsing header with avatar, nickname, grade, signature
 * and ID, above three swipeable tabs (info, album, video) driven by a MagicIndicator bound to a
 * ViewPager. PersonalPresenter loads the profile, reviews and follow changes, while a second
 * ChatPresenter, attached by hand, handles blacklist, report, gifts and video calls. Results come
 * back through the two contract View callbacks, which update widgets and the cached infoBean,
 * giftList and hasAddBlacklist that later taps read. When the viewed ID equals the logged-in
 * user's own ID, the action buttons are hidden, and three looping animators pulse the heights of
 * three bars.
 */
package com.sollevex.mom.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.socialize.UMShareAPI;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.ExamplePagerAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AddFavoriteEvent;
import com.sollevex.mom.bean.AnchorEvaluateBean;
import com.sollevex.mom.bean.BlacklistStatusBean;
import com.sollevex.mom.bean.GiftBean;
import com.sollevex.mom.bean.GiftSendResultBean;
import com.sollevex.mom.bean.OnlineAnchorRecommendBean;
import com.sollevex.mom.bean.PersonalInfoBean;
import com.sollevex.mom.bean.ShareVo;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.ChatContract;
import com.sollevex.mom.contract.PersonalContract;
import com.sollevex.mom.fragment.DataAlbumFragment;
import com.sollevex.mom.fragment.DataVideoFragment;
import com.sollevex.mom.fragment.UserInfoFragment;
import com.sollevex.mom.presenter.ChatPresenter;
import com.sollevex.mom.presenter.PersonalPresenter;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.GradeUtil;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.CircleImageView;
import com.sollevex.mom.view.GiftsDialog;
import com.sollevex.mom.view.MoreDialog;
import com.sollevex.mom.view.OnlineAnchorRecommendDialog;
import com.sollevex.mom.view.ReportDialog;
import com.sollevex.mom.view.ScaleTransitionPagerTitleView;
import com.sollevex.mom.view.ShareDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalCenterActivity extends BaseMVPActivity<PersonalPresenter> implements PersonalContract.View,
        ChatContract.View {

    /**
     * Tab labels in page order; this order must match the fragment order built in initView,
     * because showUserInfo overwrites positions 1 and 2 with the album and video counts.
     */
    private static final String[] CHANNELS = new String[]{"资料", "相册", "视频"};
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.main_vp_container)
    ViewPager mainVpContainer;
    /**
     * Arrays.asList gives a fixed-size list backed by a copy of CHANNELS, so set() works and
     * writes into this screen's copy only, while add() or remove() would throw.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS.clone());
    private CommonNavigatorAdapter navigatorAdapter;
    private ExamplePagerAdapter mExamplePagerAdapter;

    private List<Fragment> baseFragments = new ArrayList<>();
    private UserInfoFragment dataUserFragment;
    private DataAlbumFragment dataAlbumFragment;
    private DataVideoFragment dataVideoFragment;
    @BindView(R.id.svg_iv)
    SVGAImageView svgaImageView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_follow)
    TextView btnFollow;
    @BindView(R.id.call_price_tv)
    TextView tvCallPrice;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.message_chat_iv)
    ImageView ivMessageChat;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.grade_iv)
    ImageView ivGrade;
    @BindView(R.id.auth_flag_iv)
    ImageView ivAuthFlag;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_call_layout)
    LinearLayout llCall;
    @BindView(R.id.iv_gift)
    ImageView ivSendGift;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.more_iv)
    ImageView ivMore;
    private PermissionUtils permissionUtils;
    private ShareVo shareVo;

    private SVGAParser svgaParser;
    /**
     * Shared by every gift effect decode; it shows a tinted background while one SVGA loop plays
     * and clears it to transparent in onFinished.
     */
    private SVGAParser.ParseCompletion callBack = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(SVGAVideoEntity videoItem) {

            svgaImageView.setBackgroundColor(ContextCompat.getColor(PersonalCenterActivity.this, R.color.svga_bg));
            svgaImageView.setVideoItem(videoItem);
            // One loop per gift, so onFinished fires once and restores the transparent background.
            svgaImageView.setLoops(1);

            svgaImageView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int frame, double percentage) {

                }
            });

            svgaImageView.startAnimation();
        }

        @Override
        public void onError() {
            // Decode failures reuse the same toast as a malformed effects URL in sendGiftSuccess.
            ToastUtils.showToast(R.string.gift_animation_play_fail);
        }
    };
    private static final String TARGET_ID = "targetId";

    /**
     * Logged-in user's ID from preferences; an empty string when none is stored.
     */
    private String userId;
    /**
     * Kept as a string because both presenters take string IDs; a missing extra becomes "0".
     */
    private String targetId;
    /**
     * False until the hasAddBlacklist callback arrives, then kept current by the add and remove
     * success callbacks; openMore passes it to the dialog on each show.
     */
    private boolean hasAddBlacklist;
    private ValueAnimator animator1, animator2, animator3;

    /**
     * The activity reads the TARGET_ID extra as an int in getBundleData.
     */
    public static void startPersonalActivity(Context context, int targetId) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra(TARGET_ID, targetId);
        context.startActivity(intent);
    }

    @Override
    protected PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        userId = UserPreferenceUtil.getString("userId", "");
        // getIntExtra falls back to 0 when the extra is absent, so targetId becomes "0" rather
        // than null.
        targetId = String.valueOf(getIntent().getIntExtra(TARGET_ID, 0));
    }

    @Override
    protected void initData() {
        // chatPresenter must exist before its calls below, and svgaParser before any gift result
        // can reach sendGiftSuccess.
        super.initData();
        svgaParser = new SVGAParser(this);
        initChatPresenter();
        presenter.getUserIfo(userId, targetId);
        // pageIndex is still 1 here; nothing shown changes it.
        presenter.getEvaluateList(targetId, pageIndex, 1);
        chatPresenter.hasAddBlacklist(targetId, userId);
        // The gift dialog is only built when this request answers in showGiftList; until then the
        // gift button does nothing.
        chatPresenter.getGiftList();
    }

    private void initChatPresenter() {
        // ChatPresenter is not the base class's presenter, so this class attaches it here and
        // detaches it in onDestroy itself.
        chatPresenter = new ChatPresenter();
        chatPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatPresenter != null) {
            chatPresenter.detachView();
        }
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
        }
        // Each animator repeats forever, so it must be cancelled here and its listeners removed,
        // or it would keep setting layout params on this activity's views after destroy.
        animator1.removeAllUpdateListeners();
        animator1.cancel();
        animator2.removeAllUpdateListeners();
        animator2.cancel();
        animator3.removeAllUpdateListeners();
        animator3.cancel();
    }

    @Override
    protected void initView() {
        initMagicIndicator();
        dataUserFragment = new UserInfoFragment();
        dataAlbumFragment = new DataAlbumFragment();
        dataVideoFragment = new DataVideoFragment();
        baseFragments.add(dataUserFragment);
        baseFragments.add(dataAlbumFragment);
        baseFragments.add(dataVideoFragment);


        mExamplePagerAdapter = new ExamplePagerAdapter(mDataList, baseFragments, getSupportFragmentManager());
        mainVpContainer.setAdapter(mExamplePagerAdapter);
        // With three pages the limit is 2, so every fragment stays alive and showUserInfo can push
        // data into all three directly.
        mainVpContainer.setOffscreenPageLimit(baseFragments.size() - 1);

        // Fade the title in as the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and turns negative as the bar collapses; for
                // example, -100 gives alpha 0.5, and -200 gives a fully opaque title.
                titleTv.setAlpha(verticalOffset / -200f);
            }
        });

        // Viewing one's own profile: follow, chat, call, gift and the more menu are hidden, and
        // the grade icon is forced visible.
        if (userId.equals(targetId)) {
            ivMore.setVisibility(View.GONE);
            ivMessageChat.setVisibility(View.GONE);
            llCall.setVisibility(View.GONE);
            btnFollow.setVisibility(View.GONE);
            ivSendGift.setVisibility(View.GONE);
            ivGrade.setVisibility(View.VISIBLE);
        }
        startAnimate();
    }


    private void startAnimate() {
        // Bar 1 runs 5 to 15 to 5 dp every 500 ms; REVERSE with INFINITE replays it backwards each
        // cycle, so the motion is continuous.
        animator1 = ValueAnimator.ofInt(DpPxConversion.dp2px(this, 5),
                DpPxConversion.dp2px(this, 15),
                DpPxConversion.dp2px(this, 5));
        animator1.setDuration(500);
        animator1.setRepeatMode(ValueAnimator.REVERSE);
        animator1.setRepeatCount(ValueAnimator.INFINITE);

        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The cast needs line1 to sit inside a LinearLayout; any other parent would throw
                // ClassCastException on the first frame.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line1.getLayoutParams();
                layoutParams.height = value;
                line1.setLayoutParams(layoutParams);
            }
        });

        animator1.start();

        // Starting at 10 dp and passing through 15 and 5 puts bar 2 out of phase with bars 1 and
        // 3.
        animator2 = ValueAnimator.ofInt(DpPxConversion.dp2px(this, 10),
                DpPxConversion.dp2px(this, 15),
                DpPxConversion.dp2px(this, 5),
                DpPxConversion.dp2px(this, 10));

        animator2.setRepeatMode(ValueAnimator.REVERSE);
        animator2.setDuration(500);
        animator2.setRepeatCount(ValueAnimator.INFINITE);

        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line2.getLayoutParams();
                layoutParams.height = value;
                line2.setLayoutParams(layoutParams);
            }
        });
        animator2.start();

        // Bar 3 mirrors bar 1 (15 to 5 to 15 dp), so the two move in opposite directions.
        animator3 = ValueAnimator.ofInt(DpPxConversion.dp2px(this, 15),
                DpPxConversion.dp2px(this, 5),
                DpPxConversion.dp2px(this, 15));
        animator3.setDuration(500);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setRepeatMode(ValueAnimator.REVERSE);
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line3.getLayoutParams();
                layoutParams.height = value;
                line3.setLayoutParams(layoutParams);
            }
        });
        animator3.start();
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check is defensive; mDataList is assigned at construction and always
                // holds three entries.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                // The normal color comes from a string resource parsed as a color, so that
                // resource must hold a valid color string.
                simplePagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_c50FFFFFF)));
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a title selects its page; ViewPagerHelper keeps the indicator
                        // in step when the page is swiped instead.
                        mainVpContainer.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(DpPxConversion.dp2px(context, 2));
                indicator.setColors(Color.parseColor("#FF7D7D"));
                // MODE_EXACTLY uses this fixed width of 80 pixels instead of the title width.
                indicator.setLineWidth(80);
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mainVpContainer);
    }

    private MoreDialog moreDialog;

    @OnClick(R.id.more_iv)
    public void openMore() {
        // The dialog and its listener are built once and reused; the listener reads userId,
        // targetId and reportDialog when it fires, not when it was built.
        if (moreDialog == null) {
            moreDialog = new MoreDialog(this);
            moreDialog.setShowShare(true);
            moreDialog.setOnClickListener(new MoreDialog.OnClickListener() {

                @Override
                public void addToBlacklist() {
                    moreDialog.dismiss();
                    chatPresenter.addToBlacklist(userId, targetId);
                }

                @Override
                public void removeFromBlacklist() {
                    moreDialog.dismiss();
                    chatPresenter.removeFromBlacklist(targetId);
                }

                @Override
                public void report() {
                    moreDialog.dismiss();
                    if (reportDialog == null) {
                        reportDialog = new ReportDialog(PersonalCenterActivity.this);
                        reportDialog.setOnClickListener(new ReportDialog.OnClickListener() {
                            @Override
                            public void submit(String reason, String msg) {
                                reportDialog.dismiss();
                                // The success toast follows this call directly rather than waiting
                                // for a presenter callback.
                                chatPresenter.reportUser(userId, targetId, reason, msg);
                                ToastUtils.showToast(R.string.report_success_toast);
                            }
                        });
                    }
                    reportDialog.show();
                }

                @Override
                public void share() {
                    moreDialog.dismiss();
                    showShareDialog();
                }
            });
        }
        // Refreshed on every open so the dialog offers add or remove according to the latest
        // blacklist callback.
        moreDialog.setBlacklistStatus(hasAddBlacklist);
        moreDialog.show();
    }

    private ReportDialog reportDialog;


    private List<GiftBean> giftList;
    private GiftsDialog giftsDialog;

    @OnClick(R.id.iv_gift)
    public void sendGift() {
        // Null until showGiftList has run.
        if (giftsDialog != null)
            giftsDialog.show();
    }


    private GiftBean currentGift;


    @Override
    public void showUserInfo(PersonalInfoBean infoBean) {
        // The follow, chat and follow-result handlers read this field; follow and chat taps
        // before this callback has run do nothing.
        this.infoBean = infoBean;
        // Counts default to 0 when a list is null, so the tabs still get a numbered title.
        int albumCount = 0;
        int videoCount = 0;
        if (infoBean.getPhotoVOList() != null) {
            albumCount = infoBean.getPhotoVOList().size();
        }

        // Index 1 is the album tab, for example "title_photo" with 3 when three photos arrive;
        // notifyDataSetChanged then rebuilds the title views.
        mDataList.set(1, getString(R.string.title_photo, albumCount));

        if (infoBean.getVideoDetailVOList() != null) {
            videoCount = infoBean.getVideoDetailVOList().size();
        }

        mDataList.set(2, getString(R.string.title_video, videoCount));
        navigatorAdapter.notifyDataSetChanged();


        shareVo = infoBean.getPromotionShareVO();
        tvNickname.setText(infoBean.getNickname());
        GradeUtil.showGrade(ivGrade, infoBean.getGrade());
        titleTv.setText(infoBean.getNickname());
        // Type "2" also picks the authenticated icon below; any other value, null included, hides
        // the price view and shows the unauthenticated icon.
        if ("2".equals(infoBean.getType())) {    //如果用户是艺人
            tvCallPrice.setVisibility(View.VISIBLE);
            tvCallPrice.setText(infoBean.getLocation());
        } else {
            tvCallPrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(infoBean.getSignature())) {
            tvSignature.setText(infoBean.getSignature());
        } else {
            tvSignature.setText("还未填写个性签名");
        }
        tvId.setText(getString(R.string.str_id_number, infoBean.getId()));


        if ("2".equals(infoBean.getType())) {
            ivAuthFlag.setImageResource(R.mipmap.icon_authenticated);
        } else {
            ivAuthFlag.setImageResource(R.mipmap.icon_unauth);
        }

        GlideUtils.loadAvatar(infoBean.getPhoto(), headImg);
        dataUserFragment.setInfo(infoBean);
        dataAlbumFragment.showPhotoList(infoBean.getPhotoVOList());

        dataVideoFragment.showVideoList(infoBean.getVideoDetailVOList());

        // "0" means not yet followed, so the button offers to follow; any other value, null
        // included, offers to unfollow.
        if ("0".equals(this.infoBean.getIsFavorite())) {
            btnFollow.setText(R.string.info_add_attention);
        } else {
            btnFollow.setText(R.string.info_cancel_attention);
        }
    }

    private PersonalInfoBean infoBean;

    @OnClick(R.id.btn_follow)
    public void addOrCancelAttention() {
        if (infoBean == null) return;
        // Sends the opposite of the current state, "1" to follow when isFavorite is "0", else "0";
        // the local state only flips in addAttentionSuccess.
        presenter.addAttention(infoBean.getMemberId(), "0".equals(infoBean.getIsFavorite()) ? "1" : "0");
    }


    @Override
    public void showAnchorEvaluateList(List<AnchorEvaluateBean> evaluateList) {
        // Reverses the received list in place, so the fragment shows it in the opposite order from
        // the server and the caller's list is changed too.
        Collections.reverse(evaluateList);
        dataUserFragment.setEvaluateList(evaluateList);
    }

    @Override
    public void showGiftList(final List<GiftBean> giftList) {
        this.giftList = giftList;
        // Each call builds a new dialog around this list, replacing any earlier one.
        giftsDialog = new GiftsDialog(this, giftList, false);
        giftsDialog.setOnGiftClickListener(new GiftsDialog.OnGiftClickListener() {
            @Override
            public void sendGift(int position) {
                // Sending another gift before the first result arrives overwrites currentGift;
                // sendGiftSuccess takes the gift its result answers by id.
                currentGift = giftList.get(position);
                chatPresenter.sendGift(userId, targetId, currentGift.getId());
            }

            @Override
            public void onChargeTvClick() {
                // Opens the coin top-up screen from the gift dialog's charge link.
                Intent intent = new Intent(PersonalCenterActivity.this, MyCoinActivity.class);
                startActivity(intent);
            }
        });

    }

    private int pageIndex = 1;


    @Override
    public void sendGiftSuccess(GiftSendResultBean resultInfo, int giftId) {
        // Finds the gift this result answers; if no ID matches, currentGift keeps the last tapped
        // gift.
        for (GiftBean giftBean : giftList) {
            if (giftBean.getId() == giftId) {
                currentGift = giftBean;
                break;
            }
        }
        String effects = currentGift.getEffects();
        try {
            // Decoding finishes in callBack, which plays the effect or shows the failure toast.
            svgaParser.decodeFromURL(new URL(effects), callBack);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.gift_animation_play_fail);
        }

        // The result data is the new coin balance; it is stored for other screens and shown in the
        // open gift dialog.
        UserPreferenceUtil.putInt("coinAmount", resultInfo.getData());
        giftsDialog.updateGoldNum(resultInfo.getData());
    }

    @Override
    public void hasAddBlacklist(BlacklistStatusBean blacklistStatusBean) {
        // Any non-zero status counts as blacklisted.
        hasAddBlacklist = (blacklistStatusBean.getData() != 0);
    }

    @Override
    public void addToBlacklistSuccess() {
        ToastUtils.showToast("拉黑成功");
        hasAddBlacklist = true;
    }

    @Override
    public void removeFromBlacklistSuccess() {
        ToastUtils.showToast("取消拉黑成功");
        hasAddBlacklist = false;
    }

    @Override
    public void addAttentionSuccess() {
        // Flips the cached state to match what addOrCancelAttention sent; for example "0" becomes
        // "1" and the button switches to unfollow.
        if ("0".equals(infoBean.getIsFavorite())) {
            infoBean.setIsFavorite("1");
            btnFollow.setText(R.string.info_cancel_attention);
        } else {
            infoBean.setIsFavorite("0");
            btnFollow.setText(R.string.info_add_attention);
        }
        AddFavoriteEvent event = new AddFavoriteEvent();
        event.userId = infoBean.getMemberId();
        // Posted so other EventBus subscribers can update; 1 after a follow, 0 after an unfollow.
        event.isFavorite = "0".equals(infoBean.getIsFavorite()) ? 0 : 1;
        EventBus.getDefault().post(event);
    }

    private ChatPresenter chatPresenter;

    @Override
    public void sendVideoCallSuccess(VideoCallBean videoCallBean) {
        // Reached after either call path in sendCallRequest succeeds.
        VideoCallActivity.startVideoCallActivity(this, videoCallBean, targetId);
    }


    @OnClick(R.id.message_chat_iv)
    public void startMessagChatActivity() {
        if (infoBean == null) return;
        ChatInfo chatInfo = new ChatInfo();
        // A one-to-one IM conversation keyed by the profile's memberId rather than targetId.
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(String.valueOf(infoBean.getMemberId()));
        chatInfo.setChatName(infoBean.getNickname());
        chatInfo.setPhoto(infoBean.getPhoto());
        ChatActivity.startChatActivity(this, chatInfo);
    }

    @OnClick(R.id.tv_call_layout)
    public void sendCallRequest() {
        if (permissionUtils == null) {
            permissionUtils = new PermissionUtils(this);
        }
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                // The branch depends on the logged-in user's own stored type: type "2" calls
                // through the anchor request with only targetId, all others through the user
                // request with both IDs.
                if ("2".equals(UserPreferenceUtil.getString("user_type", ""))) {
                    chatPresenter.sendCallRequestByAnchor(targetId);
                } else {
                    chatPresenter.sendCallRequesetByUser(userId, targetId);
                }
            }

            @Override
            public void fail() {

            }
        });

    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }


    private OnlineAnchorRecommendDialog recommendAnchorDialog;

    /**
     * Delivered by EventBus because isRegisterEventBus returns true; one dialog is reused and its
     * list replaced on each event.
     */
    @Subscribe
    public void showRecommendOnlineAnchors(OnlineAnchorRecommendBean data) {
        if (recommendAnchorDialog == null) {
            recommendAnchorDialog = new OnlineAnchorRecommendDialog(this);
        }
        recommendAnchorDialog.setAnchorList(data);
        recommendAnchorDialog.show();
    }

    private ShareDialog shareDialog;

    private void showShareDialog() {
        if (shareDialog == null) {
            // Built once with the shareVo held at first open; a later showUserInfo does not reach
            // an existing dialog.
            shareDialog = new ShareDialog(this, shareVo);
        }
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so share flows it started can finish.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Binds a list of TiktokVideoBean items to full-screen ViewPager pages, one video layout per page.
 * instantiateItem takes a view from mViewPool or inflates a new one, then fills it through its
 * ViewHolder. It also registers the video path with PreloadManager and starts the wave and icon
 * animators. destroyItem stops those animators, drops the preload task and returns the view to the
 * pool. Clicks go to a MyClickListener that is read at click time, and setRefresh together with
 * getItemPosition lets notifyDataSetChanged rebuild every page.
 */
package com.sollevex.mom.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.TiktokVideoBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.CircleHeadImageView;
import com.sollevex.mom.view.OnlineWaveView;
import com.sollevex.mom.view.TikTokView;
import com.sollevex.mom.view.tiktok.LikeAnimationView;
import com.sollevex.mom.view.tiktok.TikTokLoadingBarView;
import com.sollevex.tiktok.PreloadManager;

import java.util.ArrayList;
import java.util.List;

public class TiktokAdapter extends PagerAdapter {
    /**
     * The list is held by reference, not copied; getCount, instantiateItem and destroyItem all
     * index it by page position.
     */
    private List<TiktokVideoBean> mVideoBeans;
    private MyClickListener myClickListener;
    /**
     * Read once from preferences in the constructor, so a later change to the stored user type
     * only reaches a new adapter.
     */
    private String userType;
    /**
     * Only written into a page when that page is instantiated, so pages already on screen keep the
     * old number until they are rebuilt.
     */
    private int forchatAmount;
    private boolean isRefresh;
    //已移除页面的视图缓存，供后续页面复用
    private List<View> mViewPool = new ArrayList<>();
    private View mCurrentView;

    public TiktokAdapter(List<TiktokVideoBean> videoBeans) {
        mVideoBeans = videoBeans;
        userType = UserPreferenceUtil.getString("user_type", "");
    }

    /**
     * While this is true, getItemPosition reports every page as gone, so the next
     * notifyDataSetChanged destroys and re-creates all pages; while it is false, existing pages
     * are kept.
     */
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setForchatAmount(int forchatAmount) {
        this.forchatAmount = forchatAmount;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The object here is whatever instantiateItem returned, which is the page view itself.
        // getPrimaryItem therefore gives the view of the page in front, or null before ViewPager
        // has made this call.
        mCurrentView = (View) object;
    }

    public View getPrimaryItem () {
        return mCurrentView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager drop this page and call instantiateItem again; the default
        // answer leaves the page where it is.
        if (isRefresh) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its own key, so a reference comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        Context context = container.getContext();
        View view = null;
        // Takes the oldest pooled view first; only destroyItem adds views to the pool, so the pool
        // is reused first in, first out.
        if (mViewPool.size() > 0) {
            view = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated without attaching because addView at the end attaches it. The ViewHolder
            // constructor stores itself as the view's tag, which is how the else branch gets the
            // holder back for a pooled view.
            view = LayoutInflater.from(context).inflate(R.layout.rv_item_tiktok_video, container, false);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //更新viewholder中的数据

        final TiktokVideoBean tiktokVideoBean = mVideoBeans.get(position);
        // Registers the video for preloading under this page's position; destroyItem removes the
        // task again by video path.
        PreloadManager.getInstance(context).addPreloadTask(tiktokVideoBean.getVideoPath(), position);
        Glide.with(context).load(tiktokVideoBean.getPhoto()).placeholder(android.R.color.white).into(viewHolder.ivAvatar);
        // Status 0 gives a white border and hides the online label. Any other value starts the
        // wave at a 2000 ms cycle from a 25 dp radius, shows the label and uses a red border.
        if (tiktokVideoBean.getStatus() == 0) {
            viewHolder.ivAvatar.setBorderColor(Color.parseColor("#ffffff"));
            viewHolder.tvOnline.setVisibility(View.GONE);
        } else {
            viewHolder.waveView.setDuration(2000);
            viewHolder.waveView.setInitialRadius(DpPxConversion.dp2px(context, 25));
            viewHolder.waveView.setInterpolator(new DecelerateInterpolator());
            viewHolder.waveView.start();
            viewHolder.tvOnline.setVisibility(View.VISIBLE);
            viewHolder.ivAvatar.setBorderColor(Color.parseColor("#F54B64"));
        }
        // Each bind sets new listeners that capture this page's bean, replacing the ones left on a
        // reused view from its previous page.
        viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.checkUserInfo(tiktokVideoBean.getMemberId());
                }
            }
        });
        // A count of zero shows a fixed label instead of the digit 0; the like count is handled
        // the same way below.
        if (tiktokVideoBean.getCommentTotal() == 0) {
            viewHolder.tvCommentAmount.setText("评论");
        } else {
            viewHolder.tvCommentAmount.setText(String.valueOf(tiktokVideoBean.getCommentTotal()));
        }
        viewHolder.tvCommentAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.showComment(tiktokVideoBean.getCommentTotal());
                }
            }
        });
        viewHolder.tvWatchAmount.setText(String.valueOf(tiktokVideoBean.getBrowseTotal()));
        if (tiktokVideoBean.getLikeTotal() == 0) {
            viewHolder.tvLikeAmount.setText("赞");
        } else {
            viewHolder.tvLikeAmount.setText(String.valueOf(tiktokVideoBean.getLikeTotal()));
        }
        viewHolder.tvNickname.setText("@" + tiktokVideoBean.getNickname());
        if (!TextUtils.isEmpty(tiktokVideoBean.getDescribe())) {
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
            viewHolder.tvDesc.setText(tiktokVideoBean.getDescribe());
        } else {
            viewHolder.tvDesc.setVisibility(View.GONE);
        }
        // A null or empty city falls back to the str_city_empty string resource.
        if (!TextUtils.isEmpty(tiktokVideoBean.getCity())) {
            viewHolder.tvLocate.setText(tiktokVideoBean.getCity());
        } else {
            viewHolder.tvLocate.setText(context.getString(R.string.str_city_empty));
        }
        viewHolder.tvCallPrice.setText(tiktokVideoBean.getLocation());
        viewHolder.tvForChatAmount.setText(String.valueOf(forchatAmount));
        // isLike 0 shows the unstarred icon and any other value shows the starred one.
        if (tiktokVideoBean.getIsLike() == 0) {
            viewHolder.likeAnimationView.ivLike.setImageResource(R.mipmap.icon_video_unstar);
        } else {
            viewHolder.likeAnimationView.ivLike.setImageResource(R.mipmap.icon_video_star);
        }
        // The add-favorite button is visible only while isFavorite is 0; INVISIBLE keeps its space
        // in the layout.
        if (tiktokVideoBean.getIsFavorite() == 0) {
            viewHolder.ivAddFavorite.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivAddFavorite.setVisibility(View.INVISIBLE);
        }
        viewHolder.ivAddFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.addFavorite(tiktokVideoBean.getMemberId());
                }
            }
        });
        // A final copy, so the anonymous listeners and the animator callback below can reach this
        // page's holder.
        final ViewHolder holder = viewHolder;
        viewHolder.likeAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation and callback are chosen from the bean's isLike value at the moment
                // of the click, not at bind time.
                if (tiktokVideoBean.getIsLike() == 0) {
                    holder.likeAnimationView.star();
                    if (myClickListener != null) {
                        myClickListener.star();
                    }
                } else {
                    holder.likeAnimationView.cancelStar();
                    if (myClickListener != null) {
                        myClickListener.unStar();
                    }
                }
            }
        });
        // User type "2" sees the for-chat entry with forchatAmount. Every other value, including
        // the empty default, sees the video call entry.
        if ("2".equals(userType)) {
            viewHolder.llForChat.setVisibility(View.VISIBLE);
            viewHolder.rlVideoCall.setVisibility(View.GONE);
        } else {
            viewHolder.llForChat.setVisibility(View.GONE);
            viewHolder.rlVideoCall.setVisibility(View.VISIBLE);
        }
        viewHolder.llForChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.startForChat();
                }
            }
        });
        viewHolder.rlVideoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.sendVideoCall();
                }
            }
        });
        // Bobs the location icon by animating its top margin from 1dp to 3dp and back, 800 ms each
        // way, until destroyItem cancels it.
        int maxY = DpPxConversion.dp2px(context, 3);
        int minY = DpPxConversion.dp2px(context, 1);
        // The values are pixels; at a density of 2, the top margin runs from 2 to 6 px and then
        // back, because the mode is REVERSE with infinite repeats.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(minY, maxY);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)animation.getAnimatedValue();
                // ivLocate's parent must be a RelativeLayout or this cast throws; setLayoutParams
                // requests a new layout on every frame.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivLocate.getLayoutParams();
                layoutParams.setMargins(0, value, 0, 0);
                holder.ivLocate.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
        viewHolder.locateAnimator = valueAnimator;

        // Wobbles the call icon through 0, -10, 0, 10 and 0 degrees every 700 ms, until destroyItem
        // cancels it.
        ObjectAnimator videoMoveAnimation = ObjectAnimator.ofFloat(viewHolder.ivVideoCall, "rotation", 0.0f, -10.0f, 0.0f, 10.0f, 0.0f);
        videoMoveAnimation.setDuration(700);
        videoMoveAnimation.setInterpolator(new LinearInterpolator());
        videoMoveAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        videoMoveAnimation.start();
        viewHolder.videoCallAnimator = videoMoveAnimation;

        // Hidden on every bind, whether the view is fresh or pooled.
        viewHolder.progressBar.setVisibility(View.GONE);
        // Records which list index this page view is showing.
        viewHolder.mPosition = position;
        // A pooled view was removed from its parent in destroyItem, so it can be added to the
        // container again here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Order matters here. The wave and the icon animators are stopped before the view is
        // pooled so a reused page does not keep animating. Position must still index mVideoBeans
        // when this runs.
        final View view = (View) object;
        // Found by id instead of through the holder; it is the same view that the holder keeps as
        // waveView.
        final OnlineWaveView waveView = view.findViewById(R.id.wave_view);
        waveView.stop();
        ViewHolder holder = (ViewHolder) view.getTag();
        // Every view made by instantiateItem has both animators set, so neither field is null
        // here.
        holder.locateAnimator.cancel();
        holder.videoCallAnimator.cancel();
        container.removeView(view);
        TiktokVideoBean tiktokVideoBean = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(tiktokVideoBean.getVideoPath());
        // The view keeps its tag and holder, so the next instantiateItem that takes it from the
        // pool skips inflation and the findViewById lookups.
        mViewPool.add(view);
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Looks up each child of the page layout once, when the view is inflated. It then stores
     * itself as the view's tag, so a pooled view can be rebound without new lookups.
     */
    public static class ViewHolder {
        public TikTokView mTikTokView;
        public int mPosition;
        public RelativeLayout mPlayerContainer;
        public ImageView ivVideoCall;
        public ImageView ivLocate;
        public CircleHeadImageView ivAvatar;
        public TextView tvLikeAmount, tvCommentAmount, tvWatchAmount, tvNickname, tvDesc, tvLocate, tvCallPrice, tvForChatAmount;
        public LikeAnimationView likeAnimationView;
        public LinearLayout llForChat;
        public RelativeLayout rlVideoCall;
        public ImageView ivAddFavorite;
        public OnlineWaveView waveView;
        public TextView tvOnline;
        public ProgressBar progressBar;
        public TikTokLoadingBarView loadingView;
        // The icon animators started by the last bind, cancelled in destroyItem.
        public ValueAnimator locateAnimator;
        public ObjectAnimator videoCallAnimator;

        ViewHolder(@NonNull View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mPlayerContainer = itemView.findViewById(R.id.container);
            ivAvatar = itemView.findViewById(R.id.avatar_iv);
            tvLikeAmount = itemView.findViewById(R.id.video_like_amount_tv);
            tvCommentAmount = itemView.findViewById(R.id.video_comment_amount_tv);
            tvWatchAmount = itemView.findViewById(R.id.video_look_amount_tv);
            tvNickname = itemView.findViewById(R.id.nickname_tv);
            tvDesc = itemView.findViewById(R.id.content_tv);
            tvLocate = itemView.findViewById(R.id.locate_tv);
            tvCallPrice = itemView.findViewById(R.id.video_price_tv);
            likeAnimationView = itemView.findViewById(R.id.video_star_view);
            llForChat = itemView.findViewById(R.id.for_chat_layout);
            rlVideoCall = itemView.findViewById(R.id.video_call_layout);
            tvForChatAmount = itemView.findViewById(R.id.for_chat_user_amount_tv);
            ivLocate = itemView.findViewById(R.id.locate_iv);
            ivVideoCall = itemView.findViewById(R.id.video_call_iv);
            ivAddFavorite = itemView.findViewById(R.id.add_favorite_iv);
            waveView = itemView.findViewById(R.id.wave_view);
            tvOnline = itemView.findViewById(R.id.online_flag_tv);
            progressBar = itemView.findViewById(R.id.play_pb);
            loadingView = itemView.findViewById(R.id.loading_view);
            itemView.setTag(this);
        }
    }

    /**
     * Receives the actions of a page. The user ids passed are the bean's member id, and
     * showComment gets the page's comment total; the other callbacks carry no argument.
     */
    public interface MyClickListener {
        void checkUserInfo(int userId);
        void star();
        void unStar();
        void startForChat();
        void sendVideoCall();
        void showComment(int count);
        void addFavorite(int userId);
    }
}

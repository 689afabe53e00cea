/*
 * Binds each top-level video comment into a row: avatar, nickname, text, an MM-dd date, an author
 * badge, a member badge with an avatar border, the like icon and count, and a nested list of
 * sub-comments driven by a new VideoReplyCommentAdapter. Clicks on the content area, the star, the
 * expand label and the nested rows all go to the one MyClickListener field, carrying this row's
 * layout position and, for nested rows, the child position as well. Each handler reads the field
 * when it fires, so the listener can be set at any time, and clicks that arrive while it is null
 * are dropped.
 */
package com.sollevex.mom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.VideoCommentBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.TimeUtils;
import com.sollevex.mom.view.CircleHeadImageView;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoCommentBean, BaseViewHolder> {

    /**
     * Compared with each comment's member id to decide the author badge, and passed to every
     * nested reply adapter so replies follow the same rule.
     */
    private int videoAuthorId;
    private MyClickListener myClickListener;

    public VideoCommentAdapter(int videoAuthorId) {
        super(R.layout.rv_item_video_comment);
        this.videoAuthorId = videoAuthorId;
    }

    /**
     * Every branch sets visibility both ways because rows are recycled; a view left VISIBLE or
     * bordered by an earlier item would otherwise carry over to the next one.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoCommentBean item) {
        final CircleHeadImageView avatarView = helper.getView(R.id.avatar_iv);
        GlideUtils.loadAvatar(item.getPhoto(), avatarView);
        helper.setText(R.id.nickname_tv, item.getNickname());
        helper.setText(R.id.comment_tv, item.getContent());
        helper.setText(R.id.time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "MM-dd"));

        TextView authorFlagTv = helper.getView(R.id.author_flag_tv);
        if (videoAuthorId == item.getCommentMemberId()) {
            authorFlagTv.setVisibility(View.VISIBLE);
        } else {
            authorFlagTv.setVisibility(View.GONE);
        }

        ImageView starIv = helper.getView(R.id.star_iv);
        ImageView userFlagIv = helper.getView(R.id.user_flag);
        // Member type "2" is checked before the VIP flag, so an item that matches both gets only
        // the anchor badge and border colour. Both badged cases use a 1dp border, and the else
        // branch resets the width to 0 so a recycled avatar loses its border.
        if ("2".equals(item.getCommentMemberType())) {
            userFlagIv.setVisibility(View.VISIBLE);
            userFlagIv.setImageResource(R.mipmap.auth_anchor_flag);
            avatarView.setBorderWidth(DpPxConversion.dp2px(mContext, 1));
            avatarView.setBorderColor(ContextCompat.getColor(mContext, R.color.auth_anchor_avatar_border));
        } else if ("1".equals(item.getIsVip())) {
            userFlagIv.setVisibility(View.VISIBLE);
            userFlagIv.setImageResource(R.mipmap.video_comment_pay_user_flag);
            avatarView.setBorderWidth(DpPxConversion.dp2px(mContext, 1));
            avatarView.setBorderColor(ContextCompat.getColor(mContext, R.color.charge_user_avatar_border));
        } else {
            userFlagIv.setVisibility(View.GONE);
            avatarView.setBorderWidth(0);
        }

        // 设置点赞图标
        if (item.getIsLike() == 0) {
            starIv.setImageResource(R.mipmap.icon_comment_star_default);
        } else {
            starIv.setImageResource(R.mipmap.icon_comment_star);
        }

        // 设置点赞人数
        if (item.getLikeTotal() == 0) {
            helper.setVisible(R.id.star_amount_tv, false);
        } else {
            helper.setVisible(R.id.star_amount_tv, true);
            helper.setText(R.id.star_amount_tv, String.valueOf(item.getLikeTotal()));
        }

        // 二级评论点击展开更多
        TextView expandTotalTv = helper.getView(R.id.sub_comment_expand_total_tv);
        // A null sub-comment list counts as zero loaded replies.
        int dataSize = item.getSubCommentList() != null ? item.getSubCommentList().size() : 0;

        // Example: a total of 5 with 2 loaded gives 3, so the label shows and is formatted with 3.
        // A total of 2 with 2 loaded gives 0 and hides it, and any total below the loaded count
        // gives a negative value, which also hides it.
        int unloadedCount = item.getSubCommentTotal() - dataSize;
        if (unloadedCount > 0) {
            expandTotalTv.setVisibility(View.VISIBLE);
            expandTotalTv.setText(mContext.getString(R.string.comment_expand_amount, unloadedCount));
        } else {
            expandTotalTv.setVisibility(View.GONE);
        }

        // 点击展开更多
        expandTotalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    // The position is read with getLayoutPosition when the click happens, not
                    // captured during convert, so it reflects moves after binding.
                    myClickListener.expandSubComment(helper.getLayoutPosition());
                }
            }
        });

        // A new layout manager and a new reply adapter are created on every bind, so the nested
        // list is rebuilt each time this row is bound. Nested scrolling is off so the inner list
        // does not scroll on its own inside the outer one.
        RecyclerView replyRecyclerView = helper.getView(R.id.comment_reply_rv);
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        replyRecyclerView.setNestedScrollingEnabled(false);
        VideoReplyCommentAdapter adapter = new VideoReplyCommentAdapter(videoAuthorId);
        adapter.bindToRecyclerView(replyRecyclerView);
        adapter.setNewData(item.getSubCommentList());
        // Turns the nested adapter's single-index callbacks into two-index ones: this row's layout
        // position plus the child position that the reply adapter reports.
        adapter.setMyClickListener(new VideoReplyCommentAdapter.MyClickListener() {
            @Override
            public void replyComment(int position) {
                if (myClickListener != null) {
                    myClickListener.replySubComment(helper.getLayoutPosition(), position);
                }
            }

            @Override
            public void starComment(int position) {
                if (myClickListener != null) {
                    myClickListener.starReplyComment(helper.getLayoutPosition(), position);
                }
            }
        });

        RelativeLayout contentLayout = helper.getView(R.id.content_layout);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.replyComment(helper.getLayoutPosition());
                }
            }
        });

        starIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.starComment(helper.getLayoutPosition());
                }
            }
        });
    }


    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * The parent positions are layout positions in this adapter. The child positions are layout
     * positions in that row's nested reply list.
     */
    public interface MyClickListener {
        /**
         * 回复评论
         * @param position
         */
        void replyComment(int position);

        /**
         * 给评论点赞
         * @param position
         */
        void starComment(int position);
        
        /**
         * 回复子评论
         * @param parentPosition
         * @param childPosition
         */
        void replySubComment(int parentPosition, int childPosition);

        /**
         * 点击子评论点赞
         * @param parentPosition
         * @param childPosition
         */
        void starReplyComment(int parentPosition, int childPosition);

        /**
         * 展开子评论
         * @param parentPosition
         */
        void expandSubComment(int parentPosition);
    }

}

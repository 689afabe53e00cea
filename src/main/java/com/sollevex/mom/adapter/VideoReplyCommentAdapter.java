/*
 * Binds one reply row inside a comment's nested list, using the same author-badge, member-badge
 * and like rules as the top-level rows. A reply to another reply is prefixed with the parent's
 * nickname through the comment_reply string. Clicks on the content and the star send this nested
 * row's layout position to MyClickListener, which VideoCommentAdapter sets so it can add the outer
 * row position.
 */
package com.sollevex.mom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.SubVideoCommentBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.TimeUtils;
import com.sollevex.mom.view.CircleHeadImageView;

public class VideoReplyCommentAdapter extends BaseQuickAdapter<SubVideoCommentBean, BaseViewHolder> {

    /**
     * VideoCommentAdapter passes in its own author id, so nested rows get the badge on the same
     * condition as top-level rows.
     */
    public int videoAuthorId;    // 作者id

    private MyClickListener myClickListener;

    public VideoReplyCommentAdapter(int videoAuthorId) {
        super(R.layout.rv_item_video_comment_reply);
        this.videoAuthorId = videoAuthorId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubVideoCommentBean item) {
        final CircleHeadImageView avatarView = helper.getView(R.id.avatar_iv);
        GlideUtils.loadAvatar(item.getPhoto(), avatarView);

        TextView authorFlagTv = helper.getView(R.id.author_flag_tv);
        // The badge shows only on an exact match with the comment's member id. The else branch
        // hides it again on recycled rows.
        if (videoAuthorId == item.getCommentMemberId()) {
            authorFlagTv.setVisibility(View.VISIBLE);
        } else {
            authorFlagTv.setVisibility(View.GONE);
        }

        String commentMemberType = item.getCommentMemberType();

        ImageView userFlagIv = helper.getView(R.id.user_flag_iv);
        // Type "2" takes precedence over the VIP flag. The final branch clears both the badge and
        // the avatar border, because this row view may have held a badged item before.
        if ("2".equals(commentMemberType)) {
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

        helper.setText(R.id.nickname_tv, item.getNickname());

        // When the parent id equals the root id, the reply answers the top-level comment and shows
        // its content alone. When the two ids compare unequal, it answers another reply, and
        // comment_reply is formatted with the parent nickname and the content.
        if (item.getParentCommentId() != item.getRootCommentId()) {
            helper.setText(R.id.comment_tv,
                    mContext.getString(R.string.comment_reply, item.getParentNickname(), item.getContent()));
        } else {
            helper.setText(R.id.comment_tv, item.getContent());
        }

        helper.setText(R.id.time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "MM-dd"));

        // 点赞操作
        ImageView starIv = helper.getView(R.id.star_iv);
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

        RelativeLayout contentLayout = helper.getView(R.id.content_layout);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    // getLayoutPosition is read at click time, so it gives the row's current index
                    // in the nested list.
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
     * Positions are layout positions within this nested list. The parent adapter pairs them with
     * its own row position.
     */
    public interface MyClickListener {
        void replyComment(int position);
        void starComment(int position);
    }
}

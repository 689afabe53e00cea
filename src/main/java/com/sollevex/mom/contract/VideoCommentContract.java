/*
 * Declares the video comment contract. Presenter loads top-level comments by video id and replies
 * by comment id, one page at a time. It also posts a comment or a reply and sets a comment's star
 * state. View gets the lists, the created comment or reply, a separate no-comment signal, and
 * startSuccess.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.SubVideoCommentBean;
import com.sollevex.mom.bean.VideoCommentBean;

import java.util.List;

public class VideoCommentContract {

    public interface View extends IView {
        void noComment();

        void showVideoComment(List<VideoCommentBean> list);

        void showSubCommentList(List<SubVideoCommentBean> list);

        void submitCommentSuccess(VideoCommentBean bean);

        void replyCommentSuccess(SubVideoCommentBean bean);

        void startSuccess();
    }


    /**
     * Both list calls take a pageIndex, so a view that pages must track its own page number.
     * starComment passes the star state as a String rather than a boolean.
     */
    public interface Presenter {
        /**
         * 获取视频评论列表
         * @param videoId
         */
        void getVideoCommentList(int videoId, int pageIndex);

        /**
         * 获取子评论列表
         * @param commentId
         */
        void getSubCommentList(int commentId, int pageIndex);


        /**
         * 提交视频评论
         * @param videoId
         * @param content
         */
        void sendComment(int videoId, String content);
        /**
         * 回复评论
         * @param commentId
         * @param content
         */
        void replyVideoComment(int commentId, String content);

        /**
         * 视频点赞
         * @param commentId
         * @param starState
         */
        void starComment(int commentId, String starState);
    }
}

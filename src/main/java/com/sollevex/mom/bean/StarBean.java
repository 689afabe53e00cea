/*
 * Read-only like record: liker id, long creation time, nickname, photo and video path; commentId,
 * per its code, decides whether the like targets the video or a comment.
 */
package com.sollevex.mom.bean;

public class StarBean {

    private int commentId; // 0 赞了视频，其它 赞了评论
    private int likeMemberId;
    private long createTime;
    private String nickname;
    private String photo;
    private String videoPath;

    public int getCommentId() {
        return commentId;
    }

    public int getLikeMemberId() {
        return likeMemberId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVideoPath() {
        return videoPath;
    }
}

/*
 * Read-only comment record: commenter id, photo, nickname, comment text, long creation time and a
 * video path, none changeable after parsing.
 */
package com.sollevex.mom.bean;

public class CommentRecordBean {

    /**
     * An int, unlike the string ids of some other beans here, so a missing id reads as 0.
     */
    private int commentMemberId;
    private String photo;
    private String nickname;
    private String content;
    private long createTime;
    private String videoPath;

    public int getCommentMemberId() {
        return commentMemberId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getVideoPath() {
        return videoPath;
    }
}

/*
 * Extends VideoCommentBean with the id, member id and nickname of a parent comment, adding nothing
 * else.
 */
package com.sollevex.mom.bean;

public class SubVideoCommentBean extends VideoCommentBean {
    /**
     * The ints default to 0 and the nickname to null when unset, so 0 here can't be told apart
     * from an absent parent.
     */
    private int parentCommentId;
    private int parentCommentMemberId;
    private String parentNickname;

    public int getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public int getParentCommentMemberId() {
        return parentCommentMemberId;
    }

    public void setParentCommentMemberId(int parentCommentMemberId) {
        this.parentCommentMemberId = parentCommentMemberId;
    }

    public String getParentNickname() {
        return parentNickname;
    }

    public void setParentNickname(String parentNickname) {
        this.parentNickname = parentNickname;
    }

}

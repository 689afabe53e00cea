package com.sollevex.mom.bean;

import java.util.List;

/**
 * One video comment with author data, like state, text, time and a nested list of replies. The
 * like flag and like total have setters, so a tap can update the row, and subCommentPageIndex is
 * client-side paging state for loading more replies. subCommentList and subCommentTotal are
 * separate fields, so the total can differ from the list size.
 */
public class VideoCommentBean {

    private int commentId;
    private int rootCommentId;
    private int commentMemberId;
    private String commentMemberType; // 2 主播
    private String isVip; // 1 VIP
    private int isLike;
    private int likeTotal;
    private String nickname;
    private String photo;
    private String content;
    private long createTime;
    /**
     * SubVideoCommentBean items; the list is returned by reference, so appending a page of replies
     * to it changes this bean.
     */
    private List<SubVideoCommentBean> subCommentList;
    private int subCommentTotal;
    /**
     * Starts at 0 after parsing; callers advance it through setSubCommentPageIndex, e.g. from 0 to
     * 1 after loading a page.
     */
    private int subCommentPageIndex; // 子评论分页（客户端）

    public int getCommentId() {
        return commentId;
    }

    public int getRootCommentId() {
        return rootCommentId;
    }

    public int getCommentMemberId() {
        return commentMemberId;
    }

    public String getCommentMemberType() {
        return commentMemberType;
    }

    public String getIsVip() {
        return isVip;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<SubVideoCommentBean> getSubCommentList() {
        return subCommentList;
    }

    public int getSubCommentTotal() {
        return subCommentTotal;
    }

    public int getSubCommentPageIndex() {
        return subCommentPageIndex;
    }

    public void setSubCommentPageIndex(int subCommentPageIndex) {
        this.subCommentPageIndex = subCommentPageIndex;
    }
}

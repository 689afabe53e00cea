/*
 * Short-video feed item holding uploader identity, the video, its description, city, price text
 * and online status, plus counters. Setters exist only for the comment and like totals and the
 * like and follow flags, so the feed can reflect a user action without reloading. browseTotal and
 * the other fields stay as received.
 */
package com.sollevex.mom.bean;

public class TiktokVideoBean {

    private int id;
    private int memberId;
    private String videoPath;
    private String photo;
    private String nickname;
    private String describe;
    private String city;
    private String location; // 通话价格文字
    private int status; // 0 离线
    private int commentTotal;
    private int likeTotal;
    private int browseTotal;
    /**
     * isLike and isFavorite are int flags that default to 0 when absent.
     */
    private int isLike;
    private int isFavorite;

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDescribe() {
        return describe;
    }

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return location;
    }

    public int getStatus() {
        return status;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    /**
     * Sets the count exactly as given; keeping it in step with setIsLike, e.g. raising 10 to 11
     * together with a setIsLike call, is up to the caller.
     */
    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public int getBrowseTotal() {
        return browseTotal;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}

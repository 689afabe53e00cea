/*
 * Read-only member profile: identity, media lists, share content, online status, birthday, body
 * data, labels and evaluation counts. Only isFavorite has a setter, so a follow or unfollow can
 * update the loaded profile without reloading it. Lists and promotionShareVO are returned by
 * reference and stay null when missing. Codes such as type, status and isFavorite are strings, so
 * compare them as text.
 */
package com.sollevex.mom.bean;

import java.util.List;

public class PersonalInfoBean {

    /**
     * memberId and id are separate ints, each defaulting to 0 when absent.
     */
    private int memberId;
    private int id;
    private String nickname;
    private String photo;
    private String signature;
    private String grade;
    private String type; // 2 主播
    private String location; // 通话价格文字
    private String isFavorite; // 0 未关注 1 已关注
    private List<PhotoBean> photoVOList;
    private List<VideoBean> videoDetailVOList;
    private ShareVo promotionShareVO;
    private String status; // 在线状态，见 OnlineStatus
    /**
     * A millisecond timestamp held in a string, so parse it as a long before using it as a date.
     */
    private String birthday; // 毫秒时间戳
    private String answerRate;
    private String constellation;
    private String city;
    /**
     * Height and weight are plain ints with no unit stored; 0 also results when the field is
     * absent.
     */
    private int height;
    private int weight;
    private List<TagBean> hobbiesList;
    private List<TagBean> visualizeLabels;
    /**
     * Good and bad counts are kept apart; a ratio such as 8 good of 10 total must be computed by
     * the caller.
     */
    private int goodEvaluateTotal;
    private int badEvaluateTotal;

    public int getMemberId() {
        return memberId;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSignature() {
        return signature;
    }

    public String getGrade() {
        return grade;
    }

    public String getType() {
        return type;
    }

    public String getLocation() {
        return location;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    /**
     * Takes the string code, e.g. "1" after following and "0" after unfollowing, matching the
     * field's codes.
     */
    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<PhotoBean> getPhotoVOList() {
        return photoVOList;
    }

    public List<VideoBean> getVideoDetailVOList() {
        return videoDetailVOList;
    }

    public ShareVo getPromotionShareVO() {
        return promotionShareVO;
    }

    public String getStatus() {
        return status;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAnswerRate() {
        return answerRate;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCity() {
        return city;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public List<TagBean> getHobbiesList() {
        return hobbiesList;
    }

    public List<TagBean> getVisualizeLabels() {
        return visualizeLabels;
    }

    public int getGoodEvaluateTotal() {
        return goodEvaluateTotal;
    }

    public int getBadEvaluateTotal() {
        return badEvaluateTotal;
    }
}

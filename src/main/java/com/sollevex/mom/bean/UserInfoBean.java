/*
 * Read-only full member profile with personal details, location, body data, labels, media lists,
 * account figures, VIP state and share content. No field has a setter, so any change needs a new
 * instance. Codes are mostly strings (sex, type, isVip) but status is an int, so compare each of
 * them the right way. Lists and promotionShareVO are returned by reference and are null when
 * absent.
 */
package com.sollevex.mom.bean;

import java.util.List;

public class UserInfoBean {

    private int memberId;
    private String nickname;
    private String photo;
    private String coverUrl;
    private String signature;
    private String sex; // 1 男 2 女
    private String birthday; // 毫秒时间戳
    private String constellation;
    /**
     * Province, native city and current city are three separate strings, none derived from
     * another.
     */
    private String province;
    private String nativeCity;
    private String city;
    private int height;
    private int weight;
    /**
     * Hobby and appearance labels share TagBean; both lists are returned by reference and may be
     * null.
     */
    private List<TagBean> hobbiesList;
    private List<TagBean> visualizeLabels;
    private List<PhotoBean> photoVOList;
    private List<VideoBean> videoDetailVOList;
    private String mobile;
    /**
     * A string; parse it before any arithmetic.
     */
    private String price;
    private int status; // 认证状态
    /**
     * integral, money, fans and favorite are int counters that default to 0 when absent.
     */
    private int integral;
    private int money; // 金币余额
    private int fans;
    private int favorite;
    /**
     * Unlike the other counters, this total is a string.
     */
    private String voiceFavoriteTotal;
    private String type; // 2 主播
    private String isVip; // 1 VIP 2 已过期
    /**
     * To check for remaining VIP time, compare Long.parseLong(dueTime) with
     * System.currentTimeMillis(); parsing throws if the string is null or not a number.
     */
    private String dueTime; // VIP 到期毫秒时间戳
    private String grade;
    private ShareVo promotionShareVO;

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSignature() {
        return signature;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getProvince() {
        return province;
    }

    public String getNativeCity() {
        return nativeCity;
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

    public List<PhotoBean> getPhotoVOList() {
        return photoVOList;
    }

    public List<VideoBean> getVideoDetailVOList() {
        return videoDetailVOList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getIntegral() {
        return integral;
    }

    public int getMoney() {
        return money;
    }

    public int getFans() {
        return fans;
    }

    public int getFavorite() {
        return favorite;
    }

    public String getVoiceFavoriteTotal() {
        return voiceFavoriteTotal;
    }

    public String getType() {
        return type;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getGrade() {
        return grade;
    }

    public ShareVo getPromotionShareVO() {
        return promotionShareVO;
    }
}

/*
 * Three ranking lists, gift, top and live, sharing one User type; each list is null when absent
 * and is returned by reference, so edits to it change the bean.
 */
package com.sollevex.mom.bean;

import java.util.List;

public class RankBean {

    private List<User> giftList;
    private List<User> topList;
    private List<User> liveList;

    public List<User> getGiftList() {
        return giftList;
    }

    public List<User> getTopList() {
        return topList;
    }

    public List<User> getLiveList() {
        return liveList;
    }

    /**
     * Shared entry for all three lists: an int member id plus photo, nickname and city strings.
     */
    public static class User {

        private int memberId;
        private String photo;
        private String nickname;
        private String city;

        public int getMemberId() {
            return memberId;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCity() {
            return city;
        }
    }
}

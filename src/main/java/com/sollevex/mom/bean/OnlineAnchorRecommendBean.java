/*
 * Body holding a list of anchors, each with member id, nickname and photo; the list is null when
 * absent and is returned by reference.
 */
package com.sollevex.mom.bean;

import java.util.List;

/**
 * IM 消息 type 20：在线主播推荐。
 */
public class OnlineAnchorRecommendBean {

    private List<OnlineAnchorListBean> onlineAnchorList;

    public List<OnlineAnchorListBean> getOnlineAnchorList() {
        return onlineAnchorList;
    }

    /**
     * One recommended entry; memberId is an int, so a missing id reads as 0.
     */
    public static class OnlineAnchorListBean {

        private int memberId;
        private String nickname;
        private String photo;

        public int getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }
    }
}

/*
 * Groups chat-side actions: loading and sending gifts, starting a video call from the user or the
 * anchor side, checking and changing blacklist membership, and reporting a user. Each Presenter
 * call except reportUser has a View callback for its result; both call-start methods report
 * through the same sendVideoCallSuccess.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.BlacklistStatusBean;
import com.sollevex.mom.bean.GiftBean;
import com.sollevex.mom.bean.GiftSendResultBean;
import com.sollevex.mom.bean.VideoCallBean;

import java.util.List;

public class ChatContract {
    /**
     * hasAddBlacklist takes targetId first while addToBlacklist takes userId first, so keep each
     * method's argument order.
     */
    public interface Presenter {
        //获取礼物列表
        void getGiftList();
        //发送用户视频通话请求
        void sendCallRequesetByUser(String userId,String anchorId);
        //发送主播视频通话请求
        void sendCallRequestByAnchor(String memberId);
        //查询是否加入黑名单
        void hasAddBlacklist(String targetId,String userId);
        //拉入黑名单
        void addToBlacklist(String userId,String targetId);
        //拉出黑名单
        void removeFromBlacklist(String targetId);
        //赠送礼物
        void sendGift(String fromId,String toId,int giftId);
        //举报用户
        void reportUser(String userId,String targetId,String category,String reason);
    }
    public interface View extends IView {
        //显示礼物列表
        void showGiftList(List<GiftBean> giftList);
        //发送视频通话请求成功
        void sendVideoCallSuccess(VideoCallBean videoCallBean);
        //是否加入过黑名单
        void hasAddBlacklist(BlacklistStatusBean blacklistStatusBean);
        //拉入黑名单成功
        void addToBlacklistSuccess();
        //拉出黑名单成功
        void removeFromBlacklistSuccess();
        //赠送礼物成功，giftId 是这次送出的礼物
        void sendGiftSuccess(GiftSendResultBean giftSendResultBean, int giftId);
    }

}

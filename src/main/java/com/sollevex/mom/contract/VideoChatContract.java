/*
 * Declares the video chat room contract as a pair of interfaces. Preseneter requests the gift
 * list, user and anchor online checks, gift sending, and room closing started by either the user
 * or the anchor. View receives the gift list, a gift send result tagged with its gift id, a
 * no-coin signal and a room-closed signal.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.GiftBean;
import com.sollevex.mom.bean.GiftSendResultBean;

import java.util.List;

public class VideoChatContract {

    public interface View extends IView {
        void showGiftList(List<GiftBean> list);

        // giftId is the gift this result answers.
        void sendGiftSuccess(GiftSendResultBean bean, int giftId);

        void noCoin();

        void closeRoomSuccess();
    }


    /**
     * Every request takes the room id except getGiftList. sendGift also carries sender and
     * receiver ids as strings.
     */
    public interface Preseneter {
        /**
         * 获取礼物列表
         */
        void getGiftList();

        /**
         * 用户给主播上线请求
         */
        void userOnlineVerify(int roomId);

        /**
         * 主播检测上线请求
         */
        void anchorOnlineVerify(int roomId);

        /**
         * 送礼物
         */
        void sendGift(String fromId, String toId, int giftId, int roomId);


        /**
         * 关闭房间(用户主动发起)
         * @param roomId
         */
        void closeLiveRoomByUser(int roomId);

        /**
         * 关闭房间(主播主动发起)
         * @param roomId
         */
        void closeLiveRoomByAnchor(int roomId);
    }
}

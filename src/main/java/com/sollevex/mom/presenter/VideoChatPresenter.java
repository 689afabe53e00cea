/*
 * Drives a live video chat room: closing it from either side, per-side online checks, loading the
 * gift list and sending a gift. Each method creates an ApiService, then hands the request and a
 * BaseObserver to addSubscribe, and the caller's room id is passed through unchanged. Only
 * closing, listing gifts and sending a gift report success to the view, and only sendGift shows a
 * failure toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.GiftBean;
import com.sollevex.mom.bean.GiftSendResultBean;
import com.sollevex.mom.contract.VideoChatContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class VideoChatPresenter extends BasePresenter<VideoChatContract.View> implements VideoChatContract.Preseneter {
    /**
     * These are type codes for the last argument of apiService.sendGift; sendGift in this class
     * always passes TYPE_LIVE.
     */
    public static final String TYPE_MESSAGE_CHAT = "1";
    public static final String TYPE_LIVE = "2";

    @Override
    public void closeLiveRoomByAnchor(int roomId) {
        ApiService apiService = create(ApiService.class);

        // The anchor and user close paths end in the same closeRoomSuccess callback.
        addSubscribe(apiService.closeLiveRoomByAnchor(roomId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().closeRoomSuccess();
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void closeLiveRoomByUser(int roomId) {
        ApiService apiService = create(ApiService.class);

        // This path differs from the anchor close only in calling closeLiveRoomByUser.
        addSubscribe(apiService.closeLiveRoomByUser(roomId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().closeRoomSuccess();
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void userOnlineVerify(int roomId) {
        ApiService apiService = create(ApiService.class);

        // Unlike the close and gift calls, this observer gets false as its second constructor
        // argument. Both online checks do so, and neither reports anything to the view.
        addSubscribe(apiService.userOnlineVerfiy(roomId), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {

            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void anchorOnlineVerify(int roomId) {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.anchorOnlineVerfiy(roomId), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {

            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void getGiftList() {
        ApiService apiService = create(ApiService.class);
        // The gift list goes to showGiftList without a null or empty check.
        addSubscribe(apiService.getGiftList(), new BaseObserver<List<GiftBean>>(getView()) {
            @Override
            protected void onSuccess(List<GiftBean> giftBeans) {
                getView().showGiftList(giftBeans);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void sendGift(String fromId, String toId, int giftId, int roomId) {
        // The sender id, receiver id, giftId and roomId are forwarded unchanged, and the type
        // argument is fixed to TYPE_LIVE.
        ApiService apiService = create(ApiService.class);
        // The literal 1 is sent on every call as the number of gifts.
        addSubscribe(apiService.sendGift(fromId, toId, giftId, 1, roomId, TYPE_LIVE), new BaseObserver<GiftSendResultBean>(getView()) {
            @Override
            protected void onSuccess(GiftSendResultBean bean) {
                // giftId tells the view which gift this answers.
                getView().sendGiftSuccess(bean, giftId);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

/*
 * Turns chat-screen actions into ApiService requests: loading and sending gifts, checking and
 * changing blacklist state, reporting a user and starting a video call. Each method builds its
 * request with create(ApiService.class) and hands it to addSubscribe together with a BaseObserver
 * bound to the current view. It then reacts only in that observer's onSuccess and onFail
 * callbacks. The view is looked up again with getView() inside each callback, at the moment the
 * response arrives. A failed gift-list or blacklist-status query produces no view call and no
 * toast. Each of the other requests toasts the failure message passed to onFail.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.BlacklistStatusBean;
import com.sollevex.mom.bean.GiftBean;
import com.sollevex.mom.bean.GiftSendResultBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.ChatContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class ChatPresenter extends BasePresenter<ChatContract.View> implements ChatContract.Presenter {

    /**
     * The value sendGift puts in its last argument, so every gift request from this presenter
     * carries "1".
     */
    public static final String TYPE_MESSAGE_CHAT = "1";
    public static final String TYPE_LIVE = "2";


    @Override
    public void getGiftList() {
        // The returned list goes to showGiftList as is, with no null or empty check, so the view
        // receives whatever the server sent.
        addSubscribe(create(ApiService.class).getGiftList(), new BaseObserver<List<GiftBean>>(getView()) {
            @Override
            protected void onSuccess(List<GiftBean> beans) {
                getView().showGiftList(beans);
            }

            // A failed gift-list load leaves the view untouched and shows no message.
            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void sendGift(String fromId, String toId, int giftId) {
        // Only fromId, toId and giftId vary. The 1, 0 and type arguments are fixed for every gift
        // sent from chat.
        addSubscribe(create(ApiService.class).sendGift(fromId, toId, giftId,1, 0 , TYPE_MESSAGE_CHAT), new BaseObserver<GiftSendResultBean>(getView()) {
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

    @Override
    public void hasAddBlacklist(String toId, String userId) {
        // Parameters are forwarded in the order received, toId then userId. addToBlacklist
        // declares and forwards them as userId then toId, so each caller must match that method's
        // own order.
        addSubscribe(create(ApiService.class).hasAddBlacklist(toId, userId), new BaseObserver<BlacklistStatusBean>(getView()) {
            @Override
            protected void onSuccess(BlacklistStatusBean bean) {
                getView().hasAddBlacklist(bean);
            }

            // On failure, hasAddBlacklist is never called on the view.
            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void addToBlacklist(String userId, String toId) {
        // The response body is typed Object and never read; reaching onSuccess alone triggers
        // addToBlacklistSuccess.
        addSubscribe(create(ApiService.class).addBlacklist(userId, toId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().addToBlacklistSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void removeFromBlacklist(String id) {
        // A single id identifies the entry to remove, unlike the two-id add and status calls.
        addSubscribe(create(ApiService.class).removeBlacklist(id), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().removeFromBlacklistSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void reportUser(String userId, String target, String reason, String content) {
        addSubscribe(create(ApiService.class).reportUser(userId, target, reason, content),
                new BaseObserver<Object>(getView()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // A successful report ends with a fixed toast only; the view receives no
                        // callback.
                        ToastUtils.showToast("提交成功");
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    @Override
    public void sendCallRequestByAnchor(String memberId) {
        // The one-argument sendVideoChatRequest overload carries only the member id.
        // sendCallRequesetByUser uses the two-argument overload, and both report to the same
        // sendVideoCallSuccess on the view.
        addSubscribe(create(ApiService.class).sendVideoChatRequest(memberId), new BaseObserver<VideoCallBean>(getView()){

            @Override
            protected void onSuccess(VideoCallBean videoCallBean) {
                getView().sendVideoCallSuccess(videoCallBean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void sendCallRequesetByUser(String userId, String anchorId) {
        addSubscribe(create(ApiService.class).sendVideoChatRequest(userId, anchorId), new BaseObserver<VideoCallBean>(getView()){

            @Override
            protected void onSuccess(VideoCallBean videoCallBean) {
                getView().sendVideoCallSuccess(videoCallBean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

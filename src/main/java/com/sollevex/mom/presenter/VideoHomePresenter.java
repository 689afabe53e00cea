/*
 * Backs a video feed screen: pages of videos, starring a video, sending a video call request from
 * a user to an anchor, reading a chat amount and following an anchor. Each method creates an
 * ApiService and passes the request and a BaseObserver to addSubscribe. The feed and star calls
 * report failure to the view through getVideoFail and starFail, while the call request and follow
 * show the server message as a toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.ForChatAmountBean;
import com.sollevex.mom.bean.TiktokVideoBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.VideoHomeContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class VideoHomePresenter extends BasePresenter<VideoHomeContract.View> implements VideoHomeContract.Presenter {
    @Override
    public void getVideoList(int page) {
        ApiService apiService = create(ApiService.class);
        // The feed and star calls build their observers with false as the second argument, while
        // the other three pass only the view.
        addSubscribe(apiService.getAllVideoList(page), new BaseObserver<List<TiktokVideoBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<TiktokVideoBean> tiktokVideoBeans) {
                getView().showVideoList(tiktokVideoBeans);
            }

            @Override
            protected void onFail(String msg) {
                // The failure message is dropped, so the view only learns that the page failed.
                getView().getVideoFail();
            }
        });
    }

    @Override
    public void starVideo(int videoId, String starState) {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.starVideo(videoId, starState), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {
                getView().starSuccess();
            }

            @Override
            protected void onFail(String msg) {
                // Here the server message is passed to the view rather than shown as a toast.
                getView().starFail(msg);
            }
        });

    }

    @Override
    public void sendCallRequesetByUser(String userId, String anchorId) {
        ApiService apiService = create(ApiService.class);

        // Sends the user id first and the anchor id second. The returned VideoCallBean goes to
        // sendVideoCallSuccess.
        addSubscribe(apiService.sendVideoChatRequest(userId, anchorId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean bean) {
                getView().sendVideoCallSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getForChatTotalAmount() {
        ApiService apiService = create(ApiService.class);

        // The amount bean goes to showForChatAmount unchanged, and nothing reaches the view on
        // failure.
        addSubscribe(apiService.getForChatTotalAmount(), new BaseObserver<ForChatAmountBean>(getView()) {
            @Override
            protected void onSuccess(ForChatAmountBean bean) {
                getView().showForChatAmount(bean);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void addFavorite(int anchorId) {
        ApiService apiService = create(ApiService.class);

        // The literal "1" is sent on every call as the second argument of addAttention, next to
        // the anchor id.
        addSubscribe(apiService.addAttention(anchorId, "1"), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().addFavoriteSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

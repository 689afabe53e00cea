/*
 * Loads pages of favourite voice entries and starts video calls for the favourites screen. Each
 * method sends one ApiService request through addSubscribe with a BaseObserver on the current
 * view. Successes go to showFavoriteVoiceList or sendVideoCallSuccess. Every failure here is shown
 * as a toast carrying the message given to onFail.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.bean.VoiceBean;
import com.sollevex.mom.contract.FavoriteListContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class FavoriteListPresenter extends BasePresenter<FavoriteListContract.View> implements FavoriteListContract.Presenter {

    @Override
    public void getFavoriteVoiceList(int pageNo) {
        addSubscribe(create(ApiService.class).getFavoriteVoiceList(pageNo),
                new BaseObserver<List<VoiceBean>>(getView()) {
                    @Override
                    protected void onSuccess(List<VoiceBean> voiceBeans) {
                        // There is no first-page or empty-list branch like FansPresenter's, so
                        // whatever the server returns for a page, including an empty result, goes
                        // straight to showFavoriteVoiceList.
                        getView().showFavoriteVoiceList(voiceBeans);
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * Only the called member id is sent. sendCallRequesetByUser sends both user ids to the other
     * overload.
     */
    @Override
    public void sendCallRequestByAnchor(String memberId) {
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
        // userId and anchorId go to the two-argument overload in that order, and the result is
        // reported through the same sendVideoCallSuccess as the anchor-side call.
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

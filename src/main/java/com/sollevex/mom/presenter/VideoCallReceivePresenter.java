/*
 * Answers an incoming video call by refusing or agreeing, with one method pair for the anchor side
 * and one for the user side. Both refusal paths end in the view's refuseVideoCallSuccess, and both
 * agreement paths pass the returned VideoCallAgreeBean to agreeVideoCallSuccess, so the callback
 * alone does not tell the view which side acted. Every failure shows the server message as a
 * toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.VideoCallAgreeBean;
import com.sollevex.mom.contract.VideoCallReceiveContract;
import com.sollevex.mom.util.ToastUtils;

public class VideoCallReceivePresenter extends BasePresenter<VideoCallReceiveContract.View> implements VideoCallReceiveContract.Presenter {
    @Override
    public void refuseVideoCallByAnchor(String anchorId, String userId) {
        ApiService apiService = create(ApiService.class);

        // The anchor id is sent first and the user id second.
        addSubscribe(apiService.refuseVideoChatByAnchor(anchorId, userId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().refuseVideoCallSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void refuseVideoCallByUser(String anchorId) {
        ApiService apiService = create(ApiService.class);

        // Unlike the anchor refusal, only the anchor id is sent.
        addSubscribe(apiService.refuseCallByUser(anchorId), new BaseObserver<Object>(getView()) {

            @Override
            protected void onSuccess(Object o) {
                // This is the same callback as the anchor refusal, so the view handles both
                // refusals alike.
                getView().refuseVideoCallSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void agreeVideoCallByAnchor(String anchorId, String userId) {
        ApiService apiService = create(ApiService.class);

        // The anchor-side agreement sends both ids, anchor first, and the returned bean goes to
        // the view unchanged.
        addSubscribe(apiService.agreeVideoChat(anchorId, userId), new BaseObserver<VideoCallAgreeBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallAgreeBean bean) {
                getView().agreeVideoCallSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void agreeVideoCallByUser(String anchorId) {
        ApiService apiService = create(ApiService.class);
        // As with the user refusal, only the anchor id is sent, and the user side calls
        // agreeCallByUser rather than agreeVideoChat.
        addSubscribe(apiService.agreeCallByUser(anchorId), new BaseObserver<VideoCallAgreeBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallAgreeBean bean) {
                getView().agreeVideoCallSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

/*
 * Loads pages of call records and starts a video call in one of two ways: by member id alone, or
 * by a user id together with an anchor id. Both ways use overloads of sendVideoChatRequest. Both
 * report the resulting call data through the same sendVideoCallSuccess callback, so the view
 * handles them alike.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.CallRecordBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.CallRecordContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class CallRecordPresenter extends BasePresenter<CallRecordContract.View> implements CallRecordContract.Presenter {
    @Override
    public void getCallRecordList(int page) {
        addSubscribe(create(ApiService.class).getCallRecordlist(page),
              new BaseObserver<List<CallRecordBean>>(getView()) {
            @Override
            protected void onSuccess(List<CallRecordBean> result) {
                getView().showCallRecordSuccess(result);
            }

            // A failed page load reaches neither the view nor a toast.
            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void sendCallRequestByAnchor(String memberId) {
        addSubscribe(create(ApiService.class).sendVideoChatRequest(memberId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean result) {
                getView().sendVideoCallSuccess(result);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void sendCallRequesetByUser(String userId, String anchorId) {
        // This uses the two-argument overload, with the user id first and the anchor id second.
        addSubscribe(create(ApiService.class).sendVideoChatRequest(userId, anchorId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean result) {
                getView().sendVideoCallSuccess(result);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

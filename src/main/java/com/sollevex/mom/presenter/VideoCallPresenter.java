/*
 * Cancels a pending video call from either side: the anchor cancels by member id, and the user
 * cancels by its own id plus the anchor's id. Both requests go through addSubscribe with a
 * BaseObserver whose success handler is empty, so the view gets no callback, and a failure shows
 * the server message as a toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.contract.VideoCallContract;
import com.sollevex.mom.util.ToastUtils;

public class VideoCallPresenter extends BasePresenter<VideoCallContract.View> implements VideoCallContract.Presenter {
    @Override
    public void cancelVideoCallByAnchor(String memberId) {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.cancelVideoChatByAnchor(memberId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void cancelVideoCallByUser(String userId, String anchorId) {
        ApiService apiService = create(ApiService.class);

        // The user id comes first and the anchor id second, matching the method's parameter order.
        addSubscribe(apiService.cancelVideoCallByUser(userId, anchorId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


}

/*
 * Loads pages of users available for chat and sends a chat request to one of them, each through an
 * ApiService request registered with addSubscribe. Both the list and the request result go to the
 * view. A list failure is reported to the view as a null list, while a request failure is only
 * toasted.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.ForChatUserBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.ForChatListContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class ForChatListPrenter extends BasePresenter<ForChatListContract.View> implements ForChatListContract.Presenter {

    @Override
    public void getForChatList(int pageNo) {
        addSubscribe(create(ApiService.class).getForChatList(pageNo),
                new BaseObserver<List<ForChatUserBean>>(getView()) {
                    @Override
                    protected void onSuccess(List<ForChatUserBean> beans) {
                        getView().showForChatList(beans);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // Failure is signalled by calling showForChatList(null), so the view's
                        // list handler has to treat null as the failure case.
                        getView().showForChatList(null);
                    }
                });
    }

    @Override
    public void sendForChatRequest(String memberId, String type) {
        addSubscribe(create(ApiService.class).sendForChatRequest(memberId, type),
                new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean videoCallBean) {
                getView().sendForChatRequestSuccess(videoCallBean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

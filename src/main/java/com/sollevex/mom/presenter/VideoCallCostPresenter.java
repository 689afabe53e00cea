package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.VideoCallCostBean;
import com.sollevex.mom.contract.VideoCallCostContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class VideoCallCostPresenter extends BasePresenter<VideoCallCostContract.View> implements VideoCallCostContract.Presenter {
    /**
     * Page and filters are forwarded as given. The presenter keeps no paging state, so the
     * caller must track which page it asked for.
     */
    @Override
    public void getVideoCallCostList(String userId, String descType, int page, String queryType) {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.getVideoCallCostList(userId, descType, page, queryType), new BaseObserver<List<VideoCallCostBean>>(getView()) {
            @Override
            protected void onSuccess(List<VideoCallCostBean> videoCallCostBeans) {
                // The list goes to the view with no null or empty check, unlike the tag lists, so
                // showCostList must accept both.
                getView().showCostList(videoCallCostBeans);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


    /**
     * Removes every record of the user. Only success reaches the view; a failure shows the server
     * message as a toast.
     */
    @Override
    public void clearVideoCallCostRecord(String userId) {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.removeVideoCallCostRecord(userId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().clearCostRecordSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


}

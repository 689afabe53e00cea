/*
 * Loads pages of fans, follows an anchor and starts video calls, each through an ApiService
 * request passed to addSubscribe with a BaseObserver on the current view. Fan-list results are
 * split three ways. Data goes to showFansList, an empty first page or any failure goes to noFans,
 * and an empty later page gets no view call. Follow results and call results go to their own view
 * callbacks; follow failures are reported to the view and call failures are toasted.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.FansListContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class FansPresenter extends BasePresenter<FansListContract.View> implements FansListContract.Presenter {
    @Override
    public void getFansList(int pageNo, String queryType) {
        addSubscribe(create(ApiService.class).getFansList(pageNo, queryType), new BaseObserver<List<FansBean>>(getView()) {
            @Override
            protected void onSuccess(List<FansBean> fansBeans) {
                // Example: page 1 returning an empty list calls noFans, while page 3 returning an
                // empty list calls nothing, so the view is not told when paging runs out.
                if (fansBeans != null && !fansBeans.isEmpty()) {
                    getView().showFansList(fansBeans);
                } else if (pageNo == 1) {
                    getView().noFans();
                }
            }

            @Override
            protected void onFail(String msg) {
                // Unlike the empty case, a failure calls noFans whatever pageNo is, including
                // later pages.
                getView().noFans();
            }
        });
    }

    /**
     * anchorId and op are passed to addAttention unchanged. The failure message goes to the view
     * instead of a toast.
     */
    @Override
    public void addWatch(int anchorId, String op) {
        addSubscribe(create(ApiService.class).addAttention(anchorId, op), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().addWatchSuccess();
            }

            @Override
            protected void onFail(String msg) {
                getView().addWatchFail(msg);
            }
        });
    }

    @Override
    public void sendCallRequestByAnchor(String memberId) {
        // This request and its handling match the identically named methods in ChatPresenter and
        // FavoriteListPresenter; a change made to one is not picked up by the others.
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

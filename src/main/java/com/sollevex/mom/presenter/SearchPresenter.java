/*
 * Runs the anchor search screen: keyword search by page, a recommended-anchor list, follow and
 * unfollow, and outgoing video calls. Each method starts its own request with no shared state.
 * Follow failures reach the view through addWatchFail, while every other failure shows the error
 * text as a toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.SearchContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
    @Override
    public void searchAnchor(String keyWords, int page) {
        // Each page of matches is forwarded as received with no empty check, so a page with zero
        // results still reaches getSearchAnchorListSuccess.
        addSubscribe(create(ApiService.class).searchAnchor(keyWords, page), new BaseObserver<List<FansBean>>(getView()) {
            @Override
            protected void onSuccess(List<FansBean> list) {
                getView().getSearchAnchorListSuccess(list);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getSearchRecommendAnchor() {
        addSubscribe(create(ApiService.class).getSearchRecommendAnchor(), new BaseObserver<List<FansBean>>(getView()) {
            @Override
            protected void onSuccess(List<FansBean> list) {
                // A null or empty recommendation list makes no view call at all, so the view keeps
                // its previous state and gets no sign that nothing came back.
                if (list != null && !list.isEmpty()) {
                    getView().getRecommendAnchorSuccess(list);
                }
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void addWatch(int anchorId, String op) {
        // This is the same addAttention request as PersonalPresenter.addAttention, with the op
        // string passed through unchanged.
        addSubscribe(create(ApiService.class).addAttention(anchorId,op), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object bean) {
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
        // The two call methods differ only in which sendVideoChatRequest overload they use. Both
        // report through sendVideoCallSuccess, matching RecomendPresenter.
        addSubscribe(create(ApiService.class).sendVideoChatRequest(memberId), new BaseObserver<VideoCallBean>(getView()) {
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
    public void sendCallRequesetByUser(String userId, String anchorId) {
        addSubscribe(create(ApiService.class).sendVideoChatRequest(userId, anchorId), new BaseObserver<VideoCallBean>(getView()) {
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
}

/*
 * Feeds the recommendation screen with banners, pages of recommended entries and outgoing
 * video-call requests. Banner and list failures go to their own view callbacks with the error
 * text, while call-request failures only show a toast. Both call methods end in
 * sendVideoCallSuccess, so the view handles the VideoCallBean the same way whichever method
 * started the call.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.application.MyApplication;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.BannerBean;
import com.sollevex.mom.bean.RecomendBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.RecomendContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class RecomendPresenter extends BasePresenter<RecomendContract.RecomendView> implements RecomendContract.Presenter {
    @Override
    public void getBannerChange() {
        // The banner request is keyed by the package name read from the application instance, so
        // it depends on the package this build runs under.
        addSubscribe(create(ApiService.class).getBannerlist(MyApplication.getApplication().getPackageName()), new BaseObserver<List<BannerBean>>(getView()) {
            @Override
            protected void onSuccess(List<BannerBean> list) {
                getView().getBannerSuccess(list);
            }

            @Override
            protected void onFail(String msg) {
                getView().getBannerFail(msg);
            }
        });

    }

    @Override
    public void getRecomendChange(int page) {
        addSubscribe(create(ApiService.class).getRecommendlist(page), new BaseObserver<List<RecomendBean>>(getView()) {
            @Override
            protected void onSuccess(List<RecomendBean> list) {
                getView().getRecomendListSuccess(list);
            }

            @Override
            protected void onFail(String msg) {
                getView().getRecomendListFail(msg);
            }
        });
    }

	@Override
	public void sendCallRequestByAnchor(String memberId) {
		// The one-argument sendVideoChatRequest takes only a member id; the two-argument overload
		// below takes a user id and an anchor id.
		addSubscribe(create(ApiService.class).sendVideoChatRequest(memberId), new BaseObserver<VideoCallBean>(getView()) {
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
        // The userId and anchorId are passed in that order to the two-argument overload.
        addSubscribe(create(ApiService.class).sendVideoChatRequest(userId, anchorId), new BaseObserver<VideoCallBean>(getView()) {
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

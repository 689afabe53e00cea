/*
 * Lists, uploads and deletes a user's videos. Each method creates an ApiService and hands the
 * request and a BaseObserver to addSubscribe. On success the view gets the server's list or the
 * new VideoBean, and a deletion echoes back the caller's videoId. Upload is the only call that
 * also tells the view of a failure.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.VideoBean;
import com.sollevex.mom.contract.VideoListContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class VideoListPresenter extends BasePresenter<VideoListContract.View> implements VideoListContract.Presenter {
    /**
     * User and page pass straight through. The list reaches showVideoList without a null or
     * empty check.
     */
    @Override
    public void getVideoList(String userId, int page) {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.getVideoList(userId, page), new BaseObserver<List<VideoBean>>(getView()) {
            @Override
            protected void onSuccess(List<VideoBean> videoBeans) {
                getView().showVideoList(videoBeans);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void uploadVideo(String userId, String videoPath, String describe, String province, String city, String latitude, String longitude) {
        ApiService apiService = create(ApiService.class);
        // All seven arguments are forwarded unchanged. Latitude and longitude stay strings, so no
        // number parsing or range check happens here.
        addSubscribe(apiService.uploadVideo(userId, videoPath, describe, province, city, latitude, longitude),
                new BaseObserver<VideoBean>(getView()) {
            @Override
            protected void onSuccess(VideoBean videoBean) {
                getView().uploadSuccess(videoBean);
            }

            @Override
            protected void onFail(String msg) {
                // The toast comes first and then uploadFail is called, so both the user and the
                // view hear of the failure.
                ToastUtils.showToast(msg);
                getView().uploadFail();
            }
        });
    }

    @Override
    public void deleteVideo(int videoId) {
        ApiService apiService = create(ApiService.class);

        // List, upload and deletion failures each show the server's message as a toast.
        addSubscribe(apiService.deleteVideo(videoId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                // The server result is ignored, and the videoId captured from the method parameter
                // tells the view which video was deleted.
                getView().deleteSuccess(videoId);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

}

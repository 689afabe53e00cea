/*
 * Loads and posts comments on a video: top-level comments by video and page, replies by comment
 * and page, a new comment, a reply, and a star on a comment. Every observer is built with false as
 * its second argument. Results go to a matching view callback. Failures show as toasts: a fixed
 * text for the two list loads, and the server message for the three writes.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.SubVideoCommentBean;
import com.sollevex.mom.bean.VideoCommentBean;
import com.sollevex.mom.contract.VideoCommentContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class VideoCommentPresenter extends BasePresenter<VideoCommentContract.View> implements VideoCommentContract.Presenter {
    @Override
    public void getVideoCommentList(int videoId, int page) {
        ApiService apiService = create(ApiService.class);

        // The page is forwarded as given. The presenter keeps no page state, so the caller tracks
        // which page it asked for.
        addSubscribe(apiService.getVideoCommentList(videoId, page), new BaseObserver<List<VideoCommentBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<VideoCommentBean> videoCommentBeans) {
                getView().showVideoComment(videoCommentBeans);
            }

            @Override
            protected void onFail(String msg) {
                // The server message is dropped here and a fixed text is shown instead, unlike the
                // write calls below.
                ToastUtils.showToast("加载失败！");
            }
        });
    }

    @Override
    public void getSubCommentList(int commentId, int page) {
        ApiService apiService = create(ApiService.class);

        // Replies are fetched by the parent comment's id rather than by the video id.
        addSubscribe(apiService.getSubCommentList(commentId, page), new BaseObserver<List<SubVideoCommentBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<SubVideoCommentBean> subVideoCommentBeans) {
                getView().showSubCommentList(subVideoCommentBeans);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast("加载失败！");
            }
        });
    }

    @Override
    public void sendComment(int videoId, String content) {
        ApiService apiService = create(ApiService.class);

        // The server returns the created comment as a VideoCommentBean, which goes to
        // submitCommentSuccess unchanged.
        addSubscribe(apiService.submitVideoComment(videoId, content), new BaseObserver<VideoCommentBean>(getView(), false) {
            @Override
            protected void onSuccess(VideoCommentBean bean) {
                getView().submitCommentSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void replyVideoComment(int commentId, String content) {
        ApiService apiService = create(ApiService.class);

        // A reply comes back as a SubVideoCommentBean, the same type the reply list uses.
        addSubscribe(apiService.replyVideoComment(commentId, content), new BaseObserver<SubVideoCommentBean>(getView(), false) {
            @Override
            protected void onSuccess(SubVideoCommentBean bean) {
                getView().replyCommentSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void starComment(int commentId, String starState) {
        ApiService apiService = create(ApiService.class);

        // starState is sent as the caller's string. Success goes to startSuccess with no
        // arguments, so the callback does not say which comment was starred.
        addSubscribe(apiService.starComment(commentId, starState),  new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {
                getView().startSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

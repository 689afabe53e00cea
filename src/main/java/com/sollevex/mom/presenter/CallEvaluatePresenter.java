/*
 * Loads positive and negative evaluation tags, submits a call evaluation, fetches revenue by room
 * id, and checks, adds or removes a blacklist entry or files a user report. Every method hands one
 * ApiService request to addSubscribe with a BaseObserver bound to the view, and on success
 * forwards the decoded result to a matching view callback. Tag loading and the blacklist check
 * fail without telling the user. Submitting, revenue, blacklist changes and reports show the
 * failure message as a toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.BlacklistStatusBean;
import com.sollevex.mom.bean.RevenueBean;
import com.sollevex.mom.bean.TagBean;
import com.sollevex.mom.contract.CallEvaluateContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class CallEvaluatePresenter extends BasePresenter<CallEvaluateContract.View> implements CallEvaluateContract.Presenter {
    @Override
    public void getLikeTagList() {
        // The two tag requests differ only in the label type string, and evaluateLabel fills the
        // like list.
        addSubscribe(create(ApiService.class).getTagList("evaluateLabel"), new BaseObserver<List<TagBean>>(getView()) {
            @Override
            protected void onSuccess(List<TagBean> result) {
                // A null or empty list returns early, so showLikeTagList is only ever called with
                // at least one tag.
                if (result == null || result.isEmpty()) {
                    return;
                }
                getView().showLikeTagList(result);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void getDislikeTagList() {
        // evaluateLabelBad selects the negative tags, and the same early return for empty results
        // applies.
        addSubscribe(create(ApiService.class).getTagList("evaluateLabelBad"), new BaseObserver<List<TagBean>>(getView()) {
            @Override
            protected void onSuccess(List<TagBean> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                getView().showDislikeTagList(result);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void commitEvaluate(String anchorId, String userId, String evaluateLabelId, String roomId, String type) {
        // The server's response body is discarded, and only the fact of success reaches
        // commitSuccess.
        addSubscribe(create(ApiService.class).commitCallEvaluate(anchorId, userId, evaluateLabelId, roomId, type), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result) {
                getView().commitSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getRevenue(String roomId) {
        addSubscribe(create(ApiService.class).getCallRevenue(roomId), new BaseObserver<RevenueBean>(getView()) {
            @Override
            protected void onSuccess(RevenueBean result) {
                getView().getRevenueSuccess(result);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void hasAddBlacklist(String targetId, String userId) {
        // Mind the argument order: this check takes targetId before userId, while addToBlacklist
        // takes userId first. Each method passes its arguments to ApiService in the order it
        // received them.
        addSubscribe(create(ApiService.class).hasAddBlacklist(targetId, userId), new BaseObserver<BlacklistStatusBean>(getView()) {
            @Override
            protected void onSuccess(BlacklistStatusBean result) {
                getView().hasAddBlacklist(result);
            }

            // A failed check calls nothing, so the view never learns that the check failed.
            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void addToBlacklist(String userId, String targetId) {
        addSubscribe(create(ApiService.class).addBlacklist(userId, targetId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result) {
                getView().addToBlacklistSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void removeFromBlacklist(String id) {
        // Takes the id as a string, unlike BlacklistPresenter.removeBlacklist, which converts an
        // int; both call the same ApiService method.
        addSubscribe(create(ApiService.class).removeBlacklist(id), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result) {
                getView().removeFromBlacklistSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void reportUser(String userId, String targetId, String category, String reason) {
        addSubscribe(create(ApiService.class).reportUser(userId, targetId, category, reason), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result) {
                // A successful report only shows a fixed toast. No view callback runs, so the view
                // cannot react to it.
                ToastUtils.showToast("提交成功");
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

/*
 * Fetches one page of comment records through ApiService.getCommentMsglist and hands the list to
 * the view's getCommentRecordListSuccess; the page number is forwarded unchanged.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.CommentRecordBean;
import com.sollevex.mom.contract.CommentRecordContract;

import java.util.List;

public class CommenRecordPresenter extends BasePresenter<CommentRecordContract.View> implements CommentRecordContract.Presenter {

    @Override
    public void getCommentList(int pageNo) {

        addSubscribe(create(ApiService.class)
                .getCommentMsglist(pageNo), new BaseObserver<List<CommentRecordBean>>(getView()) {
            @Override
            protected void onSuccess(List<CommentRecordBean> beans) {
                getView().getCommentRecordListSuccess(beans);
            }

            // A failed page load calls nothing on the view, so no empty or error state is shown
            // from here.
            @Override
            protected void onFail(String msg) {

            }
        });
    }
}

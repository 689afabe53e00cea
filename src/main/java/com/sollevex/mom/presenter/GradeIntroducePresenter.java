/*
 * Fetches the grade introduction list with a single parameterless ApiService request and passes it
 * to showGradeIntroduce. A failure is toasted with the message given to onFail and leaves the view
 * without a callback.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.GradeIntroduceBean;
import com.sollevex.mom.contract.GradeIntroduceContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class GradeIntroducePresenter extends BasePresenter<GradeIntroduceContract.View> implements GradeIntroduceContract.Presenter {

    @Override
    public void getGradeIntroduce() {
        addSubscribe(create(ApiService.class).getGradeIntroduce(),
                new BaseObserver<List<GradeIntroduceBean>>(getView()) {
            @Override
            protected void onSuccess(List<GradeIntroduceBean> beans) {
                // The list is forwarded as received, with no null or empty check.
                getView().showGradeIntroduce(beans);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

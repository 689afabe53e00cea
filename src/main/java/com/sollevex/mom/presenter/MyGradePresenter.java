/*
 * Fetches the grade info for a user id and hands the result straight to showGrade, or shows the
 * error text as a toast on failure.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.GradeInfoBean;
import com.sollevex.mom.contract.MyGradeContract;
import com.sollevex.mom.util.ToastUtils;

public class MyGradePresenter extends BasePresenter<MyGradeContract.View>
		implements MyGradeContract.Presenter {
	@Override
	public void getGradeInfo(String userId) {
		// The userId is passed through as given, and a null or empty id is not filtered here.
		addSubscribe(create(ApiService.class).getMyGradeInfo(userId)
				, new BaseObserver<GradeInfoBean>(getView()) {
					@Override
					protected void onSuccess(GradeInfoBean bean) {
						getView().showGrade(bean);
					}

					@Override
					protected void onFail(String msg) {
						ToastUtils.showToast(msg);
					}
				});
	}
}

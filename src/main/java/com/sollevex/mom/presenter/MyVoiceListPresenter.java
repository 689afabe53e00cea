/*
 * Loads one page of released voice records and passes the list to the view as received, or shows
 * the error text as a toast on failure. The request takes only a page number and no user id.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.RecordBean;
import com.sollevex.mom.contract.MyVoiceListContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class MyVoiceListPresenter extends BasePresenter<MyVoiceListContract.View>
		implements MyVoiceListContract.Presenter {
	@Override
	public void getMyVoiceList(int page) {
		// There is no null or empty check before showMyVoiceList, unlike
		// NearbyPresenter.getNearbyList.
		addSubscribe(create(ApiService.class).getMyReleaseVoiceList(page),
				new BaseObserver<List<RecordBean>>(getView()) {
					@Override
					protected void onSuccess(List<RecordBean> list) {
						getView().showMyVoiceList(list);
					}

					@Override
					protected void onFail(String msg) {
						ToastUtils.showToast(msg);
					}
				});
	}
}

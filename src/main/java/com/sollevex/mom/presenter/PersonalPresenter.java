/*
 * Backs a profile page by loading a user's details, paging through evaluations of an anchor
 * filtered by a type number, and following or unfollowing through addAttention. The first two
 * requests fail silently with no toast or view call. The attention request shows the error text.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.AnchorEvaluateBean;
import com.sollevex.mom.bean.PersonalInfoBean;
import com.sollevex.mom.contract.PersonalContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class PersonalPresenter extends BasePresenter<PersonalContract.View> implements PersonalContract.Presenter {
	@Override
	public void getUserIfo(String userId, String targetId) {
		// This calls checkUserInfo, not the getUserInfo request used by PersonalInfoPresenter, and
		// gets back a PersonalInfoBean.
		addSubscribe(create(ApiService.class).checkUserInfo(userId,targetId), new BaseObserver<PersonalInfoBean>(getView()) {
			@Override
			protected void onSuccess(PersonalInfoBean bean) {
				getView().showUserInfo(bean);
			}

			@Override
			protected void onFail(String msg) {
			}
		});
	}

	@Override
	public void getEvaluateList(String anchorId, int page, int type) {
		addSubscribe(create(ApiService.class).getAnchorEvaluateList(anchorId, page, type),
				new BaseObserver<List<AnchorEvaluateBean>>(getView()) {
					@Override
					protected void onSuccess(List<AnchorEvaluateBean> list) {
						getView().showAnchorEvaluateList(list);
					}

					@Override
					protected void onFail(String msg) {

					}
				});
	}

	@Override
	public void addAttention(int anchorId, String op) {
		// The op value is passed through as given; SearchPresenter.addWatch sends this same
		// request with the same arguments.
		addSubscribe(create(ApiService.class).addAttention(anchorId,op), new BaseObserver<Object>(getView()) {
			@Override
			protected void onSuccess(Object bean) {
				getView().addAttentionSuccess();
			}

			@Override
			protected void onFail(String msg) {
				ToastUtils.showToast(msg);
			}
		});
	}
}

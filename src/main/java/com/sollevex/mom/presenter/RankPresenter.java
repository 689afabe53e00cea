/*
 * Fetches either the anchor ranking or the user ranking. Both arrive as a RankBean and go to the
 * same showRank, so the view must track which list it asked for. A failure in either request shows
 * nothing.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.RankBean;
import com.sollevex.mom.contract.RankContract;

public class RankPresenter extends BasePresenter<RankContract.View> implements RankContract.Presenter {
	@Override
	public void getAnchorRankList() {
		addSubscribe(create(ApiService.class).getAnchorRankList(), new BaseObserver<RankBean>(getView()) {
			@Override
			protected void onSuccess(RankBean bean) {
				getView().showRank(bean);
			}

			@Override
			protected void onFail(String msg) {
			}
		});
	}

	@Override
	public void getUserRankList() {
		addSubscribe(create(ApiService.class).getUserRankList(), new BaseObserver<RankBean>(getView()) {
			@Override
			protected void onSuccess(RankBean bean) {
				getView().showRank(bean);
			}

			@Override
			protected void onFail(String msg) {
			}
		});
	}
}

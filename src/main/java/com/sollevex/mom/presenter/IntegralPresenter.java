/*
 * Requests one page of integral records through ApiService and hands the list to showIntegralList;
 * a failed request triggers no view call and no toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.IntegralBean;
import com.sollevex.mom.contract.IntegralContract;

import java.util.List;

public class IntegralPresenter extends BasePresenter<IntegralContract.View> implements IntegralContract.Presenter {

    public static final int SORT_BY_TIME = 1;


    @Override
    public void getIntegralList(int pageNo) {
        // SORT_BY_TIME (1) and the literal 2 are the same for every call, so only pageNo varies
        // between requests.
        addSubscribe(create(ApiService.class).getIntegralList(SORT_BY_TIME, 2, pageNo),
                new BaseObserver<List<IntegralBean>>(getView()) {
                    @Override
                    protected void onSuccess(List<IntegralBean> beans) {
                        getView().showIntegralList(beans);
                    }

                    @Override
                    protected void onFail(String msg) {

                    }
                });
    }
}

package com.sollevex.mom.presenter;

import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.contract.BindAccountContract;

public class BindAccountPresenter extends BasePresenter<BindAccountContract.View> implements BindAccountContract.Presenter {
    @Override
    public void bindAccount() {

    }
}

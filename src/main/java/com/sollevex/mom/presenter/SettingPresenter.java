/*
 * Handles settings actions: loading the call price options, setting a call price, switching the
 * anchor status and logging out. Logout goes through TUIKit instead of an ApiService request.
 * Price errors show as toasts, while status and logout failures go back to the view.
 */
package com.sollevex.mom.presenter;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.application.MyApplication;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.AnchorStatusSetResultBean;
import com.sollevex.mom.bean.LivePriceBean;
import com.sollevex.mom.contract.SettingContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {
    @Override
    public void getCallPriceList() {
        addSubscribe(create(ApiService.class).getPriceList(), new BaseObserver<List<LivePriceBean>>(getView()) {
            @Override
            protected void onSuccess(List<LivePriceBean> list) {
                // A null or empty price list is treated like a failure and shows the same fixed
                // server-error toast instead of any server message.
                if (list != null && !list.isEmpty()) {
                    getView().showPriceList(list);
                }else {
                    ToastUtils.showToast("服务器异常，请重试！");
                }
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast("服务器异常，请重试！");
            }
        });
    }

    @Override
	public void setLivePrice(String userId, String price) {
		addSubscribe(create(ApiService.class).setLivePrice(userId, price), new BaseObserver<Object>(getView()) {
			@Override
			protected void onSuccess(Object bean) {
				getView().setPriceSuccess();
			}

			@Override
			protected void onFail(String msg) {
				ToastUtils.showToast(msg);
			}
		});
	}

    @Override
    public void setAnchorStatus(int status) {
        // This passes false as the second BaseObserver argument, as SplashPresenter.tokenLogin
        // does and no other request in this file does.
        addSubscribe(create(ApiService.class).setAnchorStatus(status), new BaseObserver<AnchorStatusSetResultBean>(getView(), false) {
            @Override
            protected void onSuccess(AnchorStatusSetResultBean bean) {
                getView().setAnchorStatusSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                getView().setAnchorStatusFail();
            }
        });
    }

	/**
	 * 没有退出登录的接口：退出 IM 后清掉登录信息回到启动页（同 IMParseUtils 的强制下线），再通知页面关闭
	 */
	@Override
	public void loginOut() {
		TUIKit.logout(new IUIKitCallBack() {
			@Override
			public void onSuccess(Object data) {
				SplashActivity.relogin(MyApplication.getApplication());
				getView().loginOutSuccess();
			}

			@Override
			public void onError(String module, int errCode, String errMsg) {
				// On a TUIKit error, neither relogin nor loginOutSuccess runs; the view receives
				// only errMsg through loginFail, and module and errCode are dropped.
				getView().loginFail(errMsg);
			}
		});
	}
}

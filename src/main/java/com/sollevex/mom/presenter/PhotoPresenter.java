package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.PhotoBean;
import com.sollevex.mom.contract.PhotoContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

/**
 * Lists, uploads and deletes photos.
 */
public class PhotoPresenter extends BasePresenter<PhotoContract.View>
		implements PhotoContract.Presenter {
	@Override
	public void getPhotoList(String userId, int type) {
		addSubscribe(create(ApiService.class).getPhotoList(userId, type),
				new BaseObserver<List<PhotoBean>>(getView()) {
					@Override
					protected void onSuccess(List<PhotoBean> list) {
						getView().showPhotoList(list);
					}

					@Override
					protected void onFail(String msg) {

					}
				});
	}

	@Override
	public void uploadPhoto(String base64, int type, int sort) {
		addSubscribe(create(ApiService.class).uploadPhoto(base64, type, sort),
				new BaseObserver<PhotoBean>(getView()) {
					@Override
					protected void onSuccess(PhotoBean photoBean) {
						getView().uploadSuccess(photoBean);
					}

					@Override
					protected void onFail(String msg) {
						ToastUtils.showToast(msg);
					}
				});
	}

	@Override
	public void deletePhoto(int id) {
		addSubscribe(create(ApiService.class).deletePhoto(id), new BaseObserver<Object>(getView()) {
			@Override
			protected void onSuccess(Object o) {
				getView().deleteSuccess(id);
			}

			@Override
			protected void onFail(String msg) {
				ToastUtils.showToast(msg);
			}
		});
	}
}

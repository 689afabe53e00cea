/*
 * Manages a photo album by loading a page of a user's photos, uploading one from a path with its
 * size, and deleting one by id. A failed page load is ignored, while upload and delete failures
 * show the error text as a toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.PhotoBean;
import com.sollevex.mom.contract.PhotoContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class PhotoPresenter extends BasePresenter<PhotoContract.View>
		implements PhotoContract.Presenter {
	@Override
	public void getPhotoList(String userId, int page) {
		addSubscribe(create(ApiService.class).getPhotoList(userId, page),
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
	public void uploadPhoto(String photoPath, int width, int height) {
		// The width and height are sent exactly as the caller passes them; nothing here reads them
		// from the file at photoPath.
		addSubscribe(create(ApiService.class).uploadPhoto(photoPath, width, height),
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
				// The response body is ignored; the id captured from the method argument tells the
				// view which photo to remove.
				getView().deleteSuccess(id);
			}

			@Override
			protected void onFail(String msg) {
				ToastUtils.showToast(msg);
			}
		});
	}
}

/*
 * Fetches tag lists from the API and hands them to the view. Each public method builds an
 * ApiService with create, then passes the request and a BaseObserver to addSubscribe. The two
 * methods differ only in the category string sent to getTagList.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.TagBean;
import com.sollevex.mom.contract.TagListContract;

import java.util.List;

public class TagListPresenter extends BasePresenter<TagListContract.View> implements TagListContract.Presenter {
    @Override
    public void getHobbyList() {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.getTagList("hobbies"), new BaseObserver<List<TagBean>>(getView()) {
            @Override
            protected void onSuccess(List<TagBean> tagBeans) {
                // The view is called only with a non-null, non-empty list, so a null or empty
                // result leaves the view untouched.
                if (tagBeans != null && !tagBeans.isEmpty()) {
                    getView().showHobbyList(tagBeans);
                }
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void getProfileTagList() {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.getTagList("visualizeLabel"), new BaseObserver<List<TagBean>>(getView()) {
            @Override
            protected void onSuccess(List<TagBean> tagBeans) {
                if (tagBeans != null && !tagBeans.isEmpty()) {
                    getView().showHobbyList(tagBeans);
                }
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }
}

/*
 * Loads pages of voice posts and records views and likes of a single voice. All three calls build
 * their observers with false as the second argument. Only the list load reaches the view, through
 * getVoiceListSuccess or getVoiceFail, while browse and like report nothing either way.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.VoiceBean;
import com.sollevex.mom.contract.VoiceContract;

import java.util.List;

public class VoicePresenter extends BasePresenter<VoiceContract.View> implements VoiceContract.Presenter {
    @Override
    public void getVoiceList(int page) {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.getVoiceList(page), new BaseObserver<List<VoiceBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<VoiceBean> voiceBeans) {
                getView().getVoiceListSuccess(voiceBeans);
            }

            @Override
            protected void onFail(String msg) {
                // The failure message is dropped, so the view is only told that the load failed.
                getView().getVoiceFail();
            }
        });
    }

    @Override
    public void browseVoice(int voiceId) {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.browseVoice(voiceId), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {

            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void setVoiceLike(int voiceId) {
        ApiService apiService = create(ApiService.class);
        // The literal 1 is sent on every call as the second argument, so only voiceId comes from
        // the caller.
        addSubscribe(apiService.setVoiceLike(voiceId, 1), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {

            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }
}

/*
 * Supports recording and publishing a voice post: it loads the record info list, checks the
 * release limit and publishes a recorded file. Each call creates an ApiService and hands the
 * request and a BaseObserver to addSubscribe. A success result goes to that call's own view
 * callback, and a failure shows the server message as a toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.VoiceRecordInfoBean;
import com.sollevex.mom.bean.VoiceReleaseLimitBean;
import com.sollevex.mom.contract.VoiceRecordContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class VoiceRecordPresenter extends BasePresenter<VoiceRecordContract.View> implements VoiceRecordContract.Presenter {
    @Override
    public void getVoiceRecordInfo() {
        ApiService apiService = create(ApiService.class);

        // The info list goes to showVoiceRecordInfo with no null or empty check.
        addSubscribe(apiService.getVoiceRecordInfo(), new BaseObserver<List<VoiceRecordInfoBean>>(getView()) {
            @Override
            protected void onSuccess(List<VoiceRecordInfoBean> voiceRecordInfoBeans) {
                getView().showVoiceRecordInfo(voiceRecordInfoBeans);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void verifyReleaseLimit() {
        ApiService apiService = create(ApiService.class);

        // The limit bean is passed to getReleaseLimitStatus as received, and the presenter reads
        // none of its fields.
        addSubscribe(apiService.verifyVoiceReleaseLimit(), new BaseObserver<VoiceReleaseLimitBean>(getView()) {
            @Override
            protected void onSuccess(VoiceReleaseLimitBean bean) {
                getView().getReleaseLimitStatus(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The path, user type and voiceInfoId are forwarded unchanged. Duration is sent as the int
     * given, with no unit conversion here.
     */
    @Override
    public void releaseVocie(int duration, String filePath, String userType, int voiceInfoId) {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.releaseVoice(duration, filePath, userType, voiceInfoId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                // releaseSuccess takes no arguments, so the server result is ignored.
                getView().releaseSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

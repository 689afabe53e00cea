/*
 * Declares the voice recording contract. Presenter loads the recording page info, checks the
 * release limit, and releases a recorded file with its duration, user type and info id. View
 * receives the info list, the limit status bean and a release success signal.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.VoiceRecordInfoBean;
import com.sollevex.mom.bean.VoiceReleaseLimitBean;

import java.util.List;

public class VoiceRecordContract {

    public interface View extends IView {
        void showVoiceRecordInfo(List<VoiceRecordInfoBean> list);

        void releaseSuccess();

        void getReleaseLimitStatus(VoiceReleaseLimitBean bean);
    }

    public interface Presenter {
        /**
         * 获取语音间页面信息
         */
        void getVoiceRecordInfo();

        /**
         * 发布语音
         * @param filePath
         * @param userType
         */
        void releaseVocie(int duration, String filePath, String userType, int voiceInfoId);

        /**
         * 验证是否需要上传语音
         */
        void verifyReleaseLimit();
    }




}

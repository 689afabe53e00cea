package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.VoiceRecordInfoBean;
import com.sollevex.mom.bean.VoiceReleaseLimitBean;

import java.util.List;

/**
 * Contract for the voice recording page: page info, publishing and the release limit check.
 */
public class VoiceRecordContract {

    public interface View extends IView {
        void showVoiceRecordInfo(List<VoiceRecordInfoBean> list);

        void releaseSuccess();

        void getReleaseLimitStatus(VoiceReleaseLimitBean bean);
    }

    /**
     * Keep the spelling releaseVocie when implementing, since implementers must match it.
     */
    public interface Presenter {
        /**
         * 获取语音间页面信息
         */
        void getVoiceRecordInfo();

        /**
         * 发布语音
         * @param userId
         * @param voiceUrl
         */
        void releaseVocie(int time, String userId, String voiceUrl, int type);

        /**
         * 验证是否需要上传语音
         */
        void verifyReleaseLimit();
    }




}

/*
 * Declares the voice list contract. Presenter pages voices, likes one and records a browse by
 * voice id. View receives a page of voices or a failure signal.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.VoiceBean;

import java.util.List;

public class VoiceContract {

    public interface View extends IView {
        void getVoiceListSuccess(List<VoiceBean> list);

        void getVoiceFail();
    }


    public interface Presenter {
        /**
         * 获取语音列表
         * @param pageIndex
         */
        void getVoiceList(int pageIndex);

        /**
         * 语音点赞
         */
        void setVoiceLike(int voiceId);

        /**
         * 浏览语音
         * @param voiceId
         */
        void browseVoice(int voiceId);
    }


}

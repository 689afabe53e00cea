/*
 * Loads pages of favourited voice entries and starts a video call from the user or the anchor
 * side; both call methods report through the single sendVideoCallSuccess callback.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.bean.VoiceBean;

import java.util.List;

public class FavoriteListContract {
    public interface Presenter {
        //获取我喜欢的列表
        void getFavoriteVoiceList(int page);
        //用户发起视频通话
        void sendCallRequesetByUser(String userId,String anchorId);
        //主播发起视频通话
        void sendCallRequestByAnchor(String memberId);
    }
    public interface View extends IView {
        //显示我喜欢列表
        void showFavoriteVoiceList(List<VoiceBean> favoriteVoiceList);
        //发起视频请求成功
        void sendVideoCallSuccess(VideoCallBean videoCallBean);
    }
}

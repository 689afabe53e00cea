/*
 * Recommendation feed: the Presenter loads a recommendation page and the banner list, and starts a
 * video call as user or anchor. The list and the banners each get success and failure callbacks;
 * both call-start methods share sendVideoCallSuccess.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.BannerBean;
import com.sollevex.mom.bean.RecomendBean;
import com.sollevex.mom.bean.VideoCallBean;

import java.util.List;

public class RecomendContract {
    public interface Presenter {
        //拉取推荐列表
        void getRecomendChange(int page);
        //横幅列表
        void getBannerChange();
        //发送用户视频请求
        void sendCallRequesetByUser(String userId,String anchorId);
        //发送主播视频请求
        void sendCallRequestByAnchor(String memberId);
    }
    /**
     * Failure callbacks receive a message string and stay separate for the list and the banners.
     */
    public interface RecomendView  extends IView{
        //拉取推荐成功
        void getRecomendListSuccess(List<RecomendBean> recomendList);
        //拉取推荐失败
        void getRecomendListFail(String msg);
        //拉取banner成功
        void getBannerSuccess(List<BannerBean> bannerList);
        //拉取banner失败
        void getBannerFail(String msg);
        //发起视频通话
        void sendVideoCallSuccess(VideoCallBean videoCallBean);
    }
}

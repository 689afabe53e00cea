package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.VideoCallAgreeBean;

public class VideoCallReceiveContract {
    /**
     * orderNo names the call in every method; the extra id differs between agreeing and refusing.
     */
    public interface Presenter {
        //主播同意视频请求
        void agreeVideoCallByAnchor(String userId,String orderNo);
        //用户同意视频请求
        void agreeVideoCallByUser(String orderNo);
        //用户拒绝视频请求
        void refuseVideoCallByUser(String orderNo);
        //主播拒绝视频请求
        void refuseVideoCallByAnchor(String anchorId,String orderNo);
    }
    /**
     * Agreeing returns a VideoCallAgreeBean; refusing returns nothing.
     */
    public interface View extends  IView {
        //同意通话成功
        void agreeVideoCallSuccess(VideoCallAgreeBean callBeanResult);
        //拒绝通话成功
        void refuseVideoCallSuccess();
    }

}

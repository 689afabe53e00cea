package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.VideoCallAgreeBean;

public class VideoCallReceiveContract {
    /**
     * The anchor passes its own id and the calling user's; the user passes the calling anchor's id.
     */
    public interface Presenter {
        //主播同意视频请求
        void agreeVideoCallByAnchor(String anchorId,String userId);
        //用户同意视频请求
        void agreeVideoCallByUser(String anchorId);
        //用户拒绝视频请求
        void refuseVideoCallByUser(String anchorId);
        //主播拒绝视频请求
        void refuseVideoCallByAnchor(String anchorId,String userId);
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

package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.CallRecordBean;
import com.sollevex.mom.bean.VideoCallBean;

import java.util.List;

public class CallRecordContract {
    /**
     * A user passes both ids to start a call; an anchor passes only the memberId it calls.
     */
    public interface Presenter {
        //获取视频通话记录
        void getCallRecordList(int page);
        //用户发起视频通话
        void sendCallRequesetByUser(String userId,String anchorId);
        //主播发起视频通话
        void sendCallRequestByAnchor(String memberId);
    }
    /**
     * Both ways of starting a call report back through sendVideoCallSuccess.
     */
    public interface View extends IView {
        //显示视频通话记录
        void showCallRecordSuccess(List<CallRecordBean> callRecordList);
        //发起视频请求成功
        void sendVideoCallSuccess(VideoCallBean videoCallBean);
    }
}

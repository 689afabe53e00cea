package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;

//结束视频通话
public class VideoCallContract {
    /**
     * A user ending a call passes userId and anchorId; an anchor passes the memberId only.
     */
    public interface Presenter {
        //用户主动结束视频通话
        void cancelVideoCallByUser(String userId,String anchorId);
        //主播主动结束视频通话
        void cancelVideoCallByAnchor(String memberId);
    }
   /**
    * No callbacks are declared.
    */
   public interface View extends IView {

    }
}

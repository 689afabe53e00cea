/*
 * The Presenter loads a fans page for a query type, follows an anchor, or starts a call as user or
 * anchor; the View gets the page, follow success or failure, and the call result.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.bean.VideoCallBean;

import java.util.List;

public class FansListContract {
    /**
     * getFansList takes page before the list type.
     */
    public interface Presenter {
        //获取粉丝列表
        void getFansList(int page,String queryType);
        //添加关注
        void addWatch(int anchorId,String op);
        //用户发起视频通话
        void sendCallRequesetByUser(String userId,String anchorId);
        //主播发起视频通话
        void sendCallRequestByAnchor(String memberId);
    }
    public interface View extends IView {
        void showFansList(List<FansBean> fansList);
        /**
         * Kept apart from showFansList, so an empty result has its own path.
         */
        void noFans();
        //添加关注成功
        void addWatchSuccess();
        //添加关注失败
        void addWatchFail(String msg);
        //发送视频请求成功
        void sendVideoCallSuccess(VideoCallBean videoCallBean);
    }

}

/*
 * Pages through the for-chat user list and sends a chat request for a memberId and type; success
 * returns a VideoCallBean, the same type the video-call contracts use.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.ForChatUserBean;
import com.sollevex.mom.bean.VideoCallBean;

import java.util.List;

public class ForChatListContract {
    /**
     * sendForChatRequest passes the memberId and the request type.
     */
    public interface Presenter {
        //获取直播列表
        void getForChatList(int page);
        //发送用户发起陪聊请求
        void sendForChatRequest(String memberId,String type);
    }
    public interface View extends  IView {
        //显示直播列表
        void showForChatList(List<ForChatUserBean> forChatUserList);
        //发送陪聊请求成功
        void sendForChatRequestSuccess(VideoCallBean videoCallBean);
    }

}

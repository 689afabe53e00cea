/*
 * Fetches two things separately: the banner above the message list, and the system and interaction
 * notices. Banner results arrive with data or a message; the notice callbacks carry no data.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.BannerBean;

import java.util.List;

public class MessageContract {
    public interface Presenter {
        //拉取消息列表头部的横幅
        void getMsgBannerListChange();
        //拉取系统通知、互动通知
        void getMessageListChange();
    }
    public interface MessageView extends IView {
        //成功加载 banner
        void loadBannerSuccess(List<BannerBean> bannerList);
        //加载 banner 失败
        void loadBannerFail(String msg);
        //加载系统通知和互动成功
        void showMessageItemSuccess();
        //加载系统通知和互动失败
        void showMesssageItemFail();
    }
}

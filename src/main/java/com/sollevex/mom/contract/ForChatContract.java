package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.BannerBean;
import com.sollevex.mom.bean.JoinChatResultBean;
import com.sollevex.mom.bean.LivePriceBean;

import java.util.List;

public class ForChatContract {
    /**
     * The fetch methods take no arguments; joinForChat takes the price asked.
     */
    public interface Presenter {
        //拉取直播价格
        void getLivePriceChange();
        //拉取横幅
        void getBannerChange();
        //拉取主播是否在直播
        void getForchatStatus();
        //加入 live
        void joinForChat(String price);
    }
    /**
     * The status query and joining both return a JoinChatResultBean; only the price fetch has a
     * failure callback.
     */
    public interface ForChatView extends IView {
        //获取直播价格成功
        void getLivePriceSuccess(List<LivePriceBean> livePriceList);
        //获取直播价格失败
        void getLivePriceFail(String msg);
        //获取 banner 成功
        void getBannerSuccess(List<BannerBean> bannerList);
        //获取主播是否在直播
        void getForchatStatusSuccess(JoinChatResultBean joinChatResultBean);
        //加入live
        void joinChatSuccess(JoinChatResultBean joinChatResultBean);
    }

}

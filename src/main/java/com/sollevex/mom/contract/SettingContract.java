package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.AnchorStatusSetResultBean;
import com.sollevex.mom.bean.LivePriceBean;

import java.util.List;

public class SettingContract {
    /**
     * setLivePrice takes the price as a String; setAnchorStatus takes an int status.
     */
    public interface Presenter {
        //退出登录
        void loginOut();
        //设置直播价格
        void setLivePrice(String userId,String price);
        //设置主播状态
        void setAnchorStatus(int status);
        //查询聊天收费范围列表
        void getCallPriceList();
    }
    /**
     * loginFail here reports a failed logout with its message.
     */
    public interface View extends IView {
        //退出登录成功
        void loginOutSuccess();
        //退出登录失败
        void loginFail(String msg);
        void setPriceSuccess();
        void setAnchorStatusSuccess(AnchorStatusSetResultBean anchorStatusSetResultBean);
        void setAnchorStatusFail();
        void showPriceList(List<LivePriceBean> priceList);
    }

}

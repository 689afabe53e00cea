package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.UserInfoBean;

public class MineContract {
    /**
     * Both userId and targetId must be passed to fetch user info.
     */
    public interface Presenter {
        //获取用户信息
        void getUserInfo(String userId,String targetId);
    }
    public interface View extends IView {
        //获取用户信息成功
        void getUserInfoSuccess(UserInfoBean userInfo);
    }

}

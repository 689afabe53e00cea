/*
 * Profile editing: updates and authentication applications are sent as String maps, and info is
 * fetched by userId and targetId. Only fetching and applying have View callbacks; updateUserInfo
 * has none.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.UserInfoBean;

import java.util.HashMap;

public class PersonalInfoContract {
    public interface Presenter {
        //修改个人信息
        void updateUserInfo(HashMap<String, String> map);
        //获取个人信息
        void getUserInfo(String userId,String targetId);
        //申请认证
        void applyAuth(HashMap<String, String> map);
    }
    public interface View extends  IView {
        //获取用户信息成功
        void getUserInfoSuccess(UserInfoBean bean);
        //申请认证成功
        void applyInfoAuthSuccess();
    }

}

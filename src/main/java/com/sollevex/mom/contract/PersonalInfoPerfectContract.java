package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.LoginInfoBean;

public class PersonalInfoPerfectContract {
    /**
     * birth is passed as a String; success returns a LoginInfoBean and failure a message.
     */
    public interface Presenter {
        void commitPersonalInfo(String userId,String nickName,String birth);
    }
    public interface View extends IView {
        void commitSuccess(LoginInfoBean userInfo);
        void commitFail(String msg);
    }

}

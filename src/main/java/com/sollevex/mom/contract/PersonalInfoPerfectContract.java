package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.LoginInfoBean;

public class PersonalInfoPerfectContract {
    /**
     * photo and sex are passed as Strings; success returns a LoginInfoBean and failure a message.
     */
    public interface Presenter {
        void commitPersonalInfo(String photo,String sex,String nickName);
    }
    public interface View extends IView {
        void commitSuccess(LoginInfoBean userInfo);
        void commitFail(String msg);
    }

}

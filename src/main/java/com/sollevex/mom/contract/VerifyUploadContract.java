/*
 * Submits authentication data as a String map; the View's submitSuccess callback carries no data.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;

import java.util.HashMap;

public class VerifyUploadContract {
    public interface Presenter {
        //提交认证信息
        void submitAuth(HashMap<String, String> map);
    }
   public interface View extends IView {
        //提交认证成功
        void submitSuccess();
    }

}

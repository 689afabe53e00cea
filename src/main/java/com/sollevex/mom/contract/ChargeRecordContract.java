/*
 * Loads a user's top-up history one page at a time and clears it; clearing takes no user id,
 * unlike the list call.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.ChargeRecordBean;

import java.util.List;

public class ChargeRecordContract {
    public interface Presenter {
        //获取充值记录
        void getChargeRecordList(String userId,int page);
        //清除充值记录
        void clearChargeRecord();
    }
    public interface View extends IView {
        //显示充值记录列表
        void showChargeRecordList(List<ChargeRecordBean> chargeRecordList);
        //清除充值记录成功
        void clearRecordSuccess();
    }

}

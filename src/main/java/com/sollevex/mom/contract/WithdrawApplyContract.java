package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.WithdrawInfoBean;

/**
 * Contract for the withdrawal application page and the withdrawal submission.
 */
public class WithdrawApplyContract {

    public interface View extends IView {
        void showWithdrawInfo(WithdrawInfoBean bean);
    }


    /**
     * The amount is passed as a string, so any parsing or range check happens outside this
     * interface.
     */
    public interface Presenter {
        /**
         * 获取提现页面信息
         * @param userId
         */
        void getAnchorWithdrawInfo(String userId);

        /**
         * 在线提现
         * @param userId
         * @param amount
         * @param alipay
         * @param realName
         */
        void submitWithdraw(String userId, String amount, String alipay, String realName);
    }


}

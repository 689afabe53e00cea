/*
 * Declares the withdrawal record contract: Presenter pages a user's withdrawal records and View
 * receives each page.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.WithdrawRecordBean;

import java.util.List;

public class WithdrawContract {

    public interface View extends IView {
        void showWithdrawList(List<WithdrawRecordBean> list);
    }


    public interface Presenter {

        /**
         * 获取提现记录
         * @param userId
         * @param pageIndex
         */
        void getWithdrawList(String userId, int pageIndex);
    }


}

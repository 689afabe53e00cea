/*
 * Loads one page of integral records by page number and hands the list to the View.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.IntegralBean;

import java.util.List;

public class IntegralContract {
    public interface Presenter {
        void getIntegralList(int page);
    }
    public interface View extends IView {
        void showIntegralList(List<IntegralBean> integralList);
    }
}

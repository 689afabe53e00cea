package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.GiftCostBean;

import java.util.List;

/**
 * 礼物消耗
 */
public class GiftCostContract {
    public interface Presenter {
        /**
         * userId gives the user; descType and queryType are passed as Strings.
         */
        void getGiftCostList(String userId,String descType,int page,String queryType);
        /**
         * Clearing takes only the userId.
         */
        void clearGiftCostRecord(String userId);
    }
    public interface View extends IView {
        void showCostList(List<GiftCostBean> costList);
        void clearCostRecordSuccess();
    }
}

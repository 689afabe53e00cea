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
         * fromId and toId give the two parties; type is passed as a String.
         */
        void getGiftCostList(String fromId,String toId,int page,String type);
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

/*
 * Loads one page of recordings by page number alone, with no user id; the View receives RecordBean
 * items.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.RecordBean;

import java.util.List;

public class MyVoiceListContract {
    public interface Presenter {
        //获取我的录音列表
        void getMyVoiceList(int page);
    }
    public interface View extends IView {
        //显示主播录音列表
        void showMyVoiceList(List<RecordBean> recordList);
    }
}

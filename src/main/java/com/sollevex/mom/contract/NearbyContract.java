package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.GreetStatusBean;
import com.sollevex.mom.bean.NearbyPersonBean;

import java.util.List;

public class NearbyContract {
    /**
     * getNearbyList takes page before sex; greet and its status query take no arguments.
     */
    public interface Presenter {
       //获取附近的人列表
        void getNearbyList(int page,String sex);
        //查询打招呼状态
        void getGreetStaus();
        //打招呼
        void greet();
    }
    /**
     * noNearby is the callback for an empty result.
     */
    public interface View extends IView {
        //获取附近的人列表成功
        void getNearbySuccess(List<NearbyPersonBean> personList);
        //无数据
        void noNearby();
        //获取打招呼状态成功
        void getGreetStatusSuccess(GreetStatusBean greetStatusBean);
        //打招呼成功
        void greetSuccess();
    }
}

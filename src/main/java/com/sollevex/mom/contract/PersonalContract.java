package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.AnchorEvaluateBean;
import com.sollevex.mom.bean.PersonalInfoBean;

import java.util.List;

/**
 * 用户信息展示
 */
public class PersonalContract {
    /**
     * getEvaluateList takes an explicit pageSize; addAttention takes a type and id like addWatch.
     */
    public interface Presenter {
        //获取用户信息
        void getUserIfo(String userId,String user);
        //添加关注
        void addAttention(int type,String id);
        //获取主播评论列表
        void getEvaluateList(String anchorId,int page,int pageSize);
    }
    /**
     * Each presenter call has its own success callback, with no failure callbacks.
     */
    public interface View extends IView {
        void showUserInfo(PersonalInfoBean userInfo);
        void addAttentionSuccess();
        void showAnchorEvaluateList(List<AnchorEvaluateBean> evaluateList);
    }
}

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
     * getEvaluateList takes an evaluation type; addAttention takes an anchor id and op like addWatch.
     */
    public interface Presenter {
        //获取用户信息
        void getUserIfo(String userId,String targetId);
        //添加关注
        void addAttention(int anchorId,String op);
        //获取主播评论列表
        void getEvaluateList(String anchorId,int page,int type);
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

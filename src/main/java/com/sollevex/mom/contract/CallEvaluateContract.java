package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.BlacklistStatusBean;
import com.sollevex.mom.bean.RevenueBean;
import com.sollevex.mom.bean.TagBean;

import java.util.List;

public class CallEvaluateContract {
    /**
     * evaluateLabelId and type are both passed as single Strings, so several selected labels share
     * one value.
     */
    public interface Presenter {
        //获取好评标签
        void getLikeTagList();
        //获取差评标签
        void getDislikeTagList();
        //提交评价信息
        void commitEvaluate(String anchorId, String userId, String evaluateLabelId,String roomId, String type);
        //获取可得收益
        void getRevenue(String roomId);
        //查询是否加入黑名单
        void hasAddBlacklist(String targetId,String userId);
        //拉入黑名单
        void addToBlacklist(String userId,String targetId);
        //拉出黑名单
        void removeFromBlacklist(String targetId);
        //举报用户
        void reportUser(String userId,String targetId,String category,String reason);
    }
    /**
     * hasAddBlacklist here gets the status result; reportUser has no success callback.
     */
    public interface View extends IView {
        //显示好评标签列表
        void showLikeTagList(List<TagBean> tagList);
        //显示差评标签列表
        void showDislikeTagList(List<TagBean> tagList);
        //提交成功
        void commitSuccess();
        //获取收益成功
        void  getRevenueSuccess(RevenueBean revenue);
        //是否加入过黑名单
        void hasAddBlacklist(BlacklistStatusBean blacklistStatusBean);
        //拉入黑名单成功
        void addToBlacklistSuccess();
        //拉出黑名单成功
        void removeFromBlacklistSuccess();
    }
}

package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.bean.VideoCallBean;

import java.util.List;

public class SearchContract {
    /**
     * searchAnchor filters by keyWords with paging; the recommendation fetch takes no
     * arguments.
     */
    public interface Presenter {
        //推荐主播
        void getSearchRecommendAnchor();
        //搜索主播
        void searchAnchor(String keyWords, int page);
        //添加关注
        void addWatch(int anchorId,String op);
        //用户发起视频通话
        void sendCallRequesetByUser(String userId,String anchorId);
        //主播发起视频通话
        void sendCallRequestByAnchor(String memberId);
    }
    /**
     * Recommendation and search both return FansBean lists.
     */
    public interface View extends IView {
        //主播推荐成功
        void getRecommendAnchorSuccess(List<FansBean> fansList);
        //搜索主播成功
        void getSearchAnchorListSuccess(List<FansBean> fansList);
        //添加关注成功
        void addWatchSuccess();
        //添加关注失败
        void addWatchFail(String msg);
        //发送视频请求成功
        void sendVideoCallSuccess(VideoCallBean videoCallBean);
    }

}

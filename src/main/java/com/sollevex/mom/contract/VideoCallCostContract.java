package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.VideoCallCostBean;

import java.util.List;

/**
 * 视频通话消耗
 */
public class VideoCallCostContract {
    /**
     * userId, descType, page and queryType select the records; clearing takes the userId.
     */
    public interface Presenter {
        //获取视频通话消费流水
        void getVideoCallCostList(String userId,String descType,int page,String queryType);
        //清空视频通话消费流水
        void clearVideoCallCostRecord(String userId);
    }
    public interface View extends IView {
        //显示视频通话消费流水列表
        void showCostList(List<VideoCallCostBean> costList);
        //清空视频通话消费流水成功
        void clearCostRecordSuccess();
    }

}

/*
 * Two ranking fetches, for anchors and for users, both report through the single showRank callback
 * with a RankBean.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.RankBean;

public class RankContract {
    public interface Presenter {
        void getAnchorRankList();
        void getUserRankList();
    }
    public interface View extends IView {
        //展示排行榜
        void showRank(RankBean rankBean);
    }
}

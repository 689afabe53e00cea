/*
 * The Presenter fetches one page of a user's blacklist and removes an entry by its int id; the
 * View shows each page and is told when a removal succeeds.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.BlacklistBean;

import java.util.List;

public class BlacklistContract {
    public interface Presenter {
        //获取黑名单列表
        void getBlacklist(String userId,int page);
        //从黑名单移除
        void removeBlacklist(int id);
    }
    public interface View extends IView {
        void showBlacklist(List<BlacklistBean> blacklist);
        //移除黑名单成功
        void removeBlacklistSuccess();
    }

}

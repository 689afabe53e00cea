/*
 * Pages through comment records: getCommentList takes a page number and the View receives that
 * page as a CommentRecordBean list.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.CommentRecordBean;

import java.util.List;

public class CommentRecordContract {
    public interface Presenter {
        void getCommentList(int page);
    }
    public interface View extends IView {
        void getCommentRecordListSuccess(List<CommentRecordBean> commentRecordList);
    }
}

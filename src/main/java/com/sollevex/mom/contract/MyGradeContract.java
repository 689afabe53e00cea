/*
 * Fetches a user's grade info by userId and passes the GradeInfoBean to the View.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.GradeInfoBean;

public class MyGradeContract {
    public interface Presenter {
        void getGradeInfo(String userId);
    }
    public interface View extends IView {
        void showGrade(GradeInfoBean grade);
    }

}

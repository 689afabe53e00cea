/*
 * Loads the grade descriptions with no arguments; the View receives them as a GradeIntroduceBean
 * list.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.GradeIntroduceBean;

import java.util.List;

public class GradeIntroduceContract {
    public interface Presenter {
        void getGradeIntroduce();
    }
    public interface View extends IView {
        void showGradeIntroduce(List<GradeIntroduceBean> gradeIntroduceList);
    }
}

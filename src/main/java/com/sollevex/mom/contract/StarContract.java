/*
 * Loads one page of star entries by page number and delivers them as a StarBean list.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.StarBean;

import java.util.List;

public class StarContract {
    public interface Presenter {
        void getStarList(int page);
    }
    public interface View extends IView{
        void getStarListSuccess(List<StarBean> starList);
    }

}

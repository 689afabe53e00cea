/*
 * Fetches profile tags and hobby tags; the View defines one result callback, showHobbyList, taking
 * TagBean items.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.TagBean;

import java.util.List;

public class TagListContract {
    public interface Presenter {
        void getProfileTagList();
        void getHobbyList();
    }
    public interface View extends IView {
        void showHobbyList(List<TagBean> tagList);
    }
}

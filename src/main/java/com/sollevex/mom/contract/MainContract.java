package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.VersionInfoBean;

public class MainContract {
    public interface Presenter {
        /**
         * The province, city and coordinates are all passed as Strings.
         */
        void submiteUserLocate(String province,String city,String latitude,String longitude);
        /**
         * keepOnline has no matching view callback.
         */
        void keepOnline();
        /**
         * 获取版本信息
         */
        void getVersionInfo();
    }
    public interface View extends IView {
        //获取版本信息成功
        void getVersionSuccess(VersionInfoBean versionInfo);
        /**
         * A location update has its own success callback, separate from the version result.
         */
        void updateLocationSuccess();
    }

}

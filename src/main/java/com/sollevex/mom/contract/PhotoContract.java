package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.PhotoBean;

import java.util.List;

public class PhotoContract {
    /**
     * uploadPhoto takes a width and height as ints; deletion is by photoId.
     */
    public interface Presenter {
        //获取相册
        void getPhotoList(String userId,int page);
        //上传照片
        void uploadPhoto(String photoPath, int width, int height);
        //删除照片
        void deletePhoto(int photoId);
    }
    /**
     * uploadFail carries no message.
     */
    public interface View extends IView {
        void showPhotoList(List<PhotoBean> photoList);
        void uploadSuccess(PhotoBean photoBean);
        void uploadFail();
        void deleteSuccess(int photoId);
    }

}

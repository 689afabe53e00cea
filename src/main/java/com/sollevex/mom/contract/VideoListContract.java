/*
 * Declares the user video list contract. Presenter pages a user's videos, uploads a video file
 * with its description and location, and deletes a video by id. View receives the list, the
 * uploaded video or a failure, and the id of the deleted video.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.VideoBean;

import java.util.List;

public class VideoListContract {

    public interface View extends IView {
        void showVideoList(List<VideoBean> list);

        void uploadSuccess(VideoBean videoBean);

        void uploadFail();

        void deleteSuccess(int videoId);
    }


    public interface Presenter {
        void getVideoList(String userId, int pageIndex);

        /**
         * All upload metadata, including the place and its coordinates, is passed as strings.
         */
        void uploadVideo(String userId, String videoPath, String describe, String province, String city, String latitude, String longitude);

        void deleteVideo(int videoId);
    }




}

/*
 * Declares the video home feed contract as an interface holding Presenter and View. Presenter
 * pages videos, stars a video, adds an anchor to favourites, starts a video call from user to
 * anchor and fetches the chat rate. View receives the video list or a failure, star success or a
 * failure message, favourite success, the rate bean and the call result.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.ForChatAmountBean;
import com.sollevex.mom.bean.TiktokVideoBean;
import com.sollevex.mom.bean.VideoCallBean;

import java.util.List;

public interface VideoHomeContract {

      /**
       * Interfaces nested inside an interface are implicitly public and static, so this one needs
       * no modifiers.
       */
      interface Presenter {
          /**
           * 获取视频内容
           * @param pageIndex
           */
          void getVideoList(int pageIndex);

          /**
           * 视频点赞
           * @param videoId
           */
          void starVideo(int videoId, String starState);

          /**
           * 我的喜欢
           * @param anchorId
           */
          void addFavorite(int anchorId);

          /**
           * 用户发起视频聊天
           * @param userId
           * @param anchorId
           */
          void sendCallRequesetByUser(String userId, String anchorId);

          /**
           * 获取视频聊天费率
           */
          void getForChatTotalAmount();
      }

      interface View extends IView {
          void showVideoList(List<TiktokVideoBean> list);

          void getVideoFail();

          void starSuccess();

          void starFail(String msg);

          void addFavoriteSuccess();

          void showForChatAmount(ForChatAmountBean bean);

          void sendVideoCallSuccess(VideoCallBean bean);
      }

}

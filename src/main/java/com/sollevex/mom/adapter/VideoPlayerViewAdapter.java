/*
 * Binds each video item to a JCVideoPlayerStandard with its path and an empty title, with the
 * start image shown. Every bound player is added to a list, so release() can release them all
 * together. OnFirstVideoLoad is raised once, on the first bind that happens after a callback has
 * been registered.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.VideoBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerViewAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    /**
     * Gets one entry per convert call; release() and getVideoPlayerList() both read this same
     * list.
     */
    private List<JCVideoPlayerStandard> videoPlayerList = new ArrayList<>();
    private OnFirstVideoLoad onFirstVideoLoad;
    /**
     * Set once and never reset. If no callback is set at the first bind, the first later bind that
     * finds a callback triggers it.
     */
    private boolean isFirstLoad;

    public VideoPlayerViewAdapter() {
        super(R.layout.video_player_view_page_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        JCVideoPlayerStandard videoView = helper.getView(R.id.video_player);
        videoView.setUp(item.getVideoPath(), "");
        videoView.showStartImage(true);
        videoPlayerList.add(videoView);

        // 第一个视频加载出来时只通知一次
        if (!isFirstLoad && onFirstVideoLoad != null) {
            isFirstLoad = true;
            onFirstVideoLoad.onFirstVideoLoad();
        }

    }

    public void release() {
        for (int i = 0; i < videoPlayerList.size(); i++) {
            JCVideoPlayerStandard videoPlayerStandard = videoPlayerList.get(i);
            if (videoPlayerStandard != null) {
                videoPlayerStandard.release();
            }
        }
    }

    public List<JCVideoPlayerStandard> getVideoPlayerList() {
        return videoPlayerList;
    }

    public void setOnFirstVideoLoad(OnFirstVideoLoad onFirstVideoLoad) {
        this.onFirstVideoLoad = onFirstVideoLoad;
    }

    public interface OnFirstVideoLoad {
        void onFirstVideoLoad();
    }

}

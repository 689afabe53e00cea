package com.sollevex.mom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.VideoBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.SystemUtils;
import com.sollevex.mom.util.ThreadPoolUtils;
import com.sollevex.mom.util.VideoFrameUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
* 个人中心的视频列表
* */
public class DataVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    /**
     * Cell width in px: screen width minus two 2dp gaps, split in three. At 1080px and density 3
     * this is (1080 - 12) / 3 = 356px.
     */
    private float photoWidth;
    /**
     * Cell height is width times this ratio. For example, 356 * 1.35 = 480.6 is cut to 480px.
     */
    private float defaultRatio = 1.35f;
    /**
     * Frames keyed by layout position, written from pool threads, so synchronized.
     */
    private Map<Integer, Bitmap> bitmapList = Collections.synchronizedMap(new HashMap<Integer, Bitmap>());

    public DataVideoAdapter(Context context) {
        super(R.layout.personal_center_video_item);
        photoWidth = ((SystemUtils.getDisplayWidth(context) - DpPxConversion.dp2px(context, 2) * 2) / 3);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        RelativeLayout contentLayout = helper.getView(R.id.content_layout);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = (int) photoWidth;
        layoutParams.height = (int) (photoWidth * defaultRatio);
        contentLayout.setLayoutParams(layoutParams);

        helper.setText(R.id.video_like_amount_tv, String.valueOf(item.getLikeTotal()));
        int position = helper.getLayoutPosition();

        ImageView photoIv = helper.getView(R.id.photo_iv);

        // Reuses the cached frame for this position when present; otherwise it extracts the frame
        // again. The view's tag names the URL whose frame may still be set on it, so a frame still
        // being read for the cell this view showed before is dropped.
        if (position < bitmapList.size() && bitmapList.get(position) != null) {
            photoIv.setTag(null);
            photoIv.setImageBitmap(bitmapList.get(position));
        } else {
            String url;
            // A local path, when set, takes priority over the remote video path.
            if (!TextUtils.isEmpty(item.getLocalPath())) {
                url = item.getLocalPath();
            } else {
                url = item.getVideoPath();
            }

            // An empty URL is skipped inside the runnable, so the cleared view stays empty.
            photoIv.setImageBitmap(null);
            photoIv.setTag(url);
            ThreadPoolUtils.getInstant().execute(new MyRunnable(photoIv, url, helper.getLayoutPosition()));
        }
    }

    private class MyRunnable implements Runnable {
        private ImageView imageView;
        private String url;
        private int position;

        public MyRunnable(ImageView iv, String url, int position) {
            this.imageView = iv;
            this.url = url;
            this.position = position;
        }

        /**
         * Same flow as the comment list: extract a frame, cache it by position, post it to the UI
         * thread, where it is set only while the view still waits for this URL. Failures are only
         * printed.
         */
        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(url)) {

                    final Bitmap bitmap = VideoFrameUtil.getFrame(url);
                    bitmapList.put(position, bitmap);
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

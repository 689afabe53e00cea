package com.sollevex.mom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//视频列表
public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    //缩略图显示间距
    private int margin = 15;
    //缩略图间距
    private int pading = 6;
    //显示列数
    private int columnCount = 3;
    /**
     * Thumbnails keyed by adapter position. It is written from pool threads, so it is synchronized.
     */
    private Map<Integer, Bitmap> bitmapList = Collections.synchronizedMap(new HashMap<Integer, Bitmap>());
    private int viewSize;
    private boolean isEditMode;

    public VideoAdapter(Context context) {
        super(R.layout.rv_item_photo);
        int displayWidth = SystemUtils.getDisplayWidth(context);
        int leftRightMargin = DpPxConversion.dp2px(context, margin) * 2;
        int interval = DpPxConversion.dp2px(context, pading);
        // Three columns between 15dp side margins with 6dp gaps. Example at 3x density: (1080 - 90
        // - 36) / 3 = 318 px square.
        viewSize = (displayWidth - leftRightMargin - interval * (columnCount - 1)) / columnCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        RelativeLayout contentLayout = helper.getView(R.id.content_layout);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.height = viewSize;
        layoutParams.width = viewSize;
        contentLayout.setLayoutParams(layoutParams);

        int position = helper.getLayoutPosition();
        ImageView photoIv = helper.getView(R.id.photo_iv);
        // A frame cached at a position at or above the map's size is not used and is extracted
        // again. A null entry also counts as missing. The view's tag names the path whose frame may
        // still be set on it, so a frame still being read for the row this view showed before is
        // dropped.
        if (position < bitmapList.size() && bitmapList.get(position) != null) {
            photoIv.setTag(null);
            photoIv.setImageBitmap(bitmapList.get(position));
        } else {
            // A local file is preferred over the remote path.
            String videoPath = "";
            if (!TextUtils.isEmpty(item.getLocalPath())) {
                videoPath = item.getLocalPath();
            } else {
                videoPath = item.getVideoPath();
            }
            // Frame extraction blocks, so it runs on the thread pool and posts the result back;
            // until then the view shows no picture.
            photoIv.setImageBitmap(null);
            photoIv.setTag(videoPath);
            ThreadPoolUtils.getInstant().execute(new MyRunnable(photoIv, videoPath, helper.getLayoutPosition()));
        }

        ImageView selectIv = helper.getView(R.id.select_iv);
        if (isEditMode) {
            helper.setVisible(R.id.status_tv, false);
            selectIv.setVisibility(View.VISIBLE);
            if (item.isChecked()) {
                selectIv.setImageResource(R.mipmap.photo_select);
            } else {
                selectIv.setImageResource(R.mipmap.photo_unselect);
            }
        } else {
            selectIv.setVisibility(View.GONE);
            // Only "0", "1" and "2" set the status label. Any other value leaves it as the
            // previous bind left it.
            if ("1".equals(item.getIsVerify())) {
                helper.setVisible(R.id.status_tv, false);
            } else if ("0".equals(item.getIsVerify())) {
                helper.setVisible(R.id.status_tv, true);
                helper.setText(R.id.status_tv, "审核中");
            } else if ("2".equals(item.getIsVerify())) {
                helper.setVisible(R.id.status_tv, true);
                helper.setText(R.id.status_tv, "审核失败");
            }
        }
    }

    /**
     * Check marks are cleared whenever the mode is set, entering or leaving.
     */
    public void setEditMode(boolean editMode) {
        List<VideoBean> videoBeans = getData();
        if (videoBeans != null && !videoBeans.isEmpty()) {
            for (VideoBean videoBean : videoBeans) {
                videoBean.setChecked(false);
            }
        }
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    private class MyRunnable implements Runnable {
        private ImageView imageView;
        private int position;
        private String url;

        public MyRunnable(ImageView imageView, String url, int position) {
            this.imageView = imageView;
            this.url = url;
            this.position = position;
        }

        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(url)) {
                    // 获得视频中的一帧图片
                    final Bitmap bitmap = VideoFrameUtil.getFrame(url);
                    // The frame may be null. The null is cached too, and the check in
                    // convert then treats it as missing.
                    bitmapList.put(position, bitmap);
                    // Views may only be touched on the main thread, and only a view that still
                    // waits for this path takes the frame.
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
                // Any failure is only logged, and the view stays without a picture.
                e.printStackTrace();
            }

        }
    }

    /**
     * Recycled bitmaps stay in the map. Call this only when the adapter will not bind again.
     */
    public void release() {
        for (Bitmap bitmap : new ArrayList<>(bitmapList.values())) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}

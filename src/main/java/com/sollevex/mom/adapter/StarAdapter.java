package com.sollevex.mom.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.StarBean;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.ThreadPoolUtils;
import com.sollevex.mom.util.TimeUtils;
import com.sollevex.mom.util.VideoFrameUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StarAdapter extends BaseQuickAdapter<StarBean, BaseViewHolder> {

    /**
     * Video frames keyed by layout position. Entries are written from pool threads by MyRunnable
     * and read in convert, so the map is synchronized.
     */
    private Map<Integer,Bitmap> bitmapList = Collections.synchronizedMap(new HashMap<Integer,Bitmap>());

    public StarAdapter() {
        super(R.layout.rv_item_star);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarBean item) {
        helper.setText(R.id.tv_nickname, item.getNickname());

        // 头像
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.head_img));

        helper.setText(R.id.tv_time, TimeUtils.getChatTime(item.getCreateTime()));

        // 评论内容
        if (item.getCommentId() == 0) {
            helper.setText(R.id.tv_dec, "赞了你的作品");
        } else {
            helper.setText(R.id.tv_dec, "赞了你的评论");
        }

        ImageView imageView = helper.getView(R.id.pic_iv);
        // A recycled view is cleared of the picture it showed, and marked with this row's path so
        // that a frame still being read for its former row is not set on it.
        imageView.setImageBitmap(null);
        imageView.setTag(item.getVideoPath());

        int position = helper.getLayoutPosition();

        // A size check alone does not prove the key exists, so a null entry also triggers
        // extraction. Without a video path nothing is loaded.
        if (position < bitmapList.size()) {
            Bitmap cachedBitmap = bitmapList.get(position);
            if (cachedBitmap != null){
                imageView.setImageBitmap(cachedBitmap);
            }else{
                if (!TextUtils.isEmpty(item.getVideoPath())) {
                    ThreadPoolUtils.getInstant().execute(new MyRunnable(imageView, item.getVideoPath(),position));
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.getVideoPath())) {
                ThreadPoolUtils.getInstant().execute(new MyRunnable(imageView, item.getVideoPath(),position));
            }
        }
    }

    /**
     * Cached bitmaps are recycled but stay in the map. After this they cannot be drawn, so call it
     * only once the list is no longer shown.
     */
    public void release() {
        for (Bitmap bitmap : new ArrayList<>(bitmapList.values())) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Extracts one video frame on a pool thread, caches it by position, then shows it.
     */
    private class MyRunnable implements Runnable {
        private ImageView imageView;
        private String url;
        private int position;

        public MyRunnable(ImageView imageView, String url,int position) {
            this.imageView = imageView;
            this.url = url;
            this.position = position;
        }

        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(url)) {
                    // A null frame is cached too, and convert retries on null.
                    final Bitmap bitmap = VideoFrameUtil.getFrame(url);
                    bitmapList.put(position,bitmap);
                    // setImageBitmap must run on the view's UI thread, so it is posted there,
                    // and only while the view still shows a row of this path.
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

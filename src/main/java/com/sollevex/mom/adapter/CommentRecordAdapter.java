package com.sollevex.mom.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.CommentRecordBean;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.ThreadPoolUtils;
import com.sollevex.mom.util.TimeUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.util.VideoFrameUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
* 评论记录
* */
public class CommentRecordAdapter extends BaseQuickAdapter<CommentRecordBean, BaseViewHolder> {
    /**
     * Read once in the constructor; a later change of user type applies only to a new adapter.
     */
    private String userType;
    /**
     * First-frame thumbnails keyed by layout position, filled from pool threads, so synchronized.
     */
    private Map<Integer, Bitmap> bitmapList = Collections.synchronizedMap(new HashMap<Integer, Bitmap>());

    public CommentRecordAdapter() {
        super(R.layout.rv_item_comment_record);
        userType = UserPreferenceUtil.getString("user_type","");
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentRecordBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.head_img));
        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.comment_tv, item.getContent());
        helper.setText(R.id.time_tv, TimeUtils.getChatTime(item.getCreateTime()));
        // User type "2" sees "commented on your work"; any other value sees "replied to your
        // comment".
        if ("2".equals(userType)) {
            helper.setText(R.id.desc_tv, "评论了您的作品");
        } else {
            helper.setText(R.id.desc_tv, "回复了您的评论");
        }
        ImageView picImageView = helper.getView(R.id.pic_iv);
        // A recycled view is cleared of the picture it showed, and marked with this row's path so
        // that a frame still being read for its former row is not set on it.
        picImageView.setImageBitmap(null);
        picImageView.setTag(item.getVideoPath());
        int position = helper.getLayoutPosition();
        // A cached frame is used only when the position is below the map size and has an entry.
        // Otherwise the frame is extracted again on the pool.
        if (position < bitmapList.size() && bitmapList.get(position) != null) {
            picImageView.setImageBitmap(bitmapList.get(position));
        } else {
            if (!TextUtils.isEmpty(item.getVideoPath())) {
                ThreadPoolUtils.getInstant().execute(new MyRunnable(picImageView, item.getVideoPath(), position));
            }
        }
    }

    /**
     * Recycles every cached bitmap. Call it only once the list will no longer draw them, because a
     * recycled bitmap cannot be drawn.
     */
    public void release() {
        for (Bitmap bitmap : new ArrayList<>(bitmapList.values())) {
            if (bitmap != null) {
                bitmap.recycle();
            }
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
         * Runs on a pool thread: reads a frame from the URL with empty headers, caches it, then
         * posts the ImageView update to the UI thread, where it is set only while the view still
         * shows a row of this URL. Any exception is only printed and leaves the view without a
         * picture.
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

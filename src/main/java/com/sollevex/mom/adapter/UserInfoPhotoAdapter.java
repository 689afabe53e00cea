/*
 * Shows photos in cells half the screen width minus a 3 dp gap, with each cell's height following
 * the photo's aspect ratio. A 1.3 height-to-width ratio is used when the size is unknown, and
 * Glide then loads the image.
 */
package com.sollevex.mom.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.PhotoBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.SystemUtils;

public class UserInfoPhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    private float defaultRatio = 1.3f;
    private float photoWidth;
    public UserInfoPhotoAdapter(Context context) {
        super(R.layout.rv_item_user_info_photo);
        int screenWidth = SystemUtils.getDisplayWidth(context);
        int padding = DpPxConversion.dp2px(context, 3);
        // The subtraction and division are done in integers: a 1080 px screen with a 9 px gap
        // gives 1071 / 2 = 535, and the half pixel is dropped.
        photoWidth = (screenWidth - padding) / 2 ;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoBean item) {
        ImageView photoIv = helper.getView(R.id.photo_iv);
        // This local variable hides the field, which is why the cell width below is read through
        // this.photoWidth.
        float photoWidth = item.getWidth();
        float photoHeight = item.getHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoIv.getLayoutParams();
        layoutParams.width = (int) this.photoWidth;
        if (photoWidth == 0 || photoHeight == 0) { //不存在宽或高时，取值固定比例
            layoutParams.height = (int)(defaultRatio * this.photoWidth);
        } else {
            // An 800 by 1200 photo in a 535 px cell gets a height of 1.5 × 535 = 802 px after
            // truncation.
            layoutParams.height = (int)((photoHeight / photoWidth) * this.photoWidth);
        }
        photoIv.setLayoutParams(layoutParams);

        Glide.with(mContext).load(item.getPhotoPath()).placeholder(R.mipmap.login_logo).into(photoIv);
    }
}

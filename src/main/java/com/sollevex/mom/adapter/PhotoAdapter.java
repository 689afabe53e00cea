/*
 * Shows the user's photos in a three-column grid of square cells sized from the display width. In
 * normal mode each cell shows its verification status. In edit mode that label is hidden and a
 * selection mark reflects the photo's checked flag. setEditMode resets every checked flag and
 * redraws all rows, so selections never carry over between modes.
 */
package com.sollevex.mom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.application.MyApplication;
import com.sollevex.mom.bean.PhotoBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.SystemUtils;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {

    //RV左右的间距 dp
    private int margin = 15;
    //item之间间距 dp
    private int pading = 6;
    //列数
    private int columnCount = 3;
    /**
     * Side length in px of each square cell. It is computed once in the constructor and applied to
     * every row.
     */
    private int viewSize;
    private boolean isEditMode;

    public PhotoAdapter(Context context) {
        super(R.layout.rv_item_photo);

        // Example: on a 1080 px display with 15 dp = 45 px and 6 dp = 18 px, width = 1080 - 90 =
        // 990 and viewSize = (990 - 36) / 3 = 318.
        int width = SystemUtils.getDisplayWidth(context) - DpPxConversion.dp2px(context, margin) * 2;
        int padingPx = DpPxConversion.dp2px(context, pading);
        viewSize = (width - padingPx * (columnCount - 1)) / columnCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoBean item) {
        RelativeLayout contentLayout = helper.getView(R.id.content_layout);

        // Width and height are both set to viewSize, which keeps cells square whatever the image
        // aspect.
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.width = viewSize;
        params.height = viewSize;
        contentLayout.setLayoutParams(params);

        ImageView photoIv = helper.getView(R.id.photo_iv);

        // Photos that fail to load show the login logo instead. Loading uses the application
        // context rather than an activity.
        Glide.with(MyApplication.getApplication()).load(item.getPhotoPath()).error(R.mipmap.login_logo).into(photoIv);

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
            // "1" hides the label, while "0" and "2" show it with the matching review text. Any
            // other value leaves the label's visibility and text unchanged.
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
     * Flags are cleared both when entering and when leaving edit mode. Redrawing with
     * notifyDataSetChanged then applies the new mode to every visible row.
     */
    public void setEditMode(boolean editMode) {
        List<PhotoBean> list = getData();

        //清除勾选状态
        if(list !=null && !list.isEmpty()){
            for(PhotoBean bean : list){
                bean.setChecked(false);
            }
        }

        isEditMode = editMode;
        notifyDataSetChanged();
    }

}

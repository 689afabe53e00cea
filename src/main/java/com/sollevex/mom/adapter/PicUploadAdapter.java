/*
 * Supplies a grid of square photo cells: up to maxCount photos from the list and, while editable
 * and below the cap, one extra "add" cell at the end. getCount decides whether that extra cell
 * exists. getView shows either the upload area or the photo with its review badge, sizing every
 * cell from the screen width. Clicks go through the ViewHolder to the OnClickListener given to
 * setClickListener, carrying the cell's position. setListAndNotify and setEditable redraw the grid
 * at once; setMaxCount does not.
 */
package com.sollevex.mom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.AuthStatusBean;
import com.sollevex.mom.util.SystemUtils;

import java.util.List;

public class PicUploadAdapter extends BaseAdapter {

    private List<AuthStatusBean.AuthPhotoBean> list;
    /**
     * maxCount caps the photo cells while editable, and columnNum, space (dp) and margin (dp) are
     * used only to work out itemSize.
     */
    private int maxCount = 8;
    private Context context;
    private LayoutInflater inflater;
    private int columnNum = 4;
    private int space = 5;
    private int margin = 20;
    private int itemSize;
    private OnClickListener clickListener;
    private boolean isEditable = true;

    public PicUploadAdapter(Context context, List<AuthStatusBean.AuthPhotoBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // Screen width minus three gaps and two side margins, split over four columns with integer
        // division. For example, a 1080px screen at density 3 gives (1080 - 15*3 - 60*2) / 4 =
        // 228px. It is computed once, so changing the fields later does not resize the cells.
        itemSize = (SystemUtils.getDisplayWidth(context) - DensityUtil.dp2px(space) * (columnNum - 1)
                - DensityUtil.dp2px(margin) * 2) / columnNum;
    }

    public void setListAndNotify(List<AuthStatusBean.AuthPhotoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (isEditable) {
            // While editable, a list below the cap gets one extra add cell (3 photos with cap 8
            // gives 4 cells). A list at or above the cap shows exactly maxCount cells and no add
            // cell (10 photos gives 8). A null list gives 0.
            return list != null && list.size() < maxCount ? list.size() + 1 : (list != null && list.size() >= maxCount ? maxCount : 0);
        } else {
            return list != null ? list.size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Valid only for photo positions: the add cell sits at position list.size(), so there is
        // no list entry for it.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gv_item_upload_pic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Holders are reused for other rows, so the position is set again on every bind; the click
        // handlers report this value.
        holder.setPosition(position);

        // The cell's layout params are changed in place so that every cell is itemSize square.
        ViewGroup.LayoutParams contentLayoutParams = holder.rlContent.getLayoutParams();
        contentLayoutParams.width = itemSize;
        contentLayoutParams.height = itemSize;

        // The add cell exists only when getCount exceeds the list size, and in that case it is
        // always the last position.
        if (getCount() > list.size() && position == getCount() - 1) {
            holder.rlUpload.setVisibility(View.VISIBLE);

            holder.imgDelete.setVisibility(View.GONE);
            holder.imgPic.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
        } else {

            AuthStatusBean.AuthPhotoBean photoBean = list.get(position);

            holder.rlUpload.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgPic.setVisibility(View.VISIBLE);

            // Glide loads into the reused ImageView, which replaces any earlier load aimed at that
            // view.
            Glide.with(context).load(photoBean.getPhotoPath()).into(holder.imgPic);

            // The bean can hide the badge. Otherwise the badge reads review passed or review
            // failed, with a matching background.
            if (photoBean.isHideAuthStatus()) {
                holder.tvStatus.setVisibility(View.GONE);
            } else {
                holder.tvStatus.setVisibility(View.VISIBLE);
                if (photoBean.isVerifyResult()) {
                    holder.tvStatus.setText("审核成功");
                    holder.tvStatus.setBackgroundResource(R.drawable.pic_auth_success_bg);
                } else {
                    holder.tvStatus.setText("审核失败");
                    holder.tvStatus.setBackgroundResource(R.drawable.pic_auth_fail_bg);
                }
            }
        }
        // This runs after both branches. getCount already leaves out the add cell in read-only
        // mode, so in practice this step hides the delete icon on photo cells.
        if (!isEditable) {
            holder.rlUpload.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Kept as the convertView's tag. ButterKnife fills its fields and click bindings from the
     * layout.
     */
    class ViewHolder {

        @BindView(R.id.content_layout)
        RelativeLayout rlContent;
        @BindView(R.id.pic_iv)
        ImageView imgPic;
        @BindView(R.id.delete_img)
        ImageView imgDelete;
        @BindView(R.id.upload_layout)
        RelativeLayout rlUpload;
        @BindView(R.id.status_tv)
        TextView tvStatus;
        private int position;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.delete_img)
        public void delete() {
            // Each click handler does nothing while no listener has been set.
            if (clickListener != null) {
                clickListener.delete(position);
            }
        }

        @OnClick(R.id.upload_layout)
        public void add() {
            if (clickListener != null) {
                clickListener.add();
            }
        }

        @OnClick(R.id.pic_iv)
        public void showImage() {
            if (clickListener != null) {
                clickListener.showImage(position);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * No notify happens here, so a new cap shows only on the next refresh.
     */
    public void setMaxCount(int maxCount) {

        this.maxCount = maxCount;
    }

    public void setEditable(boolean editable) {

        isEditable = editable;

        notifyDataSetChanged();
    }

    public interface OnClickListener {

        void add();

        void delete(int position);

        void showImage(int position);
    }
}

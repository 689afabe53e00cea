/*
 * Shows one page of at most eight gifts from a shared list in a grid, with the page chosen by
 * curIndex. The count, item and id methods all shift positions by curIndex * pageCount, so the
 * grid sees page-local positions 0..count-1. getView reuses rows through a holder and sizes each
 * cell to a quarter of the usable screen width. It also marks checked gifts with a highlight
 * background.
 */
package com.sollevex.mom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.GiftBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.SystemUtils;

import java.util.List;

public class GiftsItemAdapter extends BaseAdapter {

    private static final int MARGIN             = 20;
    private static final int ITEM_PADDING       = 6;

    private LayoutInflater   inflater;
    private List<GiftBean> list;
    private int              curIndex;
    private int              itemWidth;
    private ScaleAnimation   scaleAnimation;
    private Context mContext;

    private int pageCount = 8;

    public GiftsItemAdapter(Context context, List<GiftBean> list, int curIndex) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.curIndex = curIndex;
        this.mContext = context;

        // Four columns share the screen width minus three gaps and one margin. If dp2px gives 18
        // and 60 px on a 1080 px screen, the width is (1080 - 54 - 60) / 4 = 241, and integer
        // division drops the remainder.
        itemWidth = (SystemUtils.getDeviceWh(context)[0] - DpPxConversion.dp2px(mContext, ITEM_PADDING) * 3 - DpPxConversion.dp2px(mContext, MARGIN)) / 4;

    }

    /**
     * A full page is returned only while items remain past this page. With 19 gifts, pages 0 and 1
     * give 8 and page 2 gives 19 - 16 = 3. With exactly 16 gifts, page 1 gives 16 - 8 = 8.
     */
    @Override public int getCount() {
        // 根据要显示的条数计算是否满页
        if (list.size() > (curIndex + 1) * pageCount) {
            return pageCount;
        } else {
            return list.size() - curIndex * pageCount;
        }
    }

    @Override public GiftBean getItem(int position) {
        // Maps a page-local position onto the whole list. Position 2 on page 1 reads index 10.
        return list.get(position + curIndex * pageCount);
    }

    @Override public long getItemId(int position) {
        // The id is the absolute list index, so ids stay distinct across pages.
        return position + curIndex * pageCount;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their holder as a tag, so inflation and view lookup happen once per
        // row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gift_grid_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftBean item = getItem(position);
        // The width is applied on every bind, because a recycled row may come from another parent.
        ViewGroup.LayoutParams layoutParams = holder.bgLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.bgLayout.setLayoutParams(layoutParams);

        Glide.with(mContext).load(item.getImagePath()).into(holder.imgGift);
        holder.tvGiftCoin.setText(String.valueOf(item.getPrice()));
        holder.tvGiftName.setText(item.getName());
        // Both branches set a background, so a reused row never keeps a previous gift's highlight.
        if (item.isChecked()) {
            holder.bgLayout.setBackgroundResource(R.drawable.gift_select_bg_user);
        } else {
            holder.bgLayout.setBackgroundResource(R.color.transparent);
        }

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.bg_layout)
        LinearLayout bgLayout;
        @BindView(R.id.gift_img)
        ImageView imgGift;
        @BindView(R.id.gift_name_tv)
        TextView tvGiftName;
        @BindView(R.id.gift_price_tv)
        TextView tvGiftCoin;

        /**
         * ButterKnife fills the four annotated fields from the inflated item view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

// Stand-in for transferee's Transferee: a full-screen Dialog with a ViewPager of the source images, opened at the given index.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class Transferee {
    private final Context context;
    private TransferConfig config;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        final TransferConfig config = this.config;
        final List<String> urls = config == null ? null : config.sourceImageList;
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (config.indexIndicator != null) {
            config.indexIndicator.attach(root);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dialog.dismiss());
                page.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                page.setTag(position);
                container.addView(page);
                if (!config.justLoadHitImage || position == pager.getCurrentItem()) {
                    load(page, position);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int index = Math.max(0, Math.min(config.nowThumbnailIndex, urls.size() - 1));
        pager.setCurrentItem(index, false);
        if (config.indexIndicator != null) {
            config.indexIndicator.onShow(index, urls.size());
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (config.indexIndicator != null) {
                    config.indexIndicator.onShow(position, urls.size());
                }
                View page = pager.findViewWithTag(position);
                if (page != null) {
                    load((FrameLayout) page, position);
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /** Loads a page once: its thumbnail from the bound list is the placeholder. */
    private void load(FrameLayout page, final int position) {
        ImageView iv = (ImageView) page.getChildAt(0);
        if (iv.getTag() != null) {
            return;
        }
        iv.setTag(config.sourceImageList.get(position));
        Drawable placeholder = null;
        RecyclerView.ViewHolder holder = config.recyclerView == null ? null
                : config.recyclerView.findViewHolderForAdapterPosition(position);
        View thumb = holder == null ? null : holder.itemView.findViewById(config.imageId);
        if (thumb instanceof ImageView) {
            placeholder = ((ImageView) thumb).getDrawable();
        }
        iv.setImageDrawable(placeholder);
        if (config.imageLoader == null) {
            return;
        }
        if (config.progressIndicator != null) {
            config.progressIndicator.attach(position, page);
        }
        config.imageLoader.showImage(config.sourceImageList.get(position), iv, placeholder, success -> {
            if (config.progressIndicator != null) {
                config.progressIndicator.onFinish(position);
            }
            if (!success) {
                Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

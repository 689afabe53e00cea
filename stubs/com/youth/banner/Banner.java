// Stand-in for Banner 1.4: a ViewPager of images shown through an ImageLoaderInterface, turning
// pages by itself every delay ms.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageLoaderInterface mImageLoader;
    private List<?> mImages = new ArrayList<>();
    private OnBannerListener mListener;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private boolean mStarted;
    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (count > 1 && mAutoPlay) {
                // Going past the last page swipes back to page 0 here; the library keeps extra
                // edge pages so the loop goes on without a backward jump.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** This stand-in draws no page indicator (the app asks for NOT_INDICATOR), so style and gravity change nothing. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            // Throws on a transformer it cannot instantiate, where the library only logs an error
            // and returns.
            throw new IllegalArgumentException("cannot create " + transformer, e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages from the images and starts auto-play. */
    public Banner start() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = mImageLoader.createImageView(getContext());
                mImageLoader.displayImage(getContext(), mImages.get(position), view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) mListener.OnBannerClick(position);
                    }
                });
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mStarted = true;
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        if (mStarted && mAutoPlay) mHandler.postDelayed(mTask, mDelayTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) mHandler.removeCallbacks(mTask);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startAutoPlay();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTask);
        super.onDetachedFromWindow();
    }
}

/*
 * Presents a gift list as pages of eight grid cells in a dialog pinned to the bottom of the
 * screen, with a page indicator, a coin count, and send and charge buttons. Every page adapter
 * shares giftList, and the selection lives in each GiftBean's checked flag, so a click on any page
 * updates all of them. Item clicks consult isOnlyForShow, which only setOnlyForShow assigns; the
 * constructor argument decides only whether the first gift starts checked. sendGift reports the
 * global index of the last clicked gift.
 */
package com.sollevex.mom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.adapter.GiftsItemAdapter;
import com.sollevex.mom.adapter.ViewPagerAdapter;
import com.sollevex.mom.bean.GiftBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.SystemUtils;
import com.sollevex.mom.util.UserPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftsDialog extends Dialog {

    /**
     * Used both to work out the page count and to turn a page and cell position into an index in
     * giftList.
     */
    private static final int NUM_PER_PAGE = 8;
    private static final int ANIMATOR_TIME = 250;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.gold_num_tv)
    TextView tvGoldNum;
    @BindView(R.id.charge_tv)
    TextView tvCharge;
    @BindView(R.id.send_tv)
    TextView tvSend;
    @BindView(R.id.indicator_layout)
    LinearLayout llIndicator;

    /**
     * One adapter per page, each given the whole giftList and its page index.
     */
    private List<GiftsItemAdapter> adapters = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private int pageCount;
    private List<View> viewList;
    private List<ImageView> indicatorList = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    private OnGiftClickListener onGiftClickListener;
    private GiftBean currentSelectGift;
    private boolean isOnlyForShow;
    /**
     * Index in giftList of the last clicked gift; it starts at 0, matching the first gift that the
     * constructor checks.
     */
    private int currentItem;
    private List<GiftBean> giftList;
    private int dialogHeight;

    public interface OnGiftClickListener {
        void sendGift(int position);

        void onChargeTvClick();
    }

    public GiftsDialog(Context context, List<GiftBean> giftBeanArrayList, boolean isOnlyForShow) {
        super(context, R.style.bottom_in_dialog);
        this.context = context;
        this.giftList = giftBeanArrayList;
        if (!isOnlyForShow) {
            // Requires a non-empty list whenever the dialog is not show-only.
            giftBeanArrayList.get(0).setChecked(true);
        }
        inflater = LayoutInflater.from(context);

        initView();
        initWindow();
    }

    private void initView() {
        setContentView(R.layout.dialog_send_gift);
        ButterKnife.bind(this);
        // Rounds up so a partial page still gets a page: 17 gifts give ceil(2.125) = 3 pages, 16
        // give 2, and an empty list gives 0 pages and no indicators.
        pageCount = (int) Math.ceil(giftList.size() * 1.0 / NUM_PER_PAGE);
        viewList = new ArrayList<>();
        // The initial coin count is read from preferences under the key coinAmount, defaulting to
        // 0.
        int coinAmount = UserPreferenceUtil.getInt("coinAmount", 0);
        tvGoldNum.setText(String.valueOf(coinAmount));

        for (int i = 0; i < pageCount; i++) {
            View linearLayout = inflater.inflate(R.layout.gift_grid_view, null);
            GridView gridView = linearLayout.findViewById(R.id.grid_view);
            GiftsItemAdapter adapter = new GiftsItemAdapter(context, giftList, i);
            adapters.add(adapter);

            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(itemClickListener);
            viewList.add(gridView);

            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The margins are raw pixels, while the indicator's 10 by 2 size is in dp.
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.height = DpPxConversion.dp2px(context, 2);
            layoutParams.width = DpPxConversion.dp2px(context, 10);
            // The first indicator starts highlighted because the pager opens on page 0.
            if (0 == i) {
                imageView.setBackgroundResource(R.drawable.gift_indicator_select);
            } else {
                imageView.setBackgroundResource(R.drawable.gift_indicator_default);
            }
            llIndicator.addView(imageView, layoutParams);
            indicatorList.add(imageView);
        }

        pagerAdapter = new ViewPagerAdapter(context, viewList);
        // Besides sizing the pager, this sets dialogHeight, which initWindow reads, so the
        // constructor must call initView before initWindow.
        setViewPagerHeight();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void setViewPagerHeight() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.width = SystemUtils.getDeviceWh(context)[0];
        // Takes the screen width less 38 dp, divides it by 4 and multiplies by 2, then adds 36 dp.
        // At 1080 px wide and density 3 this gives (1080 - 114) / 4 = 241 after integer division,
        // then 482 + 108 = 590 px.
        layoutParams.height = (layoutParams.width - DpPxConversion.dp2px(context, 38)) / 4 * 2 + DpPxConversion.dp2px(context, 36);
        viewPager.setLayoutParams(layoutParams);
        // 加上指示器和金币栏所占的高度
        dialogHeight = layoutParams.height + DpPxConversion.dp2px(context, 45);
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = dialogHeight;
        window.setAttributes(attributes);
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        window.setDimAmount(0);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator is updated while scrolling, with position being the leftmost page
            // currently visible, because onPageSelected is left empty.
            for (int index = 0; index < indicatorList.size(); index++) {
                if (index == position) {
                    indicatorList.get(index).setBackgroundResource(R.drawable.gift_indicator_select);
                } else {
                    indicatorList.get(index).setBackgroundResource(R.drawable.gift_indicator_default);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (!isOnlyForShow) {
                // Clears the first checked gift it finds, which keeps one checked at a time
                // because each click checks exactly one.
                for (GiftBean bean : giftList) {
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                        break;
                    }
                }
                // Turns the page and cell into a global index: cell 3 on page 1 gives 1*8+3 = 11.
                currentItem = viewPager.getCurrentItem() * NUM_PER_PAGE + position;
                currentSelectGift = giftList.get(currentItem);
                currentSelectGift.setChecked(true);
                // Every page's adapter is refreshed, because the gift that was unchecked may sit
                // on a different page.
                notifyDataSetChanged();
            }
        }
    };

    private void notifyDataSetChanged() {
        for (GiftsItemAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
    }

    @OnClick(R.id.send_tv)
    public void sendGift() {
        if (null != onGiftClickListener) {
            // Passes currentItem, which is still 0 if no cell has been clicked.
            onGiftClickListener.sendGift(currentItem);
        }
    }

    @OnClick(R.id.charge_tv)
    public void charge() {
        if (null != onGiftClickListener) {
            onGiftClickListener.onChargeTvClick();
        }
    }

    public void setGoldNum(String num) {
        tvGoldNum.setText(num);
    }

    public void updateGoldNum(int num) {
        tvGoldNum.setText(String.valueOf(num));
    }

    /**
     * Besides showing or hiding the charge, send and coin views, this turns cell selection off
     * (true) or on (false) for item clicks.
     */
    public void setOnlyForShow(boolean onlyForShow) {
        isOnlyForShow = onlyForShow;
        if (onlyForShow) {
            tvCharge.setVisibility(View.GONE);
            tvSend.setVisibility(View.GONE);
            tvGoldNum.setVisibility(View.GONE);
        } else {
            tvCharge.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.VISIBLE);
            tvGoldNum.setVisibility(View.VISIBLE);
        }
    }

    public int getDialogHeight() {
        return dialogHeight;
    }
}

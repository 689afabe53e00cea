/*
 * Centered popup that lets the user pick one price from a list on a picker wheel and hands the
 * choice to a listener on OK. onCreate binds the views first, then fills the picker from the price
 * beans and preselects the one flagged as selected. mPrice tracks the current choice, is updated
 * by the picker's select events, and is the value the OK button reports.
 */
package com.sollevex.mom.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.LivePriceBean;
import com.sollevex.mom.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class ForChatPricePopup extends CenterPopupView {

    @BindView(R.id.picker_view)
    PickerView pickerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private List<LivePriceBean> mLivePricelist;
    /**
     * Stays null until initView finds a price, so with a null or empty list OK reports null.
     */
    private String mPrice;
    private OnOkListener mListener;

    public ForChatPricePopup(Context context, List<LivePriceBean> livePriceBeans) {
        super(context);
        this.mLivePricelist = livePriceBeans;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        List<String> priceList = new ArrayList<>();
        if (mLivePricelist != null) {
            int selectedIndex  = 0;
            for (int i = 0; i < mLivePricelist.size(); i++) {
                LivePriceBean bean = mLivePricelist.get(i);
                priceList.add(String.valueOf(bean.getPrice()));
                // The picker starts on the first price, which holds until a selected one is found.
                if (i == 0 || bean.isSelected()) {
                    mPrice = bean.getPrice();
                    selectedIndex = i;
                }
            }
            pickerView.setData(priceList);
            // Index 0 is skipped, so the picker is moved only when a later price is marked
            // selected. If several are marked, the last one wins, because the loop keeps
            // overwriting.
            if (selectedIndex != 0) {
                pickerView.setSelected(selectedIndex);
            }
        }
        pickerView.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                mPrice = text;
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Both buttons dismiss the popup. Only OK reports mPrice, and nothing is reported if
            // no listener has been set.
            case R.id.tv_ok:
                dismiss();
                if (mListener != null) {
                    mListener.setOk(mPrice);
                }
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.for_chat_price_popup;
    }

    public interface OnOkListener {
        void setOk(String price);
    }

    public void setOnOkListener(OnOkListener listener) {
        this.mListener = listener;
    }
}

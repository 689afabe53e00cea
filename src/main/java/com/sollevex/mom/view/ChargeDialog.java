/*
 * Shows charge packages in a three-column grid inside a dialog pinned to the bottom of the screen,
 * tracks one selected package and a payment type, and hands both to a listener when the pay text
 * is tapped. setChargePackageList marks the first package as selected and fills the pay label.
 * Grid clicks move the selection, and the radio group sets payType. pay() forwards the selected id
 * and payType. setChargePackageList uses the adapter and tvPay, so initView must have run before
 * it is called.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.ChargeItemGridAdapter;
import com.sollevex.mom.bean.ChargeItemBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GridItemDecoration;

import java.util.List;

public class ChargeDialog extends BaseDialog {

    @BindView(R.id.charge_package_rv)
    RecyclerView recyclerView;
    @BindView(R.id.coin_amount_tv)
    TextView tvCoinAmount;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.pay_tv)
    TextView tvPay;


    private ChargeItemGridAdapter adapter;
    /**
     * Only the alipay_rv radio button gives 1; any other checked id gives 2, which is also the
     * value before the radio group ever changes.
     */
    private int payType = 2;//1-支付宝
    /**
     * Stays null until setChargePackageList receives a non-empty list; it is then always one of
     * the adapter's items, with its select flag set.
     */
    private ChargeItemBean currentChargeItem;
    private MyClickListener myClickListener;


    public ChargeDialog(Context context) {
        super(context, R.style.bottom_in_dialog);
    }

    @Override
    public void setWindow() {
        super.setWindow();
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView() {
        super.initView();

        // The decoration is given the same span count of 3 so its spacing matches the grid's
        // columns; the 5 and 10 dp gaps are converted to pixels for the screen's density.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridItemDecoration(3,
                DpPxConversion.dp2px(getContext(), 5),
                DpPxConversion.dp2px(getContext(), 10), false));
        adapter = new ChargeItemGridAdapter();
        adapter.bindToRecyclerView(recyclerView);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (R.id.alipay_rv == checkedId) {
                    payType = 1;
                } else {
                    payType = 2;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old package is cleared before the new one is marked, so only one package is
                // selected at a time. This step dereferences currentChargeItem, so a click needs
                // an earlier non-empty setChargePackageList.
                currentChargeItem.setSelect(false);
                ChargeItemBean chargeItemBean = (ChargeItemBean) adapter.getData().get(position);
                chargeItemBean.setSelect(true);
                currentChargeItem = chargeItemBean;
                // A full refresh redraws both the cell that lost its selection and the cell that
                // gained it.
                adapter.notifyDataSetChanged();
                tvPay.setText(getContext().getString(R.string.str_pay_sum, currentChargeItem.getMoney()));
            }
        });
    }

    public void setChargePackageList(List<ChargeItemBean> list) {
        // A null or empty list leaves currentChargeItem and the pay label as they were, but the
        // list is still passed to the adapter.
        if (null != list && !list.isEmpty()) {
            currentChargeItem = list.get(0);
            currentChargeItem.setSelect(true);
            tvPay.setText(getContext().getString(R.string.str_pay_sum, currentChargeItem.getMoney()));
        }
        adapter.setNewData(list);
    }

    public void updateCoinAmount(int coinAmount) {
        tvCoinAmount.setText(String.valueOf(coinAmount));
    }


    @Override
    public int initContentView() {
        return R.layout.dialog_charge;
    }

    @OnClick(R.id.pay_tv)
    public void pay() {
        // Nothing to pay for until a non-empty package list has set currentChargeItem.
        if (null != myClickListener && null != currentChargeItem) {
            // Sends the package id, not its grid position, together with the current payType.
            myClickListener.pay(currentChargeItem.getId(), payType);
        }
    }

    public interface MyClickListener {
        void pay(int id, int payType);
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

}

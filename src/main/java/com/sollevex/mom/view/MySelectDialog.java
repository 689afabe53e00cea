/*
 * Bottom dialog holding one wheel of integers: setData fills it with an arithmetic range, and
 * submit reports the centered value to OnItemSelectCallback and then dismisses. setData must run
 * before submit, since the adapter is only created there; cancel just dismisses, bypassing the
 * inherited cancel behavior.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.sollevex.mom.R;

import java.util.ArrayList;
import java.util.List;

public class MySelectDialog extends BaseDialog {

    @BindView(R.id.wheelview)
    WheelView wheelView;
    private OnItemSelectCallback callback;
    private ArrayWheelAdapter adapter;

    public MySelectDialog(Context context) {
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
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setTextSize(20);
        wheelView.setLineSpacingMultiplier(2);
    }

    /**
     * Builds start, start+interval, … up to and including end: start=10, end=25, interval=5 gives
     * 10, 15, 20, 25; start greater than end gives an empty wheel. interval must be positive, or
     * the loop never ends.
     */
    public void setData(int start, int end, int interval) {
        List list = new ArrayList();
        for (int i = start; i <= end; i += interval) {
            list.add(i);
        }
        adapter = new ArrayWheelAdapter(list);
        wheelView.setAdapter(adapter);
    }

    @Override
    @OnClick(R.id.btnCancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.btnSubmit)
    public void submitSelect() {
        if (callback != null) {
            // The cast holds because setData fills the list only with boxed ints.
            callback.onItemSelect((Integer) adapter.getItem(wheelView.getCurrentItem()));
        }
        dismiss();
    }

    public void setCallback(OnItemSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_my_select;
    }

    public interface OnItemSelectCallback {
        void onItemSelect(int value);
    }

}

// Stand-in for Android-PickerView's WheelView: an android.widget.NumberPicker showing a WheelAdapter's items.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

public class WheelView extends NumberPicker {

    public enum DividerType { FILL }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** NumberPicker 的分隔线总是画满宽度 */
    public void setDividerType(DividerType type) {
    }

    /** 字号以 sp 计 */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }

    /** NumberPicker 的行距固定 */
    public void setLineSpacingMultiplier(float multiplier) {
    }

    /** Shows the adapter's items; the current item goes back to 0. An empty adapter shows one blank row. */
    public void setAdapter(WheelAdapter adapter) {
        int n = adapter == null ? 0 : adapter.getItemsCount();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object item = adapter.getItem(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // displayed values must never be shorter than the range, so they are cleared first
        setDisplayedValues(null);
        setMinValue(0);
        setValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}

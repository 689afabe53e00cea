// Stand-in for Android-PickerView's OptionsPickerView: two linked WheelViews (the second lists the first's sub-items).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder builder;
    private final WheelView wheel1, wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, null);
        this.builder = builder;
        setTitleText(builder.title);
        wheel1 = addWheel(new WheelView(context), null);
        wheel2 = addWheel(new WheelView(context), null);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        fillSecond(0);
    }

    private void fillSecond(int option1) {
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(option1 < options2Items.size() ? options2Items.get(option1) : null));
        }
    }

    public void setSelectOptions(int option1, int option2) {
        wheel1.setCurrentItem(option1);
        fillSecond(option1);
        wheel2.setCurrentItem(option2);
    }

    @Override
    protected void onSubmit(View v) {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), 0, v);
        }
    }
}

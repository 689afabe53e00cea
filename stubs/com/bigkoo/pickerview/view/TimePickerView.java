// Stand-in for Android-PickerView's TimePickerView: NumberPicker wheels for the chosen date/time fields, kept inside the range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final TimePickerBuilder builder;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start, end, current;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.cancelListener);
        this.builder = builder;
        start = builder.startDate != null ? builder.startDate : at(1900, 0, 1, 0, 0, 0);
        end = builder.endDate != null ? builder.endDate : at(2100, 11, 31, 23, 59, 59);
        current = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        clamp();
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                wheels[i] = addWheel(new NumberPicker(context), LABELS[i]);
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    read();
                    update();
                    if (this.builder.changeListener != null) {
                        this.builder.changeListener.onTimeSelectChanged(current.getTime());
                    }
                });
            }
        }
        update();
    }

    private static Calendar at(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, h, min, s);
        return c;
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Reads the wheels into current (the month wheel shows 1-12; a day past the month's end is cut back). */
    private void read() {
        int day = wheels[2] != null ? wheels[2].getValue() : current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                current.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
    }

    /** Sets each wheel's range from the range dates and its value from current. */
    private void update() {
        int y = current.get(Calendar.YEAR), m = current.get(Calendar.MONTH);
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        if (y == min[0]) {
            min[1] = start.get(Calendar.MONTH) + 1;
            if (m == start.get(Calendar.MONTH)) {
                min[2] = start.get(Calendar.DAY_OF_MONTH);
            }
        }
        if (y == max[0]) {
            max[1] = end.get(Calendar.MONTH) + 1;
            if (m == end.get(Calendar.MONTH)) {
                max[2] = end.get(Calendar.DAY_OF_MONTH);
            }
        }
        for (int i = 0; i < 6; i++) {
            NumberPicker p = wheels[i];
            if (p == null) {
                continue;
            }
            if (min[i] > p.getMaxValue()) {
                p.setMaxValue(max[i]);
                p.setMinValue(min[i]);
            } else {
                p.setMinValue(min[i]);
                p.setMaxValue(max[i]);
            }
            p.setValue(current.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    @Override
    protected void onSubmit(View v) {
        read();
        if (builder.listener != null) {
            builder.listener.onTimeSelect(current.getTime(), v);
        }
    }
}

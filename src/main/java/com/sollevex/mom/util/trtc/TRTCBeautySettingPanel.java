/*
 * Builds in code a vertical panel with one row per beauty item, each a label and a seek bar from 0
 * to 9, and mirrors each bar's value into the attached TRTCCloudManager. The manager may be
 * attached after construction: setTRTCCloudManager pushes the current level of every bar, and
 * later changes reach it through each bar's listener. setPickerEffect moves a bar from code, and
 * that change goes through the same listener.
 */
package com.sollevex.mom.util.trtc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 美颜设置面板：每个美颜项一行（名称 + 0-9 级的拖动条），所选等级记到 TRTCCloudManager。
 * 只记录等级，不处理画面。
 */
public class TRTCBeautySettingPanel extends LinearLayout {

    /**
     * Package visible because TRTCCloudManager sizes its level array by this length, so an item
     * index means the same entry in both classes.
     */
    static final String[] ITEMS = {"磨皮", "美白", "红润"};
    private static final int MAX_LEVEL = 9;

    private final SeekBar[] mSeekBars = new SeekBar[ITEMS.length];
    private TRTCCloudManager mManager;

    public TRTCBeautySettingPanel(Context context) {
        this(context, null);
    }

    public TRTCBeautySettingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12 dp converted to px with the screen density; for example density 3 gives 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        for (int i = 0; i < ITEMS.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            TextView label = new TextView(context);
            label.setText(ITEMS[i]);
            row.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Final copy of the loop index so each anonymous listener reports its own item.
            final int item = i;
            mSeekBars[i] = new SeekBar(context);
            mSeekBars[i].setMax(MAX_LEVEL);
            mSeekBars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Changes made before a manager is attached are dropped here;
                    // setTRTCCloudManager later sends the current progress instead.
                    if (mManager != null) {
                        mManager.setBeautyLevel(item, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Width 0 with weight 1 lets the bar fill the row space left after the label.
            row.addView(mSeekBars[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTRTCCloudManager(TRTCCloudManager manager) {
        mManager = manager;
        for (int i = 0; i < ITEMS.length; i++) {
            // The manager must not be null: it is used right away to receive the current level of
            // each bar.
            mManager.setBeautyLevel(i, mSeekBars[i].getProgress());
        }
    }

    /**
     * 选中美颜项 item 的等级 level（0-9）。
     */
    public void setPickerEffect(int item, int level) {
        // Items outside the list are ignored and levels are clamped: level 12 becomes 9 and -3
        // becomes 0.
        if (item >= 0 && item < ITEMS.length) {
            // 拖动条的监听会把等级记到 manager
            mSeekBars[item].setProgress(Math.max(0, Math.min(MAX_LEVEL, level)));
        }
    }
}

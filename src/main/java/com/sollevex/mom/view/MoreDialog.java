/*
 * Bottom-anchored menu dialog with block/unblock, report, share and close entries; taps go to an
 * OnClickListener the caller supplies, except close, which dismisses. The blacklist entry's label
 * and action both follow hasAddBlacklist, which only setBlacklistStatus changes, so the caller
 * flips the state by calling it again after an add or remove. setShowShare and setBlacklistStatus
 * write to bound views, so they must be called after the views are bound.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;

public class MoreDialog extends BaseDialog {

    @BindView(R.id.add_blacklist_tv)
    TextView addBlacklistTv;
    @BindView(R.id.report_tv)
    TextView reportTv;
    @BindView(R.id.close_tv)
    TextView closeTv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.share_divider)
    View shareDivider;
    private OnClickListener onClickListener;
    private boolean isShowShare;
    private boolean hasAddBlacklist;

    public MoreDialog(Context context) {
        super(context, R.style.bottom_in_dialog);
    }

    /**
     * Passing false only stores the flag and leaves the share entry and divider as they already
     * are.
     */
    public void setShowShare(boolean showShare) {
        isShowShare = showShare;
        if (isShowShare) {
            shareTv.setVisibility(View.VISIBLE);
            shareDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setWindow() {
        super.setWindow();
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setBlacklistStatus(boolean addBlacklist) {
        hasAddBlacklist = addBlacklist;
        addBlacklistTv.setText(addBlacklist ? R.string.cancel_pull_black_text : R.string.pull_black_text);
    }

    /**
     * A tap does not change hasAddBlacklist or the label; with no listener set, it does nothing.
     */
    @OnClick(R.id.add_blacklist_tv)
    public void addBlacklist() {
        if (onClickListener != null) {
            if (hasAddBlacklist) {
                onClickListener.removeFromBlacklist();
            } else {
                onClickListener.addToBlacklist();
            }
        }
    }

    @OnClick(R.id.report_tv)
    public void report() {
        if (onClickListener != null) {
            onClickListener.report();
        }
    }

    @OnClick(R.id.close_tv)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.share_tv)
    public void share() {
        if (onClickListener != null) {
            onClickListener.share();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.setting_pupup;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void addToBlacklist();

        void removeFromBlacklist();

        void report();

        void share();
    }
}

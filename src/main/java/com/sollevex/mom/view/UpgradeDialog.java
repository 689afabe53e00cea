/*
 * Dialog that cannot be cancelled and shows a new version's description from VersionInfoBean. For
 * a forced upgrade it also hides the cancel button and its divider.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.sollevex.mom.R;
import com.sollevex.mom.bean.VersionInfoBean;

public class UpgradeDialog extends BaseDialog {

    /**
     * Compared with getMust(); any other value leaves the cancel button visible.
     */
    public static final int FORCE_UPGRADE = 1;
    @BindView(R.id.version_name_tv)
    TextView tvVersionName;
    @BindView(R.id.upgrade_content_tv)
    TextView tvUpgradeContent;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.versionchecklib_version_dialog_cancel)
    TextView tvCancel;

    public UpgradeDialog(@NonNull Context context, VersionInfoBean bean) {
        super(context);
        // With a null bean, neither the text nor the buttons are changed.
        if (bean != null) {
            tvUpgradeContent.setText(bean.getVersionDesc());
            // A forced update (must 1) cannot be put off.
            if (bean.getMust() == FORCE_UPGRADE) {
                tvCancel.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

        }
        // Set in every case, so back presses and outside taps never close the dialog. For a forced
        // upgrade no cancel button remains either.
        setCancelable(false);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_upgrade;
    }

}

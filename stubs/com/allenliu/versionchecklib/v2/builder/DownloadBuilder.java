// Stand-in for AllenVersionChecker v2's DownloadBuilder: shows the custom update dialog; its
// versionchecklib_version_dialog_commit view hands the download address to the system (ACTION_VIEW), and
// versionchecklib_version_dialog_cancel closes it. The downloader service itself is not rebuilt.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

public class DownloadBuilder {
    private final UIData uiData;
    private CustomVersionDialogListener dialogListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        dialogListener = listener;
        return this;
    }

    /** Nothing is kept between downloads here, so every download is a fresh one. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        return this;
    }

    public void executeMission(final Context context) {
        if (dialogListener == null) {
            return;
        }
        final Dialog dialog = dialogListener.getCustomVersionDialog(context, uiData);
        if (dialog == null) {
            return;
        }
        View commit = find(dialog, "versionchecklib_version_dialog_commit");
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                if (uiData.getDownloadUrl() != null) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uiData.getDownloadUrl()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        View cancel = find(dialog, "versionchecklib_version_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
    }

    /** The dialog's view with the given id name, looked up by name as the dialog's layout is the app's. */
    private static View find(Dialog dialog, String idName) {
        Context c = dialog.getContext();
        int id = c.getResources().getIdentifier(idName, "id", c.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }
}

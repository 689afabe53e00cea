/*
 * Binds an UpgradeDialog to its layout with ButterKnife: the constructor looks up three TextViews
 * and one plain View under a root view and stores them in the dialog's fields, and unbind clears
 * them. Each lookup is required and throws when its id is missing, so binding must run after the
 * content has been set.
 */
package com.sollevex.mom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  public UpgradeDialog_ViewBinding(UpgradeDialog target) {
    // With no explicit root, the dialog window's decor view is searched, since it contains the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    this.target = target;

    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'tvVersionName'", TextView.class);
    target.tvUpgradeContent = Utils.findRequiredViewAsType(source, R.id.upgrade_content_tv, "field 'tvUpgradeContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.versionchecklib_version_dialog_cancel, "field 'tvCancel'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    UpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.tvUpgradeContent = null;
    target.tvCancel = null;
    target.divider = null;
  }
}

/*
 * Connects the five share buttons in a ShareDialog's window to its click methods and later
 * detaches them. The constructor finds each button by id in the source view, keeps it in its own
 * field and installs a DebouncingOnClickListener that forwards to the matching ShareDialog method.
 * unbind() may then be called once to remove those listeners and drop the references.
 */
package com.sollevex.mom.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View view2131297077;

  private View view2131297078;

  private View view2131297073;

  private View view2131297076;

  private View view2131297074;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's content must
    // already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the target method in the
    // message. The view is kept in a field only so unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'shareWechat'");
    view2131297077 = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // quick double tap runs the share action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wexin_circle, "method 'shareWxCircle'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWxCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'shareQQ'");
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url, "method 'shareUrl'");
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qr_code, "method 'shareQRCode'");
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQRCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() fails at once instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing both the listeners and the fields breaks the links from the views back to the
    // dialog, which the anonymous listeners hold.
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
  }
}

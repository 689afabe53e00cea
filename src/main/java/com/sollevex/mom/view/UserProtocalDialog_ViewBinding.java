/*
 * Generated ButterKnife binding for UserProtocalDialog: it finds the content TextView and gives
 * both button views debouncing click listeners that call agree and exitApp. The button views are
 * kept only so unbind can detach their listeners; unbind then clears every reference and throws if
 * called twice.
 */
package com.sollevex.mom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class UserProtocalDialog_ViewBinding implements Unbinder {
  private UserProtocalDialog target;

  private View agreeTv;

  private View exitTv;

  public UserProtocalDialog_ViewBinding(UserProtocalDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocalDialog_ViewBinding(final UserProtocalDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'agree'");
    agreeTv = view;
    // The debouncing listener ignores further clicks until the reset it posts to the main thread
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'exitApp'");
    exitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitApp();
      }
    });
  }

  @Override
  public void unbind() {
    UserProtocalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // Clearing the listener stops the view from reaching the dialog through the anonymous class.
    agreeTv.setOnClickListener(null);
    agreeTv = null;
    exitTv.setOnClickListener(null);
    exitTv = null;
  }
}

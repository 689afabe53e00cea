/*
 * Butter Knife binding for MessageFragment. It finds the indicator, the pager and the clear
 * button, and routes clicks on the button to clearTalkedPeople. unbind releases all of these.
 */
package com.sollevex.mom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept apart from target.tvClear so unbind can still detach the click listener after the
   * fragment's field is nulled.
   */
  private View tvClearView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'clearTalkedPeople'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so one rapid double tap triggers
    // clearTalkedPeople only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTalkedPeople();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tvClear = null;

    // Removing the listener means the view no longer holds a callback that refers to the unbound
    // fragment.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}

/*
 * Butter Knife binding for MyVoiceListActivity. It finds the title bar, pager and empty view in
 * the given root and stores them in the activity's fields. unbind nulls them and rejects a second
 * call, and the one-argument form searches the window decor view.
 */
package com.sollevex.mom.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.EmptyView;
import com.sollevex.mom.view.TitleBar;

public class MyVoiceListActivity_ViewBinding implements Unbinder {
  private MyVoiceListActivity target;

  public MyVoiceListActivity_ViewBinding(MyVoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVoiceListActivity_ViewBinding(MyVoiceListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Each required lookup throws, naming the field, if the id is missing or has another type.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    MyVoiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases the activity before clearing its fields.
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.emptyView = null;
  }
}

/*
 * Wires the views of one upload grid cell to the holder's fields and sends clicks on the picture,
 * the delete icon and the upload area to the holder's showImage, delete and add methods. The
 * constructor finds each view by id, casting it where the field needs a type, and keeps the three
 * clickable views so that unbind can detach their listeners. unbind may run only once: it clears
 * the holder's fields and listeners, and a second call throws.
 */
package com.sollevex.mom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class PicUploadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicUploadAdapter.ViewHolder target;

  /**
   * These three fields keep the clickable views only so that unbind can remove their listeners
   * later.
   */
  private View view7f090292;

  private View view7f090121;

  private View view7f0903f3;

  public PicUploadAdapter$ViewHolder_ViewBinding(final PicUploadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pic_iv, "field 'imgPic' and method 'showImage'");
    target.imgPic = Utils.castView(view, R.id.pic_iv, "field 'imgPic'", ImageView.class);
    view7f090292 = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a double tap does not call showImage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'imgDelete' and method 'delete'");
    target.imgDelete = Utils.castView(view, R.id.delete_img, "field 'imgDelete'", ImageView.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_layout, "field 'rlUpload' and method 'add'");
    target.rlUpload = Utils.castView(view, R.id.upload_layout, "field 'rlUpload'", RelativeLayout.class);
    view7f0903f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PicUploadAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.imgPic = null;
    target.imgDelete = null;
    target.rlUpload = null;
    target.tvStatus = null;

    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
  }
}

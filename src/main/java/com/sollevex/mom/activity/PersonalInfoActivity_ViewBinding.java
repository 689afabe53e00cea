/*
 * Binds the PersonalInfoActivity's profile views and click handlers from an inflated view tree,
 * and later releases them. The constructor looks up each required view by id and stores the
 * display views straight into the activity's fields. It wraps each clickable row in a debouncing
 * listener that calls back into the activity. Views that carry listeners are also kept here so
 * that unbind can detach them. unbind runs once after construction and clears both the activity's
 * fields and this object's references.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.view.CircleHeadImageView;
import com.sollevex.mom.view.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Each View field below holds a view that was given a click listener, and is kept only so unbind
   * can remove that listener again.
   */
  private View hobbyFlexboxLayoutView;

  private View signatureLayoutView;

  private View nicknameLayoutView;

  private View cityLayoutView;

  private View birthdayLayoutView;

  private View hobbyLayoutView;

  private View photoLayoutView;

  private View videoLayoutView;

  private View avatarLayoutView;

  private View coverUploadLayoutView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so each bound id must exist in the
    // activity's content by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class. The quoted text only names the field in that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'ivAvatar'", CircleHeadImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'ivCover'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'tvNickName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'tvSignature'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'tvCity'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'tvBirthday'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.hobby_tv, "field 'tvHobby'", TextView.class);
    // The hobby flexbox is both a field and a click target, so it is found once, cast for the
    // field and then given a listener. Tapping it or the hobby row both lead to selectHobby.
    view = Utils.findRequiredView(source, R.id.hobby_flexbox_layout, "field 'flexboxLayout' and method 'selectHobby'");
    target.flexboxLayout = Utils.castView(view, R.id.hobby_flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    hobbyFlexboxLayoutView = view;
    // The debouncing listener ignores a repeat click until the main thread has handled the
    // previous one, so a quick double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectHobby();
      }
    });
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.photo_num_tv, "field 'tvPhotoNum'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.video_num_tv, "field 'tvVideoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signature_layout, "method 'startSignatureEditActivity'");
    signatureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startSignatureEditActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_layout, "method 'startNickNameEditActivity'");
    nicknameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startNickNameEditActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'selectCity'");
    cityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'selectBirthDay'");
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectBirthDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_layout, "method 'selectHobby'");
    hobbyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectHobby();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_layout, "method 'checkMyPhoto'");
    photoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkMyPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_layout, "method 'checkMyVideo'");
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkMyVideo();
      }
    });
    // The avatar row and the cover upload row both call selectAvatar. The tapped view is passed
    // along, and it is the only argument that tells the two apart.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'selectAvatar'");
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectAvatar(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_upload_layout, "method 'selectAvatar'");
    coverUploadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectAvatar(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views, so they cannot be
    // used after unbind.
    target.ivAvatar = null;
    target.ivCover = null;
    target.tvNickName = null;
    target.tvSignature = null;
    target.tvSex = null;
    target.tvCity = null;
    target.tvBirthday = null;
    target.tvHobby = null;
    target.flexboxLayout = null;
    target.tvPhotoNum = null;
    target.tvVideoNum = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners and, through them, the activity.
    hobbyFlexboxLayoutView.setOnClickListener(null);
    hobbyFlexboxLayoutView = null;
    signatureLayoutView.setOnClickListener(null);
    signatureLayoutView = null;
    nicknameLayoutView.setOnClickListener(null);
    nicknameLayoutView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    hobbyLayoutView.setOnClickListener(null);
    hobbyLayoutView = null;
    photoLayoutView.setOnClickListener(null);
    photoLayoutView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    coverUploadLayoutView.setOnClickListener(null);
    coverUploadLayoutView = null;
  }
}

/*
 * Binds the profile screen's views and click handlers onto a MyFragment, and removes them again in
 * unbind. The constructor looks up eleven display views by id and assigns them to the fragment's
 * fields. It then finds eleven clickable views, keeps each one in its own field and attaches a
 * listener that calls the matching fragment method. unbind reverses both steps and may run only
 * once per binding; a second call throws.
 */
package com.sollevex.mom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.CircleHeadImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * Each view field keeps a clicked view only so unbind can remove its listener. The fields are
   * not declared in the order they are bound below, so match them by assignment, not by position;
   * e.g. view7f0900d7 holds favorite_layout.
   */
  private View view7f0900cd;

  private View view7f0900d7;

  private View view7f0900aa;

  private View view7f09008f;

  private View view7f090093;

  private View view7f090097;

  private View view7f0900e2;

  private View view7f0900e6;

  private View view7f0900f6;

  private View view7f09012d;

  private View view7f0900c4;

  /**
   * source is the inflated root that every id is searched in. A missing id, or a view of the wrong
   * class, throws at once with the quoted text naming the field or method; fields assigned before
   * that point stay set.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so ivAvatar must be a CircleHeadImageView and
    // the others the ImageView or TextView given.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'ivAvatar'", CircleHeadImageView.class);
    target.ivPayFlag = Utils.findRequiredViewAsType(source, R.id.paying_user_flag, "field 'ivPayFlag'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'tvNickName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'tvId'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.gender_iv, "field 'ivGender'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.level_iv, "field 'ivLevel'", ImageView.class);
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.vip_tips_tv, "field 'tvVipTips'", TextView.class);
    target.tvFansAmount = Utils.findRequiredViewAsType(source, R.id.fans_amount_tv, "field 'tvFansAmount'", TextView.class);
    target.tvAttentionAmount = Utils.findRequiredViewAsType(source, R.id.attention_amount_tv, "field 'tvAttentionAmount'", TextView.class);
    target.tvFavoriteAmount = Utils.findRequiredViewAsType(source, R.id.favorite_amount_tv, "field 'tvFavoriteAmount'", TextView.class);
    target.tvCoinAmount = Utils.findRequiredViewAsType(source, R.id.coin_amount_tv, "field 'tvCoinAmount'", TextView.class);
    // The local view is reused for each clickable view: it is stored in its field first, then
    // given a DebouncingOnClickListener, which ignores a quick second tap until it re-enables
    // itself on the next main-thread post.
    view = Utils.findRequiredView(source, R.id.setting_tv, "method 'startSettingActivity'");
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind must detach it.
        target.startSettingActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_layout, "method 'startInfoActivity'");
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startInfoActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_detail_tv, "method 'startAccountDetailActivity'");
    view7f09008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAccountDetailActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_layout, "method 'checkMyFans'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMyFans();
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_layout, "method 'checkMyAttention'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMyAttention();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_layout, "method 'checkMyFavorite'");
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMyFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coin_layout, "method 'checkMyCoin'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMyCoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_integral_layout, "method 'checkMyIntegral'");
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMyIntegral();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_auth_tv, "method 'startAuth'");
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'share'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_tv, "method 'checkGrade'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkGrade();
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Reading and clearing this.target first makes a second unbind fail with IllegalStateException
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views of a destroyed layout; fragment
    // code that reads them after this sees null.
    target.ivAvatar = null;
    target.ivPayFlag = null;
    target.tvNickName = null;
    target.tvId = null;
    target.ivGender = null;
    target.ivLevel = null;
    target.tvVipTips = null;
    target.tvFansAmount = null;
    target.tvAttentionAmount = null;
    target.tvFavoriteAmount = null;
    target.tvCoinAmount = null;

    // Removing each listener drops that listener's hold on the fragment, and the view field is
    // then cleared too.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}

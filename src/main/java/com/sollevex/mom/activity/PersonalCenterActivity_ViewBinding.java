/*
 * Binds the views of a personal-center activity's layout into that activity's fields and sends
 * clicks on six of those views to activity methods, then undoes all of it on unbind. The
 * constructor looks up each view by id in the given root and fails at once if a view is missing or
 * has the wrong type. It keeps the clicked views in its own fields. unbind may run only once after
 * construction: it nulls the activity's view fields and detaches every listener it installed,
 * using the views it kept.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.sollevex.mom.R;
import com.sollevex.mom.view.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which makes any second
   * unbind call throw.
   */
  private PersonalCenterActivity target;

  /**
   * This field and the five below hold the views that got click listeners. unbind uses them to
   * remove those listeners after the activity's fields are cleared.
   */
  private View moreView;

  private View messageChatView;

  private View giftView;

  private View callView;

  private View followView;

  private View backView;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set before this runs, or the required lookups fail.
   */
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is not
    // found under source. The typed form also throws when the view is not of the given class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.grade_iv, "field 'ivGrade'", ImageView.class);
    target.ivAuthFlag = Utils.findRequiredViewAsType(source, R.id.auth_flag_iv, "field 'ivAuthFlag'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvCallPrice = Utils.findRequiredViewAsType(source, R.id.call_price_tv, "field 'tvCallPrice'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mainVpContainer'", ViewPager.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    // This view is both a field and a click target, so it is found once with a combined
    // description and then cast to its field type.
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'ivMore' and method 'openMore'");
    target.ivMore = Utils.castView(view, R.id.more_iv, "field 'ivMore'", ImageView.class);
    moreView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a fast double tap
    // calls openMore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_chat_iv, "field 'ivMessageChat' and method 'startMessagChatActivity'");
    target.ivMessageChat = Utils.castView(view, R.id.message_chat_iv, "field 'ivMessageChat'", ImageView.class);
    messageChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startMessagChatActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivSendGift' and method 'sendGift'");
    target.ivSendGift = Utils.castView(view, R.id.iv_gift, "field 'ivSendGift'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendGift();
      }
    });
    // The call layout is bound as a LinearLayout, so the id tv_call_layout must name a
    // LinearLayout or the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_call_layout, "field 'llCall' and method 'sendCallRequest'");
    target.llCall = Utils.castView(view, R.id.tv_call_layout, "field 'llCall'", LinearLayout.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCallRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'addOrCancelAttention'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrCancelAttention();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svg_iv, "field 'svgaImageView'", SVGAImageView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // The back button is only a click target. No activity field holds it, so backView is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field. The nulling below still reaches the
    // activity, while a repeated call finds null and throws.
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the activity holds no views after unbinding.
    target.titleTv = null;
    target.headImg = null;
    target.tvNickname = null;
    target.ivGrade = null;
    target.ivAuthFlag = null;
    target.tvId = null;
    target.line = null;
    target.tvSignature = null;
    target.tvCallPrice = null;
    target.appBarLayout = null;
    target.mainVpContainer = null;
    target.nsv = null;
    target.collapsingToolbarLayout = null;
    target.rootLayout = null;
    target.headLayout = null;
    target.ivMore = null;
    target.ivMessageChat = null;
    target.ivSendGift = null;
    target.llCall = null;
    target.btnFollow = null;
    target.magicIndicator = null;
    target.svgaImageView = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // keeping the activity reachable through them.
    moreView.setOnClickListener(null);
    moreView = null;
    messageChatView.setOnClickListener(null);
    messageChatView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    callView.setOnClickListener(null);
    callView = null;
    followView.setOnClickListener(null);
    followView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds eleven views of the ranking fragment's layout to its fields when constructed, and sets
 * those fields back to null on unbind. There are three avatar/name/city groups for the top three
 * places, plus the list and its empty view.
 */
package com.sollevex.mom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.CircleHeadImageView;
import com.sollevex.mom.view.EmptyView;

public class RankItemFragment_ViewBinding implements Unbinder {
  private RankItemFragment target;

  /**
   * Each lookup fails with an exception if the id is missing from source or the view has another
   * type, so once the constructor returns, every bound field is non-null.
   */
  public RankItemFragment_ViewBinding(RankItemFragment target, View source) {
    this.target = target;

    target.rank1AvatarIv = Utils.findRequiredViewAsType(source, R.id.rank_1_avatar_iv, "field 'rank1AvatarIv'", CircleHeadImageView.class);
    target.rank1NameTv = Utils.findRequiredViewAsType(source, R.id.rank_1_name_tv, "field 'rank1NameTv'", TextView.class);
    target.rank1CityTv = Utils.findRequiredViewAsType(source, R.id.rank_1_city_tv, "field 'rank1CityTv'", TextView.class);
    target.rank2AvatarIv = Utils.findRequiredViewAsType(source, R.id.rank_2_avatar_iv, "field 'rank2AvatarIv'", CircleHeadImageView.class);
    target.rank2NameTv = Utils.findRequiredViewAsType(source, R.id.rank_2_name_tv, "field 'rank2NameTv'", TextView.class);
    target.rank2CityTv = Utils.findRequiredViewAsType(source, R.id.rank_2_city_tv, "field 'rank2CityTv'", TextView.class);
    target.rank3AvatarIv = Utils.findRequiredViewAsType(source, R.id.rank_3_avatar_iv, "field 'rank3AvatarIv'", CircleHeadImageView.class);
    target.rank3NameTv = Utils.findRequiredViewAsType(source, R.id.rank_3_name_tv, "field 'rank3NameTv'", TextView.class);
    target.rank3CityTv = Utils.findRequiredViewAsType(source, R.id.rank_3_city_tv, "field 'rank3CityTv'", TextView.class);
    target.rankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'rankRv'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    RankItemFragment target = this.target;
    // unbind works only once per binding: the target is cleared before the fields, so a second
    // call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank1AvatarIv = null;
    target.rank1NameTv = null;
    target.rank1CityTv = null;
    target.rank2AvatarIv = null;
    target.rank2NameTv = null;
    target.rank2CityTv = null;
    target.rank3AvatarIv = null;
    target.rank3NameTv = null;
    target.rank3CityTv = null;
    target.rankRv = null;
    target.emptyView = null;
  }
}

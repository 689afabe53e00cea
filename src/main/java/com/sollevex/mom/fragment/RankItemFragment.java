/*
 * Shows one ranking: the first three entries go into fixed top-three slots and the rest into a
 * RecyclerView. setData consumes the list it is given, taking entries from the front for each slot
 * that can be filled and passing the remainder to RankAdapter. Tapping a slot avatar or a list row
 * opens that member's personal page.
 */
package com.sollevex.mom.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.adapter.RankAdapter;
import com.sollevex.mom.base.BaseFragment;
import com.sollevex.mom.bean.RankBean;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.view.CircleHeadImageView;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

public class RankItemFragment extends BaseFragment {

    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.rank_rv)
    RecyclerView rankRv;

    private RankAdapter rankAdapter;

    @BindView(R.id.rank_1_name_tv)
    TextView rank1NameTv;
    @BindView(R.id.rank_1_city_tv)
    TextView rank1CityTv;
    @BindView(R.id.rank_1_avatar_iv)
    CircleHeadImageView rank1AvatarIv;
    @BindView(R.id.rank_2_name_tv)
    TextView rank2NameTv;
    @BindView(R.id.rank_2_city_tv)
    TextView rank2CityTv;
    @BindView(R.id.rank_2_avatar_iv)
    CircleHeadImageView rank2AvatarIv;
    @BindView(R.id.rank_3_name_tv)
    TextView rank3NameTv;
    @BindView(R.id.rank_3_city_tv)
    TextView rank3CityTv;
    @BindView(R.id.rank_3_avatar_iv)
    CircleHeadImageView rank3AvatarIv;

    /**
     * Holds the entry currently being placed. It is reassigned for each slot, so each click
     * listener captures its own final copy.
     */
    private RankBean.User rankUser;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rank_item;
    }

    @Override
    protected void initView() {
        rankRv.setLayoutManager(new LinearLayoutManager(mContext));
        rankAdapter = new RankAdapter();
        // Binding the adapter to the RecyclerView also sets it as the view's adapter.
        rankAdapter.bindToRecyclerView(rankRv);

        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalCenterActivity.startPersonalActivity(mContext,
                        rankAdapter.getData().get(position).getMemberId());
            }
        });
    }

    public void setData(List<RankBean.User> data) {
        // Null or empty data shows the empty view and returns without touching the slots or the
        // list.
        if (data == null || data.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        // 排行榜第一名
        rankUser = data.get(0);
        // This removes from the caller's list. For example, with 5 entries, slots 1 to 3 are
        // filled and the adapter receives the last 2.
        data.remove(rankUser);
        // A final copy is needed because rankUser changes for the later slots, and the listener
        // must still open this member.
        final RankBean.User firstUser = rankUser;
        GlideUtils.loadAvatar(rankUser.getPhoto(), rank1AvatarIv);
        rank1NameTv.setText(rankUser.getNickname());
        // An empty city shows the placeholder string resource instead.
        rank1CityTv.setText(TextUtils.isEmpty(rankUser.getCity()) ? getString(R.string.str_city_empty) : rankUser.getCity());
        rank1AvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalCenterActivity.startPersonalActivity(mContext,
                        firstUser.getMemberId());
            }
        });

        // 排行榜第二名
        if (!data.isEmpty()) {
            // The second slot is filled only if at least two entries were given; otherwise it is
            // left as it was.
            rankUser = data.get(0);
            data.remove(rankUser);
            final RankBean.User secondUser = rankUser;
            GlideUtils.loadAvatar(rankUser.getPhoto(), rank2AvatarIv);
            rank2NameTv.setText(rankUser.getNickname());
            rank2CityTv.setText(TextUtils.isEmpty(rankUser.getCity()) ? getString(R.string.str_city_empty) : rankUser.getCity());
            rank2AvatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalCenterActivity.startPersonalActivity(mContext,
                            secondUser.getMemberId());
                }
            });
        }

        // 排行榜第3名
        if (!data.isEmpty()) {
            // The third slot needs at least three entries.
            rankUser = data.get(0);
            data.remove(rankUser);
            final RankBean.User thirdUser = rankUser;
            GlideUtils.loadAvatar(rankUser.getPhoto(), rank3AvatarIv);
            rank3NameTv.setText(rankUser.getNickname());
            rank3CityTv.setText(TextUtils.isEmpty(rankUser.getCity()) ? getString(R.string.str_city_empty) : rankUser.getCity());
            rank3AvatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalCenterActivity.startPersonalActivity(mContext,
                            thirdUser.getMemberId());
                }
            });

        }

        // Entries from the fourth onward fill the list, which may be empty.
        rankAdapter.setNewData(data);
        emptyView.setVisibility(View.GONE);
    }
}

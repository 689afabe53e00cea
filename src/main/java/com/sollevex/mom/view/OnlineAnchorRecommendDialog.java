/*
 * Bottom dialog listing recommended online anchors in a five-column grid; tapping an entry opens
 * PersonalCenterActivity for that entry's member id. initView builds the layout manager, spacing
 * and adapter, and setAnchorList later swaps in the list from an OnlineAnchorRecommendBean.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.adapter.OnlineAnchorRecommendAdapter;
import com.sollevex.mom.bean.OnlineAnchorRecommendBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GridItemDecoration;

import java.util.List;

public class OnlineAnchorRecommendDialog extends BaseDialog {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private OnlineAnchorRecommendAdapter adapter;

    public OnlineAnchorRecommendDialog(Context context) {
        super(context, R.style.bottom_in_dialog);
    }

    @Override
    public void setWindow() {
        super.setWindow();
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.addItemDecoration(new GridItemDecoration(5, DpPxConversion.dp2px(getContext(), 16), false));
        adapter = new OnlineAnchorRecommendAdapter();
        // bindToRecyclerView also sets this adapter on the list, so no separate setAdapter call is
        // made.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list last passed
                // to setAnchorList.
                OnlineAnchorRecommendBean.OnlineAnchorListBean bean = ((List<OnlineAnchorRecommendBean.OnlineAnchorListBean>)adapter.getData()).get(position);
                PersonalCenterActivity.startPersonalActivity(getContext(), bean.getMemberId());
            }
        });
    }

    public void setAnchorList(OnlineAnchorRecommendBean bean) {
        // Needs initView to have run, since the adapter is created there; the new list replaces
        // the old one rather than being appended.
        adapter.setNewData(bean.getOnlineAnchorList());
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_online_anchor_recommend;
    }
}

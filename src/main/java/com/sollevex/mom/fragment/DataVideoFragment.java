/*
 * Shows a user's videos in a three-column grid with 2dp gaps. Tapping one opens VideoPlayActivity
 * with the whole list and the tapped position. showVideoList hands the list to the adapter and
 * attaches the empty view only when the list is null or empty. The EmptyView is created once in
 * initView and reused by showVideoList.
 */
package com.sollevex.mom.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.VideoPlayActivity;
import com.sollevex.mom.adapter.DataVideoAdapter;
import com.sollevex.mom.base.BaseFragment;
import com.sollevex.mom.bean.VideoBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GridItemDecoration;
import com.sollevex.mom.util.ThreadPoolUtils;
import com.sollevex.mom.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class DataVideoFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private EmptyView emptyView;
    private DataVideoAdapter videoAdapter;

    @Override
    protected void initView() {
        videoAdapter = new DataVideoAdapter(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The 2dp gap is converted to pixels for this device before it goes to the decoration.
        int spacing = DpPxConversion.dp2px(mContext, 2);
        // The first argument matches the layout manager's three columns.
        recyclerView.addItemDecoration(new GridItemDecoration(3, spacing, spacing, false));
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data list is passed as an ArrayList, so this cast holds only while
                // that list is an ArrayList.
                VideoPlayActivity.startAcitivity(mContext, (ArrayList<VideoBean>) videoAdapter.getData(), position);
            }
        });
        emptyView = new EmptyView(mContext);
        emptyView.setEmptyImageRes(R.mipmap.video_empty);
    }

    public void showVideoList(List<VideoBean> list) {
        if (list == null || list.isEmpty()) {
            videoAdapter.setEmptyView(emptyView);
        }
        videoAdapter.setNewData(list);
        // setNewData has already run by this point, so a null list still reaches the adapter
        // before the method returns.
        if (list == null) {
            return;
        }
        for (VideoBean videoBean : list) {
            ThreadPoolUtils.getInstant().execute(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_data_video;
    }
}

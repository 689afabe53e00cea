/*
 * Shows a user's photos in a two-column staggered grid and opens a full-screen viewer when one is
 * tapped. initTransfer builds one TransferConfig bound to the grid. showPhotoList fills both the
 * adapter and the config's source image list from the same PhotoBean list. Because of this, a
 * tapped position indexes the same photo in both. The click handler sets that position as the
 * starting thumbnail and shows the viewer through the shared Transferee.
 */
package com.sollevex.mom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.UserInfoPhotoAdapter;
import com.sollevex.mom.base.BaseFragment;
import com.sollevex.mom.bean.PhotoBean;
import com.sollevex.mom.util.GlideImageLoader;
import com.sollevex.mom.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class DataAlbumFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    protected TransferConfig transferConfig;
    protected Transferee transferee;

    private UserInfoPhotoAdapter adapter;

    @Override
    protected void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Item animations are switched off for this grid.
        recyclerView.setItemAnimator(null);
        adapter = new UserInfoPhotoAdapter(mContext);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // transferConfig is built in initTransfer during initView, so it exists before any
                // click can arrive.
                transferConfig.setNowThumbnailIndex(position);
                transferee.apply(transferConfig).show();
            }
        });
        initTransfer();

        emptyView.setEmptyImageRes(R.mipmap.no_photo);
    }

    private void initTransfer() {
        transferConfig = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .setImageLoader(GlideImageLoader.with(mContext))
                .bindRecyclerView(recyclerView, R.id.photo_iv);
        transferee = Transferee.getDefault(mContext);
    }


    public void showPhotoList(List<PhotoBean> photoList){
        // A null or empty list shows the empty view and leaves the viewer's source list unchanged.
        if (photoList == null || photoList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Paths are added in list order so index i matches grid position i. For example, three
            // photos give paths 0..2 for positions 0..2.
            List<String> list = new ArrayList<>();
            for (PhotoBean photo : photoList) {
                list.add(photo.getPhotoPath());
            }
            transferConfig.setSourceImageList(list);
            emptyView.setVisibility(View.GONE);
        }
        // The adapter gets the list in every case, including null or empty.
        adapter.setNewData(photoList);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_data_album;
    }
}

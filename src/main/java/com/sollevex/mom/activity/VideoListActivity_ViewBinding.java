/*
 * Connects VideoListActivity's title bar, grid and upload button fields to views found in a source
 * view, and sends clicks on the upload button to uploadOrDeleteVideo through a debouncing
 * listener. unbind undoes all of this and may run only once.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.TitleBar;

public class VideoListActivity_ViewBinding implements Unbinder {
    private VideoListActivity target;
    private View uploadTvView;

    /**
     * Uses the activity window's decor view as the source, so the views must already be in the
     * content layout.
     */
    public VideoListActivity_ViewBinding(VideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click binding; the description string names
        // both in the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.upload_tv, "field 'uploadTv' and method 'uploadOrDeleteVideo'");
        target.uploadTv = Utils.castView(view, R.id.upload_tv, "field 'uploadTv'", TextView.class);
        uploadTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadOrDeleteVideo();
            }
        });
    }

    @Override
    public void unbind() {
        VideoListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.uploadTv = null;

        uploadTvView.setOnClickListener(null);
        uploadTvView = null;
    }
}

/*
 * Connects VideoPlayActivity's pager field to its view and sends debounced clicks on the back icon
 * to back. The back icon is kept only to hold the listener and is assigned to no activity field.
 * unbind clears both and throws if called twice.
 */
package com.sollevex.mom.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;
    private View backIvView;

    /**
     * Looks the views up in the activity window's decor view.
     */
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The description names only the method, since this view fills no field.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeated unbind throw.
        this.target = null;

        target.recyclerView = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}

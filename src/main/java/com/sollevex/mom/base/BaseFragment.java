/*
 * Base fragment that inflates and binds a new view each time one is made, then runs initView and
 * initData. It may also register with EventBus. onDestroyView undoes the binding and the
 * registration, so a view made again gets fresh bindings.
 */
package com.sollevex.mom.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates getLayoutResId, binds its views, then runs initView and initData each time the view is
 * made. mContext is set on attach, before any of them.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected String TAG = getClass().getSimpleName();
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Bound to the inflated root, since a fragment has no window of its own to search.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        // EventBus throws when a subscriber registers twice, hence the check.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected void initData() {
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus()) {
            // Unregisters with the view, so no events reach the fragment while it has no views.
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later call does not unbind the same bindings twice.
            unbinder = null;
        }
        super.onDestroyView();
    }
}

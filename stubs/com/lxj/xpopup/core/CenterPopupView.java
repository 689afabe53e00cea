// Stand-in for XPopup's CenterPopupView: a popup whose content is inflated from getImplLayoutId().
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    /** Layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
    }
}

// Stand-in for XPopup's entry point: XPopup.Builder(context).asCustom(popup).show().
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            // Unlike XPopup, applies no builder options.
            return popupView;
        }
    }
}

// Stand-in for QBadgeView: a round number badge laid over a target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text view with a rounded background takes the place of the library's badge, which is a plain
 * view that draws itself and can be dragged away.
 */
public class QBadgeView extends TextView implements Badge {
    private final GradientDrawable mBackground = new GradientDrawable();
    private final FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
    private int mNumber;

    public QBadgeView(Context context) {
        super(context);
        mBackground.setCornerRadius(1000);
        mBackground.setColor(0xFFE84E40);
        setBackground(mBackground);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        setBadgePadding(4, true);
        setLayoutParams(mParams);
        setBadgeNumber(0);
    }

    /**
     * Puts the target and this badge into a FrameLayout that takes the target's place (and layout
     * params) in its parent, so the badge is drawn over the target.
     */
    public Badge bindTarget(View targetView) {
        // Binding an already bound badge fails here when it is added to the second container,
        // since it still has a parent, while the library takes the badge off its old target first.
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent == null) throw new IllegalStateException("targetView must have a parent");
        FrameLayout container = new FrameLayout(getContext());
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        parent.removeView(targetView);
        parent.addView(container, index, lp);
        container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, mParams);
        return this;
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mNumber = badgeNum;
        setText(badgeNum > 99 ? "99+" : badgeNum > 0 ? String.valueOf(badgeNum) : "");
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        int min = (int) (getTextSize() * 1.4f);
        // 负数只显示小圆点
        setMinWidth(badgeNum < 0 ? min / 2 : min);
        setMinHeight(badgeNum < 0 ? min / 2 : min);
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        int p = (int) (isDpValue ? px(padding, TypedValue.COMPLEX_UNIT_DIP) : padding);
        setPadding(p, 0, p, 0);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        int x = (int) (isDpValue ? px(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX);
        int y = (int) (isDpValue ? px(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY);
        mParams.setMargins(x, y, x, y);
        requestLayout();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return setBadgeNumber(mNumber);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mParams.gravity = gravity;
        requestLayout();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        setElevation(showShadow ? px(2, TypedValue.COMPLEX_UNIT_DIP) : 0);
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        return this;
    }
}

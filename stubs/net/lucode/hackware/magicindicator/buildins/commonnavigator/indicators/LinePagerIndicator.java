// Stand-in for MagicIndicator's LinePagerIndicator: a (rounded) line under the selected title that follows scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** Line as wide as the title (default). */
    private static final int MODE_MATCH_EDGE = 0;
    /** Line of the width set by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    /**
     * Only two modes exist here: the library's wrap-content mode (1) has no case and is drawn like
     * match-edge, and match-edge is not public.
     */
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight, mLineWidth, mRoundRadius, mYOffset;
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mTitles = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    /** One colour per page (repeating); the line blends between them while scrolling. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitles = titleBounds;
        invalidate();
    }

    private float left(Rect r) {
        return mMode == MODE_EXACTLY ? r.centerX() - mLineWidth / 2 : r.left;
    }

    private float right(Rect r) {
        return mMode == MODE_EXACTLY ? r.centerX() + mLineWidth / 2 : r.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles.isEmpty()) return;
        int n = mTitles.size();
        // Positions past either end are clamped to the first or last title, while the library
        // extrapolates an imitated position there.
        Rect cur = mTitles.get(Math.min(Math.max(mPosition, 0), n - 1));
        Rect next = mTitles.get(Math.min(Math.max(mPosition + 1, 0), n - 1));
        if (!mColors.isEmpty()) {
            int c1 = mColors.get(Math.abs(mPosition) % mColors.size());
            int c2 = mColors.get(Math.abs(mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) new ArgbEvaluator().evaluate(mPositionOffset, c1, c2));
        }
        float f = mPositionOffset;
        mLine.left = left(cur) + (left(next) - left(cur)) * f;
        mLine.right = right(cur) + (right(next) - right(cur)) * f;
        mLine.bottom = getHeight() - mYOffset;
        mLine.top = mLine.bottom - mLineHeight;
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }
}

/*
 * Reusable top bar with a back button, a title, optional right-side text and icon, and a divider
 * line. The constructor chain first reads the TitleBar XML attributes into fields, then inflates
 * common_title_bar and applies those fields, so initTypedArray must run before initView.
 * Right-side taps go to listeners that are looked up at click time. The setters afterwards change
 * the views directly.
 */
package com.sollevex.mom.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevex.mom.R;

public class TitleBar extends LinearLayout {

    private String titleText;
    private String rightText;
    private int    titleColor;
    private int    rightTextColor;
    private int backDrawable;
    private int rightIvResId;

    private boolean isRightTvVisible;
    private boolean isRightIvVisible;
    /**
     * This initializer is overwritten in initTypedArray, where the attribute read also defaults to
     * true.
     */
    private boolean isShowDivider = true; //默认显示
    private Context mContext;
    private ImageView imgBack;
    private TextView  tvTitle;
    private TextView  tvRight;
    private ImageView ivRight;
    private View      divider;

    private OnRightTvClickListener onRightTvClickListener;
    private OnRightIvClickListener onRightIvClickListener;

    public TitleBar(Context context) {
        this(context,null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
        initView();
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        mContext = context;

        // Attributes left out in XML fall back to these defaults: null texts, #354355 title
        // colour, #666666 right-text colour, both right items hidden, the common_back and
        // more_icon images, and the divider shown.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TitleBar);
        titleText = typedArray.getString(R.styleable.TitleBar_tbTitleText);
        rightText = typedArray.getString(R.styleable.TitleBar_tbRightTvText);
        titleColor = typedArray.getColor(R.styleable.TitleBar_tbTitleTextColor,Color.parseColor("#354355"));
        rightTextColor = typedArray.getColor(R.styleable.TitleBar_tbRightTvColor,Color.parseColor("#666666"));

        isRightTvVisible = typedArray.getBoolean(R.styleable.TitleBar_tbRightTvVisible, false);
        isRightIvVisible = typedArray.getBoolean(R.styleable.TitleBar_tbRightIvVisible, false);

        backDrawable = typedArray.getResourceId(R.styleable.TitleBar_tbBackIcon, R.mipmap.common_back);
        rightIvResId = typedArray.getResourceId(R.styleable.TitleBar_tbRightIvSrc, R.mipmap.more_icon);
        isShowDivider = typedArray.getBoolean(R.styleable.TitleBar_tbShowDivider, true);

        // Recycled only after every value has been copied into a field. The array must not be read
        // after this.
        typedArray.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.common_title_bar,this);

        imgBack = findViewById(R.id.back_iv);
        tvTitle = findViewById(R.id.title_tv);
        // Fake bold makes the paint draw the title bold without needing a bold typeface.
        tvTitle.getPaint().setFakeBoldText(true);
        tvRight = findViewById(R.id.right_tv);
        ivRight = findViewById(R.id.right_iv);
        divider = findViewById(R.id.divider);
        divider.setVisibility(isShowDivider ? VISIBLE : GONE);

        imgBack.setImageResource(backDrawable);

        // Back always finishes the host by casting the view's context to Activity. The bar must
        // therefore be inflated with an Activity context, or a tap throws ClassCastException.
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });

        tvTitle.setTextColor(titleColor);
        tvTitle.setText(titleText);

        tvRight.setTextColor(rightTextColor);
        tvRight.setText(rightText);
        tvRight.setVisibility(isRightTvVisible ? VISIBLE : GONE);
        // The listeners are read when a tap happens, not when they are set, so the two setters may
        // be called any time after construction. A tap with no listener set does nothing.
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onRightTvClickListener!=null){
                    onRightTvClickListener.onClick();
                }
            }
        });

        ivRight.setImageResource(rightIvResId);
        ivRight.setVisibility(isRightIvVisible ? VISIBLE : GONE);
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onRightIvClickListener!=null){
                    onRightIvClickListener.onClick();
                }
            }
        });
    }

    public void setOnRightIvClickListener(OnRightIvClickListener onRightIvClickListener) {
        this.onRightIvClickListener = onRightIvClickListener;
    }

    public void setOnRightTvClickListener(OnRightTvClickListener onRightTvClickListener) {
        this.onRightTvClickListener = onRightTvClickListener;
    }

    public interface OnRightIvClickListener {
        void onClick();
    }

    public interface OnRightTvClickListener {
        void onClick();
    }

    public String getRightText() {
        return rightText;
    }

    /**
     * Updates the field along with the view so getRightText returns the latest value. Before any
     * call, getRightText returns the XML text, which may be null.
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
        tvRight.setText(rightText);
    }

    public void setTitleText(String titleText){
        this.titleText = titleText;
        tvTitle.setText(titleText);
    }

    /**
     * Only the view's visibility changes. isRightTvVisible keeps its XML value, which is read only
     * during initView.
     */
    public void setRightTvVisible(boolean isVisible) {
        tvRight.setVisibility(isVisible?VISIBLE:GONE);
    }

    public TextView getTitleTextView(){
        return tvTitle;
    }

    public ImageView getImgBack() {
        return imgBack;
    }
}

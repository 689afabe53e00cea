/*
 * Shows a consent dialog whose text embeds two tappable titles, each opening an in-app web page,
 * plus agree and exit buttons. initView builds the text by appending plain passages and the two
 * styled spans in reading order, and the generated binding class wires the buttons. Agreeing
 * stores a preference flag and closes the dialog, while exiting finishes the host activity.
 */
package com.sollevex.mom.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.webview.WebViewActivity;

public class UserProtocalDialog extends BaseDialog {
    @BindView(R.id.content_tv)
    TextView tvContent;

    public UserProtocalDialog(Context context) {
        super(context);
        // Taps outside the window do not dismiss it, so the choice comes from the buttons.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        super.initView();
        SpannableString userProtocal = new SpannableString("《用户协议》");
        // The span covers the whole bracketed title, from 0 to its length, so a tap anywhere on it
        // opens the agreement page.
        userProtocal.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.starWebActivity(getContext(), "用户协议", "http://page.example/registerAgreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the theme's link color but drops the underline a ClickableSpan draws by
                // default.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, userProtocal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span is added after the clickable one over the same range, so its fixed color is
        // applied on top of the link color when drawing.
        userProtocal.setSpan(new ForegroundColorSpan(Color.parseColor("#F54B64")), 0, userProtocal.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString secretProtocal = new SpannableString("《隐私政策》");
        secretProtocal.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.starWebActivity(getContext(), "隐私政策", "http://page.example/privacyAgreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, secretProtocal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        secretProtocal.setSpan(new ForegroundColorSpan(Color.parseColor("#F54B64")), 0, secretProtocal.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.append("感谢您信任并使用本软件！\n\n" +
                "为了帮助您发现有趣的朋友和内容，我们会根据你的使用习惯进行推荐；\n\n" +
                "1.基于您的授权，我们可能会获取您的GPS定位、通讯录、摄像头、麦克风、相册等敏感权限。\n\n" +
                "2.您可以查询、更正、删除您的个人信息，我们也提供账号注销功能。\n\n" +
                "我们根据最新的政策要求，更新了");
        // Each append adds its piece at the current end, so the links sit between the surrounding
        // sentences and keep their spans.
        tvContent.append(userProtocal);
        tvContent.append("和");
        tvContent.append(secretProtocal);
        tvContent.append("的内容，请您认真查看并决定是否授权。");
        // Without a link movement method the TextView does not pass taps to ClickableSpan.onClick,
        // and both links would do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.agree_tv)
    public void agree() {
        // Writes false under the key showProtocalDialog before closing; exitApp leaves it
        // unchanged.
        ConfigPreferenceUtil.getInstance().putBoolean("showProtocalDialog", false);
        dismiss();
    }

    /**
     * Dialog wraps the activity it was made with in a ContextThemeWrapper, so the activity is the
     * base context; the dialog itself is not dismissed here.
     */
    @OnClick(R.id.exit_tv)
    public void exitApp() {
        ((Activity) ((ContextWrapper) getContext()).getBaseContext()).finish();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_user_protocal;
    }
}

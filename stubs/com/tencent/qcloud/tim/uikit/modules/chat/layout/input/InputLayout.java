// Stand-in for this app's TUIKit InputLayout: the video-chat icon, a text box and a send button, built in code.
// A typed text goes out as a custom message carrying the CustomMessageBean set by the app (msgType "text").
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final ImageView videoChat;
    private final EditText input;
    private final Button send;
    private MessageHandler messageHandler;
    private CustomMessageBean customMessageBean;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int d = (int) (40 * getResources().getDisplayMetrics().density);
        videoChat = new ImageView(context);
        videoChat.setImageResource(android.R.drawable.ic_menu_camera);
        videoChat.setClickable(true);
        addView(videoChat, new LayoutParams(d, d));
        input = new EditText(context);
        input.setHint("输入消息");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text) || messageHandler == null) return;
        MessageInfo info;
        if (customMessageBean != null && customMessageBean.data != null) {
            // 与礼物消息共用同一个 bean，这里改成文字消息
            customMessageBean.data.msgType = "text";
            customMessageBean.data.content = text;
            customMessageBean.data.gift = null;
            customMessageBean.data.time = System.currentTimeMillis();
            info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(customMessageBean));
        } else {
            info = MessageInfoUtil.buildTextMessage(text);
        }
        messageHandler.sendMessage(info);
        input.setText("");
    }

    public MessageHandler getmMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void setCustomMessageBean(CustomMessageBean bean) {
        customMessageBean = bean;
    }

    public ImageView getVideoChatImagView() {
        return videoChat;
    }

    public EditText getInputText() {
        return input;
    }

    public Button getSendButton() {
        return send;
    }
}

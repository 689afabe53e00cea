// Stand-in for this app's TUIKit MessageInfoUtil: TIMMessage <-> MessageInfo, custom messages and their JSON bean.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {
    private static final Gson gson = new Gson();

    public static List<MessageInfo> TIMMessage2MessageInfo(TIMMessage msg, boolean isGroup) {
        List<MessageInfo> list = new ArrayList<>();
        if (msg == null) return list;
        for (int i = 0; i < msg.getElementCount(); i++) list.add(new MessageInfo(msg, msg.getElement(i)));
        return list;
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> msgs, boolean isGroup) {
        List<MessageInfo> list = new ArrayList<>();
        if (msgs == null) return list;
        for (TIMMessage m : msgs) list.addAll(TIMMessage2MessageInfo(m, isGroup));
        return list;
    }

    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data == null ? null : data.getBytes(StandardCharsets.UTF_8));
        return build(elem);
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return build(elem);
    }

    private static MessageInfo build(TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return new MessageInfo(msg, elem);
    }

    /**
     * The app's JSON bean of a message. A message that doesn't carry one (plain text, other custom
     * data) gets a bean built from it: msgType "text", its text as content, its sender as fromUser.
     */
    public static CustomMessageBean messageInfoToCustomMessageBean(MessageInfo info) {
        CustomMessageBean bean = parse(info);
        if (bean != null) return bean;
        bean = new CustomMessageBean();
        bean.data = new CustomMessageBean.DataBean();
        bean.data.msgType = "text";
        bean.data.content = rawText(info);
        bean.data.time = info.getMsgTime() * 1000;
        bean.data.fromUser = new CustomMessageBean.DataBean.UserBean();
        bean.data.fromUser.memberId = info.getFromUser();
        bean.data.fromUser.selfSend = "1";
        return bean;
    }

    /** Stand-in only: the bean carried by a custom element, or null. */
    public static CustomMessageBean parse(MessageInfo info) {
        if (!(info.getElement() instanceof TIMCustomElem)) return null;
        try {
            CustomMessageBean bean = gson.fromJson(rawText(info), CustomMessageBean.class);
            return bean != null && bean.data != null ? bean : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Stand-in only: the text a list row shows for a message. */
    public static String getDisplayText(MessageInfo info) {
        CustomMessageBean bean = parse(info);
        if (bean == null) return rawText(info);
        String content = bean.data.content == null ? "" : bean.data.content;
        if ("gift".equals(bean.data.msgType) && bean.data.gift != null && bean.data.gift.name != null) {
            return content + bean.data.gift.name + (bean.data.gift.number == null ? "" : " x" + bean.data.gift.number);
        }
        return content;
    }

    private static String rawText(MessageInfo info) {
        TIMElem e = info.getElement();
        if (e instanceof TIMTextElem) return ((TIMTextElem) e).getText();
        if (e instanceof TIMCustomElem) return new String(((TIMCustomElem) e).getData(), StandardCharsets.UTF_8);
        return "";
    }
}

package com.sollevex.mom.bean;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Finds video-call signalling among incoming IM messages: custom messages whose JSON is an
 * IMBaseBean with one of the call types 4 to 9 (request, agree, cancel, coin lack, room closed).
 */
public class CustomMessage {
    private static final List<String> VIDEO_CALL_TYPES = Arrays.asList(
            IMBaseBean.CALL_REQUEST, IMBaseBean.CALL_REQUEST_AGREE, IMBaseBean.CALL_REQUEST_CANCEL,
            IMBaseBean.CALL_REQUEST_CANCEL_BY_ANCHOR, IMBaseBean.COIN_LESS_THAN_ONE_MINUTE,
            IMBaseBean.VIDEO_CHAT_ROOM_CLOSED);
    private static final Gson gson = new Gson();

    /**
     * Returns the first video-call message found (its body is left as parsed by Gson), or null when
     * the list is null, empty or carries none.
     */
    public static IMBaseBean convert2VideoCallData(List<TIMMessage> msgs) {
        if (msgs == null) {
            return null;
        }
        for (TIMMessage msg : msgs) {
            for (MessageInfo info : MessageInfoUtil.TIMMessage2MessageInfo(msg, false)) {
                if (!(info.getElement() instanceof TIMCustomElem)) {
                    continue;
                }
                try {
                    String data = new String(((TIMCustomElem) info.getElement()).getData(), StandardCharsets.UTF_8);
                    IMBaseBean bean = gson.fromJson(data, IMBaseBean.class);
                    if (bean != null && VIDEO_CALL_TYPES.contains(bean.getType())) {
                        return bean;
                    }
                } catch (RuntimeException e) {
                    // 不是 IMBaseBean 格式的消息
                }
            }
        }
        return null;
    }
}

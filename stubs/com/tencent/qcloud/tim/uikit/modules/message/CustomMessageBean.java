// Stand-in for this app's TUIKit CustomMessageBean: the JSON the app's chat messages carry in a custom element.
package com.tencent.qcloud.tim.uikit.modules.message;

public class CustomMessageBean {
    public DataBean data;

    public static class DataBean {
        // "text" (typed in the chat), "gift", "word" (in a video call) ...
        public String msgType;
        public String content;
        // 毫秒
        public long time;
        public GiftBean gift;
        public UserBean fromUser;
        public UserBean toUser;

        public static class UserBean {
            public String memberId;
            public String nickname;
            public String photo;
            // "1": this member has already sent a message in the conversation
            public String selfSend;
        }

        public static class GiftBean {
            public String id;
            public String name;
            public String number;
            public String effects;
            public String imagePath;
        }
    }
}

/*
 * Shows the user's greeting conversations with the chat UI kit's conversation list and opens a
 * one-to-one chat when a row is tapped. initView builds an adapter, ties its count listener to the
 * title bar's right text and attaches it to the list. It then asks ConversationManagerKit to load
 * greet conversations, and the loaded provider reaches the adapter in a callback. The right text
 * clears all greet conversations and is shown only while the list has entries.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseActivity;
import com.sollevex.mom.chat.helper.ConversationLayoutHelper;
import com.sollevex.mom.view.TitleBar;

import java.util.List;

/**
 * 我的问候
 */
public class GreetActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;

    @Override
    protected void initView() {
        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                // Clears greet conversations through the shared ConversationManagerKit instance
                // and does not touch the adapter directly.
                ConversationManagerKit.getInstance().clearGreetConversation();
            }
        });
        ConversationListAdapter adapter = new ConversationListAdapter();
        adapter.setConversationCountChangedListener(new ConversationListAdapter.OnConversationCountChangedListener() {
            @Override
            public void onConversationCountChanged(List<ConversationInfo> list) {
                // A null list and an empty list both hide the clear action, so it shows only when
                // there is something to clear.
                if (list==null) {
                    titleBar.setRightTvVisible(false);
                } else if (list.isEmpty()) {
                    titleBar.setRightTvVisible(false);
                } else {
                    titleBar.setRightTvVisible(true);
                }
            }
        });
        // The adapter is attached before loading starts, so the list is in place when the provider
        // arrives.
        mConversationLayout.getConversationList().setAdapter(adapter);
        ConversationManagerKit.getInstance().loadGreetConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                // The callback data is cast to ConversationProvider, and the adapter takes its
                // rows from it.
                adapter.setDataProvider(provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A load failure only shows a toast.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });

        // Applies the app's conversation styling after the adapter has been attached.
        ConversationLayoutHelper.customizeConversation(mConversationLayout);
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });
    }
    /**
     * 打开聊天界面
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Every greet conversation opens as a C2C chat, with the conversation's id as chat id and
        // its title as chat name.
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        ChatActivity.startChatActivity(this, chatInfo);
    }

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void startSayHiActivity(Context context) {
        context.startActivity(new Intent(context, GreetActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_greet;
    }


}

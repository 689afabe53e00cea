/*
 * Lists the messages of the C2C conversation whose id is "10000", using the Tencent IM SDK, up to
 * 20 per request. initData makes that conversation current in the chat manager, fetches it from
 * TIMManager and loads the first page. Pull-to-refresh loads again with no anchor and replaces the
 * list. Load-more passes the last listed message as the anchor and appends the result. After each
 * successful fetch the conversation is marked read, and both refresh animations are finished on
 * success or error. onDestroy tells the chat manager to destroy the chat.
 */
package com.sollevex.mom.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.SystemMsgAdapter;
import com.sollevex.mom.base.BaseFragment;
import com.sollevex.mom.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends BaseFragment {

    /**
     * Maximum number of messages asked for in one getMessage call.
     */
    private static final int PAGE_COUNT  = 20;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    private C2CChatManagerKit mC2CChatManager;
    /**
     * Set in initData; loadChatMessages calls getMessage on it.
     */
    protected TIMConversation mCurrentConversation;

    private SystemMsgAdapter adapter;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SystemMsgAdapter();
        recyclerView.setAdapter(adapter);

        EmptyView emptyView = new EmptyView(mContext);
        emptyView.setEmptyText("暂无消息");
        emptyView.setEmptyImageRes(R.mipmap.no_fans);
        adapter.setEmptyView(emptyView);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadChatMessages(null);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The anchor is the last message shown, so the next page follows it; with an empty
                // list it is null, and the result replaces the list as a refresh would.
                loadChatMessages(adapter.getItemCount() > 0 ? adapter.getItem(adapter.getItemCount() - 1) : null);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mC2CChatManager = C2CChatManagerKit.getInstance();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId("10000");
        // The chat manager is given the same type and id used to fetch the conversation below, so
        // both refer to one conversation.
        mC2CChatManager.setCurrentChatInfo(chatInfo);
        mCurrentConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        loadChatMessages(null);
    }

    public void loadChatMessages(final MessageInfo msg){
        TIMMessage lastMessage = null;
        // With no anchor, getMessage gets a null last message and returns the first page.
        if(msg != null) {
            lastMessage = msg.getTIMMessage();
        }
        mCurrentConversation.getMessage(PAGE_COUNT, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {//获取此会话的消息
            @Override
            public void onError(int code, String desc) {//获取消息失败
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                TUIKitLog.e(TAG, "loadChatMessages() getMessage failed, code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {//获取消息成功
                // Marks the conversation read; the outcome is only logged and does not affect the
                // list.
                mCurrentConversation.setReadMessage(null, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) { //设置消息已读失败
                        TUIKitLog.e(TAG, "loadChatMessages() setReadMessage failed, code = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {  //设置消息已读成功
                        TUIKitLog.d(TAG, "loadChatMessages() setReadMessage success");
                    }
                });

                // The SDK's list is copied into a new ArrayList before conversion.
                List<MessageInfo> infos = MessageInfoUtil.TIMMessages2MessageInfos(new ArrayList<>(timMessages), false);

                // A null anchor means this was a first-page request, so the list is replaced;
                // otherwise the page is appended after the anchor.
                if (msg == null){
                    adapter.setNewData(infos);
                } else {
                    adapter.addData(infos);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        if(mC2CChatManager != null) {
            // Null if the fragment is destroyed before initData ran.
            mC2CChatManager.destroyChat();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_system_message;
    }

}

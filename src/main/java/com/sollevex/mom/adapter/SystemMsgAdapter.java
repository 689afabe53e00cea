/*
 * Lists system messages, each showing the text taken from its custom payload and a formatted time.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.sollevex.mom.R;

import java.util.Date;

public class SystemMsgAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {


    public SystemMsgAdapter() {
        super(R.layout.rv_item_system_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {

        helper.setText(R.id.content_tv, MessageInfoUtil.messageInfoToCustomMessageBean(item).data.content);
        // msgTime is in seconds. Multiplying by 1000L gives the milliseconds that Date expects and
        // keeps the product a long, so it cannot overflow an int.
        helper.setText(R.id.time_tv, DateTimeUtil.getTimeFormatText(new Date(item.getMsgTime() * 1000L)));

    }
}

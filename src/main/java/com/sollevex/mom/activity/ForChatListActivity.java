/*
 * Shows the activity_for_chat_activity layout and sets up nothing itself, because initView is
 * empty.
 */
package com.sollevex.mom.activity;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseActivity;

public class ForChatListActivity extends BaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_for_chat_activity;
    }
}

/*
 * Confirms a released voice: the title bar's right text opens MyVoiceListActivity on top of this
 * screen, while the find-more link goes to the main screen and finishes this one.
 */
package com.sollevex.mom.activity;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseActivity;
import com.sollevex.mom.view.TitleBar;

public class VoiceReleaseSuccessActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    protected void initView() {
        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                // This screen is not finished here, so back returns to it.
                Intent intent = new Intent(VoiceReleaseSuccessActivity.this, MyVoiceListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_release_success;
    }

    @OnClick(R.id.find_more_tv)
    public void findMoreVoice(){
        MainActivity.startMainActivity(this);
        finish();
    }

}

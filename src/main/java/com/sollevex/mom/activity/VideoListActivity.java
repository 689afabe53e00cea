/*
 * Shows the signed-in user's videos in a three-column grid, and lets one bottom button either
 * upload a video or delete the checked ones. The title bar's right text toggles edit mode. In edit
 * mode a tap checks a video and rebuilds the delete list; otherwise the tap opens the player at
 * that video. VideoListPresenter loads the list and answers each delete. AuthStatusPresenter is
 * asked for verification status when a user whose stored type is not "2" tries to upload. On
 * finish the current video count goes back to the caller.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.VideoAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AuthStatusBean;
import com.sollevex.mom.bean.VideoBean;
import com.sollevex.mom.contract.AuthStatusContract;
import com.sollevex.mom.contract.VideoListContract;
import com.sollevex.mom.presenter.AuthStatusPresenter;
import com.sollevex.mom.presenter.VideoListPresenter;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GridItemDecoration;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.ConfirmDialog;
import com.sollevex.mom.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */

public class VideoListActivity extends BaseMVPActivity<VideoListPresenter> implements VideoListContract.View, AuthStatusContract.View {
    
    /**
     * Read from preferences in initData; only the value "2" lets uploadOrDeleteVideo open the
     * upload screen.
     */
    private String userType;
    /**
     * Created and attached in initData and detached in onDestroy; its answer arrives in
     * getAuthStatusSuccess.
     */
    private AuthStatusPresenter authStatusPresenter;
    
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Acts as the upload button outside edit mode and as the delete button inside it;
     * updateEditMode sets its text and enabled state.
     */
    @BindView(R.id.upload_tv)
    TextView uploadTv;
    private VideoAdapter videoAdapter;
    private String userId;
    /**
     * Page number sent with the list request in initData.
     */
    private int pageIndex = 1;
    private boolean isEditMode;
    /**
     * Ids of the checked videos, rebuilt from the adapter on every click in edit mode.
     * deleteVideo reads it.
     */
    private List<Integer> deleteIdList = new ArrayList<>();
    /**
     * Built on the first call to showAuthDialog and reused by later calls, so its listeners are
     * set only once.
     */
    private ConfirmDialog authDialog;
    
    
    @Override
    protected void initView() {
        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                updateEditMode();
            }
        });
        
        videoAdapter = new VideoAdapter(this);
        // Three columns, matching the column count given to GridItemDecoration below; the spacing
        // is 6 dp converted to pixels for this screen.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int spacing = DpPxConversion.dp2px(this, 6.0f);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(3, spacing, false);
        recyclerView.addItemDecoration(gridItemDecoration);
        videoAdapter.bindToRecyclerView(recyclerView);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast is needed because VideoPlayActivity.startAcitivity takes an ArrayList,
                // which it puts into the intent as a Serializable; it relies on the adapter's data
                // being an ArrayList.
                ArrayList<VideoBean> data = (ArrayList<VideoBean>) videoAdapter.getData();
                VideoBean videoBean = data.get(position);
                // Cleared on every tap, so outside edit mode the list stays empty, and inside it
                // the loop below refills it from every checked video, not only the one tapped.
                deleteIdList.clear();
                if (isEditMode) {
                    videoBean.setChecked(!videoBean.isChecked());
                    videoAdapter.notifyDataSetChanged();
                    //删除模式，选中要删除的视频
                    List<VideoBean> checkedList = videoAdapter.getData();
                    boolean hasChecked = false;
                    for (VideoBean bean : checkedList) {
                        if (bean.isChecked()) {
                            deleteIdList.add(bean.getId());
                            hasChecked = true;
                        }
                    }
                    // The delete button works only while at least one video is checked: checking
                    // ids 5 and 9 gives [5, 9] and enables it, and unchecking both empties the
                    // list and disables it.
                    uploadTv.setEnabled(hasChecked);
                } else {
                    //播放视频
                    VideoPlayActivity.startAcitivity(VideoListActivity.this, data, position);
                }
            }
        });
    }
    
    /**
     * Flips edit mode on the adapter and swaps the button between its two roles; entering edit
     * mode disables the button until a video is checked.
     */
    private void updateEditMode() {
        isEditMode = !isEditMode;
        videoAdapter.setEditMode(isEditMode);
        if (isEditMode) {
            titleBar.setRightText("完成");
            uploadTv.setEnabled(false);
            uploadTv.setText("删除视频");
        } else {
            titleBar.setRightText("编辑");
            uploadTv.setEnabled(true);
            uploadTv.setText("上传视频");
        }
    }
    
    @Override
    protected void initData() {
        super.initData();
        // Both values fall back to empty strings when nothing is stored.
        userType = UserPreferenceUtil.getString("user_type", "");
        userId = UserPreferenceUtil.getString("userId", "");
        // The answer arrives in showVideoList.
        presenter.getVideoList(userId, pageIndex);
        authStatusPresenter = new AuthStatusPresenter();
        authStatusPresenter.attachView(this);
    }
    
    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter();
    }
    
    @Override
    public void uploadSuccess(VideoBean bean) {
        
    }
    
    @Override
    public void uploadFail() {
        
    }
    
    @Override
    public void showVideoList(List<VideoBean> list) {
        // Replaces the whole grid with the loaded list rather than appending to it.
        videoAdapter.setNewData(list);
    }
    
    /**
     * Removes the video this answer is for, then leaves edit mode; one whose delete failed stays
     * listed.
     */
    @Override
    public void deleteSuccess(int videoId) {
        // Finds the position by id, since positions shift as earlier answers remove items; only
        // the first match is removed.
        List<VideoBean> videoBeanList = videoAdapter.getData();
        for (int i=0; i<videoBeanList.size(); i++) {
            VideoBean videoBean = videoBeanList.get(i);
            if (videoBean.getId() == videoId) {
                videoAdapter.remove(i);
                break;
            }
        }
        // Leaving edit mode resets the button to upload and enables it again. Each selected video
        // has its own request, so only the first answer switches.
        if (isEditMode) {
            updateEditMode();
        }
    }
    
    @OnClick(R.id.upload_tv)
    public void uploadOrDeleteVideo() {
        if (isEditMode) {
            //删除视频
            deleteVideo();
        } else {
            // The upload screen opens with request code 1, and the new video comes back in
            // onActivityResult; any other user type is asked to verify first.
            if ("2".equals(userType)) {
                Intent intent = new Intent(this, UploadVideoActivity.class);
                startActivityForResult(intent, 1);
            } else {
                showAuthDialog();
            }
        }
    }
    
    private void showAuthDialog() {
        if (authDialog == null) {
            authDialog = new ConfirmDialog(this, "认证用户才能发布视频哦！", true);
            authDialog.setCancelText("取消");
            authDialog.setOkText("去认证");
            authDialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authDialog.dismiss();
                    // Dismisses first, then asks for the current verification status; the answer
                    // decides in getAuthStatusSuccess which screen opens.
                    authStatusPresenter.getAuthStatus();
                }
            });
            authDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authDialog.dismiss();
                }
            });
        }
        
        authDialog.show();
    }
    
    private void deleteVideo() {
        // Sends one request per checked id, and each success is reported separately to
        // deleteSuccess.
        for (Integer id : deleteIdList) {
            presenter.deleteVideo(id);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any successful result carrying a VIDEO extra appends
        // that video to the end of the grid.
        if (resultCode == RESULT_OK) {
            VideoBean videoBean = (VideoBean) data.getSerializableExtra(UploadVideoActivity.VIDEO);
            if (videoBean != null) {
                videoAdapter.addData(videoBean);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before setup created these objects.
        if (authStatusPresenter != null) {
            authStatusPresenter.detachView();
        }
        if (videoAdapter != null) {
            videoAdapter.release();
        }
    }
    
    @Override
    public void getAuthStatusSuccess(AuthStatusBean bean) {
        //认证状态 0、1、2 显示认证结果；3 按提交步骤继续认证
        int status = bean.getStatus();
        int step = bean.getSubmitStep();
        // Status 0, 1 or 2 opens the result screen with the bean, and status 3 resumes at the
        // screen for the saved submit step; any other status opens nothing.
        switch (status) {
            case 0:
            case 1:
            case 2:
                //认证结果界面
                AuthResultActivity.startActivity(this, bean);
                break;
            case 3:
                Intent intent = new Intent();
                switch (step) {
                    // Steps 0 and 1 both open the user info screen, since case 0 runs on into case
                    // 1.
                    case 0:
                        intent.setClass(this, UserInfoAuthActivity.class);
                    case 1:
                        intent.setClass(this, UserInfoAuthActivity.class);
                        break;
                    case 2:
                        intent.setClass(this, MobileAuthActivity.class);
                        break;
                    case 3:
                        intent.setClass(this, VerifyUploadActivity.class);
                        break;
                    case 4:
                        intent.setClass(this, RealNameAuthActivity.class);
                        break;
                }
                // The whole status bean is passed under the key authStatus.
                intent.putExtra("authStatus", bean);
                startActivity(intent);
             break;
        }
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_list;
    }
    
    @Override
    public void finish() {
        // Hands the caller the number of videos now in the grid under count, with RESULT_OK,
        // whichever way the screen is closed.
        Intent intent = new Intent();
        intent.putExtra("count", videoAdapter.getData().size());
        setResult(RESULT_OK, intent);
        super.finish();
    }
}

/*
 * Screen for the cover-and-video verification step: the user picks a cover image, a video and
 * gallery photos, each one is uploaded to Alibaba OSS, and the resulting URLs are submitted
 * through the presenter. initView builds the photo grid adapter over picList, then refreshView
 * preloads an earlier submission from the "authStatus" intent extra and shows its review labels.
 * Each upload success updates coverUrl, videoUrl or picList and rechecks the submit button, which
 * needs a cover, a video and at least four photos. After submitAuth succeeds, the screen opens the
 * result screen if the earlier step was "3", otherwise real-name verification, and finishes.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.PicUploadAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AuthStatusBean;
import com.sollevex.mom.contract.VerifyUploadContract;
import com.sollevex.mom.oss.Callback;
import com.sollevex.mom.presenter.VerifyUploadPresenter;
import com.sollevex.mom.util.AliOssUtil;
import com.sollevex.mom.util.GlideEngine;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.ThreadPoolUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.VideoFrameUtil;

import java.util.ArrayList;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 封面视频认证
 * 
 */
public class VerifyUploadActivity extends BaseMVPActivity<VerifyUploadPresenter>
        implements VerifyUploadContract.View {


    @BindView(R.id.cover_iv)
    ImageView ivCover;
    @BindView(R.id.cover_status_tv)
    TextView tvCoverStatus;
    @BindView(R.id.cover_delete_img)
    ImageView ivCoverDelete;
    @BindView(R.id.pic_gv)
    GridView gvPhoto;
    @BindView(R.id.video_iv)
    ImageView ivVideo;
    @BindView(R.id.video_status_tv)
    TextView tvVideoStatus;
    @BindView(R.id.video_delete_img)
    ImageView ivVideoDelete;

    /**
     * Its label switches to the final-submit text when the stored step is "3"; its enabled state
     * is set only by updateCommitBtnEnableStatus.
     */
    @BindView(R.id.next_step_tv)
    TextView nextStepTv;

    private PicUploadAdapter picUploadAdapter;
    /**
     * Upper bound on gallery photos: uploadPhoto lets the picker choose only the remaining slots,
     * e.g. with 5 photos already present, at most 8 - 5 = 3 more.
     */
    private static final int MAX_COUNT = 8;
    /**
     * Either the stored URL from a previous submission or, after an upload, the returned path with
     * the OSS host prepended; empty keeps the submit button disabled.
     */
    private String videoUrl;
    private String coverUrl;
    private AuthStatusBean authStatusBean;
    /**
     * Backs the photo grid; every change here is followed by notifyDataSetChanged on the adapter
     * built over this list, and by a recheck of the submit button.
     */
    private List<AuthStatusBean.AuthPhotoBean> picList = new ArrayList<>();

    private AliOssUtil ossUtil;
    /**
     * Verify step taken from the intent; "3" changes both the button text and the screen opened
     * after submitAuth succeeds.
     */
    private String refuseSteps;




    @Override
    protected void initView() {
        // The adapter must exist before refreshView runs, since refreshView notifies it after
        // adding the stored photos.
        picUploadAdapter = new PicUploadAdapter(this,picList);
        picUploadAdapter.setClickListener(new PicUploadAdapter.OnClickListener() {
            @Override
            public void showImage(int position) {

            }

            @Override
            public void delete(int position) {
                // Removing a photo can drop the count below four, so the submit state is rechecked
                // afterwards.
                picList.remove(position);
                picUploadAdapter.notifyDataSetChanged();
                updateCommitBtnEnableStatus();
            }

            @Override
            public void add() {
                uploadPhoto();
            }
        });
        gvPhoto.setAdapter(picUploadAdapter);
        ossUtil = new AliOssUtil();
        refreshView();
    }

    private void refreshView(){
        // Without an authStatus extra nothing is preloaded, and the submit button keeps the
        // enabled state it has from the layout.
        authStatusBean = (AuthStatusBean) getIntent().getSerializableExtra("authStatus");
        if(authStatusBean !=null){
            refuseSteps = authStatusBean.getVerifyStep();
            if("3".equals(refuseSteps)){
                nextStepTv.setText("提交认证");
            }

            if(authStatusBean.getBackgroundWall() !=null){
                // Stored photos keep whatever auth status they carry, unlike new uploads, which
                // are marked to hide it.
                picList.addAll(authStatusBean.getBackgroundWall());
                picUploadAdapter.notifyDataSetChanged();

            }


            videoUrl = authStatusBean.getVideoUrl();
            if(!TextUtils.isEmpty(videoUrl)){
                // Reading a frame from a remote video runs on the thread pool; only setting the
                // bitmap is handed back to the UI thread.
                ThreadPoolUtils.getInstant().execute(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap;
                        // An unreachable address or a failed network throws here; the screen
                        // keeps its placeholder then.
                        try {
                            bitmap = VideoFrameUtil.getFrame(videoUrl);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            return;
                        }
                        VerifyUploadActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update if ivVideo has been cleared by the time the
                                // frame arrives.
                                if(ivVideo!=null){
                                    ivVideo.setImageBitmap(bitmap);
                                }
                            }
                        });

                    }
                });
                // The label shows the review result of the stored video; choosing a new video
                // hides it again.
                tvVideoStatus.setVisibility(View.VISIBLE);
                if(authStatusBean.isVideoUrlResult()){
                    tvVideoStatus.setText("审核成功");
                    tvVideoStatus.setBackgroundResource(R.drawable.pic_auth_success_bg);
                }else{
                    tvVideoStatus.setText("审核失败");
                    tvVideoStatus.setBackgroundResource(R.drawable.pic_auth_fail_bg);
                }
            }

            coverUrl = authStatusBean.getCoverUrl();
            if(!TextUtils.isEmpty(coverUrl)){
                GlideUtils.loadAvatar(coverUrl,ivCover);
                tvCoverStatus.setVisibility(View.VISIBLE);
                if(authStatusBean.isCoverUrlResult()){
                    tvCoverStatus.setText("审核成功");
                    tvCoverStatus.setBackgroundResource(R.drawable.pic_auth_success_bg);
                }else{
                    tvCoverStatus.setText("审核失败");
                    tvCoverStatus.setBackgroundResource(R.drawable.pic_auth_fail_bg);
                }

            }
            updateCommitBtnEnableStatus();

        }
    }

    @OnClick(R.id.next_step_tv)
    public void nextStep(){
        // Joins the photo paths with a trailing comma, then trims the last character; e.g. paths a
        // and b give "a,b," and then "a,b".
        String picUrl = "";
        for(AuthStatusBean.AuthPhotoBean photoBean :picList){
            picUrl+=photoBean.getPhotoPath()+",";
        }
        picUrl = picUrl.substring(0,picUrl.length()-1);

        HashMap<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("coverUrl",coverUrl);
        mapParam.put("videoUrl",videoUrl);
        mapParam.put("backgroundWall",picUrl);
        // photoType and submitStep are sent as fixed values alongside the three URLs.
        mapParam.put("photoType","2");
        mapParam.put("submitStep","3");
        presenter.submitAuth(mapParam);
    }

    @OnClick(R.id.video_iv)
    public void uploadVieo() {

        // Video picker limited to one file; the handler below reads getAndroidQToPath above API 28
        // (Android P) and getPath otherwise.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            String realUrl;
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                realUrl = media.getAndroidQToPath();
                            } else {
                                realUrl = media.getPath();
                            }
                            // The upload starts before the local preview is built, so a preview
                            // failure does not stop it.
                            uploadVideoToAliOss(realUrl);
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            // A file the retriever cannot read throws here; the upload goes on and
                            // the retriever is released either way.
                            try {
                                retriever.setDataSource(realUrl);
                                Bitmap bitmap = retriever.getFrameAtTime();
                                ivVideo.setImageBitmap(bitmap);
                                // Hides the previous review label, since it no longer describes
                                // the newly chosen video.
                                tvVideoStatus.setVisibility(View.GONE);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    retriever.release();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                });
    }


    @OnClick(R.id.cover_iv)
    public void uploadCover() {

        // The cover is cropped to a square; only the first result's crop output path (getCutPath)
        // is uploaded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        LocalMedia media = result.get(0);
                        String realUrl = media.getCutPath();
                        uploadCoverToAliOss(realUrl);

                    }

                    @Override
                    public void onCancel() {

                    }

                });
    }

    private void uploadPhoto() {
        // Each chosen photo is uploaded separately, so entries join picList in the order their
        // uploads succeed, not the order they were selected.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(MAX_COUNT - picList.size())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            String realUrl;
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                realUrl = media.getAndroidQToPath();
                            } else {
                                realUrl = media.getPath();
                            }
                            uploadPhotoToAliOss(realUrl);
                        }
                    }
                    @Override
                    public void onCancel() {

                    }

                });
    }

    /**
     * On success, stores the returned path with the OSS host prepended, then posts the image load,
     * button recheck and label hide to ivCover's thread; on failure only a toast is shown.
     */
    private void uploadCoverToAliOss(String path) {
        showLoading();
        ossUtil.ossUpload(path, new Callback() {
            @Override
            public void onSuccess(Object request, Object result, String url) {
                hideLoading();
                coverUrl = AliOssUtil.appenAliOssHost(url);
                ivCover.post(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtils.loadAvatar(coverUrl,ivCover);
                        updateCommitBtnEnableStatus();
                        tvCoverStatus.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(Object request, ClientException clientException, ServiceException serviceException) {
                hideLoading();
                ToastUtils.showToast("上传失败，请重试！");
            }
        });
    }

    private void uploadVideoToAliOss(String path) {
        showLoading();
        ossUtil.ossUpload(path, new Callback() {
            @Override
            public void onSuccess(Object request, Object result, String url) {
                hideLoading();
                // Setting videoUrl is what lets the submit check pass; the local preview frame was
                // already set in the picker callback.
                videoUrl = AliOssUtil.appenAliOssHost(url);
                tvVideoStatus.setVisibility(View.GONE);
                updateCommitBtnEnableStatus();
            }

            @Override
            public void onFailure(Object request, ClientException clientException,
                                  ServiceException serviceException) {
                hideLoading();
                ToastUtils.showToast("上传失败，请重试！");
            }
        });
    }

    private void uploadPhotoToAliOss(String path) {
        showLoading();
        ossUtil.ossUpload(path, new Callback() {
            @Override
            public void onSuccess(Object request, Object result, String url) {
                hideLoading();
                // The new entry is built and added inside the posted Runnable, so picList and the
                // adapter change on the view's thread.
                gvPhoto.post(new Runnable() {
                    @Override
                    public void run() {
                        AuthStatusBean.AuthPhotoBean photoBean = new AuthStatusBean.AuthPhotoBean();
                        photoBean.setPhotoPath(AliOssUtil.appenAliOssHost(url));
                        // A freshly uploaded photo is marked to hide its auth status, unlike
                        // photos preloaded from authStatus.
                        photoBean.setHideAuthStatus(true);
                        picList.add(photoBean);
                        picUploadAdapter.notifyDataSetChanged();
                        updateCommitBtnEnableStatus();
                    }
                });

            }

            @Override
            public void onFailure(Object request, ClientException clientException,
                                  ServiceException serviceException) {
                hideLoading();
                ToastUtils.showToast("上传失败，请重试！");
            }
        });
    }



    /**
     * Example: cover and video set with 3 photos leaves the button disabled; a fourth successful
     * photo upload enables it.
     */
    private void updateCommitBtnEnableStatus() {
        // 视频、封面都已上传且照片不少于4张时才可提交
        if(TextUtils.isEmpty(videoUrl)||TextUtils.isEmpty(coverUrl)||picList.size()<4){
            nextStepTv.setEnabled(false);
        }else{
            nextStepTv.setEnabled(true);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_verify_upload;
    }

    @Override
    protected VerifyUploadPresenter createPresenter() {
        return new VerifyUploadPresenter();
    }


    @Override
    public void submitSuccess() {
        // The target screen depends on refuseSteps, which refreshView set from the intent; without
        // an authStatus extra it is null and real-name verification opens.
        Intent intent = new Intent();
        if("3".equals(refuseSteps)){
            intent.setClass(VerifyUploadActivity.this, AuthResultActivity.class);
        }else{
            intent.setClass(VerifyUploadActivity.this, RealNameAuthActivity.class);
        }
        startActivity(intent);
        VerifyUploadActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the picker's cache files, then cancels pending OSS uploads; ossUtil is null if
        // initView never ran, hence the check.
        PictureFileUtils.deleteAllCacheDirFile(this);
        if (ossUtil != null) {
            ossUtil.cancelAllTask();
        }
        super.onDestroy();
    }
}

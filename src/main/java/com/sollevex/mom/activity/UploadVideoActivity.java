/*
 * Lets the user pick one video from the gallery, shows one of its frames as a cover and type a
 * description, then uploads the file through AliOssUtil and hands the resulting URL, the text and
 * any captured location to the presenter. Views and the click and text events reach this class
 * through UploadVideoActivity_ViewBinding. initData relies on permissionUtils, which initView
 * creates. Location tracking starts only if the locate permission succeeds, and it stops after the
 * first accepted fix. When the presenter reports success, the activity returns the VideoBean to
 * its caller with RESULT_OK and finishes.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.sollevex.mom.R;
import com.sollevex.mom.application.MyApplication;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bdlocate.LocationService;
import com.sollevex.mom.bean.VideoBean;
import com.sollevex.mom.contract.VideoListContract;
import com.sollevex.mom.oss.Callback;
import com.sollevex.mom.presenter.VideoListPresenter;
import com.sollevex.mom.util.AliOssUtil;
import com.sollevex.mom.util.GlideEngine;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.CircleImageView;

import java.util.List;

/**
 * Of the VideoListContract.View callbacks, showVideoList, deleteSuccess and uploadFail have empty
 * bodies here, so only uploadSuccess reacts to the presenter.
 */
public class UploadVideoActivity extends BaseMVPActivity<VideoListPresenter> implements VideoListContract.View {

    /**
     * Extra key under which uploadSuccess puts the VideoBean in the result intent, so a caller
     * reads it back with this key.
     */
    public static final String VIDEO = "video";

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.input_num_tv)
    TextView inputNumTv;
    @BindView(R.id.video_cover_iv)
    CircleImageView videoCoverIv;
    @BindView(R.id.video_add_layout)
    RelativeLayout videoAddLayout;
    @BindView(R.id.upload_tv)
    TextView uploadTv;

    /**
     * Set by the gallery callback and null until a video is picked, which keeps the upload button
     * disabled.
     */
    private String videoLocalPath;
    private String videoUrl;
    private PermissionUtils permissionUtils;
    private AliOssUtil ossUtil;
    private MediaMetadataRetriever mediaMetadataRetriever;
    private Bitmap bitmap;
    /**
     * Mirrors the edit text on every change and is null before the first edit.
     */
    private String inputContent;
    private LocationService locationService;
    /**
     * These four location fields are filled by the first accepted location callback. They stay
     * null if permission was refused or no fix has arrived yet, and in that case they go to the
     * presenter as null.
     */
    private String province;
    private String city;
    private String latitude;
    private String longitude;

    @Override
    protected void initData() {
        super.initData();
        // If the permission fails, locationService stays null, and onDestroy checks for that
        // before stopping it.
        permissionUtils.applyLocatePermission(new PermissionUtils.PermissionCallBack() {

            @Override
            public void success() {
                locationService = ((MyApplication) getApplication()).locationService;
                //注册监听
                locationService.registerListener(mListener);
                locationService.start();
            }

            @Override
            public void fail() {
            }
        });

    }

    @Override
    protected void initView() {
        permissionUtils = new PermissionUtils(this);
        ossUtil = new AliOssUtil();
        mediaMetadataRetriever = new MediaMetadataRetriever();

    }

    @Override
    public void showVideoList(List<VideoBean> videoList) {

    }

    @OnClick(R.id.video_add_layout)
    public void selectVideo() {
        //开启相册选择视频
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        try {
                            // maxSelectNum(1) limits the list to one entry, so the loop normally
                            // runs once.
                            for (LocalMedia media : result) {
                                // Above Android P the selector's Android Q path is used; on older
                                // versions the plain path is used.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    videoLocalPath = media.getAndroidQToPath();
                                } else {
                                    videoLocalPath = media.getPath();
                                }
                                //获取本地视频的 缩略图
                                mediaMetadataRetriever.setDataSource(videoLocalPath);
                                bitmap = mediaMetadataRetriever.getFrameAtTime();
                                videoCoverIv.setImageBitmap(bitmap);
                                updateCommitBtnEnableStatus();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * The loading state shown here is cleared in this method only on failure. On success the flow
     * continues into presenter.uploadVideo, whose result arrives through uploadSuccess.
     */
    private void uploadVideoToAliOss() {
        showLoading();
        ossUtil.ossUpload(videoLocalPath, new Callback() {
            @Override
            public void onSuccess(Object request, Object result, String objectKey) {
                //上传成功回调
                videoUrl = AliOssUtil.appenAliOssHost(objectKey);
                // If no user id is stored, an empty string is sent.
                String userId = UserPreferenceUtil.getString("userId", "");
                presenter.uploadVideo(userId, videoUrl, inputContent, province, city, latitude, longitude);
            }

            @Override
            public void onFailure(Object request, ClientException clientException, ServiceException serviceException) {
                //上传失败回调
                hideLoading();
                ToastUtils.showToast("上传失败，请重试！");
            }
        });
    }

    /**
     * This fires on every edit, deletions included, so clearing the text disables the button
     * again.
     */
    @OnTextChanged(value = R.id.edit_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        inputContent = s.toString();
        updateCommitBtnEnableStatus();
    }

    /**
     * 更新提交按钮的状态
     */
    private void updateCommitBtnEnableStatus() {
        // For example, with a video picked and the text "", the button is disabled; typing "a"
        // enables it.
        if (TextUtils.isEmpty(videoLocalPath) || TextUtils.isEmpty(inputContent)) {
            uploadTv.setEnabled(false);
        } else {
            uploadTv.setEnabled(true);
        }
    }

    @OnClick(R.id.upload_tv)
    public void uploadVideo() {
        uploadVideoToAliOss();
    }


    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_upload_video;
    }

    @Override
    public void deleteSuccess(int videoId) {

    }

    @Override
    public void uploadSuccess(VideoBean videoBean) {
        ToastUtils.showToast("上传成功");
        Intent intent = new Intent();
        // Copies the local file path into the bean that comes back from the presenter before
        // returning it.
        videoBean.setLocalPath(videoLocalPath);
        intent.putExtra(VIDEO, videoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void uploadFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OSS tasks still pending for this screen.
        if (ossUtil != null) {
            ossUtil.cancelAllTask();
        }
        PictureFileUtils.deleteAllCacheDirFile(UploadVideoActivity.this);
        //关闭定位sdk
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result or a server-error result is ignored, and the listener stays registered
            // so a later callback can still fill the fields.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            } else {
                //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
                province = location.getProvince();
                city = location.getCity();
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                //注销掉监听
                locationService.unregisterListener(mListener);
                //停止定位服务
                locationService.stop();
            }
        }

        /**
         * 回调定位诊断信息，开发者可以根据相关信息解决定位遇到的一些问题
         * @param locType 当前定位类型
         * @param diagnosticType 诊断类型（1~9）
         * @param diagnosticMessage 具体的诊断信息释义
         */
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            // Maps (locType, diagnosticType) pairs to toasts. For example, a network fix with
            // diagnosticType 1 shows the GPS hint, and any pair not listed shows nothing.
            if (locType == BDLocation.TypeNetWorkLocation) {     // 网络定位结果
                if (diagnosticType == 1) {
                    ToastUtils.showToast("网络定位成功，没有开启GPS，建议打开GPS会更好");
                } else if (diagnosticType == 2) {
                    ToastUtils.showToast("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                }
            } else if (locType == BDLocation.TypeOffLineLocationFail) {     // 离线定位失败
                if (diagnosticType == 3) {
                    ToastUtils.showToast("定位失败，请您检查您的网络状态");
                }
            } else if (locType == BDLocation.TypeCriteriaException) {  // 无法获取有效定位依据
                if (diagnosticType == 4) {
                    ToastUtils.showToast("定位失败，无法获取任何有效定位依据");
                } else if (diagnosticType == 5) {
                    ToastUtils.showToast("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                } else if (diagnosticType == 6) {
                    ToastUtils.showToast("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                } else if (diagnosticType == 7) {
                    ToastUtils.showToast("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                } else if (diagnosticType == 9) {
                    ToastUtils.showToast("定位失败，无法获取任何有效定位依据");
                }
            } else if (locType == BDLocation.TypeServerError) {   // 服务端定位失败
                if (diagnosticType == 8) {
                    ToastUtils.showToast("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                }
            }
        }

        /**
         * 热点Wi-Fi连接通知
         * @param wifiName wifi AP 名称,此处为热点名称
         * @param errorCode 连接状态码
         */
        @Override
        public void onConnectHotSpotMessage(String wifiName, int errorCode) {
            super.onConnectHotSpotMessage(wifiName, errorCode);
        }
    };

}

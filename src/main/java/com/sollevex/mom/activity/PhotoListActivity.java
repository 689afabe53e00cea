/*
 * Shows the user's photos in a three-column grid and lets the user upload one image at a time or
 * select photos and delete them. Data arrives through PhotoPresenter callbacks: showPhotoList,
 * uploadSuccess and deleteSuccess. Each of these updates the adapter and picList together, then
 * hands picList to the full-screen viewer config. Both the grid and picList follow adapter order.
 * A title-bar tap toggles edit mode, which changes what the commit button does. Users who may not
 * upload get an auth dialog, and a second presenter routes them to the matching auth screen. On
 * finish, the photo count goes back to the caller.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.PhotoAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AuthStatusBean;
import com.sollevex.mom.bean.PhotoBean;
import com.sollevex.mom.contract.AuthStatusContract;
import com.sollevex.mom.contract.PhotoContract;
import com.sollevex.mom.oss.Callback;
import com.sollevex.mom.presenter.AuthStatusPresenter;
import com.sollevex.mom.presenter.PhotoPresenter;
import com.sollevex.mom.util.AliOssUtil;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GlideEngine;
import com.sollevex.mom.util.GlideImageLoader;
import com.sollevex.mom.util.GridItemDecoration;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.ConfirmDialog;
import com.sollevex.mom.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends BaseMVPActivity<PhotoPresenter> implements PhotoContract.View, AuthStatusContract.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.commit_tv)
    TextView tvCommit;

    private PhotoAdapter photoAdapter;
    /**
     * Ids of the photos currently checked in edit mode. It is rebuilt on each grid tap and read
     * when delete is pressed.
     */
    private List<Integer> deleteIdList;
    private boolean isEditMode;
    private AliOssUtil ossUtils;
    private String userId;
    /**
     * Only page 1 is requested in this class.
     */
    private int pageIndex = 1;
    /**
     * Photo paths in the same order as the adapter's data, so an adapter position is also an index
     * into this list.
     */
    private List<String> picList = new ArrayList<>();
    protected TransferConfig transferConfig;
    protected Transferee transferee;
    private AuthStatusPresenter authStatusPresenter;
    private String userType;
    private ConfirmDialog authDialog;

    @Override
    protected void initData() {
        super.initData();
        // The user type decides whether the commit button opens the gallery or the auth dialog.
        // The empty default counts as not allowed.
        userType = UserPreferenceUtil.getString("user_type", "");
        deleteIdList = new ArrayList<>();
        ossUtils = new AliOssUtil();
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getPhotoList(userId, pageIndex);
        // The base class manages only the PhotoPresenter from createPresenter, so this second
        // presenter is attached here by hand and detached in onDestroy.
        authStatusPresenter = new AuthStatusPresenter();
        authStatusPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        if (authStatusPresenter != null) {
            authStatusPresenter.detachView();
        }
        // Clears the picture selector's cache directory, where picked images may have been copied
        // before upload.
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.onDestroy();
    }

    private void initTransfer() {
        // Ties the viewer to the grid's photo_iv thumbnails. The image list itself is set later,
        // whenever picList changes.
        transferConfig = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setImageLoader(GlideImageLoader.with(this))
                .setJustLoadHitImage(true)
                .bindRecyclerView(recyclerView, R.id.photo_iv);

        // transferConfig and transferee must exist before a photo list or upload result arrives,
        // because those callbacks and item taps use them.
        transferee = Transferee.getDefault(this);
    }

    @Override
    protected void initView() {
        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                updateEditMode();
            }
        });
        photoAdapter = new PhotoAdapter(this);
        // Three columns with 6 dp gaps; for example, at a density of 3 that gap is 18 px.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int dividerSpace = DpPxConversion.dp2px(this, 6);
        recyclerView.addItemDecoration(new GridItemDecoration(3, dividerSpace, false));
        photoAdapter.bindToRecyclerView(recyclerView);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoBean photoBean = photoAdapter.getItem(position);
                // The delete list is rebuilt from every checked item on each tap. For example,
                // checking ids 5 and 9 and then unchecking 5 leaves only 9.
                deleteIdList.clear();
                if (isEditMode) {
                    photoBean.setChecked(!photoBean.isChecked());
                    photoAdapter.notifyDataSetChanged();
                    List<PhotoBean> data = photoAdapter.getData();
                    boolean isSelect = false;
                    for (PhotoBean photo : data) {
                        if (photo.isChecked()) {
                            isSelect = true;
                            deleteIdList.add(photo.getId());
                        }
                    }
                    // Delete is enabled only while at least one photo is checked.
                    tvCommit.setEnabled(isSelect);
                } else {
                    // Outside edit mode, a tap opens the viewer at the tapped position, which
                    // matches the same index in picList.
                    transferConfig.setNowThumbnailIndex(position);
                    transferee.apply(transferConfig).show();
                }
            }
        });
        initTransfer();
    }

    private void updateEditMode() {
        // Entering edit mode disables the commit button until something is checked. Leaving edit
        // mode enables it again for uploading.
        isEditMode = !isEditMode;
        photoAdapter.setEditMode(isEditMode);
        if (isEditMode) {
            titleBar.setRightText("完成");
            tvCommit.setEnabled(false);
            tvCommit.setText("删除照片");
        } else {
            titleBar.setRightText("编辑");
            tvCommit.setEnabled(true);
            tvCommit.setText("上传照片");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_photo_list;
    }

    @Override
    protected PhotoPresenter createPresenter() {
        return new PhotoPresenter();
    }


    @Override
    public void showPhotoList(List<PhotoBean> photoBeanList) {
        // The adapter takes the new list, and each path is appended to picList so that viewer
        // indices line up with grid positions.
        photoAdapter.setNewData(photoBeanList);
        for (PhotoBean photo : photoBeanList) {
            picList.add(photo.getPhotoPath());
        }
        transferConfig.setSourceImageList(picList);
    }

    @Override
    public void uploadSuccess(PhotoBean photoBean) {
        // The new photo goes to the end of both the adapter and picList, which keeps them in step.
        photoAdapter.addData(photoBean);
        picList.add(photoBean.getPhotoPath());
        transferConfig.setSourceImageList(picList);
    }

    @Override
    public void uploadFail() {
    }

    @Override
    public void deleteSuccess(int photoId) {
        // Only the photo this answer is for goes; one whose delete failed stays listed.
        List<PhotoBean> data = photoAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            PhotoBean photoBean = data.get(i);
            if (photoBean.getId() == photoId) {
                photoAdapter.remove(i);
                // The same index is removed from picList because it lists paths in adapter order.
                picList.remove(i);
                break;
            }
        }
        transferConfig.setSourceImageList(picList);
        // After a deletion the screen returns to browse mode, and the commit button goes back to
        // uploading. Each selected photo has its own request, so only the first answer switches.
        if (isEditMode) {
            updateEditMode();
        }
    }

    @OnClick(R.id.commit_tv)
    public void uploadOrDeletePhoto() {
        // In edit mode the button deletes. Otherwise, only a user type of "2" may pick a photo,
        // and any other value shows the auth dialog.
        if (isEditMode) {
            deletePohto();
        } else {
            if ("2".equals(userType)) {
                addPhoto();
            } else {
                showAuthDialog();
            }
        }
    }

    private void showAuthDialog() {
        // The dialog is built once and reused on later taps.
        if (authDialog == null) {
            authDialog = new ConfirmDialog(this, "认证用户才能发布图片哦！", true);
            authDialog.setCancelText("取消");
            authDialog.setOkText("去认证");
            authDialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    authDialog.dismiss();
                    // Confirming asks for the current auth status. The answer arrives in
                    // getAuthStatusSuccess, which picks the next screen.
                    authStatusPresenter.getAuthStatus();
                }
            });
            authDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    authDialog.dismiss();
                }
            });
        }
        authDialog.show();
    }

    private void deletePohto() {
        // One delete request is sent per selected id. deleteSuccess removes the photo of the id
        // that its answer is for.
        for (Integer deleteId : deleteIdList) {
            presenter.deletePhoto(deleteId);
        }
    }

    private void addPhoto() {
        // Opens the gallery for images only, with one image at most.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        for (final LocalMedia mediaBean : list) {
                            // Above Android P the picker's Android Q copy path is uploaded; on
                            // older versions the original path is used.
                            final String photoPath = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? mediaBean.getAndroidQToPath() : mediaBean.getPath();
                            ossUtils.ossUpload(photoPath, new Callback() {
                                @Override
                                public void onSuccess(Object request, Object result, String objectKey) {
                                    // The OSS object key is prefixed with the host to form the
                                    // stored path. It is then sent along with the image's width
                                    // and height.
                                    String path = AliOssUtil.appenAliOssHost(objectKey);
                                    // The server's answer comes back through uploadSuccess, which
                                    // adds the photo to the grid.
                                    presenter.uploadPhoto(path, mediaBean.getWidth(), mediaBean.getHeight());
                                }

                                @Override
                                public void onFailure(Object request, ClientException clientException, ServiceException serviceException) {
                                    // The OSS callback is not assumed to run on the main thread,
                                    // so hiding the loading view is posted there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The caller receives the number of photos now listed under the extra "count", with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("count", picList.size());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void getAuthStatusSuccess(AuthStatusBean authStatus) {
        int status = authStatus.getStatus();
        int submitStep = authStatus.getSubmitStep();
        // Statuses 0 to 2 open the result screen. Status 3 opens the step matching submitStep, so
        // 2 leads to MobileAuthActivity. Any other status does nothing.
        switch (status) {
            case 0:
            case 1:
            case 2:
                AuthResultActivity.startActivity(this, authStatus);
                break;
            case 3:
                //未认证
                Intent intent = new Intent();
                switch (submitStep) {
                    case 0:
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
                intent.putExtra("authStatus", authStatus);
                startActivity(intent);
                break;
        }
    }
}

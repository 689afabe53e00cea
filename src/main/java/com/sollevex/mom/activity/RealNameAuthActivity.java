/*
 * Collects a real name, an ID card number and a hand-held ID card photo, then submits them for
 * verification. Typing in either field updates realName and idCardNum, and a picked photo is
 * uploaded to Alibaba Cloud OSS, with its URL kept in idCardByHandUrl. updateSubmiteTvEnableStatus
 * enables submit only when all three are non-empty. submit sends them through the presenter, and
 * on success the activity shows a toast and opens AuthResultActivity. On destroy, pending uploads
 * are cancelled and the picker's cache is cleared.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AuthStatusBean;
import com.sollevex.mom.contract.VerifyUploadContract;
import com.sollevex.mom.oss.Callback;
import com.sollevex.mom.presenter.VerifyUploadPresenter;
import com.sollevex.mom.util.AliOssUtil;
import com.sollevex.mom.util.GlideEngine;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class RealNameAuthActivity extends BaseMVPActivity<VerifyUploadPresenter> implements VerifyUploadContract.View {

    @BindView(R.id.name_edt)
    EditText edtName;

    @BindView(R.id.id_card_num_edt)
    EditText edtIdCard;

    @BindView(R.id.idcard_by_hand_iv)
    CircleImageView ivIdCardByHand;

    @BindView(R.id.submit_tv)
    TextView tvSubmmit;

    /**
     * Earlier verification data from the caller, used only to prefill the two fields.
     */
    private AuthStatusBean statusBean;
    /**
     * Full URL of the uploaded photo; stays null until an upload succeeds, which keeps submit
     * disabled.
     */
    private String idCardByHandUrl;
    private String realName;
    private String idCardNum;
    private AliOssUtil ossUtil;
    public static final String LOCAL_PIC_PREFIX = "file://";

    @Override
    protected void initView() {
        ossUtil = new AliOssUtil();

        statusBean = (AuthStatusBean) getIntent().getSerializableExtra("authStatus");
        if (statusBean != null) {
            // These locals shadow the fields of the same name; the fields are filled only in
            // onTextChanged.
            String realName = statusBean.getRealName();
            if (!TextUtils.isEmpty(realName)) {
                edtName.setText(realName);
                // Puts the cursor at the end of the prefilled text.
                edtName.setSelection(realName.length());
            }

            String idCardNum = statusBean.getIdcardNo();
            if (!TextUtils.isEmpty(idCardNum)) {
                edtIdCard.setText(idCardNum);
                edtIdCard.setSelection(idCardNum.length());
            }
        }
    }

    /**
     * One handler serves both fields; it rereads and trims both, so whitespace-only input counts
     * as empty.
     */
    @OnTextChanged(value = {R.id.name_edt, R.id.id_card_num_edt}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        realName = edtName.getText().toString().trim();
        idCardNum = edtIdCard.getText().toString().trim();

        updateSubmiteTvEnableStatus();
    }

    @OnClick(R.id.submit_tv)
    public void submit() {
        HashMap<String, String> map = new HashMap<>();
        // All values go as strings; idType and submitStep are fixed values.
        map.put("idcardHandle", idCardByHandUrl);
        map.put("realName", realName);
        map.put("idcardNo", idCardNum);
        map.put("idType", 1 + "");
        map.put("submitStep", 4 + "");

        presenter.submitAuth(map);
    }

    @Override
    protected VerifyUploadPresenter createPresenter() {
        return new VerifyUploadPresenter();
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showToast("提交认证成功，请耐心等待审核！");
        startActivity(new Intent(this, AuthResultActivity.class));
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_real_name_auth;
    }

    @OnClick(R.id.idcard_by_hand_iv)
    public void uploadIdcardByHand() {
        selectPhoto();
    }

    private void selectPhoto() {
        PictureSelector.create(RealNameAuthActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            String path;
                            // From API 29 upward the path from getAndroidQToPath is used; older
                            // versions use the plain path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                path = media.getAndroidQToPath();
                            } else {
                                path = media.getPath();
                            }
                            uploadPhotoToAliOss(path);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void uploadPhotoToAliOss(String path) {
        // The loading shown here is hidden by whichever callback fires.
        showLoading();
        ossUtil.ossUpload(path, new Callback() {
            @Override
            public void onSuccess(Object request, Object result, String absImgUrl) {
                // The OSS host is prepended to the returned image path to form the full URL.
                String url = AliOssUtil.appenAliOssHost(absImgUrl);
                // Posting to the view runs the field update, image load and button refresh on the
                // main thread.
                ivIdCardByHand.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();

                        idCardByHandUrl = url;
                        GlideUtils.loadAvatar(url, ivIdCardByHand);
                        updateSubmiteTvEnableStatus();
                    }
                });
            }

            @Override
            public void onFailure(Object request, ClientException clientExcepion, ServiceException serviceException) {
                hideLoading();
                ToastUtils.showToast("上传失败，请重试！");
            }
        });
    }

    private void updateSubmiteTvEnableStatus() {
        // TextUtils.isEmpty treats null and "" alike, so a field never typed in also keeps submit
        // disabled.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNum) || TextUtils.isEmpty(idCardByHandUrl)) {
            tvSubmmit.setEnabled(false);
        } else {
            tvSubmmit.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (ossUtil != null) {
            // Stops uploads started by uploadPhotoToAliOss that are still pending.
            ossUtil.cancelAllTask();
        }

        // Deletes the files the picture selector cached while picking.
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.onDestroy();
    }
}

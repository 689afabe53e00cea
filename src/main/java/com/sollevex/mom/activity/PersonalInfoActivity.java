/*
 * Shows and edits the signed-in user's profile: avatar, cover image, nickname, signature, birthday
 * with its derived constellation, home province and city, hobby tags, and photo and video counts.
 * initData asks the presenter for the profile, and the success callback fills both the views and
 * the mirror fields. It also starts a background thread that parses a bundled province/city JSON
 * asset for the city picker. Each edit, whether from a picker, a child activity result or a
 * finished image upload, updates one mirror field and then calls updateUserInfo, which sends all
 * fields together, so those fields must hold current values before any edit is saved.
 */
package com.sollevex.mom.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.JsonBean;
import com.sollevex.mom.bean.TagBean;
import com.sollevex.mom.bean.UserInfoBean;
import com.sollevex.mom.contract.PersonalInfoContract;
import com.sollevex.mom.oss.Callback;
import com.sollevex.mom.presenter.PersonalInfoPresenter;
import com.sollevex.mom.util.AliOssUtil;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GlideEngine;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.TimeUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.CircleHeadImageView;
import com.sollevex.mom.view.CircleImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class PersonalInfoActivity extends BaseMVPActivity<PersonalInfoPresenter> implements PersonalInfoContract.View {

    @BindView(R.id.avatar_iv)
    CircleHeadImageView ivAvatar;
    @BindView(R.id.cover_iv)
    CircleImageView ivCover;
    @BindView(R.id.nickname_tv)
    TextView tvNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.birthday_tv)
    TextView tvBirthday;
    @BindView(R.id.city_tv)
    TextView tvCity;
    @BindView(R.id.hobby_tv)
    TextView tvHobby;
    @BindView(R.id.signature_tv)
    TextView tvSignature;
    @BindView(R.id.photo_num_tv)
    TextView tvPhotoNum;
    @BindView(R.id.video_num_tv)
    TextView tvVideoNum;

    @BindView(R.id.hobby_flexbox_layout)
    FlexboxLayout flexboxLayout;

    /**
     * Built on the first city tap and reused, so the preselection done at build time runs only
     * once.
     */
    private OptionsPickerView pvOptions;

    /**
     * Provinces parsed from the asset; the loader thread replaces this list as a whole rather than
     * appending to it.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names per province, index-aligned with options1Items: entry i lists the cities of
     * province i in file order, so one picker index works on both lists.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Created on the first birthday tap and reused, so its initial date is fixed from
     * birthdayMillis at that moment.
     */
    private TimePickerView timePickerView;
    /**
     * Birthday as "yyyy-MM-dd" text, the form sent to the server; stays empty until the server
     * returns one or the user picks a date.
     */
    private String birthday = "";

    /**
     * Set by selectAvatar before the gallery opens and read in the upload callback to decide
     * whether the uploaded image becomes the avatar or the cover.
     */
    private boolean isSelectAvatar;

    private AliOssUtil ossUtil;

    private String avatarLocalPath;
    private String avatarUrl;
    private String coverUrl;
    private String nickName;
    private String signature;

    /**
     * Birthday as epoch milliseconds parsed from the profile; zero means none was received, and
     * the picker then starts at 1 January 1990.
     */
    private long birthdayMillis;

    /**
     * Written by the loader thread and read on the UI thread in selectCity; volatile makes the
     * write visible there, and until it turns true, city taps are ignored.
     */
    private volatile boolean isJsonLoaded;

    private String nativeProvince;
    private String nativeCity;
    private String constellation;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult to route each child
     * result.
     */
    private static final int CODE_TO_EDIT_NICKNAME = 1;
    private static final int CODE_TO_EDIT_SIGNATURE = 2;
    private static final int CODE_SELECT_HOBBY = 3;
    private static final int CODE_TO_PHOTO = 4;
    private static final int CODE_TO_VIDEO = 5;


    @Override
    protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    protected void initView() {

    }

    /**
     * The uploader is created here so the upload path and onDestroy's cancelAllTask have an
     * instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ossUtil = new AliOssUtil();
    }

    /**
     * Passes the current signature so the editor starts from it; the edited text comes back under
     * the same "signature" key, routed by CODE_TO_EDIT_SIGNATURE.
     */
    @OnClick(R.id.signature_tv)
    public void startSignatureEditActivity() {

        Intent intent = new Intent(this, SignatureActivity.class);
        intent.putExtra("signature", signature);
        startActivityForResult(intent, CODE_TO_EDIT_SIGNATURE);
    }

    @OnClick(R.id.nickname_tv)
    public void startNickNameEditActivity() {

        Intent intent = new Intent(this, NicknameEditActivity.class);
        intent.putExtra("nickName", nickName);
        startActivityForResult(intent, CODE_TO_EDIT_NICKNAME);
    }

    /**
     * Taps before the asset has loaded, or when parsing yielded no provinces, do nothing rather
     * than show an empty picker.
     */
    @OnClick(R.id.city_tv)
    public void selectCity() {

        if (isJsonLoaded) {
            showPickerView();
        }
    }

    @OnClick(R.id.birthday_tv)
    public void selectBirthDay() {

        if (timePickerView == null) {


            // getInstance carries the current time of day, but only year, month and day are shown,
            // so that part does not matter here.
            Calendar selectedDate = Calendar.getInstance();
            if (birthdayMillis != 0) {

                selectedDate.setTimeInMillis(birthdayMillis);
            } else {

                // Calendar months are zero-based, so (1990, 0, 1) is 1 January 1990.
                selectedDate.set(1990, 0, 1);
            }


            // The selectable range runs from 1 January 1949 to 1 January 2001.
            Calendar startDate = Calendar.getInstance();
            startDate.set(1949, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2001, 0, 1);
            // The boolean array passed to setType shows the year, month and day columns and hides
            // hour, minute and second.
            timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    SimpleDateFormat format =
                            new SimpleDateFormat(BIRTHDAY_TIME_FORMAT);
                    birthday = format.format(date);
                    tvBirthday.setText(birthday);

                    Calendar cl = Calendar.getInstance();
                    cl.setTime(date);
                    // Calendar.MONTH is zero-based, hence the +1: 15 March gives MONTH 2, passed
                    // as month 3 and day 15.
                    constellation = TimeUtils.getConstellation(cl.get(Calendar.MONTH) + 1, cl.get(Calendar.DAY_OF_MONTH));

                    // Saves immediately with all current fields, including the new birthday text
                    // and constellation.
                    updateUserInfo();
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {


                }
            }).isDialog(true)
                    .addOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setItemVisibleCount(9)
                    .setDividerColor(Color.TRANSPARENT)
                    .isAlphaGradient(true)
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();

            // In dialog mode the picker lives in a dialog; its container is stretched full width
            // at the bottom edge, and each window tweak is skipped when the dialog or its window
            // is absent.
            Dialog dialog = timePickerView.getDialog();
            if (dialog != null) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                timePickerView.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {

                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    // Dims the activity behind the picker to 30 percent.
                    dialogWindow.setDimAmount(0.3f);
                }
            }

            timePickerView.setTitleText("设置生日");
        }
        timePickerView.show();
    }

    /**
     * Sends the whole profile on every edit, not just the changed field, so each value comes from
     * the mirror fields filled by getUserInfoSuccess and by later edits.
     */
    private void updateUserInfo() {

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("photo", avatarUrl);
        paramsMap.put("coverUrl", coverUrl);
        paramsMap.put("nickname", nickName);
        paramsMap.put("signature", signature);
        paramsMap.put("birthday", birthday);
        paramsMap.put("constellation", constellation);
        paramsMap.put("nativeProvince", nativeProvince);
        paramsMap.put("nativeCity", nativeCity);
        // The comma-joined id string that setHobby builds from the current hobby list.
        paramsMap.put("hobbies", hobbyIds);

        presenter.updateUserInfo(paramsMap);
    }

    @OnClick({R.id.hobby_layout,R.id.hobby_tv})
    public void selectHobby() {

        Intent intent = new Intent(this, HobbySelectActivity.class);
        // Sends the current hobby list as a Serializable extra so the selector can start from it;
        // the result comes back under the same key.
        intent.putExtra("hobbyList", (Serializable) hobbyList);
        startActivityForResult(intent, CODE_SELECT_HOBBY);
    }

    /**
     * The photo and video list screens return a "count" extra, which onActivityResult turns into
     * the summary label.
     */
    @OnClick(R.id.photo_layout)
    public void checkMyPhoto() {

        startActivityForResult(new Intent(this, PhotoListActivity.class), CODE_TO_PHOTO);
    }

    @OnClick(R.id.video_layout)
    public void checkMyVideo() {

        startActivityForResult(new Intent(this, VideoListActivity.class), CODE_TO_VIDEO);
    }

    private void showPickerView() {


        if (pvOptions == null) {

            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    nativeProvince = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";

                    // option2 indexes the city list of the chosen province, found in options2Items
                    // at the same index options1; a province with no cities gives an empty city.
                    if (options2Items.size() > 0
                            && options2Items.get(options1).size() > 0) {

                        nativeCity = options2Items.get(options1).get(option2);
                    } else {
                        nativeCity = "";
                    }

                    // Only the city name is shown, though both the province and the city are
                    // saved.
                    tvCity.setText(nativeCity);

                    updateUserInfo();
                }
            })
                    .setTitleText("设置城市")
                    .setDividerColor(Color.TRANSPARENT)
                    .build();

            // Two-level picker: the second column shows options2Items.get(options1) for the
            // selected province.
            pvOptions.setPicker(options1Items, options2Items);

            // Restores the saved choice by matching names: if the profile's province is at index 4
            // and its city at index 2 of that province, the picker opens on (4, 2); with no match,
            // the default selection stays.
            if (!TextUtils.isEmpty(nativeProvince) && !TextUtils.isEmpty(nativeCity)) {

                boolean isSetProvince = false;
                for (int i = 0; i < options1Items.size(); i++) {

                    JsonBean jsonBean = options1Items.get(i);
                    String province = jsonBean.getName();

                    if (nativeProvince.equals(province)) {

                        for (int j = 0; j < jsonBean.getCityList().size(); j++) {

                            JsonBean.CityBean cityBean = jsonBean.getCityList().get(j);
                            String city = cityBean.getName();

                            if (nativeCity.equals(city)) {

                                pvOptions.setSelectOptions(i, j);
                                isSetProvince = true;
                                break;
                            }
                        }
                        // Stops scanning provinces once the city is found; a province match
                        // without a city match keeps the loop going.
                        if (isSetProvince) {
                            break;
                        }
                    }

                }
            }
        }

        pvOptions.show();
    }

    /**
     * Both layouts open the same single-image cropper; only the flag differs.
     */
    @OnClick({R.id.avatar_layout, R.id.cover_upload_layout})
    public void selectAvatar(View view) {

        switch (view.getId()) {
            case R.id.avatar_layout:

                isSelectAvatar = true;
                break;

            case R.id.cover_upload_layout:

                isSelectAvatar = false;
                break;
        }

        openSelectPhoto();
    }

    /**
     * Allows one image, cropped to a square (1:1 ratio) before it is returned.
     */
    private void openSelectPhoto() {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .enableCrop(true)
                .withAspectRatio(1, 1)//裁剪比例
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Uses the cropped file's path; with maxSelectNum(1) the result holds one
                        // item.
                        avatarLocalPath = result.get(0).getCutPath();
                        uploadAliOss(avatarLocalPath);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Shows the loading indicator for the upload and hides it in both the success and the failure
     * callback.
     */
    private void uploadAliOss(String localPath) {

        showLoading();
        ossUtil.ossUpload(localPath, new Callback() {

            @Override
            public void onSuccess(Object request, Object result, String url) {

                hideLoading();
                if (isSelectAvatar) {

                    // Stores what AliOssUtil.appenAliOssHost returns for the callback's url, saves
                    // the profile, and only then loads the image into the view.
                    avatarUrl = AliOssUtil.appenAliOssHost(url);
                    updateUserInfo();

                    GlideUtils.loadAvatar(avatarUrl, ivAvatar);
                } else {
                    coverUrl = AliOssUtil.appenAliOssHost(url);
                    updateUserInfo();

                    GlideUtils.loadAvatar(coverUrl, ivCover);
                }
            }

            // On failure neither URL field changes and nothing is saved; the user gets a retry
            // prompt.
            @Override
            public void onFailure(Object request, ClientException clientException, ServiceException serviceException) {

                hideLoading();
                ToastUtils.showToast("上传失败，请重试！");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without an intent, for example on a back press, is ignored
        // whatever its result code.
        if (data == null) {
            return;
        }

        switch (requestCode) {

            case CODE_TO_EDIT_NICKNAME:

                if (resultCode == RESULT_OK) {

                    nickName = data.getStringExtra("nickName");
                    tvNickName.setText(nickName);

                    updateUserInfo();
                }
                break;

            case CODE_TO_EDIT_SIGNATURE:

                if (resultCode == RESULT_OK) {

                    signature = data.getStringExtra("signature");
                    tvSignature.setText(signature);

                    updateUserInfo();
                }
                break;
            case CODE_SELECT_HOBBY:

                if (resultCode == RESULT_OK){

                    // Replaces the hobby list, rebuilds hobbyIds and the tag chips through
                    // setHobby, then saves.
                    hobbyList = (List<TagBean>) data.getSerializableExtra("hobbyList");
                    setHobby(hobbyList);

                    updateUserInfo();
                }

                break;

            case CODE_TO_PHOTO:
            case CODE_TO_VIDEO:

                if (resultCode == RESULT_OK) {

                    // A count of 0, which is also the default when the extra is missing, switches
                    // the label back to the upload prompt; otherwise the label shows the number
                    // with a photo or video unit suffix.
                    int count = data.getIntExtra("count", 0);
                    if (count == 0) {

                        if (requestCode == CODE_TO_PHOTO) {
                            tvPhotoNum.setText("上传精选照片");
                        } else {
                            tvVideoNum.setText("上传精选视频");
                        }
                    } else {

                        if (requestCode == CODE_TO_PHOTO) {
                            tvPhotoNum.setText(count + "张");
                        } else {
                            tvVideoNum.setText(count + "个");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Comma-separated tag ids sent as "hobbies"; empty until setHobby runs.
     */
    private String hobbyIds = "";
    private void setHobby(List<TagBean> list) {

        // A null list keeps the previous ids and chips.
        if (list == null) {
            return;
        }

        hobbyIds = "";

        for (int i = 0; i < list.size(); i++) {

            TagBean tagBean = list.get(i);
            // Adds a comma after every id except the last: ids 3, 7 and 9 give "3,7,9", and an
            // empty list gives "".
            if (i == list.size()-1) {
                hobbyIds += tagBean.getId();
            } else {

                hobbyIds += tagBean.getId() + ",";
            }
        }

        // Clears the placeholder text because the chips now show the hobbies.
        tvHobby.setText("");
        addTagList(list);
    }

    /**
     * Reads a text asset into one string and drops the line breaks, which JSON does not need; on
     * an IOException it returns whatever was read so far, possibly nothing.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Turns each element of a JSON array into a JsonBean with Gson; if the text is not an array or
     * an element fails, it returns the beans parsed before the failure.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * The profile request and the asset parsing run in parallel; the city picker depends only on
     * the parsing.
     */
    @Override
    protected void initData() {
        super.initData();

        String userId = UserPreferenceUtil.getString("userId", "");
        // The same stored userId is passed as both arguments.
        presenter.getUserInfo(userId, userId);

        // Parsing the asset off the main thread keeps it from blocking the UI; the volatile flag
        // tells the UI thread when the lists are ready.
        new Thread() {
            @Override
            public void run() {
                super.run();

                initJsonData();
            }
        }.start();
    }

    private static final String BIRTHDAY_TIME_FORMAT = "yyyy-MM-dd";
    private List<TagBean> hobbyList;
    @Override
    public void getUserInfoSuccess(UserInfoBean infoBean) {

        avatarUrl = infoBean.getPhoto();
        GlideUtils.loadAvatar(infoBean.getPhoto(), ivAvatar);

        coverUrl = infoBean.getCoverUrl();
        GlideUtils.loadAvatar(infoBean.getCoverUrl(), ivCover);

        nickName = infoBean.getNickname();
        tvNickName.setText(nickName);

        signature = infoBean.getSignature();
        tvSignature.setText(signature);

        // Sex "1" shows the male label; any other value, including null, shows the female label.
        tvSex.setText("1".equals(infoBean.getSex()) ? "男" : "女");

        String birthdayStr = infoBean.getBirthday();
        // The birthday arrives as a millisecond string and is shown as "yyyy-MM-dd"; an empty
        // value leaves the previous text in place and birthdayMillis at zero.
        if (!TextUtils.isEmpty(birthdayStr)) {

            birthdayMillis = Long.parseLong(infoBean.getBirthday());
            birthday = TimeUtils.getTime(birthdayMillis, BIRTHDAY_TIME_FORMAT);
            tvBirthday.setText(birthday);
        }

        constellation = infoBean.getConstellation();
        nativeProvince = infoBean.getProvince();
        nativeCity = infoBean.getNativeCity();
        tvCity.setText(nativeCity);

        // The counts are list sizes; an empty or missing list leaves the layout's default text.
        List photoVOBeanList = infoBean.getPhotoVOList();
        if (photoVOBeanList != null && !photoVOBeanList.isEmpty()) {
            tvPhotoNum.setText(photoVOBeanList.size() + "张");
        }

        hobbyList = infoBean.getHobbiesList();
        // Calling setHobby here also fills hobbyIds, so a later save resends the loaded hobbies.
        if (hobbyList != null && !hobbyList.isEmpty()) {

            tvHobby.setText("");
            setHobby(hobbyList);
        }

        List videoDetailsBeanList = infoBean.getVideoDetailVOList();
        if (videoDetailsBeanList != null && !videoDetailsBeanList.isEmpty()) {
            tvVideoNum.setText(videoDetailsBeanList.size() + "个");
        }
    }

    @Override
    public void applyInfoAuthSuccess() {

    }

    /**
     * Runs on the loader thread. It builds options1Items from the asset and, for each province in
     * order, appends that province's city names to options2Items so the two lists stay
     * index-aligned.
     */
    private void initJsonData() {


        String JsonData = getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
        }
        // Set only once every province has its cities, so the picker never sees half the lists.
        isJsonLoaded = !jsonBean.isEmpty();
    }

    /**
     * Rebuilds the chip row from scratch: each tag becomes a disabled, non-focusable TextView on a
     * rounded background in the tag's colour.
     */
    private void addTagList(List<TagBean> list){

        flexboxLayout.removeAllViews();

        for (TagBean tagBean:list) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_tag_item_01,null);
            textView.setText(tagBean.getName());
            textView.setEnabled(false);
            textView.setFocusableInTouchMode(false);
            textView.setFocusable(false);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DpPxConversion.dp2px(this, 11));
            // The tag colour comes without a leading '#', so "FF8800" becomes "#FF8800";
            // Color.parseColor throws on text it cannot parse.
            drawable.setColor(Color.parseColor("#"+tagBean.getColor()));
            textView.setBackground(drawable);

            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Sets a 6 dp left margin between chips, matching the 11 dp corner radius set above.
            layoutParams.setMargins(DpPxConversion.dp2px(this, 6), 0, 0, 0);
            flexboxLayout.addView(textView, layoutParams);
        }
    }

    /**
     * Cancels pending uploads and deletes the picture selector's cached files before the activity
     * is torn down.
     */
    @Override
    protected void onDestroy() {

        if (ossUtil != null) {
            ossUtil.cancelAllTask();
        }

        PictureFileUtils.deleteAllCacheDirFile(this);
        super.onDestroy();
    }

    /**
     * Supplies the layout that the base activity inflates for this screen.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_personal_info;
    }
}

/*
 * Lets the user fill in a profile form (nickname, height, weight, a birthday that yields a
 * constellation, city, hobby and profile tags, signature and WeChat) and submit it through the
 * presenter. initData asks the presenter for the saved user's info, and getUserInfoSuccess
 * pre-fills the fields and views from it. initData also loads a province and city list from an
 * asset JSON file for the city picker. Dialogs, pickers, child activities (through
 * onActivityResult) and text watchers all write into the same instance fields, then call
 * checkInfo, which enables the next-step button only when every checked field has a value.
 * nextStep sends those fields as a map, and applyInfoAuthSuccess then opens MobileAuthActivity and
 * closes this screen.
 */
package com.sollevex.mom.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.JsonBean;
import com.sollevex.mom.bean.TagBean;
import com.sollevex.mom.bean.UserInfoBean;
import com.sollevex.mom.contract.PersonalInfoContract;
import com.sollevex.mom.presenter.PersonalInfoPresenter;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.TimeUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.MySelectDialog;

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

/**
 * 编辑个人资料页
 */

public class UserInfoAuthActivity extends BaseMVPActivity<PersonalInfoPresenter> implements PersonalInfoContract.View {

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to know
     * which extras to read back.
     */
    private static final int CODE_TO_EDIT_NICKNAME   = 0x01;
    private static final int CODE_SELECT_HOBBY       = 0x02;
    private static final int CODE_SELECT_PROFILE_TAG = 0x03;

    @BindView(R.id.next_step_tv) TextView tvNextStep;
    @BindView(R.id.signature_input_num_tv) TextView tvSignatureInputNum;
    @BindView(R.id.signature_edt) EditText edtSignature;
    @BindView(R.id.wechat_edt) EditText edtWechat;
    @BindView(R.id.hobby_tv) TextView tvHobby;
    @BindView(R.id.nickname_tv) TextView tvNickname;
    @BindView(R.id.height_tv) TextView tvHeight;
    @BindView(R.id.weight_tv) TextView tvWeight;
    @BindView(R.id.profile_tag_tv) TextView tvProfileTag;
    @BindView(R.id.constellation_tv) TextView tvConstellation;
    @BindView(R.id.city_tv) TextView tvCity;
    @BindView(R.id.profile_label_flexbox_layout) FlexboxLayout flProfileLabel;
    @BindView(R.id.hobby_flexbox_layout) FlexboxLayout flHobby;

    private OptionsPickerView pvOptions;
    private TimePickerView timePickerView;
    /**
     * options1Items holds the province beans for the first picker column; options2Items holds one
     * list of city names per province, in the same order, so options2Items.get(i) holds the cities
     * of province i.
     */
    private List<JsonBean>           options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>>                options2Items                 = new ArrayList<>();
    /**
     * Set by initJsonData once at least one province is parsed; selectCity ignores taps until
     * then.
     */
    private boolean                                                  isJsonLoaded  = false;

    private String weChatNum;
    private String signature ;
    /**
     * The comma-joined tag ids built by getTagIds start as empty strings, so checkInfo treats them
     * as unset until tags are loaded or chosen.
     */
    private String hobbyIds= "";
    private String nickName;
    private String constellation;
    private String profileLabelIds= "";
    private String city;
    /**
     * Zero means not set; getUserInfoSuccess skips showing a zero value and checkInfo treats it as
     * missing.
     */
    private int height;
    private int weight;
    private List<TagBean> hobbyList;
    private List<TagBean> profileTagList;
    private String province;
    private String birthday;
    private String sex;
    /**
     * Epoch milliseconds parsed from the server birthday; zero means unknown, and the date picker
     * then opens on 1990-01-01.
     */
    private long birthdayMillis;

    @Override public int getLayoutResId() {
        return R.layout.activity_user_auth;
    }

    @Override protected void initView() {
    }

    /**
     * Reads the saved userId, defaulting to an empty string, passes it as both arguments of
     * getUserInfo, then loads the city data.
     */
    @Override protected void initData() {
        super.initData();

        String userId = UserPreferenceUtil.getString("userId","");
        presenter.getUserInfo(userId,userId);
        initJsonData();
    }

    @OnClick(R.id.next_step_tv)
    public void nextStep(){
        // Copies the current field state into the request map; height and weight go as strings, so
        // 170 is sent as "170", and submitStep is always "1".
        HashMap<String,String> reqParam = new HashMap<>();
        reqParam.put("sex",sex);
        reqParam.put("nickname",nickName);
        reqParam.put("height",String.valueOf(height));
        reqParam.put("weight",String.valueOf(weight));
        reqParam.put("constellation",constellation);
        reqParam.put("province",province);
        reqParam.put("city",city);
        reqParam.put("visualizeLabel",profileLabelIds);
        reqParam.put("hobbies",hobbyIds);
        reqParam.put("signature",signature);
        reqParam.put("weChat",weChatNum);
        reqParam.put("submitStep","1");
        presenter.applyAuth(reqParam);
    }

    /**
     * Stores each value, and shows it only when present, so the views keep their layout text for
     * missing values.
     */
    @Override public void getUserInfoSuccess(UserInfoBean userBean) {
        sex = userBean.getSex();
        nickName = userBean.getNickname();
        String strbirthday = userBean.getBirthday();
        if (!TextUtils.isEmpty(strbirthday)){
            // The birthday string must be decimal milliseconds; any other non-empty text makes
            // Long.parseLong throw NumberFormatException.
            birthdayMillis = Long.parseLong(strbirthday);
        }

        if (!TextUtils.isEmpty(nickName)){
            tvNickname.setText(nickName);
        }
        height = userBean.getHeight();
        if (height!=0){
            // For example, a height of 170 is shown as "170cm".
            tvHeight.setText(height+"cm");
        }
        weight = userBean.getWeight();
        if (weight != 0){
            tvWeight.setText(weight + "kg");
        }
        constellation = userBean.getConstellation();
        if (constellation != null){
            tvConstellation.setText(constellation);
        }
        // The province is stored but not shown; showPickerView uses it with city to preselect the
        // picker position.
        province = userBean.getProvince();
        city = userBean.getCity();
        if (city!=null){
            tvCity.setText(city);
        }
        // setHobby and setProfileTag only act on a non-empty list, so an empty list leaves the
        // chips and ids unchanged.
        hobbyList = userBean.getHobbiesList();
        setHobby();

        profileTagList = userBean.getVisualizeLabels();
        setProfileTag();

        signature = userBean.getSignature();
        if (!TextUtils.isEmpty(signature)) {
            edtSignature.setText(signature);
            // Moves the cursor to the end of the restored text; the setText call also fires
            // onTextChanged, which refreshes signature, the counter and checkInfo.
            edtSignature.setSelection(signature.length());
        }

    }

    /**
     * finish removes this screen, so going back from MobileAuthActivity does not return to the
     * form.
     */
    @Override public void applyInfoAuthSuccess() {
        startActivity(new Intent(this,MobileAuthActivity.class));
        finish();
    }

    private void setHobby(){
        if (hobbyList != null && !hobbyList.isEmpty()){
            // Clears tvHobby's text before the chips are drawn.
            tvHobby.setText("");
            setTagList(hobbyList,flHobby);
            // The ids are recomputed from the same list that was just drawn, so the ids sent and
            // the chips shown stay in step.
            hobbyIds = getTagIds(hobbyList);
        }
    }


    private void setProfileTag() {
        if (profileTagList != null && !profileTagList.isEmpty()){
            tvProfileTag.setText("");
            setTagList(profileTagList,flProfileLabel);
            profileLabelIds = getTagIds(profileTagList);
        }
    }

    /**
     * Rebuilds the layout from scratch, adding one non-interactive TextView chip per tag in list
     * order, each with a rounded background in the tag's own color.
     */
    private void setTagList(List<TagBean> list, FlexboxLayout layout){
        layout.removeAllViews();

        for (TagBean profile : list) {
            // Inflated with no parent, so the chip's layout params come only from flp below.
            TextView tvLabel = (TextView) getLayoutInflater().inflate(R.layout.layout_tag_item_01,null);
            tvLabel.setText(profile.getName());

            // Disabled and not focusable, so the chips take neither clicks nor focus.
            tvLabel.setEnabled(false);
            tvLabel.setFocusableInTouchMode(false);
            tvLabel.setFocusable(false);


            GradientDrawable drawable = new GradientDrawable();
            // Chip corners are rounded by 11dp, converted to pixels for this screen's density.
            drawable.setCornerRadius(DpPxConversion.dp2px(this,11));
            // The tag color must be hex digits without '#', for example "FF8800" becomes
            // "#FF8800"; any other format makes Color.parseColor throw IllegalArgumentException.
            drawable.setColor(Color.parseColor("#" + profile.getColor()));
            tvLabel.setBackground(drawable);

            //设置layout_margin属性
            FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only a 6dp left margin is set, which spaces each chip from the one before it.
            flp.setMargins(DpPxConversion.dp2px(this,6),0,0,0);

            layout.addView(tvLabel,flp);
        }
    }

    @Override protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @OnClick(R.id.nickname_rl)
    public void editNickname(){
        // Passes the current nickname; the edited value comes back in onActivityResult under
        // CODE_TO_EDIT_NICKNAME.
        Intent intent = new Intent(this, NicknameEditActivity.class);
        intent.putExtra("nickName",nickName);
        startActivityForResult(intent,CODE_TO_EDIT_NICKNAME);
    }

    @OnClick(R.id.height_rl)
    public void selectHeight(){
        MySelectDialog dialog = new MySelectDialog(this);
        dialog.setData(150,180,1);
        dialog.setCallback(new MySelectDialog.OnItemSelectCallback() {
            @Override
            public void onItemSelect(int select) {
                // The chosen value becomes the height, and checkInfo reruns so the button state
                // follows.
                height = select;
                tvHeight.setText(height+"cm");
                checkInfo();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.wegiht_rl)
    public void selectWeight(){
        MySelectDialog dialog = new MySelectDialog(this);
        dialog.setData(40,80,1);
        dialog.setCallback(new MySelectDialog.OnItemSelectCallback() {
            @Override
            public void onItemSelect(int select) {
                // The chosen value becomes the weight, and checkInfo reruns so the button state
                // follows.
                weight = select;
                tvWeight.setText(weight+"kg");
                checkInfo();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.birthday_rl)
    public void selectConstellation(){
        // The picker is built once and reused, so its starting date only reflects birthdayMillis
        // as it was at the first tap.
        if (timePickerView == null) {
            //时间选择器
            Calendar selectedDate = Calendar.getInstance();
            if (birthdayMillis != 0){
                selectedDate.setTimeInMillis(birthdayMillis);
            }else {
                // Calendar months start at zero, so (1990,0,1) is January 1, 1990; the picker's
                // range below runs from 1949-01-01 to 2001-01-01.
                selectedDate.set(1990,0,1);
            }
            Calendar startDate = Calendar.getInstance();
            startDate.set(1949,0,1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2001,0,1);
            timePickerView = new TimePickerBuilder(UserInfoAuthActivity.this, new OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The chosen date is formatted as, for example, "1995-03-21".
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    birthday = sdf.format(date);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Calendar.MONTH starts at zero, hence the +1; March 21 gives month 3 and day
                    // 21 for getConstellation.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    constellation = TimeUtils.getConstellation(month,day);
                    tvConstellation.setText(constellation);
                    checkInfo();

                }
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

                        @Override
                        public void onTimeSelectChanged(Date date) {

                        }
                    })
                    .isDialog(true)//默认设置false 内部实现将DecorView 作为它的parent
                    .addOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setItemVisibleCount(9)
                    .setDividerColor(Color.TRANSPARENT)
                    .isAlphaGradient(true)
                    .setRangDate(startDate,endDate)
                    .setDate(selectedDate)
                    .setType(new boolean[]{true,true,true,false,false,false})
                    .build();

            // When the picker has a dialog, its container is made full width and pinned to the
            // bottom of the screen, with a slide animation and a light dim.
            Dialog mDialog = timePickerView.getDialog();
            if (mDialog != null) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                timePickerView.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.3f);
                }
            }
            // The title is set after build, on the picker object itself.
            timePickerView.setTitleText("设置生日");
        }
        timePickerView.show();
    }

    @OnClick(R.id.city_rl)
    public void selectCity(){
        // Taps do nothing until initJsonData has loaded at least one province.
        if (isJsonLoaded){
            showPickerView();
        }
    }

    private void showPickerView() {
        // The picker is built and preselected only on first use; later taps just show it again.
        if (pvOptions == null){
            //条件选择器
            pvOptions = new OptionsPickerBuilder(UserInfoAuthActivity.this, new OnOptionsSelectListener() {
                // options1 is the province index and options2 the city index within it; with a
                // two-level picker, options3 is not read.
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                    // Reads the city through the province's own list; if the lists are empty, city
                    // becomes an empty string, which checkInfo treats as missing.
                    city = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";
                    tvCity.setText(city);

                    checkInfo();
                }
            }).setTitleText("设置城市")
                    .setDividerColor(Color.TRANSPARENT)
                    .build();
            // Only two levels are passed, province and city.
            pvOptions.setPicker(options1Items, options2Items);//二级选择器
            // Preselects the saved province and city by matching names; the first match wins, and
            // if nothing matches the picker keeps its default position.
            if (!TextUtils.isEmpty(province) &&!TextUtils.isEmpty(city)){
                boolean isSelect = false;
                LOOP:for (int i = 0; i < options1Items.size(); i++){
                    JsonBean provinceBean = options1Items.get(i);
                    if (province.equals(provinceBean.getName())){
                        for (int j = 0; j < provinceBean.getCityList().size(); j++){
                            JsonBean.CityBean cityBean = provinceBean.getCityList().get(j);
                            if (city.equals(cityBean.getName())){
                                pvOptions.setSelectOptions(i,j);
                                isSelect = true;
                                // The labeled break leaves both loops at once after the first
                                // match.
                                break LOOP;
                            }
                        }
                    }
                }
            }
        }
        pvOptions.show();
    }

    @OnClick(R.id.profile_label_rl)
    public void selectLabel(){
        // The current tag list is passed as a Serializable extra, and the new selection comes back
        // under the same "tagList" key.
        Intent intent = new Intent(this,ProfileTagSelectActivity.class);
        intent.putExtra("tagList", (Serializable) profileTagList);
        startActivityForResult(intent,CODE_SELECT_PROFILE_TAG);
    }
    @OnClick(R.id.hobby_rl)
    public void setlectHobby(){
        Intent intent = new Intent(this,HobbySelectActivity.class);
        intent.putExtra("hobbyList", (Serializable) hobbyList);
        startActivityForResult(intent,CODE_SELECT_HOBBY);
    }

    /**
     * Both edit texts share this handler, so it rereads both fields whichever one changed.
     */
    @OnTextChanged(value = {R.id.signature_edt,R.id.wechat_edt},callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        signature = edtSignature.getText().toString();
        weChatNum = edtWechat.getText().toString();

        // Shows the signature length against 20, for example "7/20"; this line only displays the
        // count.
        tvSignatureInputNum.setText(signature.length() + "/20");

        checkInfo();

    }
    /**
     * The next-step button is enabled only while every one of these fields is non-empty or
     * non-zero, and it is disabled again as soon as any of them is cleared.
     */
    private void checkInfo() {
        if (!TextUtils.isEmpty(nickName) &&
                height != 0 &&
                weight != 0 &&
                !TextUtils.isEmpty(constellation)&&
                !TextUtils.isEmpty(city)&&
                !TextUtils.isEmpty(signature)&&
                !TextUtils.isEmpty(weChatNum)&&
                !TextUtils.isEmpty(hobbyIds)&&
                !TextUtils.isEmpty(profileLabelIds)){
            tvNextStep.setEnabled(true);
        }else {
            tvNextStep.setEnabled(false);
        }
    }


    /**
     * Reads assets/province.json, parses it into province beans, and builds each province's list
     * of city names in options2Items, in the same order as options1Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;



        // isJsonLoaded is set inside this loop, so an empty or unparseable file leaves it false
        // and the city picker never opens.
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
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


            isJsonLoaded = true;
        }
    }

    /**
     * Joins the file's lines without line breaks; if an IOException occurs, the text read so far
     * is returned, which may be an empty string.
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
     * Converts each element of the JSON array with Gson; any exception stops parsing, and the
     * provinces parsed so far are returned, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Only RESULT_OK results are handled; each case replaces one field and refreshes its view, and
     * checkInfo then reruns once for whichever case matched.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case CODE_TO_EDIT_NICKNAME:
                    nickName = data.getStringExtra("nickName");
                    tvNickname.setText(nickName);
                    break;
                case CODE_SELECT_HOBBY:
                    hobbyList = (List<TagBean>) data.getSerializableExtra("hobbyList");
                    setHobby();
                    break;
                case CODE_SELECT_PROFILE_TAG:
                    profileTagList = (List<TagBean>) data.getSerializableExtra("tagList");
                    setProfileTag();
                    break;
                default:
                    break;
            }

            checkInfo();

        }
    }
    /**
     * Joins the tag ids with commas and no trailing comma, so ids 3, 7 and 9 give "3,7,9"; a null
     * or empty list gives "".
     */
    private String getTagIds(List<TagBean> tagList){
        String ids = "";
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                TagBean  bean = tagList.get(i);
                if (i == tagList.size() - 1) {
                    ids += bean.getId();
                } else {
                    ids += bean.getId() + ",";
                }
            }
            return ids;
        }
        return "";
    }

}

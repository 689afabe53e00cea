/*
 * Lets the user pick a gender with two radio buttons and submit it through the presenter, then
 * saves the returned login info and opens the main screen, or shows the failure message as a
 * toast. The two check listeners keep the buttons mutually exclusive and swap the label
 * backgrounds, while `gender` holds the chosen value ("1" for male, "2" for female) until confirm
 * sends it.
 */
package com.sollevex.mom.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.contract.PersonalInfoPerfectContract;
import com.sollevex.mom.presenter.PersonalInfoPerfectPresenter;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserInfoUtils;

/**
 * 完善信息
 */
public class PerfectInfomationActivity extends BaseMVPActivity<PersonalInfoPerfectPresenter> implements PersonalInfoPerfectContract.View {

    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.female_tv)
    TextView tvFemale;
    @BindView(R.id.male_tv)
    TextView tvMale;
    @BindView(R.id.confirm_tv)
    TextView tvConfirm;
    /**
     * Starts as "1", the same value the male branch sets, so confirming before touching either
     * button submits "1".
     */
    private String gender = "1";

    @Override
    protected void initView() {
        // Unchecking the other button from inside a listener fires that button's listener with
        // isChecked false, so each listener only acts when its own button becomes checked.
        rbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    gender="2";
                    tvFemale.setBackgroundResource(R.drawable.solid_f16ca1_corner_11_bg);
                    tvMale.setBackgroundResource(R.drawable.solid_d8d8d8_corner_11_bg);
                    rbMale.setChecked(false);
                }
            }
        });
        rbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    gender="1";
                    tvMale.setBackgroundResource(R.drawable.solid_93a9fe_corner_11_bg);
                    tvFemale.setBackgroundResource(R.drawable.solid_d8d8d8_corner_11_bg);
                    rbFemale.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected PersonalInfoPerfectPresenter createPresenter() {
        return new PersonalInfoPerfectPresenter();
    }

    @OnClick(R.id.confirm_tv)
    public void commitInfo() {
        // Only the middle argument changes; the first and third are always empty strings.
        presenter.commitPersonalInfo("",gender,"");
    }

    @Override
    public void commitSuccess(LoginInfoBean result) {
        // The returned info is stored before the main screen starts, and finish() then takes this
        // screen off the back stack.
        UserInfoUtils.saveUserInfo(result);
        MainActivity.startMainActivity(this);
        finish();
    }

    @Override
    public void commitFail(String failMsg) {
        ToastUtils.showToast(failMsg);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_perfect_infomation;
    }
}

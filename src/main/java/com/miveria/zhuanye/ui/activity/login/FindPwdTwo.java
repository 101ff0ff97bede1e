/*
 * Second step of password recovery: shows the email and mobile from the ContactInfo that
 * FindPwdOne passed in, and lets the user choose one to continue to FindpwdThird. initialize reads
 * the "ContactInfo" and "username" extras into fields, and onViewClicked later forwards them.
 */
package com.miveria.zhuanye.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.ContactInfo;

public class FindPwdTwo extends BaseActivity {


    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.findpwd_tv_descmail)
    TextView findpwdTvDescmail;
    @BindView(R.id.findpowd_rl_mail)
    RelativeLayout findpowdRlMail;
    @BindView(R.id.findpwd_tv_descphone)
    TextView findpwdTvDescphone;
    @BindView(R.id.findpowd_rl_phone)
    RelativeLayout findpowdRlPhone;
    private ContactInfo contactInfo;
    private String username;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpwdtwo;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);//设置状态栏字体为深色
        commomIvTitle.setText("安全验证");
        Intent intent = getIntent();
        // The extra has to be present, because the lines below call getters on it with no null
        // check.
        contactInfo = (ContactInfo) intent.getSerializableExtra("ContactInfo");
        username = intent.getStringExtra("username");
        // A null or empty email shows "***" instead, and the mobile below follows the same rule.
        if(!TextUtils.isEmpty(contactInfo.getEmail())){
            findpwdTvDescmail.setText(contactInfo.getEmail());
        }else{
            findpwdTvDescmail.setText("***");
        }

        if(!TextUtils.isEmpty(contactInfo.getMobile())){
            findpwdTvDescphone.setText(contactInfo.getMobile());
        }else{
            findpwdTvDescphone.setText("***");
        }
    }

    @OnClick({R.id.commom_iv_back, R.id.findpowd_rl_mail, R.id.findpowd_rl_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.findpowd_rl_mail:
                // The mail row passes code "0" with an "Email" extra, and the phone row passes "1"
                // with a "Mobile" extra, so each launch sets only one contact extra. The raw value
                // is sent even when the screen showed "***".
                Intent intent = new Intent(FindPwdTwo.this, FindpwdThird.class);
                intent.putExtra("code", "0");
                intent.putExtra("Email", contactInfo.getEmail());
                // username is forwarded unchanged from the extra FindPwdOne supplied.
                intent.putExtra("username", username);
                startActivity(intent);
                break;
            case R.id.findpowd_rl_phone:
                Intent intent1 = new Intent(FindPwdTwo.this, FindpwdThird.class);
                intent1.putExtra("code", "1");
                intent1.putExtra("Mobile", contactInfo.getMobile());
                intent1.putExtra("username", username);
                startActivity(intent1);
                break;
        }
    }
}

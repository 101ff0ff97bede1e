/*
 * Result screen shown after a contact change, with a finish button and no back arrow. It reads the
 * contact from the "phone" extra. When "code" is "0", it shows the phone-changed text and phone
 * icon; any other or missing code gives the email-verified text and mail icon.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;

public class MySafeMailConfirmActivity extends BaseActivity {


    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.mysafemailconfirm_title)
    TextView mysafemailconfirmTitle;
    @BindView(R.id.mysafemailconfirm_mail)
    TextView mysafemailconfirmMail;
    @BindView(R.id.mysafemailconfirm_commit)
    Button mysafemailconfirmCommit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysafemailconfirm;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        // The icon is not bound, so it is looked up here before the branch sets its image.
        mysafemailconfirm_icon = (ImageView) findViewById(R.id.mysafemailconfirm_icon);
        commomIvBack.setVisibility(View.GONE);
        commomIvTitle.setText("验证邮箱");

        Intent intent = getIntent();
        String contact = intent.getStringExtra("phone");
        if ("0".equals(intent.getStringExtra("code"))) {
            mysafemailconfirmTitle.setText("您成功将手机号修改为");
            mysafemailconfirm_icon.setImageResource(R.mipmap.iconcall);
            mysafemailconfirmMail.setText(contact);
        } else {
            mysafemailconfirmTitle.setText("您已经成功验证邮箱");
            mysafemailconfirm_icon.setImageResource(R.mipmap.iconmaillsmall);
            mysafemailconfirmMail.setText(contact);
        }
    }

    private ImageView mysafemailconfirm_icon;

    /**
     * The button is the only way out in the header area, since the back arrow is hidden.
     */
    @OnClick({R.id.mysafemailconfirm_commit})
    public void onViewClicked() {
        finish();
    }
}

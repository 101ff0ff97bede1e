/*
 * Shows the privacy policy screen from activity_secret_policy, sets its title and switches the
 * status bar to dark icons; the back button finishes the activity.
 * SecretPolicyActivity_ViewBinding assigns the two view fields and calls onViewClicked.
 */
package com.calvenix.module_login.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;

/**
 *  隐私政策
 *
 */

public class SecretPolicyActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secret_policy;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Dark status bar icons, on API 23 and above only.
        StatusBarUtil.StatusBarLightMode(this);
        commomIvTitle.setText("隐私政策");
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }
}

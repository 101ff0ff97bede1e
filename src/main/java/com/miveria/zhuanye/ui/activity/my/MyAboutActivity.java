/*
 * Shows the static about screen: it lights the status bar, sets the title and closes on the back
 * button, with both views filled in by MyAboutActivity_ViewBinding.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;

/**
 *  关于我们
 *
 */

public class MyAboutActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myabout;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        commomIvTitle.setText("关于我们");
    }

    /**
     * The binding calls this through a debouncing click listener.
     */
    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }
}

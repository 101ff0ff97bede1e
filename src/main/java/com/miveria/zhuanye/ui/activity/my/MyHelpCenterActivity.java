/*
 * Shows a help-center screen with its title in the header. It creates a WebView at runtime, adds
 * it to the LinearLayout container bound as webView, and loads a fixed external page with
 * JavaScript enabled. The back button finishes the activity.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;

/**
 * 帮助中心
 */

public class MyHelpCenterActivity extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.web_view)
    LinearLayout webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myhelpcenter;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        commomIvTitle.setText("帮助中心");
        // The WebView is created in code rather than declared in the layout, and it is not stored
        // in a field; the container is what holds it.
        WebView webView1 = new WebView(MyHelpCenterActivity.this);
        webView.addView(webView1);
        webView1.loadUrl("https://www.baidu.com");
        WebSettings webSettings=webView1.getSettings();

    //设置WebView属性，能够执行Javascript脚本
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Because a WebViewClient is set, links the page opens load inside this WebView instead of
        // another app. Both callbacks are empty, so no loading indicator is shown.
        webView1.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }
}

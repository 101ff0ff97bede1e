/*
 * Shows a web page in an embedded WebView. The address comes from the launching intent's "url"
 * extra and is loaded again on every resume with the view hidden; the view reappears, and the
 * spinner hides, once a page finishes. Addresses on either of two hosts are handed to an outside
 * viewer instead, and the received page title fills the header. When the screen ends, the view is
 * detached and destroyed.
 */
package com.miveria.zhuanye.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class BannersActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.webview)
    WebView webview;

    private String url;
    @BindView(R.id.loading)
    ProgressBar loading;
    private RelativeLayout rl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(BannersActivity.this);
        // Binding must come before the settings block below, which reads webview and would
        // otherwise find it null.
        ButterKnife.bind(this);

        // Looked up by hand because onDestroy needs the WebView's container to detach it before
        // destroying it.
        rl = (RelativeLayout) findViewById(R.id.rl);

        //获取Bundle数据
        url = getIntent().getStringExtra("url");

        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小的控制条
        webSettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setVisibility(View.VISIBLE);//显示loading
                // The match is a plain substring test on the whole address, so the host name
                // appearing anywhere, even in a query string, triggers the hand-off.
                if (url.contains("http://site-a.example") || url.contains("http://site-b.example")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    // Handed to the external app, so not loaded here too. Before any page has
                    // shown (the screen's own address) the screen closes, or every resume would
                    // load it and open the external app again.
                    view.stopLoading();
                    // onResume hides the view and only onPageFinished shows it, so a hidden view
                    // here means no page has finished since the last resume.
                    if (view.getVisibility() != View.VISIBLE) {
                        finish();
                    }
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) { // 页面下载完毕
                if (webview != null) {
                    webview.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);  //隐藏loading
                }
                super.onPageFinished(view, url);
            }

        });

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page's title replaces the header text, so the header follows navigation
                // inside the view.
                commomIvTitle.setText(title);
            }
        };

        webview.setWebChromeClient(mWebChromeClient);

        ObjectAnimator.ofInt(webview, "width", 500).setDuration(5000).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.setVisibility(View.GONE);
            // Loading again on every resume means that returning from the outside viewer, or from
            // any other screen, reloads the start address and drops any navigation done inside the
            // view.
            webview.loadUrl(url);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("url", url);
            hashMap.put("form", "1");
            //友盟事件统计
            MobclickAgent.onEvent(BannersActivity.this, "test", hashMap);
        }
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching from the container before destroy, and calling super last, keeps the destroyed
        // view out of the layout while the activity tears down.
        rl.removeView(webview);
        webview.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }

}

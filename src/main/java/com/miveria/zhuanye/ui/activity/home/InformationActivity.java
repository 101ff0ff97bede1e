/*
 * Shows a web article named in the launch intent inside a WebView, with a share action. initialize
 * reads the url, title, image and time extras and shows the title. It also configures the WebView
 * and installs a client that shows a progress bar during loads and sends navigations made after
 * the first finished page to an external app. onResume resets that first-page flag, hides the
 * WebView, reloads the url and logs an analytics event, so every resume starts a fresh load that
 * onPageFinished reveals again. onDestroy detaches and destroys the WebView.
 */
package com.miveria.zhuanye.ui.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章Activity
 */


public class InformationActivity extends BaseActivity {
    /**
     * These are filled by InformationActivity_ViewBinding, which also routes back-button clicks to
     * onViewClicked.
     */
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.webview)
    WebView webview;

    private ImageView mShareImage;
    private RelativeLayout rl;
    private ProgressBar mLoading;
    /**
     * Set true by onPageFinished and false by onResume; while it is true, onPageStarted hands new
     * navigations to other apps instead of loading them here.
     */
    private boolean firstPageLoaded = false;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        mLoading = (ProgressBar) findViewById(R.id.loading);
        rl = (RelativeLayout) findViewById(R.id.rl);

        Intent intent = getIntent();
        // Missing extras leave these fields null; url is later passed unchanged to loadUrl in
        // onResume.
        url = intent.getStringExtra("url");
        title= intent.getStringExtra("title");
        imageUrl = intent.getStringExtra("image");
        showTime = intent.getStringExtra("time");
        commomIvTitle.setText(title);
        mShareImage = (ImageView) findViewById(R.id.commom_tv_share);
        mShareImage.setVisibility(View.GONE);
        mShareImage.setOnClickListener(new View.OnClickListener() {
            private UMWeb web;
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)){
                    web = new UMWeb(url);
                }
                if (!TextUtils.isEmpty(title)){
                    web.setTitle(title);
                    web.setDescription(title);
                }
                if (!TextUtils.isEmpty(imageUrl)){
                    UMImage umImage = new UMImage(InformationActivity.this,imageUrl);
                    web.setThumb(umImage);
                }
                // Sharing opens only when a UMWeb exists, meaning url was non-empty on this or an
                // earlier click; the picker is limited to the two WEIXIN targets, and the result
                // is reported through umShareListener.
                if (web != null){
                    new ShareAction(InformationActivity.this)
                            .withText(TextUtils.isEmpty(title)?"":title)
                            .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .open();
                }
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        // Mixed content mode exists only from API 21, hence the version check; with it an HTTPS
        // article can still load its HTTP images and scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shown on every page start, including redirects, and hidden
                // again in onPageFinished.
                mLoading.setVisibility(View.VISIBLE);
                // After the first page has loaded, further navigations open in the external app
                // (if one handles them) and the WebView stays on the article
                if (firstPageLoaded) {
                    // Redirects during the initial load arrive while the flag is still false, so
                    // they complete in the WebView. Example: the article finishes loading and the
                    // user taps a link, so the flag is true, the load is stopped and an
                    // ACTION_VIEW intent for that link is started.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    view.stopLoading();
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link, so it is not opened
                    }
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webview != null) {
                    webview.setVisibility(View.VISIBLE);
                }
                mLoading.setVisibility(View.GONE);
                // The flag is set only after a full page load, not when a load starts, so the
                // first load's redirect chain is never diverted.
                firstPageLoaded = true;
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    private String url;
    private String title;
    private String imageUrl;
    private String showTime;

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag lets the reload below run inside the WebView even though an earlier
        // load already finished; the WebView stays hidden until onPageFinished shows it.
        firstPageLoaded = false;
        if (webview != null) {
            webview.setVisibility(View.GONE);
            webview.loadUrl(url);
            // The event carries one parameter that joins title and time with four dashes, e.g.
            // title A and time B give A----B; a missing extra appears as the text null.
            Map<String, String> map = new HashMap<String, String>();
            map.put("title----time",title+"----"+showTime);
            MobclickAgent.onEvent(this, "chn_news_count", map);

        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its parent layout and emptied before destroy, so it is no
        // longer attached when destroyed; super.onDestroy runs last.
        rl.removeView(webview);
        webview.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }


    /**
     * Only share errors reach the user, as a long toast; start, result and cancel callbacks do
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(InformationActivity.this,"分享失败",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}

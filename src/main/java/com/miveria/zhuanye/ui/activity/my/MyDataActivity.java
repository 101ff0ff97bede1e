/*
 * Shows one help article. The caller passes an index as the string extra "position", and that
 * index picks both the title text and the page address from two parallel arrays. initialize
 * configures the WebView with a client that shows the progress bar while a page loads and hides it
 * when loading finishes, then calls initData. onDestroy detaches and destroys the WebView before
 * the activity itself is torn down.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;

public class MyDataActivity extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.loading)
    ProgressBar loading;
    private RelativeLayout rl;

    /**
     * Parallel to urls: entry i of each array belongs to the same topic, so both arrays must keep
     * the same length and order. Each holds 11 entries, for indices 0 to 10.
     */
    private String[] titles = {"如何找回密码", "修改密码与更换手机号/邮箱", "如何添加选修课", "为什么培训项目提示无权限学习该课程", "首页的待完成课程包括哪些视频课程", "已结束培训项目的视频课程是否可以继续收看", "视频课程学习相关注意事项",
            "视频课程学习的进度如何查看", "答疑中的我要提问与评论", "答疑查看页中如何查看专家答疑部分", "如何查看继教查看学分"};
    private String[] urls = {
            "http://www.help-center.example/shtml/theme/app/ques1.html",
            "http://www.help-center.example/shtml/theme/app/ques3.html",
            "http://www.help-center.example/shtml/theme/app/ques4.html",
            "http://www.help-center.example/shtml/theme/app/ques5.html",
            "http://www.help-center.example/shtml/theme/app/ques6.html",
            "http://www.help-center.example/shtml/theme/app/ques7.html",
            "http://www.help-center.example/shtml/theme/app/ques8.html",
            "http://www.help-center.example/shtml/theme/app/ques9.html",
            "http://www.help-center.example/shtml/theme/app/ques10.html",
            "http://www.help-center.example/shtml/theme/app/ques11.html",
            "http://www.help-center.example/shtml/theme/app/ques12.html",
    };
    /**
     * Decimal index string received from the launching screen. It is kept as text and parsed in
     * initData.
     */
    private String position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initialize(Bundle bundle) {
        StatusBarUtil.StatusBarLightMode(this);
        rl = findViewById(R.id.rl);
        //接收参数
        position = getIntent().getStringExtra("position");
        //构造WebSettings
        WebSettings webSettings = webview.getSettings();
        // Wide viewport together with overview mode lays the page out at its full width and zooms
        // out to fit the screen. Pinch zoom and the built-in zoom controls are also enabled.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);

        webview.setWebViewClient(new WebViewClient(){
         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
             loading.setVisibility(View.VISIBLE);
             super.onPageStarted(view, url, favicon);
         }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        initData(position);
    }

    private void initData(String position) {
        // The extra must be a decimal string from 0 to 10. Null or non-numeric text makes parseInt
        // throw NumberFormatException, and any other number throws ArrayIndexOutOfBoundsException.
        // For example, "3" shows titles[3] and loads urls[3].
        commomIvTitle.setText(titles[Integer.parseInt(position)]);
        webview.loadUrl(urls[Integer.parseInt(position)]);
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent container before it is destroyed, so the
        // destroyed view is no longer attached to the layout.
        rl.removeView(webview);
        webview.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }
}

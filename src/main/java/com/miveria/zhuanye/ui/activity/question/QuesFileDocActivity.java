/*
 * Downloads one document attachment and shows it in a WebView. initialize checks a stored
 * storage-permission flag, sets up a zoomable WebView whose progress bar follows page loading,
 * reads the AnswerAdjunctInfo from the "url" intent extra, ensures the cache subfolder exists and
 * then calls initData. initData posts the saved token to the attachment URL; onResponse streams
 * the body into a file named after the attachment's real name in that folder, then on the UI
 * thread loads the HTML path WordUtil gives for that file. The Call is kept in a field so
 * onDestroy can cancel a request still in flight.
 */
package com.miveria.zhuanye.ui.activity.question;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.AnswerAdjunctInfo;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.utils.WordUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class QuesFileDocActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.activity_filedoc)
    WebView activityFiledoc;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.textview)
    TextView textview;
    /**
     * Cache subfolder created in initialize; onResponse builds the same folder path again, with a
     * trailing slash, rather than reading this field.
     */
    private String path;
    /**
     * Supplies the title and the saved file's name through getRealname and the download address
     * through getUrl.
     */
    private AnswerAdjunctInfo answerAdjunctInfo;
    /**
     * Assigned on the background thread in initData and read in onDestroy; it stays null when
     * initialize returns early on the storage check.
     */
    private Call call;


    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        boolean storagb = SharedPreUtils.getBoolean(this, "storagb", false);//判断文件写入权限是否开启
        // Without the flag the activity closes before the WebView is configured or any request is
        // made.
        if (!storagb) {
            ToastUtils.showToast("您没有授予SD卡权限，请重新登录根据提示授予！！");
            finish();
            return;
        }
        WebSettings settings = activityFiledoc.getSettings();
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // Text is drawn at 160 percent of its normal size, on top of the wide viewport and
        // overview-mode fitting set above.
        settings.setTextZoom(160);

        // The progress bar is shown when a page starts and hidden when it finishes; loadUrl is
        // only called after the download, so it tracks rendering of the converted page.
        activityFiledoc.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);
            }
        });
        // Callers must put an AnswerAdjunctInfo under the "url" key; if it is missing, the next
        // line throws a NullPointerException.
        answerAdjunctInfo = (AnswerAdjunctInfo) getIntent().getSerializableExtra("url");
        commomIvTitle.setText(answerAdjunctInfo.getRealname());
        String url = answerAdjunctInfo.getUrl();

        path = RmyhApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/yanxun";
        File file = new File(path);
        // The folder must exist before onResponse opens a FileOutputStream in it, because that
        // stream does not create missing parent directories.
        if (!file.exists()) {
            file.mkdirs();
        }

        initData(url);

    }

    private void initData(String url) {
        // The request is built on a new thread and then enqueued, so its callbacks run on OkHttp's
        // own threads rather than the UI thread, which is why UI work below goes through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Connect and read each time out after 5 seconds; a stalled read longer than that
                // ends in onFailure.
                final OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS);
                String token = SharedPreUtils.getString(RmyhApplication.getContext(), Constant.TOKEN, "");
                // The token goes as a form field in a POST body; if none is stored, an empty
                // string is sent.
                FormBody.Builder params = new FormBody.Builder();
                params.add("token", token);
                FormBody formBody = params.build();
                Request.Builder requestbuilder = new Request.Builder();
                requestbuilder.post(formBody);
                requestbuilder = requestbuilder.url(url);
                Request request = requestbuilder.build();
                OkHttpClient client = builder.build();
                call = client.newCall(request);
                call.enqueue(new Callback() {
                    // Written in onResponse before the UI runnable is posted, and read by that
                    // runnable to find the downloaded file.
                    private File savedFile;

                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Errors whose text contains "closed" are dropped without a message; every
                        // other failure is reported on the UI thread.
                        if (e.toString().contains("closed")) {
                            call.cancel();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With a connection the exception's own message is shown;
                                    // without one a fixed "network unavailable" message is shown
                                    // instead.
                                    if (NetWorkUtils.isNetConnected(QuesFileDocActivity.this))
                                        ToastUtils.showToast(e.getMessage());
                                    else
                                        ToastUtils.showToast("网络不可用，请检查网络！");
                                }
                            });
                        }


                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An error status (e.g. an expired token) is a failure, not a document.
                        if (!response.isSuccessful()) {
                            onFailure(call, new IOException(response.code() + " " + response.message()));
                            return;
                        }
                        ResponseBody body = response.body();
                        try {
                            InputStream inputStream = body.byteStream();
                            byte[] bytes = new byte[1024 * 8];
                            String path = RmyhApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/" + "yanxun/";
                            // getName keeps only the last path segment of the real name, so a name
                            // such as "a/b.doc" is saved as "b.doc" directly inside the folder.
                            savedFile = new File(path + new File(answerAdjunctInfo.getRealname()).getName());
                            FileOutputStream outputStream = new FileOutputStream(savedFile);
                            // read returns -1 at end of stream, and each pass writes exactly len
                            // bytes, so a final partial chunk of, say, 300 bytes writes 300 bytes
                            // and no stale buffer contents.
                            int len = inputStream.read(bytes);
                            while (len != -1) {
                                outputStream.write(bytes, 0, len);
                                len = inputStream.read(bytes);
                            }
                            inputStream.close();
                            outputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Nothing usable was saved, so it is reported like a failed download.
                            onFailure(call, new IOException(e));
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WordUtil wordUtil = new WordUtil(savedFile.getAbsolutePath());
                                activityFiledoc.loadUrl("file:///" + wordUtil.htmlPath);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_filedoc;
    }


    /**
     * Bound by the view binding to the back icon through a debounced listener.
     */
    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the request is only started once the storage check has passed
        if (call != null) {
            call.cancel();
        }
    }
}

/*
 * Shows one notice message: the header comes from the MessageInfo in the launching intent, and the
 * body and attachments are fetched by initData through Retrofit and RxJava. The fetched HTML gets
 * a font-size script appended, is loaded into the WebView and is kept in content so onResume can
 * load it again. The WebViewClient uses pageFinished to tell that first load from later page
 * starts, which it hands to an ACTION_VIEW intent. Attachments fill the nested MyAdapter, whose
 * rows open images in QuesImageActivity, doc and docx in QuesFileDocActivity, and show a toast for
 * any other extension.
 */
package com.miveria.zhuanye.ui.activity.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.AnswerAdjunctInfo;
import com.miveria.zhuanye.model.bean.Message;
import com.miveria.zhuanye.model.bean.MessageInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.activity.question.QuesFileDocActivity;
import com.miveria.zhuanye.ui.activity.question.QuesImageActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.DateUtil;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageNoticeEduActivity extends AppCompatActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.notice_title)
    TextView noticeTitle;
    @BindView(R.id.notice_time)
    TextView noticeTime;
    @BindView(R.id.notice_tissue)
    TextView noticeTissue;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.adjust_bottom)
    RecyclerView adjustBottom;

    /**
     * Read from SharedPreUtils under Constant.TOKEN, defaulting to an empty string, and sent with
     * the detail request.
     */
    private String token;
    /**
     * Required: onCreate dereferences it at once, so the intent must carry a MessageInfo under the
     * key "messageInfo".
     */
    private MessageInfo messageInfo;
    private MyAdapter myAdapter;
    /**
     * Kept so onDestroy can unsubscribe and drop a response that arrives after the screen is gone.
     */
    private Subscription subscription;
    /**
     * Null until onNext runs; after that it holds the body HTML plus the appended script, reused
     * by onResume.
     */
    private String content;
    /**
     * False while the notice HTML loads and set true by onPageFinished; a page start seen while it
     * is true is treated as a followed link.
     */
    private boolean pageFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice_edu);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        commomIvTitle.setText("通知公告");
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        messageInfo = (MessageInfo) getIntent().getSerializableExtra("messageInfo");
        noticeTitle.setText(messageInfo.getTitle());
        // getPosttime must be a decimal number string, or Long.parseLong throws
        // NumberFormatException; DateUtil.toymdhms formats the parsed number.
        noticeTime.setText(DateUtil.toymdhms(Long.parseLong(messageInfo.getPosttime())));
        noticeTissue.setText(messageInfo.getFrom());
        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay on, or the script appended in onNext would not run and paragraphs
        // would keep their own size.
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and then fits it to
        // the screen; the zoom settings let the user enlarge it.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // After the first load has finished, any new start is sent to the system as an
                // ACTION_VIEW intent; the WebView still continues its own start handling through
                // the super call.
                if (pageFinished) {
                    //内容加载完成后，再打开的链接交给系统浏览器
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinished = true;
                super.onPageFinished(view, url);
            }
        });
        adjustBottom.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        adjustBottom.setFocusable(false);
        adjustBottom.setAdapter(myAdapter);
        // Runs last because the request callbacks use token, messageInfo, webView and myAdapter,
        // all set above.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An onResume before the response arrives loads nothing; later ones reload the same HTML
        // and clear pageFinished first so the reload is not taken for a clicked link.
        if (content != null && webView != null) {
            pageFinished = false;
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    private void initData() {
        // Passes type "1", where MessageSystemActivity passes "2" to the same call.
        subscription = RetorfitUtil.getInstance().create()
                .getMessageInfoData(token, messageInfo.getId(), "1", messageInfo.getSource())
                .subscribeOn(Schedulers.io())//指定发生在IO线程
                .observeOn(AndroidSchedulers.mainThread())//指定被观察者发送的事件在主线程中处理
                .flatMap(new Func1<TopResponse<Message>, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(TopResponse<Message> objectTopResponse) {
                        // Status "200" emits the data; any other status becomes an error carrying
                        // getInfo, so onError can show the server's text.
                        if ("200".equals(objectTopResponse.getStatus())) {
                            return Observable.just(objectTopResponse.getData());
                        }
                        return Observable.error(new Throwable(objectTopResponse.getInfo()));
                    }
                })
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the device is online the error's own message is shown; otherwise a
                        // fixed no-network message is shown.
                        if (NetWorkUtils.isNetConnected(MessageNoticeEduActivity.this)) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                    }

                    @Override
                    public void onNext(Message message) {
                        content = message.getContent();
                        // The script runs after the body markup is parsed and sets an inline 32px
                        // font size on every p element present at that moment.
                        content = content + "<script>\n" +
                                "var pppp = document.getElementsByTagName(\"p\");\n" +
                                "for(var i=0; i<pppp.length; i++){pppp[i].style.fontSize=\"32px\";} </script>";
                        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        // A null attach list leaves the list's visibility as it was, an empty one
                        // hides it, and a non-empty one shows and fills it.
                        if (null != message.getAttach()) {
                            if (message.getAttach().size() == 0) {
                                adjustBottom.setVisibility(View.GONE);
                            } else {
                                adjustBottom.setVisibility(View.VISIBLE);
                                myAdapter.setData(message.getAttach());
                            }
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        pageFinished = false;
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        webView.setVisibility(View.GONE);
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * One TextView row per attachment, built in code, showing the attachment's real name.
     */
    class MyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        /**
         * setData replaces this reference with the list it is given.
         */
        private List<AnswerAdjunctInfo> dataList = new ArrayList<>();
        /**
         * Rebuilt on every click from all image attachments and passed to QuesImageActivity.
         */
        private ArrayList<AnswerAdjunctInfo> imageList = new ArrayList<>();

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new ViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.setPosition(position);
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setData(List<AnswerAdjunctInfo> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class ViewHolder extends BaseViewHolder implements View.OnClickListener {

            /**
             * Adapter position recorded at bind time; onClick uses it to pick the tapped
             * attachment.
             */
            private int position;
            private TextView nameView;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameView = (TextView) itemView;
            }

            public void setPosition(int position) {
                this.position = position;
                // Styling is set on each bind because rows are plain TextViews with no layout
                // file; the padding values are in pixels and the text size in sp.
                nameView.setTextColor(Color.parseColor("#55B0FF"));
                nameView.setTextSize(15);
                nameView.setPadding(0,6,6,6);
                nameView.setText(dataList.get(position).getRealname());
            }

            @Override
            public void onClick(View view) {
                // Cleared first so repeated clicks do not add the same images again.
                imageList.clear();
                for (AnswerAdjunctInfo file : dataList) {
                    String name = file.getRealname();
                    // Takes the text after the last dot; with no dot lastIndexOf gives -1 and the
                    // whole name is used. For "plan.JPG" the result is "JPG", which matches below,
                    // while "Jpg" would not.
                    String extension = name.substring(name.lastIndexOf(".") + 1, name.length());
                    if ("png".equals(extension) || "PNG".equals(extension) || "jpg".equals(extension) || "JPG".equals(extension) || "jpeg".equals(extension) || "JPEG".equals(extension)) {
                        //判断类型 是否为图片
                        imageList.add(file);
                    }
                }
                //点击事件
                AnswerAdjunctInfo file = dataList.get(position);
                    /*跳转QuesFileDocActivity  查看doc 或者docx*/
                String name = file.getRealname();
                String extension = name.substring(name.lastIndexOf(".") + 1, name.length());
                // An image tap opens the viewer with every image attachment, not only the tapped
                // one; doc and docx open QuesFileDocActivity with the single attachment, and
                // anything else shows a toast naming the extension.
                if ("png".equals(extension) || "PNG".equals(extension) || "jpg".equals(extension) || "JPG".equals(extension) || "jpeg".equals(extension) || "JPEG".equals(extension)) {
                    //判断类型 是否为图片
                    Intent intent = new Intent(view.getContext(), QuesImageActivity.class);
                    intent.putExtra("url", imageList);
                    view.getContext().startActivity(intent);
                } else if ("doc".equals(extension)) {
                    Intent intent = new Intent(view.getContext(), QuesFileDocActivity.class);
                    intent.putExtra("url", file);
                    view.getContext().startActivity(intent);
                } else if ("docx".equals(extension)) {
                    Intent intent = new Intent(view.getContext(), QuesFileDocActivity.class);
                    intent.putExtra("url", file);
                    view.getContext().startActivity(intent);
                } else {
                    ToastUtils.showToast("暂不支持" + extension + "格式附件的查看,请到PC端查看。");
                }

            }
        }
    }
}

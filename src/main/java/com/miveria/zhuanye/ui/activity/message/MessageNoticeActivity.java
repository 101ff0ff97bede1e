/*
 * Shows one notice, passed in the intent as a serialized MessageInfo under "messageInfo". The
 * title, formatted post time and sender are set from it at once, and initData then requests the
 * full message to fill in the HTML body and the attachment list. The request's Subscription is
 * kept so that onDestroy can unsubscribe, which stops delivery to the views after the screen
 * closes. MyAdapter lists attachments as blue TextViews. Tapping one opens an image viewer with
 * all image attachments, opens a document screen for .doc or .docx files, or shows a toast for any
 * other type.
 */
package com.miveria.zhuanye.ui.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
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

/**
 * 通知公告
 */
public class MessageNoticeActivity extends BaseActivity {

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
    @BindView(R.id.notice_content)
    TextView noticeContent;
    @BindView(R.id.listview)
    RecyclerView listview;
    private MessageInfo messageInfo;
    private String token;
    private MyAdapter myAdapter;
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagenotice;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        //状态栏浅色模式
        StatusBarUtil.StatusBarLightMode(this);
        commomIvTitle.setText("通知公告");
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // The launching intent must carry this extra, because every following line dereferences
        // messageInfo.
        messageInfo = (MessageInfo) getIntent().getSerializableExtra("messageInfo");
        noticeTitle.setText(messageInfo.getTitle());
        // posttime arrives as a numeric string timestamp; a non-numeric value throws
        // NumberFormatException here.
        noticeTime.setText(DateUtil.toymdhms(Long.parseLong(messageInfo.getPosttime())));
        noticeTissue.setText(messageInfo.getFrom());

        listview.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        listview.setFocusable(false);
        listview.setAdapter(myAdapter);
        initData();
    }

    private void initData() {
        // The request uses the notice's id and source from the intent, plus the fixed "1".
        subscription = RetorfitUtil.getInstance().create().getMessageInfoData(token, messageInfo.getId(), "1", messageInfo.getSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Message>, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(TopResponse<Message> response) {
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (NetWorkUtils.isNetConnected(MessageNoticeActivity.this)) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                    }

                    @Override
                    public void onNext(Message message) {
                        // When the data is null, the body and the attachment list stay empty.
                        if (message != null) {
                            noticeContent.setText(Html.fromHtml(message.getContent()));
                            // A null attachment list gives zero rows, through the null check in
                            // getItemCount.
                            myAdapter.setData(message.getAttach());
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    class MyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * setData replaces this reference with the list it is given.
         */
        private List<AnswerAdjunctInfo> dataList = new ArrayList<>();
        /**
         * Rebuilt on every tap from all attachments with an image extension, then sent whole to
         * the image viewer.
         */
        private ArrayList<AnswerAdjunctInfo> imageList = new ArrayList<>();

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView; its style and text are applied in setPosition on every
            // bind.
            TextView textView = new TextView(parent.getContext());
            return new ViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The position is stored so that onClick knows which attachment was tapped.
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
            private int position;
            private TextView nameView;


            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameView = (TextView) itemView;
            }

            public void setPosition(int position) {
                this.position = position;
                nameView.setTextColor(Color.parseColor("#55B0FF"));
                nameView.setTextSize(15);
                // Padding is given in pixels; setTextSize(15) is in scaled pixels.
                nameView.setPadding(0, 6, 6, 6);
                nameView.setText(dataList.get(position).getRealname());
            }

            @Override
            public void onClick(View v) {
                //收集全部图片附件
                imageList.clear();
                // Image attachments are gathered first, so the viewer can page through all of them
                // whichever image was tapped.
                for (AnswerAdjunctInfo answerAdjunctInfo : dataList) {
                    String realname = answerAdjunctInfo.getRealname();
                    // The extension is whatever follows the last dot, so "scan.final.PNG" gives
                    // "PNG"; a name with no dot yields the whole name. Only all-lowercase or
                    // all-uppercase forms match, so "Jpg" falls through to the toast.
                    String extension = realname.substring(realname.lastIndexOf(".") + 1, realname.length());
                    if ("png".equals(extension) || "PNG".equals(extension) || "jpg".equals(extension) || "JPG".equals(extension) || "jpeg".equals(extension) || "JPEG".equals(extension)) {
                        imageList.add(answerAdjunctInfo);
                    }
                }
                AnswerAdjunctInfo answerAdjunctInfo = dataList.get(position);
                String realname = answerAdjunctInfo.getRealname();
                String extension = realname.substring(realname.lastIndexOf(".") + 1, realname.length());
                if ("png".equals(extension) || "PNG".equals(extension) || "jpg".equals(extension) || "JPG".equals(extension) || "jpeg".equals(extension) || "JPEG".equals(extension)) {
                    Intent intent = new Intent(v.getContext(), QuesImageActivity.class);
                    // The viewer receives every image attachment under "url", not just the one
                    // tapped.
                    intent.putExtra("url", imageList);
                    v.getContext().startActivity(intent);
                } else if ("doc".equals(extension)) {
                    // .doc and .docx both open the document screen with only the tapped
                    // attachment.
                    Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                    intent.putExtra("url", answerAdjunctInfo);
                    v.getContext().startActivity(intent);
                } else if ("docx".equals(extension)) {
                    Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                    intent.putExtra("url", answerAdjunctInfo);
                    v.getContext().startActivity(intent);
                } else {
                    //暂不支持此类型文件的查看,请到PC端
                    ToastUtils.showToast("暂不支持" + extension + "格式附件的查看,请到PC端查看。");
                }
            }
        }
    }
}

/*
 * Lets the user write a question with a title, body text and, in most cases, attached images, then
 * posts it as one multipart request. initialize reads threadId and from from the launching intent,
 * builds the image grid unless from is "3", and wires listeners that show or hide each field's
 * clear icon. Images reach the adapter through imagePathList, either from onActivityResult (one
 * file compressed with Luban) or from onNewIntent (a batch of paths, at most 9). Tapping the
 * select icon validates the text, builds the parts and subscribes to the upload; success toasts
 * and finishes, while back arrow and back key ask for confirmation first.
 */
package com.miveria.zhuanye.ui.activity.question;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.question.QuesAnswerAdapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OnFocusChangeListener so that both edit texts share the single onFocusChange handler,
 * which tells them apart by view id.
 */
public class QuesAnswerActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Looked up with findViewById rather than bound; visible only while a submission is in flight
     * and hidden again on validation failure, error or success.
     */
    private ProgressBar loading_login;
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.commom_iv_select)
    ImageView commomTvSelect;
    @BindView(R.id.quescommit_title)
    EditText quescommitTitle;
    @BindView(R.id.quescommit_title_clear)
    ImageView quescommitTitleClear;
    @BindView(R.id.quescommit_content)
    EditText quescommitContent;
    @BindView(R.id.quescommit_content_clear)
    ImageView quescommitContentClear;
    @BindView(R.id.quescommit_rv_image)
    RecyclerView quescommitRvImage;

    /**
     * Both values come from intent extras in initialize and are sent unchanged as the threadId and
     * from parts.
     */
    private String threadId;
    /**
     * Stays null when from is "3", because initialize then skips creating it; the submit path
     * checks for that null.
     */
    public QuesAnswerAdapter quesAnswerAdapter;
    private String from;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        loading_login = (ProgressBar) findViewById(R.id.loading_login);
        commomIvTitle.setText("我要提问");
        commomTvSelect.setVisibility(View.VISIBLE);
        commomTvSelect.setImageResource(R.mipmap.btnissue);
        Intent intent = getIntent();
        threadId = intent.getStringExtra("threadId");
        from = intent.getStringExtra("from");
        // With from equal to "3" the grid gets no layout manager or adapter, so such a post
        // carries only text parts.
        if (!"3".equals(from)) {
            quescommitRvImage.setLayoutManager(new GridLayoutManager(this, 4));
            quesAnswerAdapter = new QuesAnswerAdapter(this, "2", "2");
            quescommitRvImage.setAdapter(quesAnswerAdapter);
        }
        // The watchers test trimmed text, so a field holding only spaces keeps its clear icon
        // hidden.
        quescommitTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(quescommitTitle.getText().toString().trim())) {
                    quescommitTitleClear.setVisibility(View.VISIBLE);
                } else {
                    quescommitTitleClear.setVisibility(View.GONE);
                }
            }
        });
        quescommitContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(quescommitContent.getText().toString().trim())) {
                    quescommitContentClear.setVisibility(View.VISIBLE);
                } else {
                    quescommitContentClear.setVisibility(View.GONE);
                }
            }
        });
        // Focus changes can hide the clear icons again, so an icon shows only for the field being
        // edited.
        quescommitTitle.setOnFocusChangeListener(this);
        quescommitContent.setOnFocusChangeListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quesanswer;
    }

    /**
     * Scratch list for handing paths to quesAnswerAdapter.setData; it is cleared right after each
     * hand-off and at the start of onNewIntent, so it holds nothing between calls.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();

    @OnClick({R.id.commom_iv_back, R.id.commom_iv_select, R.id.quescommit_title_clear, R.id.quescommit_content_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                showDailog();
                break;
            case R.id.quescommit_title_clear:
                quescommitTitle.setText("");
                break;
            case R.id.quescommit_content_clear:
                quescommitContent.setText("");
                break;
            case R.id.commom_iv_select: // 保存提交答疑
                // The spinner is shown and the icon disabled before validation, so every exit
                // (checkData failure, onError, onNext) must undo both or the screen stays locked.
                loading_login.setVisibility(View.VISIBLE);
                commomTvSelect.setClickable(false);
                String title = quescommitTitle.getText().toString().trim();
                String content = quescommitContent.getText().toString().trim();
                if (checkData(title, content)) {
                    // Falls back to "" when no token has been stored.
                    String token = SharedPreUtils.getString(this, Constant.TOKEN, "");
                    Map<String, RequestBody> map = new HashMap<>();
                    map.put("token", toRequestBody(token));
                    map.put("threadId", toRequestBody(threadId));
                    map.put("from", toRequestBody(from));
                    // Runs after trim, so leading and trailing whitespace is already gone. Each
                    // space becomes &nbsp; and each newline becomes <br/>, e.g. "a b\nc" is sent
                    // as "a&nbsp;b<br/>c".
                    map.put("title", toRequestBody(title.replaceAll("\\ ", "&nbsp;").replaceAll("\n", "<br/>")));
                    // Same escaping as the title, e.g. "x y" becomes "x&nbsp;y".
                    map.put("content", toRequestBody(content.replaceAll("\\ ", "&nbsp;").replaceAll("\n", "<br/>")));
                    if (quesAnswerAdapter != null) {
                        ArrayList<String> list = quesAnswerAdapter.getData();
                        if (list.size() > 0) {
                            // Parts are named image0, image1, … in adapter order; the sent file
                            // name is the name up to its first dot plus ".png", e.g.
                            // "/sdcard/a.b.jpg" goes as image0 with file name "a.png", always
                            // typed image/png.
                            for (int i = 0; i < list.size(); i++) {
                                String path = list.get(i);
                                File file = new File(path);
                                // the part key also carries the file name of the multipart upload
                                map.put("image" + i + "\";filename=\"" + file.getName().split("\\.")[0] + ".png",
                                        RequestBody.create(MediaType.parse("image/png"), file));
                            }
                        }
                    }

                    Observable<TopResponse<Object>> quesAddData = RetorfitUtil.getInstance().create()
                            .getQuesAddData(map);
                    // The request runs on the io scheduler and results come back on the main
                    // thread; flatMap turns any status other than "200" into an error carrying the
                    // server's info text, so onError covers both transport and server failures.
                    quesAddData.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                                    if ("200".equals(objectTopResponse.getStatus())) {
                                        return Observable.just(objectTopResponse.getData());
                                    } else {
                                        return Observable.error(new Throwable(objectTopResponse.getInfo()));
                                    }
                                }
                            })
                            .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            commomTvSelect.setClickable(true);
                            loading_login.setVisibility(View.GONE);
                            // Shows the error message when a network is present, otherwise the
                            // fixed no-network text.
                            if (NetWorkUtils.isNetConnected(QuesAnswerActivity.this)) {
                                ToastUtils.showToast(e.getMessage());
                            } else {
                                ToastUtils.showToast("网络不可用，请检查网络！");
                            }
                        }

                        @Override
                        public void onNext(Object s) {
                            commomTvSelect.setClickable(true);
                            loading_login.setVisibility(View.GONE);
                            ToastUtils.showToast("发表答疑成功");
                            finish();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Tests the title first, then the content, returning false on the first empty one after
     * undoing the loading state set by onViewClicked; callers pass trimmed text, so
     * whitespace-only input counts as empty.
     */
    private boolean checkData(String title, String detailcontent) {
        if (TextUtils.isEmpty(title)) {
            loading_login.setVisibility(View.GONE);
            commomTvSelect.setClickable(true);
            ToastUtils.showToast("标题不能为空");
            return false;
        }
        if (TextUtils.isEmpty(detailcontent)) {
            loading_login.setVisibility(View.GONE);
            commomTvSelect.setClickable(true);
            ToastUtils.showToast("答疑内容不能为空");
            return false;
        }
        return true;
    }

    /**
     * Wraps a plain string as a text/plain multipart body for the form map.
     */
    public RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Confirm dialog for leaving without posting: the positive button finishes the activity and
     * drops the input, the negative one only dismisses.
     */
    private void showDailog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要放弃本次编辑？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Unlike the text watchers this tests untrimmed text, so a field holding only spaces shows its
     * clear icon while focused; losing focus always hides it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.quescommit_title:
                if (TextUtils.isEmpty(quescommitTitle.getText().toString()) || !hasFocus) {
                    quescommitTitleClear.setVisibility(View.GONE);
                } else {
                    quescommitTitleClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.quescommit_content:
                if (TextUtils.isEmpty(quescommitContent.getText().toString()) || !hasFocus) {
                    quescommitContentClear.setVisibility(View.GONE);
                } else {
                    quescommitContentClear.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * For request code 0 it reads the file held by the adapter's myIconDialog; the result code is
     * not consulted, and a missing or zero-length file (File.length() returns 0 for both) skips
     * compression.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                File fileimage = quesAnswerAdapter.myIconDialog.fileimage;
                if (fileimage != null && fileimage.length() > 0) {
                    // Compression runs with gear 3; onSuccess passes the single compressed path to
                    // the adapter through imagePathList, while onError and onStart do nothing, so
                    // a failed compression leaves the grid as it was.
                    Luban.get(this)
                            .load(fileimage)
                            .putGear(3)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    String path = file.getAbsolutePath();
                                    imagePathList.add(path);
                                    quesAnswerAdapter.setData(imagePathList);
                                    imagePathList.clear();
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();
                }
                break;
        }
    }

    /**
     * Handles code 100 with a list of paths; because imagePathList starts empty here, duplicates
     * are skipped only within this batch and the cap of 9 counts only this batch. With 12 distinct
     * paths, 9 are added, the toast fires at the tenth and the loop stops.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        imagePathList.clear();
        boolean isupdate = false;
        int code = intent.getIntExtra("code", -1);
        switch (code) {
            case 100:  //添加图片
                ArrayList<String> paths = intent.getStringArrayListExtra("paths");
                for (String path : paths) {
                    if (!imagePathList.contains(path)) {
                        if (imagePathList.size() == 9) {
                            ToastUtils.showToast("最多可添加9张图片。");
                            break;
                        } else {
                            isupdate = true;
                            imagePathList.add(path);
                        }
                    }
                }
                break;
        }
        // The adapter is updated only when at least one path was added, e.g. not for an unknown
        // code or an all-duplicate list.
        if (isupdate) {
            quesAnswerAdapter.setData(imagePathList);
            imagePathList.clear();
        }
    }

    /**
     * Repeats showDailog and does not call super, so the back key never closes the screen without
     * confirmation.
     */
    @Override
    public void onBackPressed() {     //点击了返回键
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要放弃本次编辑？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

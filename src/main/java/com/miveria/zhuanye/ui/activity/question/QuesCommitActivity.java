/*
 * Lets the user write a text comment on a thread, optionally attach images, and post it all as one
 * multipart request. initialize reads threadId, identity and from from the launching intent. It
 * builds the 4-column image grid and its adapter unless from is "3" or identity is "4". Images
 * reach the adapter through imagePathList, either from onActivityResult (one captured file,
 * compressed by Luban) or from onNewIntent (a list of picked paths). Tapping the publish icon
 * validates the text, packs every field and each adapter image into parts, and closes the screen
 * once the server returns status "200". Leaving by the back icon or the back key asks for
 * confirmation first.
 */
package com.miveria.zhuanye.ui.activity.question;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class QuesCommitActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.commom_iv_select)
    ImageView commomTvSelect;
    @BindView(R.id.quescommit_content)
    EditText quescommitContent;
    @BindView(R.id.quescommit_content_clear)
    ImageView quescommitContentClear;
    @BindView(R.id.quescommit_rv_image)
    RecyclerView quescommitRvImage;
    /**
     * Sent to the server as the "did" part.
     */
    private String threadId;
    private QuesAnswerAdapter quesAnswerAdapter;
    private ProgressBar loading_login;
    private String identity;
    /**
     * Sent as the "from" part. The value "3" also turns off the image grid.
     */
    private String from;
    /**
     * Staging list only: it is filled, handed to the adapter's setData, then emptied, so it never
     * holds more than the current batch.
     */
    private ArrayList<String> imagePathList = new ArrayList<String>();

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        loading_login = findViewById(R.id.loading_login);
        commomIvTitle.setText("评论");
        commomTvSelect.setVisibility(View.VISIBLE);
        commomTvSelect.setImageResource(R.mipmap.btnissue);
        Intent intent = getIntent();
        threadId = intent.getStringExtra("threadId");
        identity = intent.getStringExtra("identity");
        from = intent.getStringExtra("from");
        // A missing extra falls back to "0", so the "from" part always has a value.
        if (from == null) {
            from = "0";
        }
        // This branch is empty on purpose: in that case no grid or adapter is created,
        // quesAnswerAdapter stays null, and the send path adds no image parts.
        if ("3".equals(from) || "4".equals(identity)) {
        }else {
            quescommitRvImage.setLayoutManager(new GridLayoutManager(this, 4));
            quesAnswerAdapter = new QuesAnswerAdapter(this, "1", identity);
            quescommitRvImage.setAdapter(quesAnswerAdapter);
        }
    }



    @OnClick({R.id.commom_iv_back, R.id.commom_iv_select, R.id.quescommit_content_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back: {
                showDailog();
                break;
            }
            case R.id.commom_iv_select: {
                // The button is disabled before validation. checkData enables it again only when
                // it refuses the content, otherwise one of the subscriber callbacks does, so a
                // second tap cannot send while a request is in flight.
                loading_login.setVisibility(View.VISIBLE);
                commomTvSelect.setClickable(false);
                String content = quescommitContent.getText().toString().trim();
                if (checkData(content)) {
                    // Uses the stored login token, or an empty string if none is saved.
                    String token = SharedPreUtils.getString(this, Constant.TOKEN, "");
                    Map<String, RequestBody> params = new HashMap<>();
                    params.put("did", toRequestBody(threadId));
                    params.put("token", toRequestBody(token));
                    params.put("from", toRequestBody(from));
                    // Spaces become &nbsp; and newlines become <br/>, so "a b\nc" is sent as
                    // "a&nbsp;b<br/>c". The pattern "\\ " matches one literal space.
                    content = content.replaceAll("\\ ", "&nbsp;").replaceAll("\n", "<br/>");
                    params.put("content", toRequestBody(content));
                    if (null != quesAnswerAdapter) {
                        ArrayList<String> arrayList = quesAnswerAdapter.getData();
                        if (arrayList.size() > 0) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                // For example, path "/x/photo.jpg" at index 0 gives the key
                                // image0";filename="photo.png. split keeps only the text before
                                // the first dot, so "a.b.jpg" becomes "a.png". Each part is typed
                                // image/png whatever the real format is.
                                File file = new File(arrayList.get(i));
                                // the part key carries the file name into the multipart header
                                params.put("image" + i + "\";filename=\"" + file.getName().split("\\.")[0] + ".png", RequestBody.create(MediaType.parse("image/png"), file));
                            }
                        }
                    }
                    // The request runs on the io scheduler and its result is observed on the main
                    // thread, so the subscriber can update views and show toasts.
                    RetorfitUtil.getInstance().create().getRevCommitData(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> response) {
                                    // Any status other than "200" becomes an error carrying the
                                    // server's info text, so onError handles both transport
                                    // failures and server refusals.
                                    if ("200".equals(response.getStatus())) {
                                        return Observable.just(response.getData());
                                    }
                                    return Observable.error(new Throwable(response.getInfo()));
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
                                    // When the device is online, the message is either the
                                    // server's info text or the transport error's message. When
                                    // offline, a generic network notice is shown instead.
                                    if (NetWorkUtils.isNetConnected(QuesCommitActivity.this)) {
                                        ToastUtils.showToast(e.getMessage());
                                    } else {
                                        ToastUtils.showToast("网络不可用，请检查网络！");
                                    }
                                }

                                @Override
                                public void onNext(Object obj) {
                                    commomTvSelect.setClickable(true);
                                    loading_login.setVisibility(View.GONE);
                                    ToastUtils.showToast("发表评论成功");
                                    // Closing the screen drops the typed text and the images once
                                    // the post has succeeded.
                                    finish();
                                }
                            });

                }
                break;
            }
            // Clears only the text; attached images stay in the adapter.
            case R.id.quescommit_content_clear:
                quescommitContent.setText("");
                break;
        }
    }

    /**
     * The caller has already trimmed content, so whitespace-only input counts as empty here. On
     * that path this method also hides the spinner and enables the button itself, since no
     * request will follow.
     */
    private boolean checkData(String content) {
        if (!TextUtils.isEmpty(content)) {
            return true;
        } else {
            loading_login.setVisibility(View.GONE);
            commomTvSelect.setClickable(true);
            ToastUtils.showToast("请填写评论内容");
            return false;
        }
    }

    /**
     * Same confirmation as onBackPressed. The positive button finishes and discards the text and
     * images; the negative button only closes the dialog.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The captured file is read from the adapter's dialog field. Only a non-empty file is
        // compressed, at gear 3, and the compressed file's path is passed to the adapter through
        // imagePathList.
        if (requestCode == 0) {
            File fileimage = quesAnswerAdapter.myIconDialog.fileimage;
            if (fileimage != null) {
                if (fileimage.length() > 0) {
                    Luban.get(this)
                            .load(fileimage)                    //传人要压缩的图片
                            .putGear(3)                      //设定压缩档次
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onSuccess(File file) {
                                    //压缩成功回调
                                    imagePathList.add(file.getAbsolutePath());
                                    quesAnswerAdapter.setData(imagePathList);
                                    imagePathList.clear();
                                }
                            }).launch();    //启动压缩
                }
            }
        }
    }

    /**
     * Wraps a plain string as a text/plain part; it is used for every non-file field of the
     * request.
     */
    public RequestBody toRequestBody(String parameter) {
        return RequestBody.create(MediaType.parse("text/plain"), parameter);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        imagePathList.clear();
        // Only an intent whose "code" extra is 100 is handled; a missing extra reads as -1 and is
        // ignored.
        if (intent.getIntExtra("code", -1) == 100) {
            ArrayList<String> arr = intent.getStringArrayListExtra("paths");
            boolean flag = false;
            // Duplicates inside the incoming list are dropped, e.g. [a, b, a] becomes [a, b]. The
            // list was cleared just before, so the contains check only compares within this batch,
            // not against images the adapter already holds.
            for (String path : arr) {
                if(!imagePathList.contains(path)){
                    imagePathList.add(path);
                    flag = true;
                }
            }
            // flag stays false for an empty list, so the adapter is then left unchanged.
            if(flag){
                quesAnswerAdapter.setData(imagePathList);
                imagePathList.clear();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imagePathList.clear();
    }

    @Override
    public void onBackPressed() {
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
    protected int getLayoutId() {
        return R.layout.activity_quescommit;
    }
}

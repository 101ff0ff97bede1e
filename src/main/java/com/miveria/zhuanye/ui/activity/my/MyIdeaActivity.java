/*
 * Collects a feedback title, body and contact value, checks them, and posts them with the stored
 * token through the Retrofit service, then closes the screen on success. initialize reads the
 * token and gives each of the three fields a TextWatcher plus this activity's focus listener, so
 * each clear icon shows only while its field has text. The generated binding routes the back,
 * clear and commit clicks to onViewClicked. On commit the progress bar is shown first, and each
 * exit path (a failed checkData, onError or onNext) hides it again. flatMap unwraps the response,
 * so a non-200 status reaches onError the same way a transport failure does.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity is its own focus listener, so one onFocusChange serves all three inputs and tells
 * them apart by view id.
 */
public class MyIdeaActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * These bound views are filled by MyIdeaActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.myidea_title)
    EditText myideaTitle;
    @BindView(R.id.myidea_title_clear)
    ImageView myideaTitleClear;
    @BindView(R.id.myidea_idea)
    EditText myideaIdea;
    @BindView(R.id.myidea_idea_clear)
    ImageView myideaIdeaClear;
    @BindView(R.id.myidea_phone)
    EditText myideaPhone;
    @BindView(R.id.myidea_phone_clear)
    ImageView myideaPhoneClear;
    @BindView(R.id.myidea_commit)
    Button myideaCommit;
    /**
     * The auth token is read once in initialize, so a later change to the stored value is not seen
     * by this screen.
     */
    private String token;
    /**
     * This spinner is looked up by hand rather than bound, so it must be set in initialize before
     * any commit click, because onViewClicked and checkData use it without a null check.
     */
    private ProgressBar loading_login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myidea;
    }

    /**
     * This is the single handler for the five clickable views. The three clear cases only empty
     * their field, and the resulting text change then hides the matching icon through that field's
     * TextWatcher.
     */
    @OnClick({R.id.commom_iv_back, R.id.myidea_title_clear, R.id.myidea_idea_clear, R.id.myidea_phone_clear, R.id.myidea_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.myidea_title_clear:
                myideaTitle.setText("");
                break;
            case R.id.myidea_idea_clear:
                myideaIdea.setText("");
                break;
            case R.id.myidea_phone_clear:
                myideaPhone.setText("");
                break;
            case R.id.myidea_commit:
                // The spinner is shown before validation, so checkData has to hide it again
                // whenever a field is missing.
                loading_login.setVisibility(View.VISIBLE);
                final String title = myideaTitle.getText().toString().trim();
                // Unlike the title and phone, the body is not trimmed: it is sent exactly as
                // typed, and content made only of spaces passes checkData.
                String idea = myideaIdea.getText().toString();
                final String phone = myideaPhone.getText().toString().trim();
                if (checkData(title, idea, phone)) {
                    // The request runs on the io scheduler. observeOn comes before flatMap, so the
                    // status check and all subscriber callbacks run on the main thread, where the
                    // spinner can be changed and finish called.
                    RetorfitUtil.getInstance().create()
                            .getFeedBackData(token, title, idea, phone)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> topResponse) {
                                    // The status is compared as a string. For example, status
                                    // "200" sends the data on to onNext, while any other value
                                    // such as "500" becomes an error that carries the server's
                                    // info text as its message.
                                    if ("200".equals(topResponse.getStatus())) {
                                        return Observable.just(topResponse.getData());
                                    }
                                    return Observable.error(new Throwable(topResponse.getInfo()));
                                }
                            })
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // When the device is connected, the failure came from the call
                                    // or the server, so its message is shown; when it is not
                                    // connected, a fixed offline message is shown instead.
                                    if (NetWorkUtils.isNetConnected(MyIdeaActivity.this)) {
                                        ToastUtils.showToast(e.getMessage());
                                    } else {
                                        ToastUtils.showToast("网络不可用，请检查网络！");
                                    }
                                    loading_login.setVisibility(View.GONE);
                                }

                                @Override
                                public void onNext(Object o) {
                                    // On success the single emitted item hides the spinner, shows
                                    // a confirmation and closes the screen.
                                    loading_login.setVisibility(View.GONE);
                                    ToastUtils.showToast("反馈成功");
                                    finish();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Checks title, then idea, then phone, and stops at the first empty one, showing a toast that
     * asks for that field and hiding the spinner. For example, title "a" with idea "" shows the
     * content prompt, and phone is never checked. It returns true only when all three are
     * non-empty.
     */
    private boolean checkData(String title, String idea, String phone) {
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        if (TextUtils.isEmpty(idea)) {
            Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请填写联系方式", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * Uses bound fields such as commomIvTitle directly, so it depends on the view binding having
     * run first. It loads the token and installs the clear-icon logic for the three fields.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        loading_login = findViewById(R.id.loading_login);
        commomIvTitle.setText("反馈中心");
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // Each watcher shows the clear icon while the trimmed text is non-empty, so a field
        // holding only spaces keeps its icon hidden after an edit.
        myideaTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(myideaTitle.getText().toString().trim())) {
                    myideaTitleClear.setVisibility(View.VISIBLE);
                } else {
                    myideaTitleClear.setVisibility(View.GONE);
                }
            }
        });
        myideaIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(myideaIdea.getText().toString().trim())) {
                    myideaIdeaClear.setVisibility(View.VISIBLE);
                } else {
                    myideaIdeaClear.setVisibility(View.GONE);
                }
            }
        });
        myideaPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(myideaPhone.getText().toString().trim())) {
                    myideaPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    myideaPhoneClear.setVisibility(View.GONE);
                }
            }
        });
        // The focus handler also hides a field's icon when that field loses focus, so at most the
        // focused field shows its icon.
        myideaTitle.setOnFocusChangeListener(this);
        myideaIdea.setOnFocusChangeListener(this);
        myideaPhone.setOnFocusChangeListener(this);
    }

    /**
     * Shows a field's icon only when the field has focus and its text is non-empty. Unlike the
     * watchers, the text is not trimmed here, so a field holding only spaces shows its icon on
     * focus until its next edit hides it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.myidea_title:
                if (!TextUtils.isEmpty(myideaTitle.getText().toString()) && hasFocus) {
                    myideaTitleClear.setVisibility(View.VISIBLE);
                } else {
                    myideaTitleClear.setVisibility(View.GONE);
                }
                break;

            case R.id.myidea_idea:
                if (!TextUtils.isEmpty(myideaIdea.getText().toString()) && hasFocus) {
                    myideaIdeaClear.setVisibility(View.VISIBLE);
                } else {
                    myideaIdeaClear.setVisibility(View.GONE);
                }
                break;
            case R.id.myidea_phone:
                if (!TextUtils.isEmpty(myideaPhone.getText().toString()) && hasFocus) {
                    myideaPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    myideaPhoneClear.setVisibility(View.GONE);
                }
                break;
        }
    }
}

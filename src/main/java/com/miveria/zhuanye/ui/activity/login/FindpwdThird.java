/*
 * Drives the last step of resetting a password: on entry it asks the server to send a verification
 * code to the email or phone chosen earlier, then lets the user type that code and the new
 * password twice and submits them. The intent extra code picks the channel, "0" for email and
 * anything else for mobile, and getCode uses the same choice on every resend. A background thread
 * paces a 60-second countdown by posting messages to handler, which decrements and resets time and
 * re-enables the resend text. Text watchers and the focus listener show each field's clear icon
 * only while that field holds text, and a successful save opens LoginActivity and finishes this
 * screen.
 */
package com.miveria.zhuanye.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the focus listener itself so that the three edit texts share one onFocusChange
 * handler.
 */
public class FindpwdThird extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.login_username)
    EditText loginUsername;
    @BindView(R.id.findpwd_sendmes)
    TextView findpwdSendmes;
    @BindView(R.id.login_newpwd)
    EditText loginNewpwd;
    @BindView(R.id.login_confirmpwd)
    EditText loginConfirmpwd;
    @BindView(R.id.findpwd_savepwd)
    Button findpwdSavepwd;
    @BindView(R.id.findpwd_username_clear)
    ImageView findpwdUsernameClear;
    @BindView(R.id.findpwd_newpwd_clear)
    ImageView findpwdNewpwdClear;
    @BindView(R.id.findpwd_confirmpwd_clear)
    ImageView findpwdConfirmpwdClear;
    @BindView(R.id.login_comtextview)
    TextView loginComtextview;
    /**
     * code decides the channel for both the hint text and getCode; email and mobile are only used
     * in the hint, and username is what getCodeData receives.
     */
    private String email, mobile, code,username;
    private static final int GET_CODE_SUCCES = 100;
    /**
     * Posted once per countdown tick; RESET_TIME is posted once the countdown loop ends.
     */
    private static final int KEEP_TIME_MINS = 102;
    private static final int RESET_TIME = 103;
    /**
     * Seconds left before a resend is allowed. The countdown thread reads it in its loop
     * condition, while only handler changes it on the UI thread.
     */
    private int time = 60;
    private Thread thread;
    private HashMap<String, String> errorMap1;
    /**
     * Looked up by id rather than bound. It is shown when save is tapped and hidden again on a
     * validation failure or when the request finishes either way.
     */
    private ProgressBar loading_login;
    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        loading_login=(ProgressBar)findViewById(R.id.loading_login);
        commomIvTitle.setText("设置新密码");
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        username = intent.getStringExtra("username");
        // Compared as "0".equals(code), so a missing extra (null) falls to the mobile branch.
        if ("0".equals(code)) {
            email = intent.getStringExtra("Email");
            loginComtextview.setText("验证码已发送到您的邮箱：" + email + "中，若没收到邮件，点击获取验证码重新获取");
        } else {
            mobile = intent.getStringExtra("Mobile");
            loginComtextview.setText("验证码已发送到您的手机：" + mobile + "中，若没收到短信，点击获取验证码重新获取");
        }
        // Requests a code at once so the user does not have to tap resend first; the resend text
        // stays grey and unclickable until the countdown ends.
        getCode();
        findpwdSendmes.setClickable(false);
        findpwdSendmes.setTextColor(Color.parseColor("#999999"));
        // Countdown: each pass sleeps 999 ms and posts a tick. handler shows time and then lowers
        // it, so the label runs "60s再发送", "59s再发送" … "1s再发送". Once time reaches 0 the loop stops
        // and RESET_TIME restores the resend text, about one minute later.
        new Thread() {
            @Override
            public void run() {
                while (time > 0) {
                    try {
                        Thread.sleep(999);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(KEEP_TIME_MINS);
                }
                handler.sendEmptyMessage(RESET_TIME);
            }
        }.start();

        // Only the two password fields are masked; the first field, which holds the verification
        // code, stays readable.
        PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
        loginNewpwd.setTransformationMethod(passwordTransformationMethod);
        loginConfirmpwd .setTransformationMethod(passwordTransformationMethod);

        // 监听文本框内容变化
        //用户名
        loginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a field that holds only whitespace count as empty, so its clear
                // icon stays hidden.
                if (!TextUtils.isEmpty(loginUsername.getText().toString().trim())) {
                    findpwdUsernameClear.setVisibility(View.VISIBLE);
                } else {
                    findpwdUsernameClear.setVisibility(View.GONE);
                }
            }
        });

        //新密码
        loginNewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(loginNewpwd.getText().toString().trim())) {
                    findpwdNewpwdClear.setVisibility(View.VISIBLE);
                } else {
                    findpwdNewpwdClear.setVisibility(View.GONE);
                }
            }
        });

        //确认密码
        loginConfirmpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(loginConfirmpwd.getText().toString().trim())) {
                    findpwdConfirmpwdClear.setVisibility(View.VISIBLE);
                } else {
                    findpwdConfirmpwdClear.setVisibility(View.GONE);
                }
            }
        });

        // 监听文本框焦点变化
        loginUsername.setOnFocusChangeListener(this);
        loginNewpwd.setOnFocusChangeListener(this);
        loginConfirmpwd.setOnFocusChangeListener(this);
    }

    /**
     * One handler serves all six bound click targets; the listeners are attached by
     * FindpwdThird_ViewBinding.
     */
    @OnClick({R.id.commom_iv_back, R.id.findpwd_savepwd, R.id.findpwd_sendmes,R.id.findpwd_newpwd_clear,R.id.findpwd_confirmpwd_clear,R.id.findpwd_username_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.findpwd_savepwd:
                // The progress bar is shown before validation, so each failing branch in checkData
                // has to hide it again.
                loading_login.setVisibility(View.VISIBLE);
                String newPassword = loginNewpwd.getText().toString().trim();
                String ConfirmPassword = loginConfirmpwd.getText().toString().trim();
                // The text of loginUsername is sent as the verification code (vCode).
                String vCode = loginUsername.getText().toString().trim();

                if (checkData(newPassword,vCode,ConfirmPassword)){
                    // The request runs on the io scheduler and the result comes back on the main
                    // thread. flatMap turns any status other than "200" into an error that carries
                    // the server's info text, so onError handles server rejections and transport
                    // failures alike.
                    RetorfitUtil.getInstance().create().getModifiyPwdData(vCode,newPassword,ConfirmPassword)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {

                                @Override
                                public Observable<Object> call(TopResponse<Object> response) {
                                    if ("200".equals(response.getStatus())) {
                                        //success
                                        return Observable.just(response.getData());
                                    } else {
                                        //error
                                        return Observable.error(new Throwable(response.getInfo()));
                                    }
                                }
                            }).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // With a connection, the error message is shown as is (the server info
                            // for a rejected request). Without one, a generic network notice is
                            // shown instead.
                            if (NetWorkUtils.isNetConnected(FindpwdThird.this)) {
                                ToastUtils.showToast(e.getMessage());
                            } else {
                                ToastUtils.showToast("网络不可用，请检查网络！");
                            }
                            loading_login.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(Object data) {
                            // On success: hide the progress bar, show a toast, open LoginActivity
                            // and close this screen.
                            loading_login.setVisibility(View.GONE);

                            ToastUtils.showToast("修改密码成功");
                            Intent intent = new Intent(FindpwdThird.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }

                break;
            case R.id.findpwd_sendmes:
                // Repeats the start-up sequence: grey out and disable the resend text, request a
                // new code, and start another countdown. The text stays unclickable until
                // RESET_TIME turns it back on.
                findpwdSendmes.setClickable(false);
                findpwdSendmes.setTextColor(Color.parseColor("#999999"));
                getCode();
                new Thread() {
                    @Override
                    public void run() {
                        while (time > 0) {
                            try {
                                Thread.sleep(999);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(KEEP_TIME_MINS);
                        }
                        handler.sendEmptyMessage(RESET_TIME);
                    }
                }.start();
                break;

            case R.id.findpwd_username_clear:
                // Setting empty text fires that field's watcher, which then hides the clear icon.
                loginUsername.setText("");// 清空文本框
                break;
            case R.id.findpwd_newpwd_clear:

                loginNewpwd.setText("");
                break;
            case R.id.findpwd_confirmpwd_clear:
                loginConfirmpwd.setText("");
                break;
        }
    }

    /**
     * 参数检验
     */
    private boolean checkData(String newpwd,String vcode,String confirmpwd) {
        if (TextUtils.isEmpty(vcode)) {
            Toast.makeText(FindpwdThird.this,"请填写验证码",Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        if (TextUtils.isEmpty(newpwd)) {
            Toast.makeText(FindpwdThird.this,"请填写新密码",Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }else{
            if(newpwd.length()<6){
                Toast.makeText(FindpwdThird.this,"密码长度不能小于6位",Toast.LENGTH_SHORT).show();
                loading_login.setVisibility(View.GONE);
                return false;

            }
        }
        if (TextUtils.isEmpty(confirmpwd)) {
            Toast.makeText(FindpwdThird.this,"请确认密码",Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        if (!newpwd.equals(confirmpwd)) {
            Toast.makeText(FindpwdThird.this,"两次的密码不一致",Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * Created as a field while the activity is built on the main thread, so the countdown's label
     * updates and its changes to time run on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case GET_CODE_SUCCES:
                    Toast.makeText(FindpwdThird.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
                    break;

                case KEEP_TIME_MINS:
                    // Post-decrement shows the value before lowering it: the first tick shows
                    // "60s再发送" and leaves time at 59.
                    findpwdSendmes.setText((time--) + "s再发送");
                    break;
                case RESET_TIME:
                    findpwdSendmes.setText("重新发送");
                    findpwdSendmes.setTextColor(Color.parseColor("#6DAB6F"));
                    findpwdSendmes.setClickable(true);
                    // Resetting to 60 lets the next resend count down the full minute again.
                    time = 60;
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpwdthird;
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Both branches make the same request and differ only in the second argument, "2" for the
        // email channel and "1" otherwise. Success and failure only show a toast, and the progress
        // bar is not touched.
        if ("0".equals(code)) {
            RetorfitUtil.getInstance().create().getCodeData(username,"2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {

                        @Override
                        public Observable<Object> call(TopResponse<Object> response) {
                            if ("200".equals(response.getStatus())) {
                                //success
                                return Observable.just(response.getData());
                            } else {
                                //error
                                return Observable.error(new Throwable(response.getInfo()));
                            }
                        }
                    }).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (NetWorkUtils.isNetConnected(FindpwdThird.this)) {
                        ToastUtils.showToast(e.getMessage());
                    } else {
                        ToastUtils.showToast("网络不可用，请检查网络！");
                    }
                }

                @Override
                public void onNext(Object data) {
                    ToastUtils.showToast("发送验证码成功，请注意查收");
                }
            });
        } else {
            RetorfitUtil.getInstance().create().getCodeData(username, "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {

                        @Override
                        public Observable<Object> call(TopResponse<Object> response) {
                            if ("200".equals(response.getStatus())) {
                                //success
                                return Observable.just(response.getData());
                            } else {
                                //error
                                return Observable.error(new Throwable(response.getInfo()));
                            }
                        }
                    }).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (NetWorkUtils.isNetConnected(FindpwdThird.this)) {
                        ToastUtils.showToast(e.getMessage());
                    } else {
                        ToastUtils.showToast("网络不可用，请检查网络！");
                    }
                }

                @Override
                public void onNext(Object data) {
                    ToastUtils.showToast("发送验证码成功，请注意查收");
                }
            });
        }

    }

    /**
     * 监听EditText焦点变化，显示清除按钮
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // An empty field always hides its icon; a non-empty one shows it only while focused.
        // Unlike the watchers, this checks the untrimmed text, so a field holding only spaces
        // shows its icon when it gains focus.
        switch (v.getId()) {
            case R.id.login_username:
                if (TextUtils.isEmpty(loginUsername.getText().toString())) {
                    findpwdUsernameClear.setVisibility(View.GONE);
                } else {
                    if (hasFocus) {
                        findpwdUsernameClear.setVisibility(View.VISIBLE);
                    } else {
                        findpwdUsernameClear.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.login_newpwd:
                if (TextUtils.isEmpty(loginNewpwd.getText().toString())) {
                    findpwdNewpwdClear.setVisibility(View.GONE);
                } else {
                    if (hasFocus) {
                        findpwdNewpwdClear.setVisibility(View.VISIBLE);
                    } else {
                        findpwdNewpwdClear.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.login_confirmpwd:
                if (TextUtils.isEmpty(loginConfirmpwd.getText().toString())) {
                    findpwdConfirmpwdClear.setVisibility(View.GONE);
                } else {
                    if (hasFocus) {
                        findpwdConfirmpwdClear.setVisibility(View.VISIBLE);
                    } else {
                        findpwdConfirmpwdClear.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        thread = null;
        // Drops any queued countdown messages so that no tick or reset updates views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}

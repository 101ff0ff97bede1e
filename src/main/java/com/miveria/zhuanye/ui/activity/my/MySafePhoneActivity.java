/*
 * Lets a signed-in user replace the bound phone number. It shows the current number from the
 * intent, collects a password, a new number and a verification code, and submits them with the
 * stored token. Each of the three edit fields has a clear icon whose visibility follows the
 * field's text and focus. Tapping the code link starts a worker thread that ticks a countdown
 * through a main-thread Handler sharing the `time` counter, and requests a code for the new
 * number. A successful submit opens the confirmation screen and closes this one, and failures are
 * shown as toasts.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * Serves as the click listener both for the annotated views and for the code link, and as the
 * focus listener for the three edit fields.
 */
public class MySafePhoneActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.mysafepwd_mobile)
    TextView mysafepwdMobile;
    @BindView(R.id.mysafepwd_pwd)
    EditText mysafepwdPwd;
    @BindView(R.id.mysafepwd_old_clear)
    ImageView mysafepwdOldClear;
    @BindView(R.id.mysafepwd_phone)
    EditText mysafepwdPhone;
    @BindView(R.id.mysafepwd_new_clear)
    ImageView mysafepwdNewClear;
    @BindView(R.id.mysafepwd_confirm)
    EditText mysafepwdConfirm;
    @BindView(R.id.mysafepwd_confirm_clear)
    ImageView mysafepwdConfirmClear;
    @BindView(R.id.mysafepwd_save)
    Button mysafepwdSave;

    private TextView text;
    private Thread thread;
    /**
     * Seconds left in the countdown. The worker thread only reads it in its loop test, and the
     * handler decrements it and sets it back to 60.
     */
    private int time = 60;

    /**
     * Message codes posted to handler by the countdown thread and by the code-request callback.
     */
    private static final int GET_CODE_SUCCES = 100;
    private static final int KEEP_TIME_MINS = 102;
    private static final int RESET_TIME = 103;
    /**
     * Loaded from shared preferences in initialize, or an empty string if nothing is stored. It is
     * sent with both requests.
     */
    private String token;
    private String phone;
    /**
     * Spinner shown while a submit is pending. It is hidden on a validation failure and on either
     * response outcome.
     */
    private ProgressBar loading_login;


    /**
     * Built on the main thread during field initialisation, so worker-thread messages are handled
     * where views may be touched.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Ends a countdown: it restores the link's text, colour and clickability and sets
                // time back to 60 for the next run.
                case RESET_TIME:
                    text.setText("重新发送");
                    text.setTextColor(Color.parseColor("#6DAB6F"));
                    text.setClickable(true);
                    time = 60;
                    break;
                case KEEP_TIME_MINS:
                    // Post-decrement shows the value before lowering it. The first tick shows 60
                    // and leaves 59, so tick n shows 61 - n.
                    text.setText("稍后再发(" + time-- +")");
                    break;
            }
        }
    };

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        loading_login = (ProgressBar) findViewById(R.id.loading_login);
        commomIvTitle.setText("更换手机号");
        // A value of "***" is treated as no bound number. A null extra leaves the label unchanged.
        phone = getIntent().getStringExtra("phone");
        if (phone != null){
            if ("***".equals(phone)){
                mysafepwdMobile.setText("您尚未绑定手机号");
            }else {
                mysafepwdMobile.setText("现已绑定的手机号为：" + phone);
            }
        }
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // The link's clicks are routed into onClick's R.id.text case.
        text = (TextView) findViewById(R.id.text);
        text.setOnClickListener(this);
        // Shows the clear icon only while the trimmed text is non-empty, so typing only spaces
        // keeps it hidden. The next two watchers do the same for their fields.
        mysafepwdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepwdPwd.getText().toString().trim())){
                    mysafepwdOldClear.setVisibility(View.VISIBLE);
                }else {
                    mysafepwdOldClear.setVisibility(View.GONE);
                }
            }
        });

        mysafepwdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepwdPhone.getText().toString().trim())){
                    mysafepwdNewClear.setVisibility(View.VISIBLE);
                }else {
                    mysafepwdNewClear.setVisibility(View.GONE);
                }
            }
        });

        mysafepwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepwdConfirm.getText().toString().trim())){
                    mysafepwdConfirmClear.setVisibility(View.VISIBLE);
                }else {
                    mysafepwdConfirmClear.setVisibility(View.GONE);
                }
            }
        });
        // Focus changes also drive the icons. onFocusChange checks the untrimmed text and hides
        // the icon whenever its field loses focus.
        mysafepwdPwd.setOnFocusChangeListener(this);
        mysafepwdPhone.setOnFocusChangeListener(this);
        mysafepwdConfirm.setOnFocusChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysafephone;
    }

    /**
     * Five bound views land here. The code link reaches this method through the listener set in
     * initialize.
     */
    @OnClick({R.id.commom_iv_back, R.id.mysafepwd_old_clear, R.id.mysafepwd_new_clear, R.id.mysafepwd_confirm_clear, R.id.mysafepwd_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.mysafepwd_old_clear:
                mysafepwdPwd.setText("");
                break;
            case R.id.mysafepwd_new_clear:
                mysafepwdPhone.setText("");
                break;
            case R.id.mysafepwd_confirm_clear:
                mysafepwdConfirm.setText("");
                break;
            case R.id.mysafepwd_save:
                // The spinner appears before validation, and checkData hides it again whenever it
                // returns false.
                loading_login.setVisibility(View.VISIBLE);
                final String mysafepwd_pwd = mysafepwdPwd.getText().toString().trim();
                final String mysafepwd_phone = mysafepwdPhone.getText().toString().trim();
                final String mysafepwd_confirm = mysafepwdConfirm.getText().toString().trim();
                if (!checkData(mysafepwd_pwd,mysafepwd_phone,mysafepwd_confirm)){
                    return;
                }
                // Sends the request on the io scheduler and delivers results on the main thread.
                RetorfitUtil.getInstance().create()
                        .getMyModContactData(token,mysafepwd_pwd,"1",mysafepwd_phone,mysafepwd_confirm)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                            @Override
                            public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                                if ("200".equals(objectTopResponse.getStatus())){

                                    return Observable.just(objectTopResponse.getData());
                                }
                                return Observable.error(new Throwable(objectTopResponse.getInfo()));
                            }
                        })
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // When the device is online it shows the error's message, which is
                                // the server info for a rejected request. Otherwise it shows a
                                // fixed no-network text.
                                if (NetWorkUtils.isNetConnected(MySafePhoneActivity.this)){
                                    ToastUtils.showToast(e.getMessage());
                                }else {
                                    ToastUtils.showToast("网络不可用，请检查网络！");
                                }
                                loading_login.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNext(Object data) {
                                loading_login.setVisibility(View.GONE);
                                    // Passes the new number and a code extra of "0" to the next
                                    // screen, then closes this one so back does not return to the
                                    // form.
                                    Intent intent = new Intent(MySafePhoneActivity.this, MySafeMailConfirmActivity.class);
                                    intent.putExtra("phone",mysafepwd_phone);
                                    intent.putExtra("code","0");
                                    startActivity(intent);
                                    finish();
                            }
                        });
                break;
            case R.id.text:
                //处理点击按钮事件,重新获取验证码
                text.setClickable(false);
                text.setTextColor(Color.parseColor("#999999"));
                //开启子线程处理计时操作
                thread = new Thread(){
                    @Override
                    public void run() {
                        // Ticks about once a second. The loop ends only after the handler has
                        // decremented time to 0, because the decrement happens on the main thread.
                        while(time>0){
                            try {
                                Thread.sleep(999);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            //不断同步发送Message 刷新剩余秒数
                            handler.sendEmptyMessage(KEEP_TIME_MINS);
                        }
                        //重新设置按钮状态
                        handler.sendEmptyMessage(RESET_TIME);
                    }
                };
                thread.start();
                //重新获取验证码
                String newPhone = mysafepwdPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(newPhone)) {
                    RetorfitUtil.getInstance().create()
                            .getMyCodeData(token,"1",newPhone)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                                    if ("200".equals(objectTopResponse.getStatus())){
                                        return Observable.just(objectTopResponse.getData());
                                    }
                                    return Observable.error(new Throwable(objectTopResponse.getInfo()));
                                }
                            })
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (NetWorkUtils.isNetConnected(MySafePhoneActivity.this)){
                                        ToastUtils.showToast(e.getMessage());
                                    }else {
                                        ToastUtils.showToast("网络不可用，请检查网络！");
                                    }
                                }

                                @Override
                                public void onNext(Object data) {
                                    // Success only posts GET_CODE_SUCCES to handler. Failures are
                                    // toasted in the same way as on submit.
                                    handler.sendEmptyMessage(GET_CODE_SUCCES);
                                }
                            });
                }

                break;
            default:
                break;
        }
    }

    /**
     * 校验数据
     */
    private boolean checkData(String mysafepwd_pwd,String mysafepwd_phone,String mysafepwd_confirm) {
        // Checks the password, then the phone, then the code. The first empty one gets its prompt
        // toast, the spinner is hidden and the method returns false. The caller has already
        // trimmed every value.
        if (TextUtils.isEmpty(mysafepwd_pwd)) {
            Toast.makeText(MySafePhoneActivity.this, "请填写密码", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        } else if (TextUtils.isEmpty(mysafepwd_phone)) {
            Toast.makeText(MySafePhoneActivity.this, "请填写电话", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }else if (TextUtils.isEmpty(mysafepwd_confirm)){
            Toast.makeText(MySafePhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * EditText获取焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // In each case the clear icon is visible only when the field has focus and non-empty text.
        switch (v.getId()) {
            case R.id.mysafepwd_pwd:
                if (!TextUtils.isEmpty(mysafepwdPwd.getText().toString()) && hasFocus) {
                    mysafepwdOldClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdOldClear.setVisibility(View.GONE);
                }
                break;
            case R.id.mysafepwd_phone:
                if (!TextUtils.isEmpty(mysafepwdPhone.getText().toString()) && hasFocus) {
                    mysafepwdNewClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdNewClear.setVisibility(View.GONE);
                }
                break;
            case R.id.mysafepwd_confirm:
                if (!TextUtils.isEmpty(mysafepwdConfirm.getText().toString()) && hasFocus) {
                    mysafepwdConfirmClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdConfirmClear.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing queued callbacks and messages discards any pending countdown ticks before the
        // activity's views go away.
        thread = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Screen for binding a new email: the user enters a password, a new email and a verification code.
 * Tapping the send-code label greys and disables it, starts a worker thread that posts one tick
 * about every second, and requests a code for the typed address. The handler owns the countdown
 * text and the shared time counter. Tapping save validates the three fields, submits them, and on
 * success opens MySafeMailConfirmActivity and finishes. Both requests run on the io scheduler,
 * deliver results on the main thread, and treat only status "200" as success.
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

public class MySafeMailActivity extends BaseActivity implements View.OnFocusChangeListener {

    private static final int GET_CODE_SUCCES = 100;
    private static final int KEEP_TIME_MINS = 102;
    private static final int RESET_TIME = 103;

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.mysafepmail_user)
    EditText mysafepmailUser;
    @BindView(R.id.mysafepmail_user_clear)
    ImageView mysafepmailUserClear;
    @BindView(R.id.mysafepmail_mail)
    EditText mysafepmailMail;
    @BindView(R.id.mysafepmail_mail_clear)
    ImageView mysafepmailMailClear;
    @BindView(R.id.mysafepmail_confirm)
    EditText mysafepmailConfirm;
    /**
     * Bound to the send-code label (id mysafemail_commit), not to the save button; the save Button
     * is mysafemailCommit below.
     */
    @BindView(R.id.mysafemail_commit)
    TextView mysafepmailSendmes;
    @BindView(R.id.mysafepmail_confirm_clear)
    ImageView mysafepmailConfirmClear;
    @BindView(R.id.mysafepwd_save)
    Button mysafemailCommit;
    /**
     * Login token read from shared preferences in initialize and passed first to both requests; it
     * is the empty string when none is stored.
     */
    private String token;
    /**
     * Currently bound email from the launching intent's "email" extra; "***" means none is bound,
     * and null leaves the label as laid out.
     */
    private String email;
    /**
     * Seconds left before the code can be resent; the handler writes it on the main thread and the
     * countdown thread's loop condition reads it. RESET_TIME sets it back to 60.
     */
    private int time = 60;
    private Thread thread;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysafemail;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        // These two views are not ButterKnife-bound, so they are looked up by id here.
        loading_login = (ProgressBar) findViewById(R.id.loading_login);
        findpwd_email = (TextView) findViewById(R.id.findpwd_email);
        commomIvTitle.setText("验证邮箱");

        Intent intent = getIntent();
        email = intent.getStringExtra("email");
        if (email != null) {
            // "***" marks an account with no email bound; any other value is shown after the "now
            // bound email" prefix.
            if ("***".equals(email)) {
                findpwd_email.setText("您尚未绑定邮箱");
            } else {
                findpwd_email.setText("现已绑定的邮箱为：" + email);
            }
        }
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // Each of the three watchers shows its field's clear icon when the trimmed text is
        // non-empty and hides it otherwise, regardless of focus; onFocusChange hides it again when
        // the field loses focus.
        mysafepmailUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepmailUser.getText().toString().trim())) {
                    mysafepmailUserClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepmailUserClear.setVisibility(View.GONE);
                }
            }
        });

        mysafepmailMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepmailMail.getText().toString().trim())) {
                    mysafepmailMailClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepmailMailClear.setVisibility(View.GONE);
                }
            }
        });

        mysafepmailConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepmailConfirm.getText().toString().trim())) {
                    mysafepmailConfirmClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepmailConfirmClear.setVisibility(View.GONE);
                }
            }
        });
        // The activity handles focus for all three fields; see onFocusChange.
        mysafepmailUser.setOnFocusChangeListener(this);
        mysafepmailMail.setOnFocusChangeListener(this);
        mysafepmailConfirm.setOnFocusChangeListener(this);
    }

    /**
     * Single handler for all six clickable ids; the generated binding calls it with the clicked
     * view so the switch can pick by id.
     */
    @OnClick({R.id.commom_iv_back, R.id.mysafemail_commit, R.id.mysafepwd_save, R.id.mysafepmail_confirm_clear, R.id.mysafepmail_user_clear, R.id.mysafepmail_mail_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.mysafemail_commit:
                // Greys and disables the label at once, so further taps are ignored until
                // RESET_TIME makes it clickable again.
                mysafepmailSendmes.setTextColor(Color.parseColor("#999999"));
                mysafepmailSendmes.setClickable(false);
                // countdown before the code can be sent again
                thread = new Thread() {
                    @Override
                    public void run() {
                        // Worker loop: it sleeps about one second and posts a tick. The handler
                        // shows time and then decrements it, so from 60 the label reads 60, 59 and
                        // onward down. Once the loop sees time at 0, it posts RESET_TIME. An
                        // interrupt only prints the trace and the loop carries on.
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
                };
                thread.start();
                // The countdown has already started by this point; with an empty email field no
                // request is made.
                String mail = mysafepmailMail.getText().toString().trim();
                if (!TextUtils.isEmpty(mail)) {
                    // Requests a code for the typed address, passing "2" as the type argument, as
                    // getMyModContactData also does below. The flatMap turns a non-"200" status
                    // into an error carrying the server's info text, so server and transport
                    // failures both reach onError.
                    RetorfitUtil.getInstance()
                            .create()
                            .getMyCodeData(token, "2", mail)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> data) {
                                    if ("200".equals(data.getStatus())) {
                                        return Observable.just(data.getData());
                                    } else {
                                        return Observable.error(new Throwable(data.getInfo()));
                                    }
                                }
                            })
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Shows the error message when a network is connected,
                                    // otherwise a generic network-unavailable toast.
                                    if (NetWorkUtils.isNetConnected(MySafeMailActivity.this)) {
                                        ToastUtils.showToast(e.getMessage());
                                    } else {
                                        ToastUtils.showToast("网络不可用，请检查网络！");
                                    }

                                }

                                @Override
                                public void onNext(Object object) {
                                    handler.sendEmptyMessage(GET_CODE_SUCCES);
                                }
                            });
                }
                break;
            case R.id.mysafepwd_save:
                // The progress bar is shown before validation, so checkData hides it on each early
                // return and both result callbacks hide it as well.
                loading_login.setVisibility(View.VISIBLE);
                String password = mysafepmailUser.getText().toString().trim();
                // Declared final because onNext in the anonymous subscriber below reads it.
                final String newMail = mysafepmailMail.getText().toString().trim();
                String code = mysafepmailConfirm.getText().toString().trim();

                // Submits the password, new email and code. On success the confirm screen gets the
                // new address under the "phone" extra and "code" set to "1", which
                // MySafeMailConfirmActivity treats as the email case because only "0" selects the
                // phone case.
                if (checkData(password, newMail, code)) {
                    RetorfitUtil.getInstance()
                            .create()
                            .getMyModContactData(token, password, "2", newMail, code)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> data) {
                                    if ("200".equals(data.getStatus())) {
                                        return Observable.just(data.getData());
                                    } else {
                                        return Observable.error(new Throwable(data.getInfo()));
                                    }
                                }
                            })
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (NetWorkUtils.isNetConnected(MySafeMailActivity.this)) {
                                        ToastUtils.showToast(e.getMessage());
                                    } else {
                                        ToastUtils.showToast("网络不可用，请检查网络！");
                                    }
                                    loading_login.setVisibility(View.GONE);
                                }

                                @Override
                                public void onNext(Object info) {
                                    loading_login.setVisibility(View.GONE);
                                    Intent intent = new Intent(MySafeMailActivity.this, MySafeMailConfirmActivity.class);
                                    intent.putExtra("phone", newMail);
                                    intent.putExtra("code", "1");
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so going
                                    // back from the confirm screen skips it.
                                    finish();
                                }
                            });
                }
                break;
            // Each clear icon empties its field; the field's watcher then hides the icon because
            // the text is now empty.
            case R.id.mysafepmail_confirm_clear:
                mysafepmailConfirm.setText("");
                break;
            case R.id.mysafepmail_mail_clear:
                mysafepmailMail.setText("");
                break;
            case R.id.mysafepmail_user_clear:
                mysafepmailUser.setText("");
                break;
        }
    }

    /**
     * Checks the password, then the email, then the code, and stops at the first empty one,
     * toasting its prompt and hiding the progress bar. For example, with both password and email
     * empty, only the password prompt appears. The inputs arrive trimmed, so whitespace-only input
     * counts as empty.
     */
    private boolean checkData(String password, String mail, String code) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        if (TextUtils.isEmpty(mail)) {
            Toast.makeText(this, "请填写邮箱", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * Shows a field's clear icon only while the field has focus and holds text, and hides it on
     * focus loss even when text remains. Unlike the watchers, this checks untrimmed text, so
     * spaces alone keep the icon visible while the field is focused.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.mysafepmail_confirm:
                if (TextUtils.isEmpty(mysafepmailConfirm.getText().toString()) || !hasFocus) {
                    mysafepmailConfirmClear.setVisibility(View.GONE);
                } else {
                    mysafepmailConfirmClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.mysafepmail_mail:
                if (TextUtils.isEmpty(mysafepmailMail.getText().toString()) || !hasFocus) {
                    mysafepmailMailClear.setVisibility(View.GONE);
                } else {
                    mysafepmailMailClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.mysafepmail_user:
                if (TextUtils.isEmpty(mysafepmailUser.getText().toString()) || !hasFocus) {
                    mysafepmailUserClear.setVisibility(View.GONE);
                } else {
                    mysafepmailUserClear.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Looked up by id in initialize rather than bound.
     */
    private ProgressBar loading_login;
    private TextView findpwd_email;

    /**
     * Built with the default constructor during activity construction on the main thread, so it
     * runs on the main looper; this lets the countdown thread change the label through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case KEEP_TIME_MINS:
                    // Post-decrement: shows the current value, then lowers it by one.
                    mysafepmailSendmes.setText("稍后再发(" + time-- + ")");
                    break;
                case RESET_TIME:
                    // Restores the label text, colour and clickability, and refills time to 60 for
                    // the next send.
                    mysafepmailSendmes.setText("重新发送");
                    mysafepmailSendmes.setClickable(true);
                    mysafepmailSendmes.setTextColor(Color.parseColor("#6DAB6F"));
                    time = 60;
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {

        // Removing queued messages drops the ticks already posted so they do not reach the label;
        // setting the field to null only drops this reference to the thread.
        thread = null;
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }
}

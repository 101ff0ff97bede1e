/*
 * Lets the user change their password on a screen with old, new and confirm fields, each paired
 * with a clear icon. initialize binds the views, reads the saved token, and adds watchers and
 * focus listeners that keep each clear icon in step with its field's text and focus. Tapping save
 * shows the spinner, trims the three inputs and passes them through checkData. Only if that passes
 * are the token and passwords sent through the Retrofit service, with the reply handled on the
 * main thread. The subscription field links that request to onDestroy, which cancels it.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.os.Bundle;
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
import butterknife.ButterKnife;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the focus listener of all three password fields, so onFocusChange tells them
 * apart by view id.
 */
public class MySafePwdActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.mysafepwd_old)
    EditText mysafepwdOld;
    @BindView(R.id.mysafepwd_old_clear)
    ImageView mysafepwdOldClear;
    @BindView(R.id.mysafepwd_new)
    EditText mysafepwdNew;
    @BindView(R.id.mysafepwd_new_clear)
    ImageView mysafepwdNewClear;
    @BindView(R.id.mysafepwd_confirm)
    EditText mysafepwdConfirm;
    @BindView(R.id.mysafepwd_confirm_clear)
    ImageView mysafepwdConfirmClear;
    @BindView(R.id.mysafepwd_save)
    Button mysafepwdSave;
    /**
     * Looked up by hand in initialize rather than bound, so the binding's unbind never clears it;
     * it is hidden again on every validation failure and on every reply.
     */
    private ProgressBar loading_login;
    /**
     * Read once in initialize and sent unchanged with the change request; it is an empty string
     * when nothing is stored under Constant.TOKEN.
     */
    private String token;
    /**
     * Holds only the most recent request: each save tap that passes checkData replaces it, and
     * onDestroy unsubscribes whatever it holds last.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysafepwd;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        loading_login = (ProgressBar) findViewById(R.id.loading_login);
        commomIvTitle.setText("修改密码");
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // One shared masking instance serves all three fields, so typed characters show as dots in
        // each.
        PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
        mysafepwdOld.setTransformationMethod(passwordTransformationMethod);
        mysafepwdNew.setTransformationMethod(passwordTransformationMethod);
        mysafepwdConfirm.setTransformationMethod(passwordTransformationMethod);


        mysafepwdOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text decides here, so a field holding only spaces keeps its clear icon
                // hidden while typing; onFocusChange checks the untrimmed text instead.
                if (!TextUtils.isEmpty(mysafepwdOld.getText().toString().trim())) {
                    mysafepwdOldClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdOldClear.setVisibility(View.GONE);
                }

            }
        });
        mysafepwdNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepwdNew.getText().toString().trim())) {
                    mysafepwdNewClear.setVisibility(View.VISIBLE);
                } else {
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
                if (!TextUtils.isEmpty(mysafepwdConfirm.getText().toString().trim())) {
                    mysafepwdConfirmClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdConfirmClear.setVisibility(View.GONE);
                }
            }
        });
        // Focus changes re-evaluate the icon, so it shows only on the field being edited: moving
        // from old to new hides the old field's icon even though that field still has text.
        mysafepwdOld.setOnFocusChangeListener(this);
        mysafepwdNew.setOnFocusChangeListener(this);
        mysafepwdConfirm.setOnFocusChangeListener(this);

    }

    /**
     * The five ids here match the five click listeners the binding installs. The back arrow
     * finishes the screen, each clear icon empties its own field (its watcher then hides the
     * icon), and save runs validation and the request.
     */
    @OnClick({R.id.commom_iv_back, R.id.mysafepwd_confirm_clear, R.id.mysafepwd_new_clear, R.id.mysafepwd_old_clear, R.id.mysafepwd_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.mysafepwd_confirm_clear:
                mysafepwdConfirm.setText("");
                break;
            case R.id.mysafepwd_new_clear:
                mysafepwdNew.setText("");
                break;
            case R.id.mysafepwd_old_clear:
                mysafepwdOld.setText("");
                break;
            case R.id.mysafepwd_save:
                // The spinner is shown before validation, so every rejecting branch of checkData
                // must hide it again.
                loading_login.setVisibility(View.VISIBLE);
                String oldPwd = mysafepwdOld.getText().toString().trim();
                String newPwd = mysafepwdNew.getText().toString().trim();
                String confirmPwd = mysafepwdConfirm.getText().toString().trim();
                // The trimmed values are both checked and sent, so a password typed with
                // surrounding spaces reaches the server without them.
                if (checkData(oldPwd,newPwd,confirmPwd)) {
                    Observable<TopResponse<Object>> safePwdResponseObservable = RetorfitUtil
                            .getInstance().create().getMyModPwdData(token,oldPwd,newPwd, confirmPwd);
                    // The call runs on the io scheduler, and everything after observeOn, including
                    // the status check, runs on the main thread, which lets onNext and onError
                    // touch views.
                    subscription = safePwdResponseObservable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                                    // Status is compared as the string "200"; any other value
                                    // becomes an error whose message is the server's info text,
                                    // which onError then shows.
                                    if ("200".equals(objectTopResponse.getStatus())) {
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
                                    loading_login.setVisibility(View.GONE);
                                    // Both transport failures and non-200 replies arrive here;
                                    // when the device is online the error's own message is shown,
                                    // otherwise a fixed network-unavailable message replaces it.
                                    if (NetWorkUtils.isNetConnected(MySafePwdActivity.this)) {
                                        ToastUtils.showToast(e.getMessage());
                                    } else {
                                        ToastUtils.showToast("网络不可用，请检查网络！");
                                    }
                                }

                                @Override
                                public void onNext(Object o) {
                                    loading_login.setVisibility(View.GONE);
                                    ToastUtils.showToast("修改密码成功");
                                    finish();
                                }
                            });
                }

                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and hides
     * the spinner: old empty, new empty, confirm empty, mismatch, then length. For example, new
     * "abc12" with confirm "abc12" passes the match check but fails on length 5, while new
     * "abc123" with confirm "abc124" fails on mismatch before length is checked. The old password
     * has no length rule.
     */
    private boolean checkData(String oldPwd, String newPwd, String confirmPwd) {
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(this, "请填写旧密码", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(this, "请填写新密码", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            Toast.makeText(this, "请再填写新密码", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(this, "两次新密码不统一", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        // Only the new value is measured, since at this point it equals the confirmation.
        if (newPwd.length() < 6) {
            Toast.makeText(this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
            loading_login.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            // old 密码
            case R.id.mysafepwd_old:
                if (!TextUtils.isEmpty(mysafepwdOld.getText().toString()) && hasFocus) {
                    mysafepwdOldClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdOldClear.setVisibility(View.GONE);
                }
                break;

            //new密码
            case R.id.mysafepwd_new:
                if (!TextUtils.isEmpty(mysafepwdNew.getText().toString()) && hasFocus) {
                    mysafepwdNewClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdNewClear.setVisibility(View.GONE);
                }
                break;

            // confirm 密码
            case R.id.mysafepwd_confirm:
                if (!TextUtils.isEmpty(mysafepwdConfirm.getText().toString()) && hasFocus) {
                    mysafepwdConfirmClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdConfirmClear.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // An answer that comes after the screen is gone is dropped.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}

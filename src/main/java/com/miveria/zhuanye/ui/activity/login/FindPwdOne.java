/*
 * First step of password recovery: the user enters a username, the app asks the server for that
 * account's contact details, and on success it opens FindPwdTwo with them. initialize sets the
 * title and attaches a text watcher and a focus listener, both of which toggle the clear icon.
 * onViewClicked handles going back, clearing the field and sending the confirm request. The
 * request runs as an Rx subscription kept in subscription, which onDestroy cancels so that
 * callbacks no longer touch views after the activity is gone.
 */
package com.miveria.zhuanye.ui.activity.login;

import android.content.Intent;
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
import com.miveria.zhuanye.model.bean.ContactInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FindPwdOne extends BaseActivity implements View.OnFocusChangeListener{


    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.findpwd_username)
    EditText findpwdUsername;
    @BindView(R.id.findpwd_user_clear)
    ImageView findpwdUserClear;
    @BindView(R.id.findpwd_confirm)
    Button findpwdConfirm;

    /**
     * Looked up by hand in initialize rather than bound, so it is null until initialize runs.
     */
    private ProgressBar loading_login;
    /**
     * Holds the latest confirm request, and each confirm click with a non-empty username replaces
     * it.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpwdone;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);//设置状态栏字体为深色
        loading_login = (ProgressBar) findViewById(R.id.loading_login);
        commomIvTitle.setText("忘记密码");

        findpwdUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility depends on the trimmed text here, so a field holding only spaces
                // hides the clear icon.
                if (!TextUtils.isEmpty(findpwdUsername.getText().toString().trim())) {
                    findpwdUserClear.setVisibility(View.VISIBLE);
                }else{
                    findpwdUserClear.setVisibility(View.GONE);
                }
            }
        });
        findpwdUsername.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.findpwd_username:
                // The clear icon shows only while the field is focused and non-empty, and losing
                // focus always hides it even when text is present. This check uses the untrimmed
                // text.
                if (!TextUtils.isEmpty(findpwdUsername.getText().toString()) && hasFocus) {
                    findpwdUserClear.setVisibility(View.VISIBLE);
                } else {
                    findpwdUserClear.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.commom_iv_back, R.id.findpwd_confirm,R.id.findpwd_user_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.findpwd_user_clear:
                findpwdUsername.setText("");
                break;
            case R.id.findpwd_confirm:
                // The spinner is shown before validation, so the empty-username branch below has
                // to hide it again.
                loading_login.setVisibility(View.VISIBLE);
                hideSoftInput();
                final String username = findpwdUsername.getText().toString().trim();
                if( !TextUtils.isEmpty(username)) {
                    // The network call runs on the io scheduler and results arrive on the main
                    // thread. Because flatMap comes after observeOn, the status check below also
                    // runs on the main thread.
                    subscription = RetorfitUtil.getInstance().create().getContactData(username).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<ContactInfo>, Observable<ContactInfo>>() {
                                @Override
                                public Observable<ContactInfo> call(TopResponse<ContactInfo> contactInfoTopResponse) {
                                    // Only a status string of exactly "200" counts as success. Any
                                    // other status, including null, becomes an error whose message
                                    // is the server's info text.
                                    if("200".equals(contactInfoTopResponse.getStatus())){
                                        return Observable.just(contactInfoTopResponse.getData());
                                    }
                                    return Observable.error(new Throwable(contactInfoTopResponse.getInfo()));
                                }
                            }).subscribe(new Subscriber<ContactInfo>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // With a connection, the toast shows the error's message, for example
                            // the server info text built in flatMap. Without a connection, a fixed
                            // "network unavailable" message is shown instead.
                            if (NetWorkUtils.isNetConnected(FindPwdOne.this)) {
                                ToastUtils.showToast(e.getMessage());
                            } else {
                                ToastUtils.showToast("网络不可用，请检查网络！");
                            }
                            loading_login.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(ContactInfo contactInfo) {
                            // username is the final local captured at click time, so the next
                            // screen gets the trimmed value that was sent, not whatever the field
                            // holds now. FindPwdTwo reads ContactInfo back with
                            // getSerializableExtra.
                            loading_login.setVisibility(View.GONE);
                            Intent intent = new Intent(FindPwdOne.this, FindPwdTwo.class);
                            intent.putExtra("ContactInfo", contactInfo);
                            intent.putExtra("username", username);
                            startActivity(intent);
                        }
                    });
                }else{
                    loading_login.setVisibility(View.GONE);
                    Toast.makeText(this,"请填写用户名",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // subscription stays null if confirm was never pressed with a non-empty username.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}

/*
 * Login screen that checks the phone and password locally, submits them through the Retrofit and
 * RxJava login call, and stores the returned token and profile fields before opening HomeActivity.
 * At startup it requests three runtime permissions and records each result as a boolean
 * preference. The call-phone result later decides whether the dial dialog opens. Focus listeners
 * recolour the two underlines. The pending login request is kept as a Subscription so onDestroy
 * can cancel it.
 */
package com.miveria.zhuanye.ui.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.custom.ClearEditText;
import com.calvenix.module_common.utils.AppUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.LoginInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.SelfDialog;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Filled by LoginActivity_ViewBinding from the matching view ids, so these are null until
     * binding runs and after unbind.
     */
    @BindView(R.id.et_login_phone)
    ClearEditText et_login_phone;
    @BindView(R.id.et_password)
    ClearEditText et_password;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.bt_login)
    Button     bt_login;
    @BindView(R.id.login_callphone)
    TextView   login_callphone;
    @BindView(R.id.loading_login)
    ProgressBar loadingLogin;
    @BindView(R.id.view_line_one)
    View         view_line_one;
    @BindView(R.id.view_line_two)
    View         view_line_two;
    @BindView(R.id.tv_secret_policy)
    TextView tv_secret_policy;
    @BindView(R.id.tv_user_protocal)
    TextView tv_user_protocal;

    /**
     * Recreated on every initShowDialog call.
     */
    private Dialog phoneDialog;
    private TextView phone1, phone2;
    private View dialogView;
    /**
     * Holds only the latest login request; each tap on the login button replaces it.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initialize(Bundle savedInstanceState) {

        initEventListener();
    }

    private RxPermissions rxPermissions;

    private void initEventListener() {
        //输入登录帐号时下划线改变
        et_login_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_line_one.setBackgroundColor(getResources().getColor(R.color.color_C02E15));
                    view_line_two.setBackgroundColor(getResources().getColor(R.color.color_d8));
                }
            }
        });

        //输入登录密码时下划线改变
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_line_one.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    view_line_two.setBackgroundColor(getResources().getColor(R.color.color_C02E15));
                }
            }
        });

        // requestEach emits one Permission per requested name, and each emission writes its own
        // preference key. Every launch of this screen overwrites the stored results.
        rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {

                        // Keys written: "call_phone" for CALL_PHONE, "storagb" for
                        // WRITE_EXTERNAL_STORAGE and "camera" for CAMERA; true when granted, false
                        // otherwise.
                        if (permission.name.equals(Manifest.permission.CALL_PHONE)) {
                            if (!permission.granted) {
                                SharedPreUtils.putBoolean(LoginActivity.this, "call_phone", false);
                            } else {
                                SharedPreUtils.putBoolean(LoginActivity.this, "call_phone", true);
                            }
                        }

                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (!permission.granted) {
                                SharedPreUtils.putBoolean(LoginActivity.this, "storagb", false);
                            } else {
                                SharedPreUtils.putBoolean(LoginActivity.this, "storagb", true);
                            }
                        }

                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (!permission.granted) {
                                SharedPreUtils.putBoolean(LoginActivity.this, "camera", false);
                            } else {
                                SharedPreUtils.putBoolean(LoginActivity.this, "camera", true);
                            }
                        }
                    }
                });
        // All five views share onClick, which dispatches on the view id.
        tv_forget_password.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        login_callphone.setOnClickListener(this);
        tv_secret_policy.setOnClickListener(this);
        tv_user_protocal.setOnClickListener(this);

    }

    /**
     * 检查登录数据合法性
     *
     * @param username 用户名
     * @param password 密码
     * @return 登录数据合法性
     */

    private boolean checkData(String username, String password) {
        // Checks in order: username present, password present, password at least 6 characters,
        // then no more than 20. Example: "abc12" has 5 characters and shows the "不能少于6位" toast.
        // Each rejection hides the spinner that onClick showed before calling this.
        if (!TextUtils.isEmpty(username) && username.length() != 0) {
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
                loadingLogin.setVisibility(View.GONE);
                return false;
            } else if (password.length() < 6) {
                Toast.makeText(this, "登录密码不能少于6位", Toast.LENGTH_SHORT).show();
                loadingLogin.setVisibility(View.GONE);
                return false;
            } else if (password.length() > 20) {
                Toast.makeText(this, "登录密码不能多于20位", Toast.LENGTH_SHORT).show();
                loadingLogin.setVisibility(View.GONE);
                return false;
            }
        } else {
            Toast.makeText(this, "请填写用户名", Toast.LENGTH_SHORT).show();
            loadingLogin.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // Returns early whenever AppUtil.isDoubleClick() is true, which drops the click for every
        // button handled here.
        if (AppUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.tv_forget_password:
                startActivity(new Intent(this, FindPwdOne.class));
                break;
            case R.id.bt_login:
                // Shown before validation; it is hidden by checkData on rejection, or by onNext or
                // onError once the request ends.
                loadingLogin.setVisibility(View.VISIBLE);
                // Trimmed, so leading and trailing spaces are not counted toward the 6–20 length
                // limits.
                String username = et_login_phone.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                AppUtil.hideInput(LoginActivity.this, et_login_phone);
                AppUtil.hideInput(LoginActivity.this, et_password);

                //判断输入数据的合法性
                if (checkData(username, password)) {
                    // The request runs on the io scheduler. observeOn comes before flatMap, so
                    // both the status mapping and the subscriber run on the main thread and may
                    // touch views.
                    subscription = RetorfitUtil.getInstance()
                            .create()
                            .getLoginData(username, password)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<LoginInfo>, Observable<LoginInfo>>() {
                                @Override
                                public Observable<LoginInfo> call(TopResponse<LoginInfo> response) {
                                    // "200" passes the data to onNext; "203" becomes an error
                                    // whose message starts with "203"; any other status becomes an
                                    // error carrying just the info text. Example: status "203"
                                    // with info "X" gives the message "203X".
                                    if ("200".equals(response.getStatus())) {
                                        return Observable.just(response.getData());
                                    } else if ("203".equals(response.getStatus())) {
                                        // 203：消息前加上状态码，供弹窗提示识别
                                        String msg = response.getStatus() + response.getInfo();
                                        return Observable.error(new Throwable(msg));
                                    } else {
                                        return Observable.error(new Throwable(response.getInfo()));
                                    }
                                }
                            })
                            .subscribe(new Subscriber<LoginInfo>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // When the network is up, a "203" message opens a dialog and
                                    // any other message shows as a long toast. Otherwise a fixed
                                    // network toast is shown. The spinner is hidden in every case.
                                    if (NetWorkUtils.isNetConnected(LoginActivity.this)) {
                                        // The null check is needed because a Throwable's message
                                        // can be null, and startsWith would then throw.
                                        if (e.getMessage() != null && e.getMessage().startsWith("203")) {
                                            final SelfDialog selfDialog = new SelfDialog(LoginActivity.this);
                                            View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_play, null, false);
                                            TextView dialog_play_title = view.findViewById(R.id.dialog_play_title);
                                            Button confirmButton = view.findViewById(R.id.dialog_play_confirm);
                                            Button cancelButton = view.findViewById(R.id.dialog_play_canle);
                                            cancelButton.setVisibility(View.GONE);
                                            // substring(3) removes the three-character "203"
                                            // prefix added in flatMap, so "203X" displays "X".
                                            dialog_play_title.setText(e.getMessage().substring(3));
                                            confirmButton.setText("确定");
                                            // Passes the inflated view to SelfDialog before
                                            // show().
                                            selfDialog.getLayoutId(view);
                                            confirmButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    selfDialog.dismiss();
                                                }
                                            });
                                            selfDialog.show();
                                        } else {
                                            ToastUtils.showLongToast(e.getMessage());
                                        }
                                    } else {
                                        ToastUtils.showToast("网络不可用，请检查网络！");
                                    }
                                    loadingLogin.setVisibility(View.GONE);
                                }

                                @Override
                                public void onNext(LoginInfo loginInfo) {
                                    loadingLogin.setVisibility(View.GONE);
                                    // Constant.TOKEN is the key GuideActivity reads to choose
                                    // between LoginActivity and HomeActivity on the next start.
                                    SharedPreUtils.putString(LoginActivity.this, Constant.TOKEN, loginInfo.getToken());
                                    SharedPreUtils.putString(LoginActivity.this, "photo", loginInfo.getPhoto());
                                    SharedPreUtils.putString(LoginActivity.this, "username", loginInfo.getUsername());
                                    SharedPreUtils.putString(LoginActivity.this, "realname", loginInfo.getRealName());
                                    SharedPreUtils.putString(LoginActivity.this, "isuser", loginInfo.getIsUser());
                                    SharedPreUtils.putString(LoginActivity.this, "isyx", loginInfo.getIsYx());
                                    SharedPreUtils.putString(LoginActivity.this, Constant.IsJw, loginInfo.getIsJw());
                                    SharedPreUtils.putString(LoginActivity.this, Constant.isBjedu, loginInfo.getIsBjedu());
                                    SharedPreUtils.putString(LoginActivity.this, Constant.IsRegister, loginInfo.getIsRegister());
                                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                    startActivity(intent);
                                    // Finishing means back from HomeActivity does not return to
                                    // the login form.
                                    finish();
                                }
                            });

                }
                break;

            case R.id.login_callphone:
                // Reads the flag written by the permission callback; it defaults to false if no
                // result was ever recorded.
                if (!SharedPreUtils.getBoolean(LoginActivity.this, "call_phone", false)) {
                    ToastUtils.showToast("您没有授予打电话权限，请重新登录根据提示授予！！");
                } else {
                    initShowDialog();
                }
                break;
            case R.id.tv_secret_policy:
                // Both routes are opened through ARouter path strings rather than activity
                // classes.
                ARouter.getInstance().build("/SecretPolicyActivity/service").navigation();
                break;
            case R.id.tv_user_protocal:
                ARouter.getInstance().build("/UserProtocolActivity/service").navigation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no login request was made, for example when checkData rejected every attempt.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Builds a new dialog on every call. Tapping either number dismisses it and opens the dialer
     * prefilled with "tel:" plus that TextView's text; ACTION_DIAL does not place the call itself.
     */
    private void initShowDialog() {
        phoneDialog = new Dialog(this);
        phoneDialog.setTitle("请选择要拨打的电话");
        dialogView = LayoutInflater.from(this).inflate(R.layout.activity_login_dialog, null, false);

        phone1 = dialogView.findViewById(R.id.phone1);
        phone2 = dialogView.findViewById(R.id.phone2);

        phone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone1.getText()));
                // Starts the dialer in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        phone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone2.getText()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        phoneDialog.setContentView(dialogView);
        phoneDialog.show();
    }
}

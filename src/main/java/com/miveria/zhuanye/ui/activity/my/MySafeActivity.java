/*
 * Shows the phone number and email bound to the account and links to the screens that change the
 * password, phone and email. initData looks the contact data up by the stored username, treats any
 * status other than "200" as an error, and writes the values into the two labels. It runs in
 * initialize and again in onResume, so values changed on the screens opened from here show on
 * return. The last fetched values are kept and passed to the phone and email screens as extras.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.ContactInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MySafeActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.item1)
    RelativeLayout item1;
    @BindView(R.id.mysafe_phone)
    TextView mysafePhone;
    @BindView(R.id.item2)
    RelativeLayout item2;
    @BindView(R.id.mysafe_mail)
    TextView mysafeMail;
    @BindView(R.id.item3)
    RelativeLayout item3;

    /**
     * Last values from the server, null until the first reply. A tap on the phone or email row
     * before then passes null as the extra.
     */
    private String email;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysafe;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        // Binding must come before the title is set, since the bound fields are null until then.
        ButterKnife.bind(this);
        commomIvTitle.setText("账号与安全");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Contact data is requested by the username stored in shared preferences, or by an empty
        // string if none is saved.
        String username = SharedPreUtils.getString(this, "username", "");
        RetorfitUtil.getInstance().create().getContactData(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<ContactInfo>, Observable<ContactInfo>>() {
                    @Override
                    public Observable<ContactInfo> call(TopResponse<ContactInfo> contactInfoTopResponse) {
                        if ("200".equals(contactInfoTopResponse.getStatus())) {
                            return Observable.just(contactInfoTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(contactInfoTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<ContactInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast; the labels and stored values keep whatever
                        // the last good reply set.
                        if (NetWorkUtils.isNetConnected(MySafeActivity.this)) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                    }

                    @Override
                    public void onNext(ContactInfo contactInfo) {
                        mobile = contactInfo.getMobile();
                        email = contactInfo.getEmail();
                        // "***" means nothing is bound yet
                        if ("***".equals(mobile)) {
                            // Unbound entries show a prompt to bind, but the raw value is still
                            // kept and passed on to the edit screen.
                            mysafePhone.setText("请绑定");
                        } else {
                            mysafePhone.setText(mobile);
                        }
                        if ("***".equals(email)) {
                            mysafeMail.setText("请绑定");
                        } else {
                            mysafeMail.setText(email);
                        }
                    }
                });
    }

    /**
     * One handler serves all four clickable views, told apart by id. The back arrow closes the
     * screen. item1 opens the password screen. item2 and item3 open the phone and email screens
     * with the current value under "phone" or "email".
     */
    @OnClick({R.id.commom_iv_back, R.id.item1, R.id.item2, R.id.item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.item1:
                startActivity(new Intent(MySafeActivity.this, MySafePwdActivity.class));
                break;
            case R.id.item2:
                Intent intent = new Intent(MySafeActivity.this, MySafePhoneActivity.class);
                intent.putExtra("phone", mobile);
                startActivity(intent);
                break;
            case R.id.item3:
                Intent intent1 = new Intent(MySafeActivity.this, MySafeMailActivity.class);
                intent1.putExtra("email", email);
                startActivity(intent1);
                break;
        }
    }
}

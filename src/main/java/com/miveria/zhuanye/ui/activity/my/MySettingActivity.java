/*
 * Runs the settings screen. It shows the combined size of the app's internal files and cache
 * directories, a switch saved as the "isselect" preference, and the stored latest version beside
 * the running one. It also handles taps for back, cache clearing, the switch row, the about screen
 * and logout. initialize sets up the labels and the switch listener once, onResume re-syncs the
 * switch from preferences on every return, and onViewClicked handles every bound click. Logout
 * calls the server first and wipes the stored session values only after a successful reply.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.CacheClear;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.activity.login.LoginActivity;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.utils.VersionUtil;
import com.suke.widget.SwitchButton;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MySettingActivity extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.tx_version)
    TextView tx_version;
    @BindView(R.id.mysetting_sd)
    TextView mysettingSd;
    @BindView(R.id.item1)
    RelativeLayout item1;
    @BindView(R.id.mysetting_button)
    SwitchButton mysettingButton;
    @BindView(R.id.item2)
    RelativeLayout item2;
    @BindView(R.id.mysetting_aboutMe)
    RelativeLayout mysettingAboutMe;
    @BindView(R.id.mysetting_exit)
    Button mysettingExit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysetting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(MySettingActivity.this);
        //设置缓存大小
        String dataSize = getDataSize();
        // CacheClear formats the size; if the result is exactly "0.0Byte" the label shows "0 KB",
        // and any other text is shown as returned.
        mysettingSd.setText((dataSize.equals("0.0Byte") ? "0 KB" : dataSize));
        //开关的设置
        mysettingButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // Stores "1" when on and "0" when off. onResume reads the same key with "0" as the
                // default, so a preference that was never set shows the switch off.
                if (isChecked) {
                    SharedPreUtils.putString(MySettingActivity.this, "isselect", "1");
                } else {
                    SharedPreUtils.putString(MySettingActivity.this, "isselect", "0");
                }
            }
        });
        commomIvTitle.setText("设置");
        // The latest version comes from the "versionname" preference. If it was never stored it is
        // empty, and the label shows the latest-version prefix followed directly by the slash.
        String versionname = SharedPreUtils.getString(this, "versionname", "");
        String version = VersionUtil.getVersionName();
        tx_version.setText("最新版本 " + versionname + "/当前版本 " + version);
    }

    @Override
    protected void onResume() {
        // Re-applied on each resume so the switch matches the stored value. Anything other than
        // "1", including a missing key, means off.
        if ("1".equals(SharedPreUtils.getString(this, "isselect", "0"))) {
            mysettingButton.setChecked(true);
        } else {
            mysettingButton.setChecked(false);
        }
        super.onResume();
    }

    @OnClick({R.id.commom_iv_back, R.id.item1, R.id.item2, R.id.mysetting_aboutMe, R.id.mysetting_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.item1:
                //清除缓存
                CacheClear.cleanApplicationDataNoSP(this);
                String dataSize = getDataSize();
                mysettingSd.setText((dataSize.equals("0.0Byte") ? "0 KB" : dataSize));
                //清除缓存
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                imagePipeline.clearMemoryCaches();
                imagePipeline.clearDiskCaches();
                imagePipeline.clearCaches();
                break;
            case R.id.item2:
                // Tapping anywhere on the row flips the same switch whose listener stores
                // "isselect".
                mysettingButton.toggle();
                break;
            case R.id.mysetting_aboutMe:
                Intent intent = new Intent(this, MyAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.mysetting_exit:
                String token = SharedPreUtils.getString(MySettingActivity.this, Constant.TOKEN, "");
                RetorfitUtil.getInstance()
                        .create()
                        .getUserLogoutData(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                            @Override
                            public Observable<Object> call(TopResponse<Object> response) {
                                // The request runs on an io thread; because observeOn comes before
                                // flatMap, this check runs on the main thread. Status "200" passes
                                // the data on, and any other status becomes an error carrying the
                                // server's info text.
                                if ("200".equals(response.getStatus())) {
                                    return Observable.just(response.getData());
                                } else {
                                    return Observable.error(new Throwable(response.getInfo()));
                                }
                            }
                        })
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // While connected, the error message is shown, which is the
                                // server's info text for a rejected status. Without a connection,
                                // a fixed network-unavailable toast appears instead. In both cases
                                // the stored session stays as it was.
                                if (NetWorkUtils.isNetConnected(MySettingActivity.this)) {
                                    ToastUtils.showToast(e.getMessage());
                                } else {
                                    ToastUtils.showToast("网络不可用，请检查网络！");
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                // Session and profile keys are overwritten with empty strings
                                // rather than removed, so later reads get "" instead of their
                                // defaults.
                                SharedPreUtils.putString(MySettingActivity.this, Constant.TOKEN, "");
                                SharedPreUtils.putString(MySettingActivity.this, "photo", "");
                                SharedPreUtils.putString(MySettingActivity.this, "realname", "");
                                SharedPreUtils.putString(MySettingActivity.this, "username", "");
                                SharedPreUtils.putString(MySettingActivity.this, "isuser", "");
                                SharedPreUtils.putString(MySettingActivity.this, "isyx", "");
                                SharedPreUtils.putString(MySettingActivity.this, Constant.IsJw, "");
                                SharedPreUtils.putString(MySettingActivity.this, Constant.isBjedu, "");
                                SharedPreUtils.putString(MySettingActivity.this, "title", "");
                                SharedPreUtils.putString(MySettingActivity.this, "videofrom", "");
                                SharedPreUtils.putString(MySettingActivity.this, "videocourseid", "");
                                SharedPreUtils.putString(MySettingActivity.this, Constant.IsRegister, "");
                                ToastUtils.showToast("退出成功");
                                Intent intent = new Intent();
                                // Receivers registered for the "exit_app" action get this
                                // broadcast, then the login screen starts and this screen
                                // finishes.
                                intent.setAction("exit_app");
                                MySettingActivity.this.sendBroadcast(intent);
                                Intent intent2 = new Intent(MySettingActivity.this, LoginActivity.class);
                                startActivity(intent2);
                                MySettingActivity.this.finish();
                            }
                        });

                break;
        }
    }

    /**
     * Adds the sizes of the internal files and cache directories; the 0L keeps the sum in long
     * arithmetic whatever getDirSize returns.
     */
    private String getDataSize() {
        //获取内部文件目录
        File filesDir = RmyhApplication.getContext().getFilesDir();
        //获取内部缓存目录
        File cacheDir = RmyhApplication.getContext().getCacheDir();
        //计算文件夹大小
        long totalSize = CacheClear.getDirSize(filesDir) + 0L
                + CacheClear.getDirSize(cacheDir);
        //格式转换
        return CacheClear.getFormatSize(totalSize);
    }
}

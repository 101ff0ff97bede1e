/*
 * Shows the welcome screen for two seconds and then opens one of three screens based on stored
 * flags. Before the delay starts, checkVersion compares the saved version code with the installed
 * one and wipes the "rmyh" preferences when they differ. The delayed MyRunnable holds this
 * activity as its context, casts it back to finish it, and sends the user to SplashActivity,
 * LoginActivity or HomeActivity. onDestroy removes the pending runnable so routing never runs
 * after the activity is gone.
 */
package com.miveria.zhuanye.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calvenix.module_common.base.BaseActivity;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.splash.SplashActivity;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.SharedPreUtils;

/**
 * 欢迎页
 */
public class GuideActivity extends BaseActivity {
    /**
     * Used only as a timer for the delayed routing; MyHandler's handleMessage just defers to
     * Handler.
     */
    private MyHandler handler;
    private MyRunnable myRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

        // Runs before the delay is scheduled, so any version-change wipe finishes before the
        // routing step runs.
        checkVersion();

        handler = new MyHandler();
        myRunnable = new MyRunnable();
        myRunnable.setContext(this);
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // run() executes on the UI thread two seconds later.
        handler.postDelayed(myRunnable, 2000);
    }

    /**
     * Static, so it holds no implicit outer reference; the context given to setContext must be a
     * GuideActivity because run() casts it to finish it.
     */
    private static class MyRunnable implements Runnable {
        private  Context context;

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {

            // isFirstLogin true means the guide was already seen: an empty TOKEN goes to
            // LoginActivity and a stored token goes to HomeActivity; a missing flag defaults to
            // false and goes to SplashActivity.
            if (SharedPreUtils.getBoolean(context, Constant.isFirstLogin, false)) {
                //第二次登陆

                if (TextUtils.isEmpty(SharedPreUtils.getString(context, Constant.TOKEN, ""))) {
                    //未登录
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ((GuideActivity)context).finish();
                } else {
                    //已经登录
                    // 跳转至首页
                    Intent intent = new Intent(context, HomeActivity.class);
                    context.startActivity(intent);
                    ((GuideActivity)context).finish();
                }
                ((GuideActivity)context).finish();
            } else {
                //第一次登陆  跳转至引导页
                Intent intent = new Intent(context, SplashActivity.class);
                context.startActivity(intent);
                ((GuideActivity)context).finish();
            }
        }
    }

    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Left empty so the back key does nothing while the welcome screen waits.
     */
    @Override
    public void onBackPressed() {
        //禁止返回键
    }

    @Override
    protected void onDestroy() {
        // Without this, run() could start an activity and finish a destroyed context after the
        // user leaves early.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    /**
     * Saves the installed version code as a decimal string under "version". Example: stored "5",
     * installed 6 clears "rmyh" and stores "6"; stored "6" changes nothing. If the package lookup
     * throws, versionCode stays 0.
     */
    private void checkVersion() {
        int versionCode = 0;
        PackageManager packageManager = this.getPackageManager();
        //向sp中获取存储的版本号
        String version = SharedPreUtils.getString(this, "version", "");
        if (TextUtils.isEmpty(version)) {
            try {
                //如果为空，将当前的版本号进行存储
                versionCode = packageManager.getPackageInfo(this.getPackageName(), 0).versionCode;
                SharedPreUtils.putString(this, "version", versionCode + "");//存储版本号
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            //如果不为空,进行版本的比较
            try {
                versionCode = packageManager.getPackageInfo(this.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (versionCode != Integer.parseInt(version)) {
                SharedPreferences preferences = getSharedPreferences("rmyh", MODE_PRIVATE);
                preferences.edit().clear().commit();//版本变化时清空存储的数据
                // Stores the new code so the next start sees equal values and skips the wipe.
                SharedPreUtils.putString(this, "version", versionCode + "");//存储版本号
            }
        }
    }

}

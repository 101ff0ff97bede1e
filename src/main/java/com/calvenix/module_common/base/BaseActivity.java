/*
 * Abstract base for screens that runs one fixed setup in onCreate before handing off to the
 * subclass. It sets the content view from a layout id, or from a view when the id is 0, then
 * injects ARouter fields and binds ButterKnife views. It makes the status bar transparent,
 * registers the activity with ActivityManager, locks the screen to portrait and registers an
 * "exit_app" receiver, and only then calls initialize. onPause and onResume report to the
 * analytics agent, and onDestroy undoes the registrations. It also offers keyboard hiding and
 * keeps at most one loading dialog shown at a time.
 */
package com.calvenix.module_common.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvenix.module_common.utils.ActivityManager;
import com.calvenix.module_common.utils.LoadingDialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Layout resource for the screen; returning 0 makes onCreate use getLayoutView instead.
     */
    protected abstract int getLayoutId();

    /**
     * Consulted only when getLayoutId returns 0, so a subclass that builds its view in code
     * overrides both.
     */
    protected View getLayoutView() {
        return null;
    }

    /**
     * 初始化子类自身的操作
     */
    protected abstract void initialize(Bundle savedInstanceState);

    /**
     * Created and registered in onCreate through registerBroadcast, and unregistered in onDestroy.
     */
    MyReceiver receiver;

    public List<BaseActivity> activityList = new ArrayList<>();
    /**
     * Holds one of the ACTION_ constants below; its starting value 0 matches none of them.
     */
    public int ACTION = 0; // 表明是哪个动作
    public final int ACTION_INIT = 1; // 初始化、刷新
    public final int ACTION_PULL_DOWN = 2; // 下拉刷新
    public final int ACTION_LOAD_MORE = 3; // 加载更多
    public int mCurrentPage = 1; // 当前页 从1开始
    /**
     * The one loading dialog this activity owns; getProgressDialog replaces it and
     * dismissProgressDialog sets it back to null.
     */
    private Dialog mProgressDialog;

    /**
     * The filter matches only "exit_app", so that one broadcast finishes every BaseActivity that
     * has passed onCreate and not yet reached onDestroy.
     */
    private void registerBroadcast() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("exit_app");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A nonzero id wins, and the view fallback is used only when the id is exactly 0.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            setContentView(getLayoutView());
        }
        // Injection and binding come after setContentView so ButterKnife can find the views of the
        // layout just set.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);//绑定之后
        setTransparentStatusBar();
        ActivityManager.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        registerBroadcast();
        // Runs last, so subclasses already have bound views, injected fields, the receiver and
        // portrait orientation in place.
        initialize(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Stays null until hideSoftInput runs; onDestroy reads it only to decide whether to run
     * fixInputMethodManagerLeak.
     */
    private InputMethodManager im;

    /**
     * Hides the keyboard of this activity's window. A keyboard already hidden stays hidden.
     */
    protected void hideSoftInput() {
        im = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED on screen; the token
        // comes from the decor view, so it targets this window.
        im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /***
     * 强制隐藏输入法
     * @param context
     * @param view  可用 getWindow().getDecorView()
     */
    protected void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 puts no condition on the hide, unlike the HIDE_NOT_ALWAYS used in hideSoftInput.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal from ActivityManager comes first; the leak cleanup runs only if hideSoftInput
        // obtained the manager; the receiver registered in onCreate is released last.
        ActivityManager.removeActivity(this);
        if (im != null) {
            fixInputMethodManagerLeak(this);
        }
        unregisterReceiver(receiver);
    }

    /**
     * Inner class, so finish() ends the enclosing activity that registered this receiver.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("exit_app")) {
                finish();
            }
        }
    }

    /**
     * 修复输入法 Leak
     *
     * @param context
     */
    public static void fixInputMethodManagerLeak(Context context) {
        // Acts only on API 19 through 22 inclusive; on any other level, or with a null context, it
        // returns at once.
        if (context == null || android.os.Build.VERSION.SDK_INT < 19 || android.os.Build.VERSION.SDK_INT > 22) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        // Checked in this order; for example, if mCurRootView holds a view of this context it is
        // cleared and the loop moves on, but if mServedView holds a view of another context the
        // loop stops and mNextServedView is left untouched.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        Object obj_get;
        for (String param : arr) {
            try {
                // A field missing on this platform build throws, which the catch below reports
                // before moving to the next name.
                f = imm.getClass().getDeclaredField(param);
                if (f == null) {
                    return;
                }
                f.setAccessible(true);
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Identity comparison: only views created with this exact context are
                    // released.
                    if (v_get.getContext() == context) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                // Any reflection failure is printed and the loop continues with the next field
                // name.
                t.printStackTrace();
            }
        }
    }

    private void setTransparentStatusBar() {
        // Below Lollipop nothing changes, since setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 当Flag的值为FLAG_TRANSLUCENT_STATUS 值的时候，是透明状态栏
            Window window = getWindow();
            // The translucent flag must be off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on for the
            // transparent color set below to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 内容延伸到状态栏下方
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // With these flags the layout starts at the top of the screen, so subclass layouts
            // must leave room for the status bar themselves.
            window.getDecorView().setSystemUiVisibility(option);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * 显示 加载dialog的方法
     */
    public Dialog getProgressDialog(String message) {
        // Closing the old dialog first means that two calls in a row leave only the newer dialog
        // on screen.
        if (null != mProgressDialog) {
            // 先把旧的关闭
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        // 新建
        mProgressDialog = LoadingDialogUtils.createLoadingDialog(this, message, true);//这里使用自己写的样式，也可以换成别的样式！！！
        // The returned dialog is the one stored in mProgressDialog, so dismissProgressDialog
        // closes it.
        mProgressDialog.setCanceledOnTouchOutside(false);//点击外部不可取消（避免快速点击的时候出现多次弹窗）
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * 关闭 加载dialog
     */
    public void dismissProgressDialog() {
        // Calling this when no dialog exists, or a second time, does nothing further.
        if (null != mProgressDialog) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }
}

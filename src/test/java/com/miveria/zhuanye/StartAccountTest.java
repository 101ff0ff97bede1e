/*
 * Drives the welcome, guide, login, help-line, policy and password-recovery screens under
 * Robolectric, against a stub backend that each test starts in setUp and stops in tearDown. Each
 * test builds an activity, advances time with App.passTime and clicks views. It then reads which
 * screen was started from App.nextStarted or App.openNext, and checks toasts, dialogs and the
 * "rmyh" shared preferences. Helpers wrap the repeated steps: welcome, tryLogIn, clickOpens and
 * save. drain empties the queue of started screens beforehand, so a later nextStarted sees only
 * what the test's own action started.
 */
package com.miveria.zhuanye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvenix.module_common.inter.LoginService;
import com.calvenix.module_login.activity.SecretPolicyActivity;
import com.calvenix.module_login.activity.UserProtocolActivity;
import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.login.FindPwdOne;
import com.miveria.zhuanye.ui.activity.login.FindPwdTwo;
import com.miveria.zhuanye.ui.activity.login.FindpwdThird;
import com.miveria.zhuanye.ui.activity.login.GuideActivity;
import com.miveria.zhuanye.ui.activity.login.LoginActivity;
import com.miveria.zhuanye.ui.activity.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Issue 5: welcome, guide, permissions, log in, help line, policy screens, password recovery. */
@RunWith(RobolectricTestRunner.class)
public class StartAccountTest {

    /**
     * Backend for the current test; tests read its state for issued tokens and password reset
     * codes, always inside a synchronized block on server.state().
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server instance from App.startBackend, so tearDown must stop
        // exactly this one.
        server = App.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the file name has to match the one the app writes, or
        // every read falls back to its default.
        return RuntimeEnvironment.getApplication().getSharedPreferences("rmyh", 0);
    }

    /** Forgets the screens started so far (permission requests included). */
    private static void drain() {
        // Each call consumes one queued intent; the empty body just repeats until the queue
        // returns null.
        while (App.nextStarted() != null) {
        }
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Pins the welcome delay between 1800 and 2000 ms: nothing may be started at 1800 ms, and
     * something must be started by 2000 ms; the returned intent is that screen.
     */
    private static Intent welcome() {
        drain();
        Robolectric.buildActivity(GuideActivity.class).setup();
        App.passTime(1800);
        assertNull(App.nextStarted());
        App.passTime(200);
        return App.nextStarted();
    }

    @Test
    public void welcomeRoutesAfterTwoSeconds() throws Exception {
        Intent next = welcome();
        assertEquals(SplashActivity.class.getName(), name(next));
        // The first run stores the package versionCode ("1") as the "version" preference.
        assertEquals("1", prefs().getString("version", ""));
        App.open(next);
        // Once the splash screen has been opened, welcome routes to login; after a login it routes
        // to home.
        assertEquals(LoginActivity.class.getName(), name(welcome()));
        App.logIn("teacher01", "123456");
        assertEquals(HomeActivity.class.getName(), name(welcome()));

        // 升级后版本号变了：存储被清空，重新走引导页
        Application app = RuntimeEnvironment.getApplication();
        // Raising the installed versionCode to 2 simulates an upgrade: welcome must clear the
        // stored token, record "2" and route back to the guide.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        assertEquals(SplashActivity.class.getName(), name(welcome()));
        assertEquals("", prefs().getString("token", ""));
        assertEquals("2", prefs().getString("version", ""));
    }

    @Test
    public void guideSlidesThreePagesThenOpensLogin() throws Exception {
        Robolectric.buildActivity(GuideActivity.class).setup();
        App.passTime(2000);
        SplashActivity guide = App.openNext();
        ViewPager pager = guide.findViewById(R.id.splash_VP);
        View red = guide.findViewById(R.id.guide_iv_red);
        View button = guide.findViewById(R.id.splash_tv_but);
        // Spacing between guide dots, 20 dp converted to pixels; at density 1 this is 20 px, so
        // the red dot sits at 0, 20 and 40 px on pages 0, 1 and 2.
        float step = 20 * guide.getResources().getDisplayMetrics().density;
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) guide.findViewById(R.id.guide_ll_points)).getChildCount());
        assertEquals(View.GONE, button.getVisibility());

        // 手指拖到半页：红点跟着走半步；松手后到了第二页
        pager.beginFakeDrag();
        // Dragging left by half the pager width gives a page offset of 0.5, so the red dot should
        // move step/2 (10 px at density 1), within 1 px.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        assertEquals(step / 2, red.getTranslationX(), 1);
        pager.endFakeDrag();
        // Lets the settle scroll after endFakeDrag finish before the current page is read.
        App.passTime(100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, button.getVisibility());
        // Jumps to the last page without animation; only there does the start button become
        // visible.
        pager.setCurrentItem(2, false);
        App.passTime(100);
        assertEquals(2 * step, red.getTranslationX(), 1);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        assertEquals(LoginActivity.class.getName(), name(App.nextStarted()));
        assertTrue(guide.isFinishing());
        // getBoolean defaults to false so that a missing key fails the check.
        assertTrue(prefs().getBoolean("isFirstLogin", false));
    }

    /** The user answers the system's permission request the login screen made. */
    private static void answer(Activity activity, String[] names, int[] results) {
        // The login screen's permission request appears as an activity started for result;
        // replying to that intent with the framework's permission extras stands in for the user's
        // choices, with names and results matched by index.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    @Test
    public void permissionsAndHelpLine() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        answer(login, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Each default is the opposite of the expected value, so the check fails unless the key
        // was written: CALL_PHONE denied gives false, storage granted gives "storagb" true, camera
        // denied gives false.
        assertFalse(prefs().getBoolean("call_phone", true));
        assertTrue(prefs().getBoolean("storagb", false));
        assertFalse(prefs().getBoolean("camera", true));
        App.passTime(1000);
        login.findViewById(R.id.login_callphone).performClick();
        // With the call permission denied, the help-line click shows a toast instead of the phone
        // dialog.
        assertEquals("您没有授予打电话权限，请重新登录根据提示授予！！", ShadowToast.getTextOfLatestToast());

        // 已授予的权限当即得到答复
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(prefs().getBoolean("call_phone", false));
        App.passTime(1000);
        login.findViewById(R.id.login_callphone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView phone2 = dialog.findViewById(R.id.phone2);
        phone2.performClick();
        // Clicking a number in the dialog must start ACTION_DIAL with a tel: URI built from that
        // number's text, then close the dialog.
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone2.getText(), dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    /**
     * Fills both fields, waits 600 ms before the click, then waits until the loading spinner is
     * gone; this also returns at once when a local check refused the input and the spinner never
     * showed.
     */
    private static void tryLogIn(LoginActivity login, String username, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        App.passTime(600);
        login.findViewById(R.id.bt_login).performClick();
        View spinner = login.findViewById(R.id.loading_login);
        App.waitFor(() -> spinner.getVisibility() == View.GONE);
    }

    @Test
    public void logInRefusals() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clears whatever the login screen started on creation (its permission request), so the
        // final assertNull sees only screens the login attempts started.
        drain();
        // A username of only whitespace counts as empty.
        tryLogIn(login, " ", "123456");
        assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());
        tryLogIn(login, "teacher01", "");
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        // The accepted password length is 6 to 20 characters: 5 is refused as too short and 21 as
        // too long.
        tryLogIn(login, "teacher01", "12345");
        assertEquals("登录密码不能少于6位", ShadowToast.getTextOfLatestToast());
        tryLogIn(login, "teacher01", "123456789012345678901");
        assertEquals("登录密码不能多于20位", ShadowToast.getTextOfLatestToast());
        // This refusal comes from the server, not from a local check.
        tryLogIn(login, "nobody", "123456");
        assertEquals("用户名不存在", ShadowToast.getTextOfLatestToast());

        // 密码错误：服务器答 203，弹框显示它的提示
        tryLogIn(login, "teacher01", "654321");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户名或密码错误，请重新输入", ((TextView) dialog.findViewById(R.id.dialog_play_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_play_canle).getVisibility());
        TextView ok = dialog.findViewById(R.id.dialog_play_confirm);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        assertFalse(dialog.isShowing());
        // Confirming the error dialog starts no screen; the user stays on login.
        assertNull(App.nextStarted());
    }

    @Test
    public void logInStoresSessionAndOpensHome() throws Exception {
        App.logIn("bjteacher", "654321");
        SharedPreferences prefs = prefs();
        // The token saved in preferences must map back to bjteacher in the server's token table.
        synchronized (server.state()) {
            assertEquals("bjteacher", server.state().tokens.get(prefs.getString("token", "")));
        }
        // The remaining preferences are copied from the logged-in user's record; these are
        // bjteacher's values.
        assertEquals("王芳", prefs.getString("realname", ""));
        assertEquals("0", prefs.getString("isuser", ""));
        assertEquals("0", prefs.getString("isyx", ""));
        assertEquals("1", prefs.getString("IsJw", ""));
        assertEquals("1", prefs.getString("isBjedu", ""));
        assertEquals("0", prefs.getString("IsRegister", ""));
    }

    /** ARouter runs its interceptors on a pool thread, then starts the screen on the main thread. */
    private static String clickOpens(Activity activity, int id) throws Exception {
        App.passTime(600);
        activity.findViewById(id).performClick();
        Activity opened = App.openNext();
        return opened.getClass().getName() + " " + App.texts(opened.getWindow().getDecorView()).get(0);
    }

    @Test
    public void policyScreensAndLoginProvider() throws Exception {
        String policy = SecretPolicyActivity.class.getName() + " 隐私政策";
        String protocol = UserProtocolActivity.class.getName() + " 用户协议";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(policy, clickOpens(login, R.id.tv_secret_policy));
        assertEquals(protocol, clickOpens(login, R.id.tv_user_protocal));

        HomeActivity home = App.logIn("teacher01", "123456");
        // The policy and protocol rows live on the "my" tab of home.
        home.findViewById(R.id.home_bottomtab_my).performClick();
        assertEquals(policy, clickOpens(home, R.id.rl_secret_policy));
        assertEquals(protocol, clickOpens(home, R.id.rl_user_protocal));

        // The LoginService provider, looked up through ARouter by interface, must name
        // LoginActivity as the login screen.
        assertSame(LoginActivity.class, ARouter.getInstance().navigation(LoginService.class).getLoginActivityClazz());
    }

    @Test
    public void recoverPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        App.passTime(1000);
        login.findViewById(R.id.tv_forget_password).performClick();
        FindPwdOne one = App.openNext();
        one.findViewById(R.id.findpwd_confirm).performClick();
        // An empty username is refused locally before any request.
        assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());
        // 键盘本来就收着：确认时不会把它弹出来
        assertFalse(shadowOf((InputMethodManager) one.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        App.passTime(100);
        ((EditText) one.findViewById(R.id.findpwd_username)).setText("nobody");
        one.findViewById(R.id.findpwd_confirm).performClick();
        // Waits for the server's answer, because the unknown-user refusal arrives asynchronously.
        App.waitFor(() -> "用户名不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) one.findViewById(R.id.findpwd_username)).setText("teacher01");
        one.findViewById(R.id.findpwd_confirm).performClick();
        FindPwdTwo two = App.openNext();
        // The email row shows "***" for this user, and the server refuses to send a code to it.
        assertEquals("***", ((TextView) two.findViewById(R.id.findpwd_tv_descmail)).getText().toString());
        assertEquals("13800000001", ((TextView) two.findViewById(R.id.findpwd_tv_descphone)).getText().toString());

        // 没有绑定邮箱：服务器拒绝发码
        two.findViewById(R.id.findpowd_rl_mail).performClick();
        App.openNext();
        App.waitFor(() -> "您尚未绑定邮箱".equals(ShadowToast.getTextOfLatestToast()));

        two.findViewById(R.id.findpowd_rl_phone).performClick();
        FindpwdThird third = App.openNext();
        assertTrue(((TextView) third.findViewById(R.id.login_comtextview)).getText().toString().contains("手机：13800000001"));
        App.waitFor(() -> "发送验证码成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        TextView resend = third.findViewById(R.id.findpwd_sendmes);
        // One second into the resend countdown the label reads 59s, and the button stays
        // unclickable until the countdown ends.
        App.waitFor(() -> "59s再发送".equals(resend.getText().toString()));
        assertFalse(resend.isClickable());
        String code;
        synchronized (server.state()) {
            // The real reset code is read from the server so that the save steps can send it.
            code = server.state().user("teacher01").resetCode;
        }

        // The cases follow the screen's order of checks: code, new password, length of at least 6,
        // confirmation, match; only then does the server check the code.
        assertEquals("请填写验证码", save(third, "", "newpass1", "newpass1"));
        assertEquals("请填写新密码", save(third, code, "", ""));
        assertEquals("密码长度不能小于6位", save(third, code, "12345", "12345"));
        assertEquals("请确认密码", save(third, code, "newpass1", ""));
        assertEquals("两次的密码不一致", save(third, code, "newpass1", "newpass2"));
        assertEquals("验证码错误", save(third, "x" + code, "newpass1", "newpass1"));
        assertEquals("修改密码成功", save(third, code, "newpass1", "newpass1"));
        // A successful reset opens login and finishes the recovery screen.
        assertEquals(LoginActivity.class.getName(), name(App.nextStarted()));
        assertTrue(third.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        drain();
        // The old password is now refused with the error dialog and no screen started, while the
        // new one logs in.
        tryLogIn(again, "teacher01", "123456");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(App.nextStarted());
        App.logIn("teacher01", "newpass1");
    }

    /**
     * Returns the latest toast after the save attempt; each case above expects a different
     * message, so a stale toast from the previous case would fail the check.
     */
    private static String save(FindpwdThird third, String code, String pwd, String confirm) throws Exception {
        ((EditText) third.findViewById(R.id.login_username)).setText(code);
        ((EditText) third.findViewById(R.id.login_newpwd)).setText(pwd);
        ((EditText) third.findViewById(R.id.login_confirmpwd)).setText(confirm);
        third.findViewById(R.id.findpwd_savepwd).performClick();
        View spinner = third.findViewById(R.id.loading_login);
        App.waitFor(() -> spinner.getVisibility() == View.GONE);
        return ShadowToast.getTextOfLatestToast();
    }
}

/*
 * Robolectric tests of the main screen after login. They check that each bottom tab leaves exactly
 * one of five fragments unhidden, that back must be pressed twice within a window to leave, and
 * that the study tab depends on the account. They also cover the forced update dialog's download
 * and install, and push alias and tag registration that retries while offline. Each test gets a
 * fresh backend, and setUp clears JPushInterface's static alias and tags because tests assert on
 * them. The helpers read which fragment is shown and which drawable a tab icon was made from.
 */
package com.miveria.zhuanye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.fragment.HomeFragment;
import com.miveria.zhuanye.ui.fragment.KindsFragment;
import com.miveria.zhuanye.ui.fragment.MyFragment;
import com.miveria.zhuanye.ui.fragment.QuestionFragment;
import com.miveria.zhuanye.ui.fragment.StudyFragment;
import com.miveria.zhuanye.ui.fragment.StudyStuFragment;
import com.miveria.zhuanye.view.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipFile;

import cn.jpush.android.api.JPushInterface;
import com.sun.net.httpserver.HttpServer;
import stubserver.BackendServer;

/** Issue 6: the main screen's five tabs, the forced update, push registration. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = App.startBackend();
        // Static fields keep values across tests, so both are cleared before each one.
        JPushInterface.alias = null;
        JPushInterface.tags = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment shown(HomeActivity home) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown.add(f);
            }
        }
        // Fails unless exactly one fragment is unhidden.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static int icon(HomeActivity home, int image) {
        // getCreatedFromResId gives the drawable's resource id, so icons are compared by resource
        // and not by bitmap.
        return shadowOf(((ImageView) home.findViewById(image)).getDrawable()).getCreatedFromResId();
    }

    private static void click(HomeActivity home, int tab) {
        home.findViewById(tab).performClick();
        // Lets work the click posted run before the test checks the result.
        App.passTime(100);
    }

    @Test
    public void fiveTabsAndBackTwiceToLeave() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        Fragment first = shown(home);
        assertTrue(first instanceof HomeFragment);
        assertTrue(home.findViewById(R.id.home_bottomtab_home).isSelected());
        assertEquals(R.drawable.iconhomeselected, icon(home, R.id.home_image));

        // Each row gives the tab's view, its icon view, the selected drawable and the fragment
        // class it must show.
        Object[][] tabs = {
                {R.id.home_bottomtab_study, R.id.study_image, R.drawable.iconstudyselected, StudyFragment.class},
                {R.id.home_bottomtab_ques, R.id.ques_image, R.drawable.iconnotebookselected, QuestionFragment.class},
                {R.id.home_bottomtab_mess, R.id.mess_image, R.drawable.iconmessageselected, KindsFragment.class},
                {R.id.home_bottomtab_my, R.id.my_image, R.drawable.iconuserselected, MyFragment.class},
        };
        for (Object[] tab : tabs) {
            click(home, (int) tab[0]);
            assertSame(tab[3], shown(home).getClass());
            assertTrue(home.findViewById((int) tab[0]).isSelected());
            assertFalse(home.findViewById(R.id.home_bottomtab_home).isSelected());
            assertEquals(tab[2], icon(home, (int) tab[1]));
            assertEquals(R.drawable.iconhomenormal, icon(home, R.id.home_image));
        }
        // The categories icon turns gray once another tab is selected.
        assertEquals(R.drawable.icon_fenlei_gray, icon(home, R.id.mess_image));
        click(home, R.id.home_bottomtab_home);
        assertSame(first, shown(home));
        // All five fragments are kept, and returning home shows the same first instance.
        assertEquals(5, home.getSupportFragmentManager().getFragments().size());

        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        App.passTime(2100);
        home.onBackPressed();
        // A press 2100 ms after the toast only warns again, while a press 1900 ms after that one
        // leaves. The window is therefore longer than 1900 ms but shorter than 2100 ms.
        assertFalse(home.isFinishing());
        App.passTime(1900);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void studyTabFollowsTheRole() throws Exception {
        HomeActivity home = App.logIn("bjteacher", "654321");
        click(home, R.id.home_bottomtab_study);
        assertSame(StudyStuFragment.class, shown(home).getClass());
        // This account sees city_level and not district_level, while the next account sees
        // district_level.
        assertEquals(View.VISIBLE, home.findViewById(R.id.city_level).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.district_level).getVisibility());

        home = App.logIn("bjxueyuan", "246810");
        click(home, R.id.home_bottomtab_study);
        assertSame(StudyStuFragment.class, shown(home).getClass());
        assertEquals(View.VISIBLE, home.findViewById(R.id.district_level).getVisibility());
    }

    private static Dialog updateDialog() throws Exception {
        // Logs in again and waits until an UpdateDialog is both the latest dialog and showing.
        App.logIn("teacher01", "123456");
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateCheckForcesTheNewVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        App.logIn("teacher01", "123456");
        // With the server's version not newer, the version name is stored and no update dialog
        // appears.
        App.waitFor(() -> "1.0".equals(app.getSharedPreferences("rmyh", 0).getString("versionname", "")));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        synchronized (server.state()) {
            // Raising the server's version before the next login makes the check ask for the
            // update.
            server.state().checkUpdate.version = "2";
            server.state().checkUpdate.versionName = "2.0";
        }
        // 没有外部存储：提示后不下载
        Dialog update = updateDialog();
        update.findViewById(R.id.dialog_play_confirm).performClick();
        assertEquals("sd卡异常", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isShowing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        update = updateDialog();
        // The dialog cannot be cancelled, so the update is forced.
        assertFalse(shadowOf(update).isCancelable());
        assertEquals("发现新版本，请更新后使用。", ((TextView) update.findViewById(R.id.dialog_play_message)).getText().toString());
        assertEquals("2.0", app.getSharedPreferences("rmyh", 0).getString("versionname", ""));
        update.findViewById(R.id.dialog_play_confirm).performClick();
        assertFalse(update.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        // Confirming swaps the dialog for a ProgressDialog while the file downloads.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        App.waitFor(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        Intent install = App.nextStarted();
        // The install Intent points at the downloaded file through the app's FileProvider
        // authority, with the read permission flag set.
        assertEquals("content://com.miveria.zhuanye.fileprovider/yanxun/yx.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(app.getExternalCacheDir(), "yanxun/yx.apk");
        // Opens the downloaded file as a zip and reads assets/version.txt, showing the served
        // package was saved whole.
        try (ZipFile zip = new ZipFile(apk)) {
            BufferedReader version = new BufferedReader(new InputStreamReader(
                    zip.getInputStream(zip.getEntry("assets/version.txt")), StandardCharsets.UTF_8));
            assertEquals("versionName=2.0", version.readLine());
        }
        App.waitFor(() -> !progress.isShowing());
        // a download that fails, by an error status or by no answer, closes the progress with a
        // message and installs nothing
        Dialog first = updateDialog();
        update = updateDialog();
        server.stop();
        // A bare server on the same port answers 404 with no body, so the first download fails by
        // status.
        HttpServer gone = HttpServer.create(new InetSocketAddress("127.0.0.1", server.port()), 0);
        gone.createContext("/", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        gone.start();
        first.findViewById(R.id.dialog_play_confirm).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        App.waitFor(() -> !refused.isShowing() && ShadowToast.showedToast("下载失败，请检查网络！"));
        assertNull(App.nextStarted());
        // With nothing listening afterwards, the second download fails by getting no answer.
        gone.stop(0);
        // Clears toasts so the next wait sees only the message from the second failure.
        ShadowToast.reset();
        update.findViewById(R.id.dialog_play_confirm).performClick();
        Dialog failing = ShadowDialog.getLatestDialog();
        App.waitFor(() -> !failing.isShowing() && ShadowToast.showedToast("下载失败，请检查网络！"));
    }

    @Test
    public void pushRegistersAliasAndTagsRetryingOffline() throws Exception {
        App.logIn("teacher01", "123456");
        // The alias is "uId_" followed by the login name, and the tags differ between accounts.
        App.waitFor(() -> "uId_teacher01".equals(JPushInterface.alias));
        assertEquals(new HashSet<>(Arrays.asList("非北京市教委用户", "研修用户")), JPushInterface.tags);
        App.logIn("bjteacher", "654321");
        App.waitFor(() -> "uId_bjteacher".equals(JPushInterface.alias));
        assertEquals(new HashSet<>(Arrays.asList("北京市教委")), JPushInterface.tags);

        // 没有网络：推送服务答 6002，一分钟后重试
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Removing the active network makes the next registration fail.
        shadowOf(cm).setActiveNetworkInfo(null);
        App.logIn("zhangsan", "abc12345");
        App.passTime(59_000);
        // 59 s after the failed attempt the old alias is still set.
        assertEquals("uId_bjteacher", JPushInterface.alias);
        shadowOf(cm).setActiveNetworkInfo(network);
        App.passTime(1000);
        // Once the network is back, the retry at the one-minute mark sets the new user's alias and
        // tags.
        assertEquals("uId_zhangsan", JPushInterface.alias);
        assertEquals(new HashSet<>(Arrays.asList("非北京市教委用户", "自注册用户")), JPushInterface.tags);
    }
}

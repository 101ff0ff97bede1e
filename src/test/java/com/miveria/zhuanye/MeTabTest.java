/*
 * Robolectric tests drive the me tab of HomeActivity and the screens it opens: profile counts,
 * credits, my questions and answers, account security, settings, feedback and help. Each test
 * edits the shared State of a local BackendServer before or after acting, then checks the UI.
 * Tests log in through me, tap with click, which first advances the clock, and poll the UI with
 * App.waitFor. App.openNext and App.nextStarted read the screens that the taps start. State is
 * shared with the server, so every read or write of it here is synchronized on it.
 */
package com.miveria.zhuanye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.model.bean.MyQuestionList;
import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.login.LoginActivity;
import com.miveria.zhuanye.ui.activity.my.MyAboutActivity;
import com.miveria.zhuanye.ui.activity.my.MyHelpCenterActivity;
import com.miveria.zhuanye.ui.activity.my.MyIdeaActivity;
import com.miveria.zhuanye.ui.activity.question.QuesDetailActivity;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer;
import stubserver.State;

/** Issue 12: the jobs of the me tab (MyFragment) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Server started anew before each test; its state() holds the data that the app's requests
     * read and change.
     */
    private BackendServer server;
    private State state;

    @Before
    public void setUp() throws Exception {
        server = App.startBackend();
        state = server.state();
    }

    @After
    public void tearDown() {
        // Stopping the server after every test lets the next setUp start its own.
        server.stop();
    }

    @Test
    public void profileSummary() throws Exception {
        HomeActivity home = me("teacher01", "123456");
        assertEquals("李明", text(home, R.id.fragmentmy_tv_name));
        assertEquals("teacher01", text(home, R.id.fragmentmy_tv_phone));
        String avatar = ((SimpleDraweeView) home.findViewById(R.id.fragmentmy_iv_user)).getController().toString();
        // The avatar address must be resolved against the server's base URL; the controller's
        // string form is where that URL shows.
        assertTrue(avatar, avatar.contains(server.baseUrl() + "img/user_liming.png"));
        assertEquals("12", text(home, R.id.fragmentmy_tv_quesNum));
        assertEquals("2", text(home, R.id.fragmentmy_tv_answerNum));
        // The score row is visible for this account, unlike for bjteacher in rowsFollowTheAccount.
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragmentmy_rl_score).getVisibility());

        // pull to refresh asks again
        synchronized (state) {
            // Question d3 is removed on the server side only, so the count can go from 12 to 11
            // only through a new request.
            state.questions.remove(state.question("d3"));
        }
        SwipeRefreshLayout refresh = home.findViewById(R.id.fragment_my_refresh);
        pull(refresh);
        // Also waits for the spinner to stop, so the refresh flag must be cleared once the answer
        // has been handled.
        App.waitFor(() -> "11".equals(text(home, R.id.fragmentmy_tv_quesNum)) && !refresh.isRefreshing());
        // and so does every resume
        synchronized (state) {
            state.questions.remove(state.question("d4"));
        }
        // comeBack runs the resume path, which must request the summary again; after d4 is
        // removed, the count drops from 11 to 10.
        comeBack(home);
        App.waitFor(() -> "10".equals(text(home, R.id.fragmentmy_tv_quesNum)));
        // an answer that comes after the main screen has gone is dropped (no error shown)
        int toasts = ShadowToast.shownToastCount();
        // The refresh request is started, and then the activity is finished and taken down before
        // its answer can arrive.
        pull(refresh);
        home.finish();
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(home);
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(home);
        // Polls for up to 100 rounds of 20 ms on both the scheduler clock and real time, stopping
        // early if a toast appears. The assert then requires that none appeared and shows the
        // latest toast text if one did.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            App.passTime(20);
            Thread.sleep(20);
        }
        assertEquals(ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void rowsFollowTheAccount() throws Exception {
        // This account hides the score row, and its security row shows a dialog instead of opening
        // a screen.
        HomeActivity home = me("bjteacher", "654321");
        assertEquals(View.GONE, home.findViewById(R.id.fragmentmy_rl_score).getVisibility());
        click(home.findViewById(R.id.fragmentmy_rl_safe));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(App.texts(dialog.getWindow().getDecorView())
                .contains("烦请您去市教委平台（teacher.bjedu.gov.cn）修改账号相关信息!"));
        // Confirming closes the dialog, and assertNoScreen then proves that no app activity was
        // started by the tap.
        dialog.findViewById(R.id.dialog_play_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertNoScreen();
    }

    @Test
    public void credits() throws Exception {
        HomeActivity home = me("teacher01", "123456");
        click(home.findViewById(R.id.fragmentmy_rl_score));
        Activity score = App.openNext();
        // The total of 16.0 marks the end of loading, so the other figures are read only after it
        // appears.
        App.waitFor(() -> text(score, R.id.myscore_lv_score).equals("16.0"));
        assertEquals("6.5", text(score, R.id.myscore_tv_new));
        assertEquals("4.0", text(score, R.id.myscore_tv2));
        assertEquals("1.5", text(score, R.id.myscore_tv8));

        // The first text of row 2 is kept so that the detail screen can be checked to show it
        // after the prefix in its credit type.
        String label = App.texts(score.findViewById(R.id.myscore_rl2)).get(0);
        click(score.findViewById(R.id.myscore_rl2));
        Activity list = App.openNext();
        RecyclerView years = list.findViewById(R.id.myscoretab1_rv_tab1);
        // Two year groups are expected for row 2, each row starting with term, total, credit and
        // course name.
        App.waitFor(() -> years.getAdapter() != null && years.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("2019春季", "共计2.0分", "+2", "新时代教师职业道德规范"), App.texts(row(years, 0)).subList(0, 4));
        assertEquals(Arrays.asList("2017春季", "共计2.0分", "+2", "幼儿园一日生活组织与管理"), App.texts(row(years, 1)).subList(0, 4));
        // the year filter: one year, a year with nothing (the list stays), all years again
        chooseYear(list, 4);
        App.waitFor(() -> years.getAdapter().getItemCount() == 1);
        assertEquals("2019春季", App.texts(row(years, 0)).get(0));
        chooseYear(list, 1);
        assertEquals("您在2016还没有学习内容", ShadowToast.getTextOfLatestToast());
        chooseYear(list, 0);
        App.waitFor(() -> years.getAdapter().getItemCount() == 2);

        // Each year row holds its own nested RecyclerView of terms; tapping its entry at position
        // 1 opens the credit detail screen.
        RecyclerView terms = row(years, 0).findViewById(R.id.myscore_item1);
        click(row(terms, 1));
        Activity info = App.openNext();
        RecyclerView rows = info.findViewById(R.id.myscoretab1_rv_tab1);
        App.waitFor(() -> rows.getAdapter() != null);
        // Only the detail rows at positions 0, 1, 3 and 6 are checked.
        assertEquals(Arrays.asList("学分类型：", "新教师培训-" + label), App.texts(row(rows, 0)));
        assertEquals(Arrays.asList("学年学期：", "2019春季"), App.texts(row(rows, 1)));
        assertEquals(Arrays.asList("授课方式：", "网授"), App.texts(row(rows, 3)));
        assertEquals(Arrays.asList("获得学分：", "2"), App.texts(row(rows, 6)));
    }

    @Test
    public void creditsWithNothingOrNoAnswer() throws Exception {
        synchronized (state) {
            // Removing every record of second type 3 before login makes the total 15.0 instead of
            // 16.0 and row 3 show 0.0. These records therefore made up 1.0 of the base total.
            state.credits.removeIf(c -> "3".equals(c.cSecondType));
        }
        HomeActivity home = me("teacher01", "123456");
        // Tokens are dropped after login, so the score screen's first request is refused. That
        // gives the expired-login toast and the network-error placeholder.
        Map<String, String> tokens = dropTokens();
        click(home.findViewById(R.id.fragmentmy_rl_score));
        Activity score = App.openNext();
        App.waitFor(() -> text(score, R.id.nullContenttext).equals("网络出错了，点击刷新")
                && score.findViewById(R.id.common_default).isShown());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // With the tokens back, tapping the placeholder reloads, and the placeholder then hides.
        restoreTokens(tokens);
        click(score.findViewById(R.id.common_default));
        App.waitFor(() -> text(score, R.id.myscore_lv_score).equals("15.0"));
        assertFalse(score.findViewById(R.id.common_default).isShown());
        // a row with no credits opens nothing
        assertEquals("0.0", text(score, R.id.myscore_tv3));
        // Row 3 shows 0.0, and tapping it must start no screen.
        click(score.findViewById(R.id.myscore_rl3));
        assertNoScreen();
    }

    @Test
    public void creditsInTenthsOverYears() throws Exception {
        synchronized (state) {
            state.credits.get(1).credit = "1.1"; // cr2: 2019, type 1-1
            // An extra 2017 autumn record worth 0.2 is added next to the changed 2019 one.
            State.Credit autumn = new State.Credit();
            autumn.recordId = "cr11";
            autumn.username = "teacher01";
            autumn.creditType = "1";
            autumn.cSecondType = "2";
            autumn.year = 2017;
            autumn.term = "2";
            autumn.courseName = "幼儿游戏观察";
            autumn.studyType = "1";
            autumn.createtime = "1510000000";
            autumn.source = "网络研修";
            autumn.credit = "0.2";
            state.credits.add(autumn);
        }
        HomeActivity home = me("teacher01", "123456");
        click(home.findViewById(R.id.fragmentmy_rl_score));
        Activity score = App.openNext();
        // Both sums fall by the same 0.2 from the credits test (16.0 to 15.8, 6.5 to 6.3), and
        // they are compared as one-decimal strings.
        App.waitFor(() -> text(score, R.id.myscore_lv_score).equals("15.8"));
        assertEquals("6.3", text(score, R.id.myscore_tv_new));

        // each year keeps its own courses, also when its row lays itself out again
        click(score.findViewById(R.id.myscore_rl2));
        Activity list = App.openNext();
        RecyclerView years = list.findViewById(R.id.myscoretab1_rv_tab1);
        App.waitFor(() -> years.getAdapter() != null && years.getAdapter().getItemCount() == 2);
        // The first year's nested list is made to lay out again. Its row must then still list only
        // 2019 courses and none from 2017.
        row(years, 0).findViewById(R.id.myscore_item1).requestLayout();
        App.passTime(100);
        List<String> first = App.texts(row(years, 0));
        assertEquals(Arrays.asList("2019春季", "共计2.0分", "+2", "新时代教师职业道德规范"), first.subList(0, 4));
        assertFalse(first.toString(), first.contains("2017春季"));
    }

    @Test
    public void myQuestionsAndAnswers() throws Exception {
        HomeActivity home = me("teacher01", "123456");
        click(home.findViewById(R.id.fragmentmy_rl_ques));
        Activity ques = App.openNext();
        RecyclerView list = ques.findViewById(R.id.myquestion_rv_list);
        // The first page shows 10 of teacher01's questions.
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("我的提问", text(ques, R.id.commom_iv_title));
        // The expected day is formatted from the same epoch milliseconds with the default time
        // zone, so it matches wherever the test runs.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(1716252000000L));
        assertEquals(Arrays.asList(day, "教案撰写有哪些常见问题？", "各位老师好，教案撰写有哪些常见问题？\n希望大家分享一下经验。",
                "浏览40次", "评论", "0", "删除"), App.texts(row(list, 0)));
        click(row(list, 0));
        // A row tap starts QuesDetailActivity with the question as the serializable extra "did"
        // and identity "4".
        Intent detail = App.nextStarted();
        assertEquals(QuesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d11", ((MyQuestionList) detail.getSerializableExtra("did")).getDid());
        assertEquals("4", detail.getStringExtra("identity"));

        // Delete asks for confirmation in a dialog. After confirming, d11 must be gone from the
        // server and the list shows 9 rows.
        click(row(list, 0).findViewById(R.id.quesactivity_rv_tab1_del));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(App.texts(dialog.getWindow().getDecorView()).contains("您确定要删除此答疑?"));
        click(dialog.findViewById(R.id.dialog_play_confirm));
        assertFalse(dialog.isShowing());
        App.waitFor(() -> {
            synchronized (state) {
                return state.question("d11") == null;
            }
        });
        App.waitFor(() -> list.getAdapter().getItemCount() == 9);
        // the next page, and then no more
        list.scrollBy(0, 100000);
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("已加载全部", text(ques, R.id.item_textview));

        // The answers screen reuses the question list layout but hides the delete button in its
        // rows.
        click(home.findViewById(R.id.fragmentmy_rl_answer));
        Activity answers = App.openNext();
        RecyclerView list2 = answers.findViewById(R.id.myquestion_rv_list);
        App.waitFor(() -> list2.getAdapter().getItemCount() == 2);
        assertEquals("我的回答", text(answers, R.id.commom_iv_title));
        assertEquals("本月教研主题：早期阅读", App.texts(row(list2, 0)).get(1));
        assertEquals(View.GONE, row(list2, 0).findViewById(R.id.quesactivity_rv_tab1_del).getVisibility());
        click(row(list2, 1));
        Intent detail2 = App.nextStarted();
        assertEquals(QuesDetailActivity.class.getName(), detail2.getComponent().getClassName());
        assertEquals("d1", ((MyQuestionList) detail2.getSerializableExtra("did")).getDid());
    }

    @Test
    public void emptyAndFailedLists() throws Exception {
        // zhangsan has no questions, so the list screen shows its empty-list placeholder text.
        HomeActivity home = me("zhangsan", "abc12345");
        click(home.findViewById(R.id.fragmentmy_rl_ques));
        Activity ques = App.openNext();
        App.waitFor(() -> ques.findViewById(R.id.common_default).isShown());
        assertEquals("暂未发起任何提问", text(ques, R.id.nullContenttext));

        // Without tokens the answers request fails and shows the network-error placeholder.
        // Tapping it after the tokens are restored loads zhangsan's one answer.
        Map<String, String> tokens = dropTokens();
        click(home.findViewById(R.id.fragmentmy_rl_answer));
        Activity answers = App.openNext();
        App.waitFor(() -> answers.findViewById(R.id.common_default).isShown());
        assertEquals("网络出错了，点击刷新", text(answers, R.id.nullContenttext));
        restoreTokens(tokens);
        click(answers.findViewById(R.id.common_default));
        RecyclerView list = answers.findViewById(R.id.myquestion_rv_list);
        App.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(answers.findViewById(R.id.common_default).isShown());
    }

    @Test
    public void loadMoreAfterAFailure() throws Exception {
        synchronized (state) {
            // Adding a teacher01 reply to every question raises the answers count.
            for (State.Question q : state.questions) {
                State.Reply reply = new State.Reply();
                reply.rid = "r" + q.did;
                reply.username = "teacher01";
                reply.content = "谢谢分享";
                reply.posttime = q.posttime;
                q.replies.add(reply);
            }
        }
        HomeActivity home = me("teacher01", "123456");
        // my 12 questions and my 16 answers: a second page that failed is asked for again
        for (int[] screen : new int[][]{{R.id.fragmentmy_rl_ques, 12}, {R.id.fragmentmy_rl_answer, 16}}) {
            click(home.findViewById(screen[0]));
            Activity activity = App.openNext();
            RecyclerView list = activity.findViewById(R.id.myquestion_rv_list);
            App.waitFor(() -> list.getAdapter().getItemCount() == 10);
            Map<String, String> tokens = dropTokens();
            // With tokens dropped, the second page request fails; the wait ends when the load-more
            // indicator is hidden.
            list.scrollBy(0, 100000);
            App.waitFor(() -> !activity.findViewById(R.id.base_menu_load).isShown());
            restoreTokens(tokens);
            // Scrolling back a little and down again must ask for the failed page once more, which
            // now succeeds.
            list.scrollBy(0, -100);
            list.scrollBy(0, 100000);
            App.waitFor(() -> list.getAdapter().getItemCount() == screen[1]);
        }
    }

    @Test
    public void security() throws Exception {
        Activity safe = safe(me("teacher01", "123456"));
        assertEquals("账号与安全", text(safe, R.id.commom_iv_title));
        // The bound phone is shown, and the mail line asks for binding while none is set.
        assertEquals("13800000001", text(safe, R.id.mysafe_phone));
        assertEquals("请绑定", text(safe, R.id.mysafe_mail));
    }

    @Test
    public void changePassword() throws Exception {
        Activity safe = safe(me("teacher01", "123456"));
        click(safe.findViewById(R.id.item1));
        Activity pwd = App.openNext();
        assertEquals("修改密码", text(pwd, R.id.commom_iv_title));
        // Each call fills all three fields and taps save. The toasts show the checks in order: old
        // empty, new empty, confirm empty, mismatch, and then length under 6 when both new fields
        // match.
        assertEquals("请填写旧密码", savePassword(pwd, "", "", ""));
        assertEquals("请填写新密码", savePassword(pwd, "123456", "", ""));
        assertEquals("请再填写新密码", savePassword(pwd, "123456", "abcdef", ""));
        assertEquals("两次新密码不统一", savePassword(pwd, "123456", "abcdef", "abcdeg"));
        assertEquals("密码长度不能小于6位", savePassword(pwd, "123456", "abc", "abc"));
        // A wrong old password passes the local checks and is refused by the server.
        savePassword(pwd, "1234567", "abcdef", "abcdef");
        App.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        savePassword(pwd, "123456", "abcdef", "abcdef");
        App.waitFor(() -> pwd.isFinishing());
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // After the change the new password logs in, while the old one, typed into a fresh
        // LoginActivity, brings up the error dialog and starts no screen.
        assertNotNull(App.logIn("teacher01", "abcdef"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("teacher01");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.bt_login));
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户名或密码错误，请重新输入"));
        assertNoScreen();
    }

    @Test
    public void changePhone() throws Exception {
        Activity safe = safe(me("teacher01", "123456"));
        click(safe.findViewById(R.id.item2));
        Activity phone = App.openNext();
        assertEquals("更换手机号", text(phone, R.id.commom_iv_title));
        assertEquals("现已绑定的手机号为：13800000001", text(phone, R.id.mysafepwd_mobile));
        type(phone, R.id.mysafepwd_phone, "13912345678");
        TextView send = phone.findViewById(R.id.text);
        click(send);
        // The send button is disabled at once after the tap, before the countdown text appears.
        assertFalse(send.isClickable());
        // Blocks until the server has recorded the new phone number, then returns the code it
        // stored for teacher01.
        String code = sentCode("13912345678");
        // the button counts the 60 s down, one a second
        App.waitFor(() -> secondsLeft(send) <= 60);
        int first = secondsLeft(send);
        // The first value seen is 58 or more, and the later check needs a smaller one, which
        // proves the count runs.
        assertTrue(first >= 58);
        App.waitFor(() -> secondsLeft(send) < first);
        assertFalse(send.isClickable());
        type(phone, R.id.mysafepwd_pwd, "123456");
        // A leading 0 makes the typed code wrong, so the server answers with the wrong-code toast.
        type(phone, R.id.mysafepwd_confirm, "0" + code);
        click(phone.findViewById(R.id.mysafepwd_save));
        App.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(phone, R.id.mysafepwd_confirm, code);
        click(phone.findViewById(R.id.mysafepwd_save));
        // A correct code opens the confirmation screen and finishes the phone screen.
        Activity done = App.openNext();
        assertTrue(phone.isFinishing());
        assertEquals("您成功将手机号修改为", text(done, R.id.mysafemailconfirm_title));
        assertEquals("13912345678", text(done, R.id.mysafemailconfirm_mail));
        click(done.findViewById(R.id.mysafemailconfirm_commit));
        assertTrue(done.isFinishing());
        // Back on the security screen, its resume must reload and show the new number.
        comeBack(safe);
        App.waitFor(() -> "13912345678".equals(text(safe, R.id.mysafe_phone)));
    }

    @Test
    public void bindMail() throws Exception {
        Activity safe = safe(me("teacher01", "123456"));
        click(safe.findViewById(R.id.item3));
        Activity mail = App.openNext();
        assertEquals("验证邮箱", text(mail, R.id.commom_iv_title));
        assertEquals("您尚未绑定邮箱", text(mail, R.id.findpwd_email));
        type(mail, R.id.mysafepmail_mail, "liming@example.com");
        TextView send = mail.findViewById(R.id.mysafemail_commit);
        click(send);
        assertFalse(send.isClickable());
        // The same send-and-count flow as for the phone, with the code sent to the new mail
        // address.
        String code = sentCode("liming@example.com");
        App.waitFor(() -> secondsLeft(send) <= 60);
        assertTrue(secondsLeft(send) >= 58);
        type(mail, R.id.mysafepmail_user, "123456");
        type(mail, R.id.mysafepmail_confirm, code);
        click(mail.findViewById(R.id.mysafepwd_save));
        Activity done = App.openNext();
        assertTrue(mail.isFinishing());
        assertEquals("您已经成功验证邮箱", text(done, R.id.mysafemailconfirm_title));
        assertEquals("liming@example.com", text(done, R.id.mysafemailconfirm_mail));
        click(done.findViewById(R.id.mysafemailconfirm_commit));
        comeBack(safe);
        // The security screen reloads on resume and shows the new address.
        App.waitFor(() -> "liming@example.com".equals(text(safe, R.id.mysafe_mail)));
    }

    @Test
    public void contactChecks() throws Exception {
        Activity safe = safe(me("teacher01", "123456"));
        click(safe.findViewById(R.id.item2));
        Activity phone = App.openNext();
        // Phone checks run in order: password, phone number, code; each tap shows only the first
        // missing one.
        click(phone.findViewById(R.id.mysafepwd_save));
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.mysafepwd_pwd, "123456");
        click(phone.findViewById(R.id.mysafepwd_save));
        assertEquals("请填写电话", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.mysafepwd_phone, "13912345678");
        click(phone.findViewById(R.id.mysafepwd_save));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(safe.findViewById(R.id.item3));
        Activity mail = App.openNext();
        type(mail, R.id.mysafepmail_user, "123456");
        // The mail screen checks the address and then the code; its password field is filled
        // first, so no toast about it appears.
        click(mail.findViewById(R.id.mysafepwd_save));
        assertEquals("请填写邮箱", ShadowToast.getTextOfLatestToast());
        type(mail, R.id.mysafepmail_mail, "liming@example.com");
        click(mail.findViewById(R.id.mysafepwd_save));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settings() throws Exception {
        synchronized (state) {
            // The server reports version 1.2, so the version line shows it next to the app's 1.0.
            state.checkUpdate.versionName = "1.2";
        }
        HomeActivity home = me("teacher01", "123456");
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // A 3 × 1024 = 3072-byte file in the cache directory makes the cache size read 3.00KB.
            out.write(new byte[3 * 1024]);
        }
        click(home.findViewById(R.id.fragmentmy_rl_setting));
        Activity setting = App.openNext();
        assertEquals("设置", text(setting, R.id.commom_iv_title));
        assertEquals("3.00KB", text(setting, R.id.mysetting_sd));
        assertEquals("最新版本 1.2/当前版本 1.0", text(setting, R.id.tx_version));
        // item1 clears the cache: the size reads "0 KB" and the file is deleted.
        click(setting.findViewById(R.id.item1));
        assertEquals("0 KB", text(setting, R.id.mysetting_sd));
        assertFalse(junk.exists());

        SwitchButton button = setting.findViewById(R.id.mysetting_button);
        assertFalse(button.isChecked());
        click(setting.findViewById(R.id.item2));
        // The clock is advanced before the switch is read; the choice is stored as "isselect" =
        // "1", and a new settings screen opens with it on.
        App.passTime(1000);
        assertTrue(button.isChecked());
        assertEquals("1", SharedPreUtils.getString(setting, "isselect", ""));
        click(home.findViewById(R.id.fragmentmy_rl_setting));
        Activity again = App.openNext();
        assertTrue(((SwitchButton) again.findViewById(R.id.mysetting_button)).isChecked());

        click(setting.findViewById(R.id.mysetting_aboutMe));
        Activity about = App.openNext();
        assertEquals(MyAboutActivity.class, about.getClass());
        assertEquals("关于我们", text(about, R.id.commom_iv_title));

        // The token is read before logging out, so its removal on the server can be checked
        // afterwards.
        String token = SharedPreUtils.getString(setting, Constant.TOKEN, "");
        click(setting.findViewById(R.id.mysetting_exit));
        Activity login = App.openNext();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logging out opens LoginActivity and finishes every earlier screen. Each listed
        // preference then reads "", and the default "-" would show if a key were missing instead.
        App.waitFor(() -> home.isFinishing() && about.isFinishing() && again.isFinishing() && setting.isFinishing());
        for (String key : new String[]{Constant.TOKEN, "photo", "realname", "username", "isuser", Constant.IsJw}) {
            assertEquals(key, "", SharedPreUtils.getString(setting, key, "-"));
        }
        synchronized (state) {
            assertFalse(state.tokens.containsKey(token));
        }
    }

    @Test
    public void feedback() throws Exception {
        HomeActivity home = me("teacher01", "123456");
        click(home.findViewById(R.id.fragmentmy_rl_retroaction));
        Activity idea = App.openNext();
        assertEquals("反馈中心", text(idea, R.id.commom_iv_title));
        // Checks run in order: title, content, then contact. Only a complete form is sent, and it
        // closes the screen.
        click(idea.findViewById(R.id.myidea_commit));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        type(idea, R.id.myidea_title, "视频卡顿");
        click(idea.findViewById(R.id.myidea_commit));
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        type(idea, R.id.myidea_idea, "晚上播放视频时经常卡顿。");
        click(idea.findViewById(R.id.myidea_commit));
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        type(idea, R.id.myidea_phone, "13800000001");
        click(idea.findViewById(R.id.myidea_commit));
        App.waitFor(idea::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        synchronized (state) {
            assertEquals(1, state.feedbacks.size());
            Map<String, String> f = state.feedbacks.get(0);
            assertEquals("teacher01", f.get("username"));
            assertEquals("视频卡顿", f.get("title"));
            assertEquals("晚上播放视频时经常卡顿。", f.get("content"));
            // The contact is stored under the key "contract", as the server records it.
            assertEquals("13800000001", f.get("contract"));
        }
    }

    @Test
    public void helpCentre() throws Exception {
        HomeActivity home = me("teacher01", "123456");
        click(home.findViewById(R.id.fragmentmy_rl_help));
        Activity help = App.openNext();
        assertEquals("帮助中心", text(help, R.id.commom_iv_title));
        // The select button in the title bar opens the feedback screen.
        click(help.findViewById(R.id.commom_iv_select));
        assertEquals(MyIdeaActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        int[] rows = {R.id.activity_rl_help1, R.id.activity_rl_help2, R.id.activity_rl_help3, R.id.activity_rl_help4,
                R.id.activity_rl_help5, R.id.activity_rl_help6, R.id.activity_rl_help7, R.id.activity_rl_help8,
                R.id.activity_rl_help9, R.id.activity_rl_help10, R.id.activity_rl_help11};
        Set<String> urls = new HashSet<>();
        // Each of the 11 rows opens a page titled with the row's first text that loads an address
        // under the shared help prefix. The set's size equal to 11 proves that every address
        // differs.
        for (int id : rows) {
            View row = help.findViewById(id);
            click(row);
            Activity page = App.openNext();
            assertEquals(App.texts(row).get(0), text(page, R.id.commom_iv_title));
            String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("http://www.help-center.example/shtml/theme/app/ques"));
            urls.add(url);
        }
        assertEquals(rows.length, urls.size());

        // the help centre page asks for its address with a scheme
        Activity centre = Robolectric.buildActivity(MyHelpCenterActivity.class).setup().get();
        // MyHelpCenterActivity puts its WebView as the first child of the web_view container.
        WebView web = (WebView) ((ViewGroup) centre.findViewById(R.id.web_view)).getChildAt(0);
        assertEquals("https://www.baidu.com", shadowOf(web).getLastLoadedUrl());
    }

    private HomeActivity me(String user, String password) throws Exception {
        // Logs in, switches to the me tab, and waits until the question count is filled in, which
        // marks the profile as loaded.
        HomeActivity home = App.logIn(user, password);
        home.findViewById(R.id.home_bottomtab_my).performClick();
        App.waitFor(() -> home.findViewById(R.id.fragmentmy_tv_quesNum) != null
                && !text(home, R.id.fragmentmy_tv_quesNum).isEmpty());
        return home;
    }

    /** The security screen, from the me tab. */
    private static Activity safe(HomeActivity home) throws Exception {
        // The wait on the phone text marks the security data as loaded.
        click(home.findViewById(R.id.fragmentmy_rl_safe));
        Activity safe = App.openNext();
        App.waitFor(() -> !text(safe, R.id.mysafe_phone).isEmpty());
        return safe;
    }

    /** A tap, after the app's guards against double taps have let go. */
    private static void click(View view) {
        App.passTime(600);
        view.performClick();
    }

    /** The screen is shown again (the one above it went away). */
    private static void comeBack(Activity activity) {
        // onPause and then Activity.performResume, called by reflection with a reason string, make
        // the activity run onResume again as when a screen above it closes.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(String.class, "comeBack"));
    }

    /** No screen of the app was started (system ones, like the permission prompt, aside). */
    private static void assertNoScreen() {
        // Drains every started intent. Implicit ones, with no component, pass, while any intent
        // naming an app screen fails the test.
        for (Intent next; (next = App.nextStarted()) != null; ) {
            assertNull(next.toString(), next.getComponent());
        }
    }

    /** The seconds a send-code button shows ("稍后再发(60)"), or 99 before it counts. */
    private static int secondsLeft(TextView send) {
        String text = send.getText().toString();
        // For example, a button reading "稍后再发(58)" returns 58; any other text returns 99, so a
        // wait on <= 60 lasts until counting starts.
        return text.matches("稍后再发\\(\\d+\\)") ? Integer.parseInt(text.replaceAll("\\D", "")) : 99;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String savePassword(Activity pwd, String old, String fresh, String confirm) {
        // Returns the latest toast, which is the previous one if this save shows none.
        type(pwd, R.id.mysafepwd_old, old);
        type(pwd, R.id.mysafepwd_new, fresh);
        type(pwd, R.id.mysafepwd_confirm, confirm);
        click(pwd.findViewById(R.id.mysafepwd_save));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code the stand-in sent to teacher01's new contact. */
    private String sentCode(String contact) throws Exception {
        // The server sets contactValue when it sends a code, so matching it proves the code for
        // this contact exists.
        App.waitFor(() -> {
            synchronized (state) {
                return contact.equals(state.user("teacher01").contactValue);
            }
        });
        synchronized (state) {
            return state.user("teacher01").contactCode;
        }
    }

    private Map<String, String> dropTokens() {
        // The copy is taken before clearing, so every request made with a token is refused until
        // restoreTokens puts them back.
        synchronized (state) {
            Map<String, String> tokens = new HashMap<>(state.tokens);
            state.tokens.clear();
            return tokens;
        }
    }

    private void restoreTokens(Map<String, String> tokens) {
        synchronized (state) {
            // putAll keeps any tokens issued while the others were dropped.
            state.tokens.putAll(tokens);
        }
    }

    private static void chooseYear(Activity list, int position) {
        // Opens the year popup and takes the latest PopupWindow. The clock is advanced so its
        // ListView has laid out children before getChildAt; choosing must close the popup.
        click(list.findViewById(R.id.commom_tv_select));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) pop.getContentView();
        App.passTime(100);
        choices.performItemClick(choices.getChildAt(position), position, 0);
        assertFalse(pop.isShowing());
    }

    private static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the view isn't a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Pull to refresh: what SwipeRefreshLayout does when a finger pulls it far enough. */
    private static void pull(SwipeRefreshLayout refresh) {
        // setRefreshing(true) only shows the spinner and does not notify the listener, so the
        // private mListener is called directly. The enabled check matches the real gesture, which
        // needs an enabled layout.
        assertTrue(refresh.isEnabled());
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

    /** The row at a position of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and advancing the clock lets the list bind the row, since
        // findViewHolderForAdapterPosition only finds laid-out rows.
        list.scrollToPosition(position);
        App.passTime(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

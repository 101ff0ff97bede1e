/*
 * Robolectric tests of the course player screen, QuestionMpActivity, opened from a course row on
 * the home screen against a stub backend. They cover progress reports, seeking, the landscape
 * controls, the timed purchase check, the trial and its apply form, and the course questionnaires.
 * The @Config installs ShadowPlayerSurfaceView, so the player gets a holder with a real Surface.
 * openPlayer builds the activity and fires surfaceCreated while holding the backend state's
 * monitor, so the surface exists before the backend can answer. controller always refers to the
 * player opened last: surface and rotate act on it, and tearDown destroys it if it is still alive.
 * For that reason a test that opens a second player destroys the first one itself. Playback is
 * advanced with App.passTime and checked with waitShown or waitFor against the backend state read
 * by read.
 */
package com.miveria.zhuanye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.miveria.zhuanye.model.bean.CourseInfo;
import com.miveria.zhuanye.play.Alarm.PollingService;
import com.miveria.zhuanye.play.adapter.QuestionCourseAdapter;
import com.miveria.zhuanye.play.player.QuestionMpActivity;
import com.miveria.zhuanye.ui.activity.study.CourseInfoActivity;
import com.miveria.zhuanye.ui.activity.study.CourseQuestionCheckActivity;
import com.miveria.zhuanye.utils.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;

import stubserver.BackendServer;

/**
 * The course player (issue 9): watching and its progress reports, the controls, the purchase
 * check, the trial and its apply form, the course questionnaires; opened from the home tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.ShadowPlayerSurfaceView.class)
public class PlayerTest {
    /**
     * The course and video titles exactly as the screen shows them; V1A, V1B and V1C are the three
     * videos of course c1, in list order.
     */
    private static final String C1 = "新时代教师职业道德规范";
    private static final String V1A = "第一讲 新时代教师职业道德规范概述";
    private static final String V1B = "第二讲 新时代教师职业道德规范案例分析";
    private static final String V1C = "第三讲 师德案例研讨";

    private BackendServer server;
    /**
     * The controller of the player opened last; openPlayer replaces it.
     */
    private ActivityController<QuestionMpActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = App.startBackend();
        // Each test starts with an active, connected Wi-Fi network, so the player sees a
        // connection from the start.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // Some tests have already destroyed the player; destroying it twice would fail.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void watchCourse() throws Exception {
        // The course's view count before opening, so the test can check that starting playback
        // raises it by one.
        int pv = read(() -> server.state().course("c1").pv);
        QuestionMpActivity player = openFromHome("teacher01", "123456", C1);
        assertEquals("c1", player.getIntent().getStringExtra("courseid"));
        assertEquals("1", player.getIntent().getStringExtra("from"));
        waitTitle(player, V1A);
        // the video list tab and the course introduction tab
        List<String> texts = App.texts(player.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("课程目录", "课程介绍", V1A, "视频时长：00.10.30",
                "课程已看完", V1B, "剩余时间00.06.20", "课程时长：00.25.50", "学时：4", "所属项目: 2024年新教师岗位培训")));
        assertFalse(texts.contains("课程问卷"));
        // a length with a decimal part shows its whole seconds
        QuestionCourseAdapter pages = new QuestionCourseAdapter(2, player);
        pages.setData(new Gson().fromJson("{from:'1',video:[{name:'v',length:'630.5',studyTime:'0'}]}", CourseInfo.class));
        ListView list = (ListView) pages.instantiateItem(new FrameLayout(player), 0);
        assertTrue(App.texts(list.getAdapter().getView(0, null, list)).contains("视频时长：00.10.30"));
        // the first video plays, reported as started; it is finished, so no purchase check runs
        App.waitFor(() -> read(() -> server.state().course("c1").pv) == pv + 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) player.getSystemService(Context.ALARM_SERVICE));
        // V1A is already finished, so no 30 s purchase-check alarm is scheduled.
        assertEquals(null, alarms.peekNextScheduledAlarm());
        App.passTime(5000);
        // 5 s of simulated time moves the clock to 00:05.
        waitShown(player, R.id.playDuration, "00:05");
        // the banner offers the first unfinished video, which resumes where it was left
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll).getVisibility());
        waitShown(player, R.id.banner_tv_desc, V1B);
        click(player.findViewById(R.id.ll));
        waitTitle(player, V1B);
        // V1B resumes at its stored position, shown as 02:00.
        waitShown(player, R.id.playDuration, "02:00");
        // The backend records the video now playing, and the unfinished video schedules the 30 s
        // check.
        App.waitFor(() -> "v1b".equals(read(() -> server.state().user("teacher01").currentVideo)));
        assertEquals(30_000, alarms.peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void progressIsReported() throws Exception {
        QuestionMpActivity player = openFromHome("teacher01", "123456", C1);
        waitTitle(player, V1A);
        click(player.findViewById(R.id.ll));
        waitTitle(player, V1B);
        // pausing reports where the user stopped (120.5 s watched before)
        App.passTime(30_000);
        click(player.findViewById(R.id.iv_play));
        // V1B resumed at 120.5 s; 30 s more gives 150.5, so the reported value is checked within
        // [150.5, 151).
        App.waitFor(() -> studied("v1b") >= 150.5 && studied("v1b") < 151);
        // watched to the end: reported finished, marked in the list, and the next video starts
        click(player.findViewById(R.id.iv_play));
        // A further 350 s brings the total to 500.5 s, past the video's end; the finish is
        // reported as 500 and playback switches to V1C.
        App.passTime(350_000);
        waitTitle(player, V1C);
        App.waitFor(() -> studied("v1b") == 500);
        assertTrue(ShadowToast.showedToast("切换中，请稍候……"));
        // Both V1A and V1B now carry the finished mark in the list.
        App.waitFor(() -> count(App.texts(player.getWindow().getDecorView()), "课程已看完") == 2);
        // leaving reports the stop point and keeps the video for the home tab's banner
        App.passTime(20_000);
        // Back, then the system's teardown order: pause, surface destroyed, then stop and destroy.
        // The stop point is reported during this sequence.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        controller.pause();
        surface(SurfaceHolder.Callback::surfaceDestroyed);
        controller.stop().destroy();
        App.waitFor(() -> studied("v1c") >= 20 && studied("v1c") < 21);
        // The last video is kept in shared preferences under these keys, for the home screen's
        // banner.
        assertEquals(V1C, SharedPreUtils.getString(player, "title", ""));
        assertEquals("c1", SharedPreUtils.getString(player, "videocourseid", ""));
        assertEquals("1", SharedPreUtils.getString(player, "videofrom", ""));
    }

    @Test
    public void seekingOnlyOnAFinishedVideo() throws Exception {
        QuestionMpActivity player = openFromHome("teacher01", "123456", C1);
        waitTitle(player, V1A);
        SeekBar bar = player.findViewById(R.id.skbProgress);
        // Dragging to half of V1A's 630 s seeks to 315 s, shown as 05:15.
        drag(bar, 0.5f);
        waitShown(player, R.id.playDuration, "05:15");
        // a row of the video list switches to its video, which is unfinished: the bar does not seek
        tap(player.getWindow().getDecorView(), V1B);
        waitTitle(player, V1B);
        // On the unfinished V1B the drag is ignored; from its resume point of 02:00, 3 s of
        // playback gives 02:03.
        drag(bar, 0.5f);
        App.passTime(3000);
        waitShown(player, R.id.playDuration, "02:03");
        // back on the finished video, picked in the video list, the bar seeks again
        View row = find(player.findViewById(R.id.media_study_viewpager), V1A);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ((ListView) row.getParent()).performItemClick(row, 0, 0);
        waitTitle(player, V1A);
        drag(bar, 0.5f);
        waitShown(player, R.id.playDuration, "05:15");
    }

    @Test
    public void landscapeControls() throws Exception {
        QuestionMpActivity player = openFromHome("teacher01", "123456", C1);
        waitTitle(player, V1A);
        // Download is not offered on the phone; tapping it only shows a toast.
        click(player.findViewById(R.id.iv_download_play));
        assertTrue(ShadowToast.showedToast("手机端暂不支持下载功能"));
        // fullscreen turns the screen; the course tabs give way to the landscape controls
        click(player.findViewById(R.id.iv_fullscreen));
        // Fullscreen only requests landscape; rotate then delivers the configuration change, as
        // the system would.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        rotate("land");
        assertEquals(View.GONE, player.findViewById(R.id.rl_below_info).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_video_next).getVisibility());
        // next and previous, around the ends of the list
        click(player.findViewById(R.id.iv_video_next));
        waitTitle(player, V1B);
        click(player.findViewById(R.id.iv_video_back));
        waitTitle(player, V1A);
        // Back from the first video wraps around to the last, V1C.
        click(player.findViewById(R.id.iv_video_back));
        waitTitle(player, V1C);
        // the video picker
        click(player.findViewById(R.id.tv_change_video));
        ListView videos = popup().findViewById(R.id.lv_play_change_video);
        assertEquals(3, videos.getAdapter().getCount());
        // Picking position 1 in the popup's three-video list plays V1B.
        videos.performItemClick(null, 1, 1);
        waitTitle(player, V1B);
        // the definition menu: picking the other definition loads the video again where it was
        App.passTime(30_000);
        click(player.findViewById(R.id.tv_definition));
        ListView definitions = (ListView) popup();
        assertEquals("高清", definitions.getAdapter().getItem(1));
        definitions.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, player.findViewById(R.id.bufferProgressBar).getVisibility());
        App.waitFor(() -> player.findViewById(R.id.bufferProgressBar).getVisibility() == View.GONE);
        App.passTime(3000);
        waitShown(player, R.id.playDuration, "02:33");
        // the screen-size popup
        click(player.findViewById(R.id.iv_top_menu));
        ((RadioGroup) popup().findViewById(R.id.rg_screensize)).check(R.id.rb_screensize_50);
        assertTrue(ShadowToast.showedToast("50%"));
        assertEquals(player.findViewById(R.id.rl_play).getLayoutParams().width / 2,
                player.findViewById(R.id.playerSurfaceView).getLayoutParams().width);
        // the lock hides the controls but itself
        click(player.findViewById(R.id.iv_lock));
        assertTrue(ShadowToast.showedToast("已锁定屏幕"));
        assertEquals(View.GONE, player.findViewById(R.id.playerBottomLayout).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_lock).getVisibility());
        click(player.findViewById(R.id.iv_lock));
        assertTrue(ShadowToast.showedToast("已解开屏幕"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.playerBottomLayout).getVisibility());
        // back in landscape returns to portrait
        player.onBackPressed();
        // In landscape, back does not finish the activity; it requests portrait.
        assertFalse(player.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        rotate("port");
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_below_info).getVisibility());
    }

    @Test
    public void leavingBeforeTheCourseArrives() throws Exception {
        View home = App.logIn("teacher01", "123456").getWindow().getDecorView();
        App.waitFor(() -> App.texts(home).contains(C1));
        tap(home, C1);
        Intent intent = App.nextStarted();
        // Holding the monitor keeps the backend from answering until this player has been created
        // and destroyed, so its answer arrives after the screen is gone.
        synchronized (server.state()) {
            Robolectric.buildActivity(QuestionMpActivity.class, intent).setup().pause().stop().destroy();
        }
        // the answer comes after the screen is gone: the course opened again shows the only toast
        ShadowToast.reset();
        tap(home, C1);
        waitTitle(openPlayer(), V1A);
        assertEquals("已切换至wifi", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void longUnfinishedVideo() throws Exception {
        synchronized (server.state()) {
            // V1A becomes 3000 s long with 2403.5 s watched: 2403.5 / 3000 × 1000 = 801.17, so the
            // seek bar, with a maximum of 1000, shows 801.
            server.state().course("c1").videos.get(0).length = "3000";
            server.state().user("teacher01").studyTime.put("v1a", 2403.5);
        }
        QuestionMpActivity player = openFromHome("teacher01", "123456", C1);
        waitTitle(player, V1A);
        // it resumes at 40:03.5 of 50:00: the bar (of 1000) is at 801
        SeekBar bar = player.findViewById(R.id.skbProgress);
        App.waitFor(() -> bar.getProgress() == 801);
        // at 40:04 the heartbeat asks whether the user still watches; the app goes to the background
        App.passTime(1000);
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Going to the background and back destroys and recreates the surface, in the system's
        // order, while the dialog is open.
        controller.pause();
        surface(SurfaceHolder.Callback::surfaceDestroyed);
        controller.stop().restart().resume();
        surface(SurfaceHolder.Callback::surfaceCreated);
        // Confirming resumes playback; 5 s after 40:04 the clock reads 40:09.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_play_confirm));
        App.passTime(5000);
        waitShown(player, R.id.playDuration, "40:09");
    }

    @Test
    public void courseRefusedOrWithoutVideos() throws Exception {
        View home = App.logIn("teacher01", "123456").getWindow().getDecorView();
        App.waitFor(() -> App.texts(home).contains("幼儿园一日生活组织与管理"));
        synchronized (server.state()) {
            // Course c2 loses all its videos, and the programme p2 enrolment is no longer
            // authorised.
            server.state().course("c2").videos.clear();
            server.state().enrol(server.state().user("teacher01"), "p2").isAuth = "0";
        }
        tap(home, "幼儿园一日生活组织与管理");
        QuestionMpActivity player = openPlayer();
        // A course without videos shows a toast but keeps the screen open, with the buffering
        // indicator hidden.
        App.waitFor(() -> ShadowToast.showedToast("您没有课程需要学习?"));
        assertEquals(View.GONE, player.findViewById(R.id.bufferProgressBar).getVisibility());
        assertFalse(player.isFinishing());
        // the course's programme is no longer open to the user
        controller.pause().stop().destroy();
        tap(home, "幼儿语言发展与早期阅读");
        QuestionMpActivity refused = openPlayer();
        // A course under the refused programme closes the player and shows the permission toast.
        App.waitFor(refused::isFinishing);
        assertTrue(ShadowToast.showedToast("您没有学习该课程的权限"));
    }

    @Test
    public void purchaseCheck() throws Exception {
        QuestionMpActivity player = openFromHome("teacher01", "123456", "幼儿园一日生活组织与管理");
        waitTitle(player, "第一讲 幼儿园一日生活组织与管理概述");
        App.waitFor(() -> "v2a".equals(read(() -> server.state().user("teacher01").currentVideo)));
        // the check every 30 s: the system's alarm starts the polling service
        ShadowAlarmManager alarms = shadowOf((AlarmManager) player.getSystemService(Context.ALARM_SERVICE));
        // Robolectric does not fire alarms, so the test reads the 30 s repeating alarm, takes its
        // saved intent and starts PollingService by hand for each check.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(30_000, alarm.getIntervalMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(PollingService.class.getName(), intent.getComponent().getClassName());
        ServiceController<PollingService> service = Robolectric.buildService(PollingService.class, intent).create();
        // The first check: the course still belongs to the user, so no dialog appears and the
        // clock keeps running.
        service.startCommand(0, 1);
        // the course is the user's: playback goes on
        App.passTime(5000);
        waitShown(player, R.id.playDuration, "00:05");
        assertEquals(null, ShadowDialog.getLatestDialog());
        // the user's programme is withdrawn: the next check stops playback
        synchronized (server.state()) {
            server.state().enrol(server.state().user("teacher01"), "p1").isAuth = "0";
        }
        // 5 s + 25 s = 30 s after the first check, the second check runs against the withdrawn
        // programme.
        App.passTime(25_000);
        service.startCommand(0, 2);
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(App.texts(dialog.getWindow().getDecorView()).get(0).startsWith("视频校验未通过"));
        // The failed check stops playback: the centre play button shows, and 5 s later the clock
        // still reads 00:30.
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_center_play).getVisibility());
        App.passTime(5000);
        waitShown(player, R.id.playDuration, "00:30");
        // Confirming the dialog closes the player.
        tap(dialog.getWindow().getDecorView(), "确定");
        assertTrue(player.isFinishing());
    }

    @Test
    public void trialOfOwnOrPublicCourse() throws Exception {
        View home = App.logIn("teacher01", "123456").getWindow().getDecorView();
        // a public course plays on past the trial minute
        App.waitFor(() -> App.texts(home).contains("家园共育的沟通艺术"));
        tap(home, "家园共育的沟通艺术");
        QuestionMpActivity open = openPlayer();
        assertEquals("1", open.getIntent().getStringExtra("isTrySee"));
        waitTitle(open, "第一讲 家园共育的沟通艺术概述");
        // Past 01:10 and 01:11 with no dialog: the one-minute trial limit does not stop a public
        // course.
        App.passTime(70_000);
        waitShown(open, R.id.playDuration, "01:10");
        App.passTime(1000);
        waitShown(open, R.id.playDuration, "01:11");
        assertEquals(null, ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();
        // the user's own course: after a minute the trial sends the user to the course list
        tap(home, "教师心理健康与压力调适");
        QuestionMpActivity own = openPlayer();
        waitTitle(own, "第一讲 教师心理健康与压力调适概述");
        // The user's own course, opened as a trial, shows the dialog after 61 s, and playback
        // stops.
        App.passTime(61_000);
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("此处为试看通道，请您去您项目中的课程列表继续观看视频。", "确定"), App.texts(dialog));
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_center_play).getVisibility());
        tap(dialog, "确定");
        assertTrue(own.isFinishing());
    }

    @Test
    public void trialApplyForm() throws Exception {
        // This user is not enrolled in the course, so the trial minute ends with the apply form.
        QuestionMpActivity player = openFromHome("zhangsan", "abc12345", "教师心理健康与压力调适");
        waitTitle(player, "第一讲 教师心理健康与压力调适概述");
        App.passTime(61_000);
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View submit = form.findViewById(R.id.dialog_commit_confirm);
        // The form checks its fields in order (name, phone, content) and stops at the first that
        // fails; a 10-digit phone is refused, and 11 digits pass.
        click(submit);
        assertTrue(ShadowToast.showedToast("请输入您的姓名"));
        ((EditText) form.findViewById(R.id.dialog_commit_name)).setText("张三");
        ((EditText) form.findViewById(R.id.dialog_commit_phone)).setText("1380013800");
        click(submit);
        assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));
        ((EditText) form.findViewById(R.id.dialog_commit_phone)).setText("13800138000");
        click(submit);
        assertTrue(ShadowToast.showedToast("请输入申请内容"));
        ((EditText) form.findViewById(R.id.dialog_commit_content)).setText("希望报名学习本课程");
        click(submit);
        // A successful submission closes the form and stores the application as the backend's
        // first entry.
        App.waitFor(() -> ShadowToast.showedToast("提交成功，请保持通信正常，我们的老师会尽快联系您!"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> apply = read(() -> server.state().applies.get(0));
        assertEquals("{username=zhangsan, courseName=教师心理健康与压力调适, courseId=c5, name=张三, phone=13800138000, "
                + "content=希望报名学习本课程}", apply.toString());
    }

    @Test
    public void answerQuestionnaire() throws Exception {
        QuestionMpActivity player = openFromHome("bjteacher", "654321", "市级公共必修：依法执教");
        waitTitle(player, "专题一 市级公共必修：依法执教");
        View root = player.getWindow().getDecorView();
        tap(root, "课程问卷");
        App.waitFor(() -> App.texts(root).containsAll(Arrays.asList("课程满意度调查", "未提交", "学习效果反馈", "已提交")));
        tap(root, "去填写");
        // The questionnaire is started for a result, so the player can mark it once the form
        // returns.
        ShadowActivity.IntentForResult started = shadowOf(player).getNextStartedActivityForResult();
        // The form activity is built from the captured intent; nothing launches it automatically.
        CourseInfoActivity form = Robolectric.buildActivity(CourseInfoActivity.class, started.intent).setup().get();
        View page = form.getWindow().getDecorView();
        TextView number = form.findViewById(R.id.here_title);
        App.waitFor(() -> "1/3".equals(number.getText().toString()));
        // single choice: a second option is refused; the number grid marks the answered item
        tap(page, "非常满意");
        tap(page, "满意");
        assertTrue(ShadowToast.showedToast("这是单选题哦"));
        assertEquals(R.drawable.bg_ovel_shape, background(form, 0));
        assertEquals(R.drawable.bg_ovel_gral_shape, background(form, 1));
        // the required multiple choice left out, the optional fill-in too: submitting is refused
        click(form.findViewById(R.id.button1));
        click(form.findViewById(R.id.button1));
        assertEquals("3/3", number.getText().toString());
        click(form.findViewById(R.id.button1));
        assertTrue(ShadowToast.showedToast("您第2个必选题还没做，请前往答题！"));
        assertFalse(ShadowToast.showedToast("您第1个必选题还没做，请前往答题！"));
        // back to it through the number grid
        grid(form, 1);
        assertEquals("2/3", number.getText().toString());
        tap(page, "内容实用");
        tap(page, "案例丰富");
        // On the last question the button reads 提交 (submit).
        grid(form, 2);
        assertEquals("提交", ((TextView) form.findViewById(R.id.button1)).getText().toString());
        click(form.findViewById(R.id.button1));
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜您提交答案成功", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        click(done.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(form.isFinishing());
        Map<String, String> votes = read(() -> server.state().user("bjteacher").votes.get("qn1"));
        // Answers are stored by option id, with a multiple choice joined by commas and the
        // unanswered optional fill-in empty.
        assertEquals("{q11=1, q12=11,13, q13=}", votes.toString());
        // the result goes back to the player, which marks the questionnaire done
        assertEquals(1, shadowOf(form).getResultCode());
        // Results are not passed between separately built activities, so the form's result code 1
        // and its data are handed to the player by hand.
        shadowOf(player).receiveResult(started.intent, 1, shadowOf(form).getResultIntent());
        App.waitFor(() -> count(App.texts(root), "已提交") == 2 && !App.texts(root).contains("去填写"));
    }

    @Test
    public void viewSubmittedQuestionnaire() throws Exception {
        QuestionMpActivity player = openFromHome("bjteacher", "654321", "市级公共必修：依法执教");
        waitTitle(player, "专题一 市级公共必修：依法执教");
        View root = player.getWindow().getDecorView();
        tap(root, "课程问卷");
        App.waitFor(() -> App.texts(root).contains("去查看"));
        tap(root, "去查看");
        Intent intent = App.nextStarted();
        // The already submitted questionnaire opens its read-only view by id.
        assertEquals("qn2", intent.getStringExtra("questionid"));
        CourseQuestionCheckActivity check = App.open(intent);
        View page = check.getWindow().getDecorView();
        App.waitFor(() -> App.texts(page).contains("案例丰富，收获很大。"));
        assertTrue(App.texts(page).containsAll(Arrays.asList("A. 收获很大", "B. 有一定收获", "C. 收获不大")));
        int theme = check.getResources().getColor(R.color.theme);
        // The chosen answer, B, is drawn in the theme colour; A is not.
        assertEquals(theme, ((TextView) find(page, "B. 有一定收获")).getCurrentTextColor());
        assertFalse(theme == ((TextView) find(page, "A. 收获很大")).getCurrentTextColor());
    }

    // ---------------------------------------------------------------- the user's and the system's part

    /** Logs in, taps the course's row on the home tab and opens the player it starts. */
    private QuestionMpActivity openFromHome(String user, String pwd, String course) throws Exception {
        View home = App.logIn(user, pwd).getWindow().getDecorView();
        App.waitFor(() -> App.texts(home).contains(course));
        tap(home, course);
        return openPlayer();
    }

    /** Opens the player the app started, and creates its surface as the system does. */
    private QuestionMpActivity openPlayer() throws Exception {
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent it polls for, so the caller can
        // read it afterwards.
        App.waitFor(() -> (next[0] = App.nextStarted()) != null);
        // on a device the first frame, and with it the surface, comes before the backend's answer
        synchronized (server.state()) {
            controller = Robolectric.buildActivity(QuestionMpActivity.class, next[0]).setup();
            surface(SurfaceHolder.Callback::surfaceCreated);
        }
        return controller.get();
    }

    /** The system creates or destroys the player's surface. */
    private void surface(BiConsumer<SurfaceHolder.Callback, SurfaceHolder> event) {
        SurfaceView view = controller.get().findViewById(R.id.playerSurfaceView);
        SurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
        // Sends the event to every callback registered on the fake holder, including the player's
        // own callback.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            event.accept(callback, holder);
        }
    }

    /** The system turns the screen ("land" or "port"). */
    private void rotate(String orientation) {
        // The "+" prefix adds the orientation to the current qualifiers; configurationChange then
        // delivers the new configuration to the player.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    private static void waitTitle(Activity player, String title) throws Exception {
        waitShown(player, R.id.videoIdText, title);
    }

    private static void waitShown(Activity activity, int id, String text) throws Exception {
        TextView view = activity.findViewById(id);
        App.waitFor(() -> text.equals(view.getText().toString()));
    }

    private double studied(String videoId) {
        Double time = read(() -> server.state().user("teacher01").studyTime.get(videoId));
        // A video that was never reported has no entry and counts as 0 s.
        return time == null ? 0 : time;
    }

    /**
     * Reads backend state under its monitor; checked exceptions are rethrown unchecked, so lambdas
     * can use the result directly.
     */
    private <T> T read(Callable<T> value) {
        synchronized (server.state()) {
            try {
                return value.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            if (t.equals(text)) {
                n++;
            }
        }
        return n;
    }

    /** The content of the popup the player opened last. */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void click(View view) {
        // Fails if the view had no click handler, then runs the main-looper tasks that the click
        // posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a number of the questionnaire's number grid. */
    private static void grid(Activity form, int index) {
        RecyclerView grid = form.findViewById(R.id.recyclerview);
        click(grid.findViewHolderForAdapterPosition(index).itemView);
    }

    private static int background(Activity form, int index) {
        RecyclerView grid = form.findViewById(R.id.recyclerview);
        View cell = grid.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tv_here);
        // The layout resource the cell's background was created from; this is how the grid's
        // answered and unanswered marks are told apart.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    /** Drags the seek bar's thumb to a fraction of its length. */
    private static void drag(SeekBar bar, float to) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * to;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + width * 0.9f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row or button that shows the text. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        // Unlike MessagesTest's tap, a missing text fails with a readable message instead of a
        // NullPointerException.
        assertTrue("no " + text, view != null);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, so text in a hidden tab or control cannot be matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The system's surface for the player (Robolectric's fake holder has none to release). */
    @Implements(SurfaceView.class)
    public static class ShadowPlayerSurfaceView extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface();

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        /**
         * Both methods return the same holder, so the callbacks the player adds through getHolder
         * are the ones surface() fires.
         */
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Override
        public FakeSurfaceHolder getFakeSurfaceHolder() {
            return holder;
        }
    }
}

/*
 * Drives the study-tab screens of the Android app under Robolectric against the in-process HTTP
 * backend. Each test logs in, opens a screen, waits for the backend's answers to appear in the
 * view tree, and checks the texts, row counts, visibility and started intents. Many tests change
 * the backend's State between steps, for example to end a session, rename a programme or add
 * electives, and then retry, refresh or resume the screen to see the new data. The helpers wrap
 * RecyclerView scrolling, pager pages, started-intent bookkeeping and pull-to-refresh.
 */
package com.miveria.zhuanye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miveria.zhuanye.play.player.QuestionMpActivity;
import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.study.CourseEduActivity;
import com.miveria.zhuanye.ui.activity.study.CourseInfoActivity;
import com.miveria.zhuanye.ui.activity.study.CourseQuestionCheckActivity;
import com.miveria.zhuanye.ui.activity.study.CourseUserActivity;
import com.miveria.zhuanye.ui.activity.study.SelectCourseActivity;
import com.miveria.zhuanye.ui.activity.study.StudyCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/** 学习 tab (issue 10): my courses, centre levels, city course centre, a programme's courses, electives. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {
    /**
     * Started in setUp and stopped in tearDown. Every test talks to this server through the app.
     */
    private BackendServer server;
    /**
     * The server's live in-memory data. The server handles each request inside synchronized
     * (state), so every edit here takes the same lock and cannot interleave with a request being
     * answered.
     */
    private State state;

    @Before
    public void setUp() throws Exception {
        // The server comes from App.startBackend. Everything a test changes through state is
        // changed on this server.
        server = App.startBackend();
        state = server.state();
    }

    @After
    public void tearDown() {
        // stop calls HttpServer.stop(0), which closes the listener without waiting for exchanges
        // still in progress.
        server.stop();
    }

    // ---------------------------------------------------------------- my courses

    @Test
    public void myCoursesPageGreyAndRefresh() throws Exception {
        HomeActivity home = studyTab("teacher01", "123456");
        View pager = home.findViewById(R.id.fragment_study_viewpager);
        // Both tab titles must be on screen before the pager's pages are read.
        App.waitFor(() -> App.texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("进行中", "已结束")));
        myCourses(pager);
    }

    @Test
    public void myCoursesErrorRetryAndEmpty() throws Exception {
        HomeActivity home = App.logIn("zhangsan", "abc12345");
        // The session is removed after login but before the study tab opens, so the tab's first
        // loads are refused with status 401.
        String token = dropToken("zhangsan");
        home.findViewById(R.id.home_bottomtab_study).performClick();
        App.waitFor(() -> home.findViewById(R.id.fragment_study_viewpager) != null);
        View pager = home.findViewById(R.id.fragment_study_viewpager);
        errors(pager);
        retryToEmpty(pager, token, "zhangsan");
    }

    @Test
    public void districtCentreErrorRetryAndEmpty() throws Exception {
        HomeActivity home = studyTab("bjxueyuan", "246810");
        String token = dropToken("bjxueyuan");
        // Clears intents started earlier, so that next() only sees the screen this click opens.
        drainStarted();
        home.findViewById(R.id.district_level).performClick();
        Activity courses = next(CourseUserActivity.class).get();
        View pager = courses.findViewById(R.id.fragment_study_viewpager);
        errors(pager);
        // After both tabs have failed, no loading spinner may stay on top.
        assertEquals(View.GONE, courses.findViewById(R.id.loading_login).getVisibility());
        // a retry that fails again hides the spinner again, on either tab
        for (int i = 0; i < 2; i++) {
            // After reset, the latest toast is null until the retry produces a new one, so the
            // wait below only ends on a fresh toast.
            ShadowToast.reset();
            // The token is still missing, so this retry fails like the first load did.
            page(pager, i).findViewById(R.id.common_default).performClick();
            App.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(View.GONE, courses.findViewById(R.id.loading_login).getVisibility());
        }
        // Ends with the same token restored, so the retry now succeeds and shows the empty list.
        retryToEmpty(pager, token, "bjxueyuan");
    }

    /** Both tabs of a my-courses pager fail while the session is gone. */
    private static void errors(View pager) throws Exception {
        App.waitFor(() -> App.texts(page(pager, 0)).contains("网络出错了，点击刷新")
                && App.texts(page(pager, 1)).contains("网络出错了，点击刷新"));
        // This is the info text that auth gives when a token is present but no longer mapped to a
        // user. An empty token would give "请先登录" instead.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** With the session back, each tab's retry finds no courses. */
    private void retryToEmpty(View pager, String token, String user) throws Exception {
        // The app still sends the old token string, so that exact key must map back to the user.
        synchronized (state) {
            state.tokens.put(token, user);
        }
        for (int i = 0; i < 2; i++) {
            View page = page(pager, i);
            // common_default is the placeholder that shows the error text, and a tap on it retries
            // that tab's load.
            page.findViewById(R.id.common_default).performClick();
            App.waitFor(() -> App.texts(page).contains("暂无需要学习的课程"));
        }
    }

    /** 进行中 (11 programmes, 10 a page) and 已结束 (2) of teacher01's programmes on a my-courses pager. */
    private void myCourses(View pager) throws Exception {
        View going = page(pager, 0);
        RecyclerView goingRv = going.findViewById(R.id.study_rv);
        RecyclerView endedRv = page(pager, 1).findViewById(R.id.study_rv);
        // courseIndex pages with a default limit of 10. Eleven ongoing programmes therefore give
        // 10 rows first, and the ended tab gets 2 rows in one page.
        App.waitFor(() -> count(goingRv) == 10 && count(endedRv) == 2);
        assertTrue(App.texts(going).contains("2024年新教师岗位培训"));
        assertTrue(App.texts(endedRv).containsAll(Arrays.asList("2019年暑期全员培训", "2018年两会研修活动")));

        // page 2 when scrolled to the end (again after a failed try): the programme without permission, greyed
        loadMoreAfterError(goingRv);
        // The retried page 2 adds the single remaining programme: 10 + 1 = 11.
        App.waitFor(() -> count(goingRv) == 11);
        // nothing more after a short page
        scrollDown(goingRv);
        // base_menu_bottom is expected visible once a page came back shorter than 10, marking the
        // end of the list. The count staying at 11 shows no further load added rows.
        assertEquals(View.VISIBLE, going.findViewById(R.id.base_menu_bottom).getVisibility());
        assertEquals(11, count(goingRv));
        // Index 10 is the 11th programme, the one expected to lack permission.
        View row = row(goingRv, 10);
        TextView title = row.findViewById(R.id.studyfragment_rv_title);
        assertEquals("保教质量提升专题", title.getText().toString());
        // The grey title colour is compared as a packed int, so it has to be exactly #999999.
        assertEquals(Color.parseColor("#999999"), title.getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.studyfragment_rv_default).getVisibility());
        drainStarted();
        row.performClick();
        // The app is expected to refuse the tap locally. The toast text appears and no screen is
        // started, which nextStarted returning null confirms.
        assertEquals("无权限学习该项目", ShadowToast.getTextOfLatestToast());
        assertNull(App.nextStarted());

        // pull to refresh: page 1 again, with what the backend holds now, and paging anew
        synchronized (state) {
            // Renamed on the backend only, so the new name can appear in the list only if the
            // refresh really fetched page 1 again.
            state.programme("p1").name = "新教师岗位培训（更新）";
        }
        refresh(going.findViewById(R.id.study_refresh));
        App.waitFor(() -> count(goingRv) == 10);
        assertTrue(App.texts(row(goingRv, 0)).contains("新教师岗位培训（更新）"));
        // The end marker is gone again, because a fresh page 1 of 10 resets paging.
        assertEquals(View.GONE, going.findViewById(R.id.base_menu_bottom).getVisibility());
        // This scroll loads page 2 afresh after the refresh: 10 + 1 = 11.
        scrollDown(goingRv);
        App.waitFor(() -> count(goingRv) == 11);

        // 已结束 pages the same way once it holds 13 programmes
        synchronized (state) {
            for (int i = 1; i <= 11; i++) {
                // A past end time makes courseIndex count these programmes as ended (endTime <=
                // now). The ended tab grows from 2 to 2 + 11 = 13, which needs pages of 10 and 3.
                state.programme("p" + i).endTime = "1500000000";
            }
        }
        refresh(page(pager, 1).findViewById(R.id.study_refresh));
        App.waitFor(() -> count(endedRv) == 10);
        loadMoreAfterError(endedRv);
        // The page 2 retried after the error brings the last 3 rows: 10 + 3 = 13.
        App.waitFor(() -> count(endedRv) == 13);
    }

    /** Scrolls to the end while the session is gone (the load-more fails), then again with it back. */
    private void loadMoreAfterError(RecyclerView rv) throws Exception {
        Map<String, String> tokens;
        synchronized (state) {
            // The tokens are copied before clearing, so every session, not only this user's, can
            // be put back unchanged.
            tokens = new HashMap<>(state.tokens);
            state.tokens.clear();
        }
        ShadowToast.reset();
        scrollDown(rv);
        // The load-more request was refused with 401. Waiting for its toast ensures it was sent
        // before the tokens return.
        App.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (state) {
            state.tokens.putAll(tokens);
        }
        // Already at the bottom, a further scrollBy moves nothing. Scrolling up first lets the
        // next scrollDown reach the end again and trigger load-more.
        rv.scrollBy(0, -10000);
        scrollDown(rv);
    }

    // ---------------------------------------------------------------- centre levels

    @Test
    public void districtCentreOpensMyCourses() throws Exception {
        synchronized (state) {
            // The two users now share one List object, so enrolments and permissions, and later
            // edits to them, are the same for both users.
            state.user("bjxueyuan").programmes = state.user("teacher01").programmes;
        }
        HomeActivity home = studyTab("bjxueyuan", "246810");
        assertEquals(View.VISIBLE, home.findViewById(R.id.city_level).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.district_level).getVisibility());
        drainStarted();
        home.findViewById(R.id.district_level).performClick();
        Activity courses = next(CourseUserActivity.class).get();
        // The district centre screen holds the same two-tab pager, so the whole my-courses flow
        // runs again inside CourseUserActivity.
        myCourses(courses.findViewById(R.id.fragment_study_viewpager));
        assertEquals(View.GONE, courses.findViewById(R.id.loading_login).getVisibility());
    }

    // ---------------------------------------------------------------- city course centre, electives from "3"

    @Test
    public void cityCentreGridAndElectives() throws Exception {
        HomeActivity home = studyTab("bjteacher", "654321");
        // This account is expected to get only the city-level entry.
        assertEquals(View.GONE, home.findViewById(R.id.district_level).getVisibility());
        drainStarted();
        home.findViewById(R.id.city_level).performClick();
        ActivityController<CourseEduActivity> edu = next(CourseEduActivity.class);
        RecyclerView grid = edu.get().findViewById(R.id.study_rv);
        // bjIndex lists the user's bjCourses, which for this account hold two courses.
        App.waitFor(() -> count(grid) == 2);
        assertTrue(App.texts(grid).containsAll(Arrays.asList("市级公共必修：依法执教", "市级选修：儿童心理学前沿")));
        assertEquals(View.GONE, edu.get().findViewById(R.id.loading_login).getVisibility());

        drainStarted();
        row(grid, 0).performClick();
        Intent player = App.nextStarted();
        assertEquals(QuestionMpActivity.class.getName(), player.getComponent().getClassName());
        // The extras carry the tapped course's id and origin "3", which bjIndex sets on every
        // course.
        assertEquals("c21", player.getStringExtra("courseid"));
        assertEquals("3", player.getStringExtra("from"));

        edu.get().findViewById(R.id.commom_iv_select).performClick();
        // The course centre is paused before the selection screen opens, so the later resume
        // behaves like coming back to it.
        edu.pause();
        Activity select = next(SelectCourseActivity.class).get();
        RecyclerView list = select.findViewById(R.id.selectcourse);
        // bjList lists every course whose from is "3", whether chosen or not.
        App.waitFor(() -> count(list) == 4);
        assertTrue(App.texts(list).containsAll(Arrays.asList("市级专业必修：课程领导力", "微课：3", "学时：3")));
        rowWith(list, "市级专业必修：课程领导力").performClick();
        select.findViewById(R.id.selectcourse_add).performClick();
        App.waitFor(select::isFinishing);
        assertEquals("选课成功", ShadowToast.getTextOfLatestToast());
        synchronized (state) {
            // chose appends ids that are not already in the list, so the newly chosen course lands
            // after c21 and c22.
            assertEquals(Arrays.asList("c21", "c22", "c23"), state.user("bjteacher").bjCourses);
        }
        edu.resume();
        // Resuming the screen reloads the grid, which now has 3 courses including the new one.
        App.waitFor(() -> count(grid) == 3 && App.texts(grid).contains("市级专业必修：课程领导力"));
    }

    @Test
    public void cityCentreErrorRetryAndEmpty() throws Exception {
        HomeActivity home = studyTab("bjxueyuan", "246810");
        String token = dropToken("bjxueyuan");
        drainStarted();
        home.findViewById(R.id.city_level).performClick();
        ActivityController<CourseEduActivity> edu = next(CourseEduActivity.class);
        View screen = edu.get().getWindow().getDecorView();
        View spinner = edu.get().findViewById(R.id.loading_login);
        // The grid's load was refused because the session was gone.
        App.waitFor(() -> App.texts(screen).contains("网络出错了，点击刷新"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // After a failed load the spinner must be hidden, not left spinning.
        assertEquals(View.GONE, spinner.getVisibility());

        synchronized (state) {
            state.tokens.put(token, "bjxueyuan");
        }
        edu.get().findViewById(R.id.common_default).performClick();
        // The spinner is visible from the retry tap until the answer arrives.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // With the session back, the list this account gets is empty.
        App.waitFor(() -> App.texts(screen).contains("暂无需要学习的课程"));
        assertEquals(View.GONE, spinner.getVisibility());

        // back on the screen (onResume) it loads again
        synchronized (state) {
            state.user("bjxueyuan").bjCourses.add("c24");
        }
        // pause then resume simulates returning to the screen. The course added just before must
        // show without any tap.
        edu.pause().resume();
        App.waitFor(() -> App.texts(screen).contains("市级选修：美育与艺术教育"));
    }

    // ---------------------------------------------------------------- a programme's courses, electives

    @Test
    public void programmeCoursesAndPlayer() throws Exception {
        HomeActivity home = studyTab("teacher01", "123456");
        RecyclerView going = page(home.findViewById(R.id.fragment_study_viewpager), 0).findViewById(R.id.study_rv);
        App.waitFor(() -> count(going) == 10);
        StudyCourseActivity course = openRow(going, "2024年新教师岗位培训").get();
        View screen = course.getWindow().getDecorView();
        App.waitFor(() -> App.texts(screen).contains("游戏化教学设计"));
        List<String> texts = App.texts(screen);
        // texts is passed as the message, so a failure prints everything on screen. The period
        // text is built with the test's own ymd, which formats in the JVM's default time zone.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("课程", "2024年新教师岗位培训",
                "起止时间：" + ymd(1704067200L) + "—" + ymd(1924963200L), "学期：2024秋季", "全部课程",
                "新时代教师职业道德规范", "幼儿园一日生活组织与管理", "教师心理健康与压力调适")));
        View c1 = rowWith(course.findViewById(R.id.homefragment_rv_item1), "新时代教师职业道德规范");
        assertTrue(App.texts(c1).contains("课程时长：00.25.50"));
        // The course row's progress bar is expected to show 48, which is the backend's process
        // value for this user and course as the bar shows it.
        assertEquals(48, ((ProgressBar) c1.findViewById(R.id.homefragment_progress)).getProgress());
        drainStarted();
        c1.performClick();
        Intent player = App.nextStarted();
        assertEquals(QuestionMpActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("c1", player.getStringExtra("courseid"));
        // Courses opened from a programme's list carry origin "1". Courses from the city centre
        // carry "3".
        assertEquals("1", player.getStringExtra("from"));

        // a programme from "2" shows its teaching field instead of the term
        StudyCourseActivity p2 = openRow(going, "2024年学前教育两会研修").get();
        App.waitFor(() -> App.texts(p2.getWindow().getDecorView()).contains("教学领域：健康"));
    }

    @Test
    public void programmeErrorAndRetry() throws Exception {
        HomeActivity home = studyTab("teacher01", "123456");
        RecyclerView going = page(home.findViewById(R.id.fragment_study_viewpager), 0).findViewById(R.id.study_rv);
        App.waitFor(() -> count(going) == 10);
        // The token is dropped only after the first page has loaded, so only the course list
        // screen opened next meets the expired session.
        String token = dropToken("teacher01");
        StudyCourseActivity course = openRow(going, "2024年新教师岗位培训").get();
        View screen = course.getWindow().getDecorView();
        App.waitFor(() -> App.texts(screen).contains("网络出错了，点击刷新"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        synchronized (state) {
            state.tokens.put(token, "teacher01");
        }
        // tapText finds the error placeholder by its text and clicks its nearest clickable
        // ancestor.
        tapText(screen, "网络出错了，点击刷新");
        App.waitFor(() -> App.texts(screen).contains("新时代教师职业道德规范"));
        // The error text must be gone once the courses are shown.
        assertFalse(App.texts(screen).contains("网络出错了，点击刷新"));
    }

    @Test
    public void electivesTickUntickAndChoose() throws Exception {
        synchronized (state) {
            // These six are added to p1's electives. The 9 rows below mean the selection list
            // shows the three the programme already had plus these six.
            state.programme("p1").electives.addAll(Arrays.asList("c9", "c10", "c11", "c12", "c13", "c14"));
        }
        HomeActivity home = studyTab("teacher01", "123456");
        RecyclerView going = page(home.findViewById(R.id.fragment_study_viewpager), 0).findViewById(R.id.study_rv);
        App.waitFor(() -> count(going) == 10);
        ActivityController<StudyCourseActivity> course = openRow(going, "2024年新教师岗位培训");
        App.waitFor(() -> App.texts(course.get().getWindow().getDecorView()).contains("全部课程"));
        drainStarted();
        course.get().findViewById(R.id.commom_iv_select).performClick();
        course.pause();
        Activity select = next(SelectCourseActivity.class).get();
        RecyclerView list = select.findViewById(R.id.selectcourse);
        // courseAll lists every elective of the programme, the ones already chosen included.
        App.waitFor(() -> count(list) == 9);
        assertTrue(App.texts(list).containsAll(Arrays.asList("家园共育的沟通艺术", "课程时长：00.20.30", "学时：2")));
        View add = select.findViewById(R.id.selectcourse_add);
        tap(add);
        // With nothing newly ticked, the app is expected to show this text. It is the same text
        // chose gives for an empty courseids list.
        assertEquals("您未选择新课程", ShadowToast.getTextOfLatestToast());

        View c3 = rowWith(list, "家园共育的沟通艺术");
        ImageView tick = c3.findViewById(R.id.selectcourse_boolean);
        tap(c3);
        // The tick state is read from the resource id that created the row's drawable.
        assertEquals(R.mipmap.circleselect, shadowOf(tick.getDrawable()).getCreatedFromResId());
        tap(c3);
        // A second tap on the same row unticks it.
        assertEquals(R.mipmap.circledisabled, shadowOf(tick.getDrawable()).getCreatedFromResId());
        ShadowToast.reset();
        // After ticking and unticking, nothing counts as newly chosen.
        tap(add);
        assertEquals("您未选择新课程", ShadowToast.getTextOfLatestToast());

        tap(c3);
        // scrolled away, the ticked row view comes back for another course: unticked, and a tap ticks it
        scrollDown(list);
        String other = ((TextView) c3.findViewById(R.id.selectcourse_title)).getText().toString();
        assertTrue(c3.getParent() == list && !"家园共育的沟通艺术".equals(other));
        // A row view reused for another course must show that course's own state, unticked, not
        // the tick it had for c3.
        assertEquals(R.mipmap.circledisabled, shadowOf(tick.getDrawable()).getCreatedFromResId());
        // This ticks the course now shown in the reused view. c3 itself is still ticked from the
        // earlier tap.
        tap(c3);
        tap(add);
        App.waitFor(select::isFinishing);
        assertEquals("选课成功", ShadowToast.getTextOfLatestToast());
        synchronized (state) {
            List<String> chosen = state.enrol(state.user("teacher01"), "p1").chosen;
            // c4 and c5 were already chosen. chose appends the submitted ids in order after them,
            // so c3 is third and the reused row's course is fourth.
            assertEquals(Arrays.asList("c4", "c5", "c3"), chosen.subList(0, 3));
            assertEquals(other, state.course(chosen.get(3)).name);
        }
        // Resuming the programme screen reloads its course list, which now includes the newly
        // chosen elective.
        course.resume();
        App.waitFor(() -> App.texts(course.get().getWindow().getDecorView()).contains("家园共育的沟通艺术"));
    }

    @Test
    public void electivesNoneToChoose() throws Exception {
        HomeActivity home = studyTab("teacher01", "123456");
        RecyclerView going = page(home.findViewById(R.id.fragment_study_viewpager), 0).findViewById(R.id.study_rv);
        App.waitFor(() -> count(going) == 10);
        StudyCourseActivity course = openRow(going, "班主任工作专题研修").get();
        App.waitFor(() -> App.texts(course.getWindow().getDecorView()).contains("观察记录与幼儿评价"));
        drainStarted();
        course.findViewById(R.id.commom_iv_select).performClick();
        Activity select = next(SelectCourseActivity.class).get();
        // This programme has no electives, so courseAll returns an empty list and the placeholder
        // text shows.
        App.waitFor(() -> App.texts(select.getWindow().getDecorView()).contains("暂无选修课可以学习"));
        // With nothing to choose, the submit button is hidden.
        assertEquals(View.GONE, select.findViewById(R.id.selectcourse_add).getVisibility());
    }

    // ---------------------------------------------------------------- questionnaires

    @Test
    public void questionnaireLeftWhileSending() throws Exception {
        App.logIn("bjteacher", "654321");
        synchronized (state) {
            state.questionnaire("qn1").items.subList(0, 2).clear(); // the optional fill-in alone
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class).putExtra("questionid", "qn1");
        // setup takes the form through create, start and resume, so it loads questionnaire qn1
        // right away.
        ActivityController<CourseInfoActivity> form = Robolectric.buildActivity(CourseInfoActivity.class, intent).setup();
        TextView number = form.get().findViewById(R.id.here_title);
        // "1/1" shows that only the one remaining item is loaded.
        App.waitFor(() -> "1/1".equals(number.getText().toString()));
        // the user leaves while the answers are on their way
        form.get().findViewById(R.id.button1).performClick();
        form.get().finish();
        form.pause().stop().destroy();
        // The vote being recorded on the backend proves the request was answered.
        App.waitFor(() -> {
            synchronized (state) {
                return state.user("bjteacher").votes.containsKey("qn1");
            }
        });
        // This gives the app's handler time to receive the answer after the screen is gone. The
        // waitFor that follows runs whatever that answer queued.
        Thread.sleep(500);
        App.waitFor(() -> true);
        // A reply that arrives after the screen is destroyed must not open a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void submittedQuestionnaireRecycledFillIn() throws Exception {
        App.logIn("bjteacher", "654321");
        synchronized (state) {
            // Ten optional items of type "3" are added: ids q23 to q212. Any type other than "1"
            // or "2" is treated as text by questionVote, with no option check.
            for (int i = 3; i <= 12; i++) {
                State.Item item = new State.Item();
                item.qcId = "q2" + i;
                item.title = "体会" + i;
                item.type = "3";
                item.isRequired = "0";
                state.questionnaire("qn2").items.add(item);
                // Only q212 is left without an answer, so the check screen must show it empty.
                if (i < 12) {
                    state.user("bjteacher").votes.get("qn2").put(item.qcId, "回答" + i);
                }
            }
        }
        Activity check = App.open(new Intent(RuntimeEnvironment.getApplication(), CourseQuestionCheckActivity.class)
                .putExtra("questionid", "qn2"));
        RecyclerView list = check.findViewById(R.id.check_recycler);
        // 12 rows: qn2's own items plus the ten added here.
        App.waitFor(() -> count(list) == 12);
        // scrolled to the end: the last item, left empty, in a row view that showed an earlier answer
        scrollDown(list);
        // Position 11 is q212. After the scroll, its view has been bound earlier to an item that
        // had an answer.
        View last = list.findViewHolderForAdapterPosition(11).itemView;
        // questionInfo sends "" for an item with no stored answer. The reused view must not keep
        // the earlier answer text.
        assertEquals("", ((TextView) last.findViewById(R.id.checkone_content)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private static HomeActivity studyTab(String user, String password) throws Exception {
        HomeActivity home = App.logIn(user, password);
        home.findViewById(R.id.home_bottomtab_study).performClick();
        // Either view means the study tab has been built: the my-courses pager or the city-level
        // entry.
        App.waitFor(() -> home.findViewById(R.id.fragment_study_viewpager) != null
                || home.findViewById(R.id.city_level) != null);
        return home;
    }

    /** Ends the user's session at the backend (as when it expires); returns the token to restore. */
    private String dropToken(String user) {
        synchronized (state) {
            // Only the first matching token is removed. Any other session of the same user stays
            // valid.
            for (String token : state.tokens.keySet()) {
                if (user.equals(state.tokens.get(token))) {
                    // The loop returns right after the remove, so iteration never continues over
                    // the changed key set.
                    state.tokens.remove(token);
                    return token;
                }
            }
        }
        // The user has no session, so the test cannot simulate an expiry.
        throw new AssertionError("no session of " + user);
    }

    /** A page of a my-courses pager (the pager makes both once it is laid out). */
    private static View page(View pager, int position) throws Exception {
        // Until the pager has laid out both pages, getChildAt would return null.
        App.waitFor(() -> ((ViewGroup) pager).getChildCount() == 2);
        return ((ViewGroup) pager).getChildAt(position);
    }

    private static int count(RecyclerView rv) {
        // The adapter's count includes rows that are not laid out, so a whole loaded page counts
        // before it is scrolled into view.
        return rv.getAdapter().getItemCount();
    }

    private static void scrollDown(RecyclerView rv) throws Exception {
        // With an always-true condition, this call only gives the app its turn, so pending loads
        // and layout run before and after the scroll.
        App.waitFor(() -> true);
        // 10000 pixels is enough to reach the end of any list in these tests.
        rv.scrollBy(0, 10000);
        App.waitFor(() -> true);
    }

    private static View row(RecyclerView rv, int position) throws Exception {
        // Only a row that is attached has a view holder, so the row is scrolled into view first
        // and then the test waits for it to be bound.
        rv.scrollToPosition(position);
        App.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View rowWith(RecyclerView rv, String text) throws Exception {
        // Only rows attached at this moment are searched, so the wanted row must already be on
        // screen.
        App.waitFor(() -> true);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (App.texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + App.texts(rv));
    }

    /** Taps a programme of the my-courses grid and opens the course list it starts. */
    private static ActivityController<StudyCourseActivity> openRow(RecyclerView grid, String name) throws Exception {
        // Earlier intents are discarded so that next() picks up the course screen this tap starts.
        drainStarted();
        rowWith(grid, name).performClick();
        return next(StudyCourseActivity.class);
    }

    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) only shows the indicator and never calls the listener. The private
        // mListener is therefore read by reflection and called directly, as a pull gesture would.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A tap, then the app's turn (ButterKnife's clicks take one tap per looper turn). */
    private static void tap(View view) throws Exception {
        view.performClick();
        App.waitFor(() -> true);
    }

    /** Taps the placeholder (or other control) that shows the text. */
    private static void tapText(View root, String text) {
        // Only a shown TextView whose whole text equals the given text matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            View view = root;
            // The walk goes up from the text to the first clickable view, which may be the text
            // itself. The click goes to that view.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            // The search keeps going through the rest of the tree, so every shown match gets its
            // own click.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void drainStarted() {
        // nextStarted is called until it returns null, so every intent started so far is removed.
        while (App.nextStarted() != null) {
            // skip screens started earlier
        }
    }

    /** Waits for the app to start the given screen and opens it, keeping its lifecycle at hand. */
    private static <T extends Activity> ActivityController<T> next(Class<T> cls) throws Exception {
        Intent[] started = new Intent[1];
        // A one-element array is used because a lambda cannot assign a local variable. The wait
        // ends on the first intent started after the last drain.
        App.waitFor(() -> (started[0] = App.nextStarted()) != null);
        assertNotNull(started[0].getComponent());
        // The intent must name exactly the expected activity class.
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        // The screen is built from the app's own intent, so the extras it passed reach the new
        // activity. setup takes it through create, start and resume.
        return Robolectric.buildActivity(cls, started[0]).setup();
    }

    private static String ymd(long seconds) {
        // The backend's times are in seconds, so they are multiplied by 1000 for Date. The result
        // uses the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}

/*
 * Robolectric tests for the notice list and the system-message list, each opened from a shortcut
 * on the home screen, against a stub backend that is started for each test. Each test seeds or
 * edits the backend's shared State while holding its monitor. It then logs in through App and
 * clicks a shortcut, and polls with App.waitFor until the asynchronous answers reach the
 * RecyclerView. The helpers row, title, text, tap and find reach views the way a user would.
 * failLoadMore makes one page request fail and then scrolls back up a little, so the next scroll
 * to the bottom asks for the page again.
 */
package com.miveria.zhuanye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miveria.zhuanye.model.bean.AnswerAdjunctInfo;
import com.miveria.zhuanye.model.bean.MessageInfo1;
import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.message.MessageNoticeActivity;
import com.miveria.zhuanye.ui.activity.message.MessageNoticeEduActivity;
import com.miveria.zhuanye.ui.activity.message.MessageSystemActivity;
import com.miveria.zhuanye.ui.activity.question.QuesFileDocActivity;
import com.miveria.zhuanye.ui.activity.question.QuesImageActivity;
import com.miveria.zhuanye.ui.adapter.message.MessageRvTab2Adapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import stubserver.BackendServer;
import stubserver.State;

/** Issue 13: notices and system messages, from the home tab's shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private BackendServer server;
    /**
     * The backend's shared data; tests change it only inside synchronized (state), because the
     * backend reads the same object while it answers requests.
     */
    private State state;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test, stopped again in tearDown.
        server = App.startBackend();
        state = server.state();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void notices() throws Exception {
        synchronized (state) {
            // Adds a spreadsheet attachment to the first notice; the notice then has three
            // attachments, and this xlsx one is at position 2.
            State.Attachment sheet = new State.Attachment();
            sheet.id = "ax";
            sheet.realname = "名单.xlsx";
            state.attachments.add(sheet);
            state.notices.get(0).attach.add("ax");
        }
        HomeActivity home = App.logIn("teacher01", "123456");
        home.findViewById(R.id.home_message).performClick();
        Activity notices = App.openNext();
        assertEquals("通知公告", text(notices, R.id.commom_iv_title));
        RecyclerView list = notices.findViewById(R.id.study_rv);
        // The first page holds 10 notices; the count is polled because the list fills in
        // asynchronously.
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // time turns the epoch seconds into the text the row shows, with the JVM's default time
        // zone.
        assertEquals(Arrays.asList("关于开展2024年新教师岗位培训的通知", time(1717000000L)), App.texts(row(list, 0)));
        failLoadMore(notices, list);
        // the next page, and then no more
        list.scrollBy(0, 100000);
        // 10 rows from the first page plus 2 from the second make 12; the footer then reports that
        // everything is loaded.
        App.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("已加载全部", text(notices, R.id.item_textview));

        row(list, 0).performClick();
        Intent first = App.nextStarted();
        assertEquals(MessageNoticeActivity.class.getName(), first.getComponent().getClassName());
        Activity notice = App.open(first);
        assertEquals("关于开展2024年新教师岗位培训的通知", text(notice, R.id.notice_title));
        assertEquals("市研修中心", text(notice, R.id.notice_tissue));
        // The body comes from a second request after the screen opens, so it is polled rather than
        // read at once.
        App.waitFor(() -> text(notice, R.id.notice_content).startsWith("关于开展2024年新教师岗位培训的通知。"));
        RecyclerView attach = notice.findViewById(R.id.listview);
        App.waitFor(() -> attach.getAdapter().getItemCount() == 3);
        assertEquals("培训安排.docx", App.texts(row(attach, 0)).get(0));
        // An image attachment opens the image viewer with a one-element list under the "url"
        // extra.
        row(attach, 1).performClick();
        Intent image = App.nextStarted();
        assertEquals(QuesImageActivity.class.getName(), image.getComponent().getClassName());
        List<?> images = (List<?>) image.getSerializableExtra("url");
        assertEquals(1, images.size());
        assertEquals("报名回执.png", ((AnswerAdjunctInfo) images.get(0)).getRealname());
        // A document attachment opens the document viewer with a single AnswerAdjunctInfo under
        // the same "url" key.
        row(attach, 0).performClick();
        Intent doc = App.nextStarted();
        assertEquals(QuesFileDocActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("培训安排.docx", ((AnswerAdjunctInfo) doc.getSerializableExtra("url")).getRealname());
        // An xlsx attachment only shows a toast; assertNull confirms that no activity was started
        // for it.
        row(attach, 2).performClick();
        assertEquals("暂不支持xlsx格式附件的查看,请到PC端查看。", ShadowToast.getTextOfLatestToast());
        assertNull(App.nextStarted());

        // source "3": the content in a web page
        row(list, 1).performClick();
        Intent edu = App.nextStarted();
        assertEquals(MessageNoticeEduActivity.class.getName(), edu.getComponent().getClassName());
        Activity eduNotice = App.open(edu);
        assertEquals("市级课程中心选课通知", text(eduNotice, R.id.notice_title));
        WebView web = eduNotice.findViewById(R.id.webView);
        // The shadow records the last loadDataWithBaseURL call; the check stays null until the
        // HTML has been loaded.
        App.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<p>市级课程中心选课通知。</p>"));
        RecyclerView eduAttach = eduNotice.findViewById(R.id.adjust_bottom);
        App.waitFor(() -> eduAttach.getAdapter().getItemCount() == 1);
        row(eduAttach, 0).performClick();
        assertEquals(QuesFileDocActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedNoticesRetryOnTap() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        // The tokens are copied before they are cleared, so the same login can be restored later
        // and the retry succeeds without logging in again.
        Map<String, String> tokens;
        synchronized (state) {
            tokens = new HashMap<>(state.tokens);
            state.tokens.clear();
        }
        home.findViewById(R.id.home_message).performClick();
        Activity notices = App.openNext();
        View screen = notices.getWindow().getDecorView();
        // With no valid token, the first page fails and the screen shows its retry text.
        App.waitFor(() -> App.texts(screen).contains("加载失败，点击屏幕重试"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        synchronized (state) {
            state.tokens.putAll(tokens);
        }
        // The retry text is not clickable itself; tap climbs to the nearest clickable ancestor,
        // which reloads the list.
        tap(screen, "加载失败，点击屏幕重试");
        RecyclerView list = notices.findViewById(R.id.study_rv);
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(App.texts(screen).contains("加载失败，点击屏幕重试"));
    }

    @Test
    public void systemMessages() throws Exception {
        synchronized (state) {
            // s13 is dated on the same day as s4, so both fall under one day header.
            State.SysMessage same = new State.SysMessage();
            same.id = "s13";
            same.title = "问卷截止提醒";
            same.posttime = "1716577940";   // the day of s4
            same.from = "系统消息";
            same.source = "1";
            same.content = "<p>问卷即将截止。</p>";
            state.systemMessages.add(same);
        }
        HomeActivity home = App.logIn("teacher01", "123456");
        // one io thread: the list answers before the unread count asked for after it
        ExecutorService io = Executors.newSingleThreadExecutor();
        // Routing Schedulers.io() onto a single thread makes the requests run in the order they
        // are issued, so the list is answered before the unread-count request that follows it.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(io));
        home.findViewById(R.id.home_notifiy_rl).performClick();
        Activity messages = App.openNext();
        // The hook is cleared once the screen has issued its requests, so later work uses the
        // normal io scheduler.
        RxJavaHooks.setOnIOScheduler(null);
        assertEquals("系统消息", text(messages, R.id.commom_iv_title));
        RecyclerView list = messages.findViewById(R.id.study_rv);
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The adapter's getNum must also reach 10; only after that are both answers through the
        // single thread, and the executor can be shut down.
        App.waitFor(() -> ((MessageRvTab2Adapter) list.getAdapter()).getNum() == 10);
        io.shutdown();
        // one day header a day
        assertEquals(Arrays.asList(day(1716578000L), "问卷待填写提醒", "系统消息"), App.texts(row(list, 3)));
        assertEquals(Arrays.asList("问卷截止提醒", "系统消息"), App.texts(row(list, 4)));
        // read ones grey, and remembered
        assertEquals("s1#s2#s3", SharedPreUtils.getString(RuntimeEnvironment.getApplication(), Constant.isRead, ""));
        // Read titles are drawn in #999999 and unread ones in #333333.
        assertEquals(Color.parseColor("#999999"), title(list, 2).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), title(list, 3).getCurrentTextColor());

        // A click greys the row at once, before the detail screen opens.
        row(list, 3).performClick();
        assertEquals(Color.parseColor("#999999"), title(list, 3).getCurrentTextColor());
        Intent open = App.nextStarted();
        assertEquals(MessageSystemActivity.class.getName(), open.getComponent().getClassName());
        Activity message = App.open(open);
        assertEquals("系统消息", text(message, R.id.commom_iv_title));
        assertEquals("问卷待填写提醒", text(message, R.id.notice_title));
        App.waitFor(() -> text(message, R.id.notice_content).startsWith("问卷待填写提醒，请登录平台查看详情。"));
        synchronized (state) {
            // Opening the message also reports it to the backend as read.
            assertTrue(state.user("teacher01").readMessages.contains("s4"));
        }

        failLoadMore(messages, list);
        // the next page, and then no more
        list.scrollBy(0, 100000);
        // Here the second page adds 3 rows, so 10 + 3 = 13.
        App.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("已加载全部", text(messages, R.id.item_textview));

        // the next visit knows s4 is read
        App.passTime(600);
        home.findViewById(R.id.home_notifiy_rl).performClick();
        Activity again = App.openNext();
        RecyclerView list2 = again.findViewById(R.id.study_rv);
        App.waitFor(() -> list2.getAdapter().getItemCount() == 10);
        // On the second visit s4 is grey and s13, at row 4, is still unread.
        assertEquals(Color.parseColor("#999999"), title(list2, 3).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), title(list2, 4).getCurrentTextColor());
        // s4 is appended after the earlier read ids.
        assertEquals("s1#s2#s3#s4", SharedPreUtils.getString(RuntimeEnvironment.getApplication(), Constant.isRead, ""));
    }

    /** A load-more that finds no connection; the list is then scrolled back up a little. */
    private void failLoadMore(Activity screen, RecyclerView list) throws Exception {
        HomeTabTest.unreachable(server, () -> list.scrollBy(0, 100000));
        assertEquals(View.GONE, screen.findViewById(R.id.base_menu_load).getVisibility());
        list.scrollBy(0, -100);
    }

    private static String day(long seconds) {
        // The seconds are multiplied by 1000 for Date; Locale.CHINA fixes the pattern's symbols,
        // and the time zone is the JVM default.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static TextView title(RecyclerView list, int position) {
        // The title TextView of a system-message row, whose text colour shows whether the message
        // has been read.
        return row(list, position).findViewById(R.id.mesfragment_item2_title);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at a position of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        App.passTime(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the shown text, as a finger would: the nearest clickable view around it. */
    private static void tap(View root, String text) {
        // If the text is absent, find returns null and the loop throws; if no ancestor is
        // clickable, the climb reaches a parent that is not a View and the cast fails.
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * A depth-first search in child order that returns the first TextView whose whole text equals
     * the argument; hidden views are searched too.
     */
    private static View find(View view, String text) {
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
}

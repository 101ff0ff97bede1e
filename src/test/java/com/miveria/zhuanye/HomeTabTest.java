/*
 * Robolectric tests of the home screen, each reached through a real login against a BackendServer
 * created in setUp and stopped in tearDown. A test acts as a user would, then polls with
 * App.waitFor, which runs the main looper until the server's answers have been applied. Tests
 * change later answers by editing the server's State under its lock. They cause network failures
 * by pointing the zhuanye.baseUrl property at a closed local port, then restoring the server's
 * address. The static helpers at the end pull to refresh, scroll rows into view, tap so the next
 * click is taken, and record adapter insertions.
 */
package com.miveria.zhuanye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.miveria.zhuanye.play.player.QuestionMpActivity;
import com.miveria.zhuanye.ui.activity.home.BannersActivity;
import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.home.InformationActivity;
import com.miveria.zhuanye.ui.activity.kinds.KindsActivity;
import com.miveria.zhuanye.ui.activity.message.MessageActivity;
import com.miveria.zhuanye.ui.activity.message.NoticeActivity;
import com.miveria.zhuanye.ui.adapter.home.HomeAdapter;
import com.miveria.zhuanye.utils.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;
import stubserver.State;

/**
 * Issue 7: the jobs of the home tab, from the log-in against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * A new server for each test, so State edits in one test never reach another.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Also resets statics kept between tests and points the app at this server, so it must run
        // before any login.
        server = App.startBackend();
    }

    @After
    public void tearDown() {
        // Frees the port so no server outlives its test.
        server.stop();
    }

    @Test
    public void feedShowsBannersCoursesNewsAndPagesAndRefreshes() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        RecyclerView feed = home.findViewById(R.id.homefragment_rv_item3);
        // 11 rows are the header at position 0 plus the first page of 10 news.
        App.waitFor(() -> feed.getAdapter().getItemCount() == 11);
        List<String> texts = App.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("新时代教师职业道德规范"));     // my courses
        View mine = ((RecyclerView) home.findViewById(R.id.homefragment_rv_item1)).getChildAt(0);
        // 750.5 / 1550 = 0.484, shown as progress 48 out of 100.
        assertEquals(48, ((ProgressBar) mine.findViewById(R.id.homefragment_progress)).getProgress()); // 750.5 of 1550 s
        assertTrue(texts.contains("家园共育的沟通艺术"));                          // recommended
        // One dot per banner: three banners give three dots.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.points)).getChildCount());
        // The banner adapter reports banners times 1,000,000 pages: 3 banners give 3,000,000.
        assertEquals(3 * 1000000, ((ViewPager) home.findViewById(R.id.banners_vp)).getAdapter().getCount());
        // load more: page 2 holds the last 3 of 13 news, the next try shows "no more"
        feed.scrollBy(0, 100000);
        // 11 rows plus the 3 news of page 2 give 14.
        App.waitFor(() -> feed.getAdapter().getItemCount() == 14);
        View noMore = home.findViewById(R.id.base_menu_bottom);
        assertEquals(View.GONE, noMore.getVisibility());
        feed.scrollBy(0, 100000);
        // The next request finds no news, so the footer appears and the row count stays 14.
        App.waitFor(() -> noMore.getVisibility() == View.VISIBLE);
        assertEquals(14, feed.getAdapter().getItemCount());
        // Position 13 is the last row.
        assertEquals("暑期研修工作部署会召开", newsTitle(feed, 13));                 // the oldest
        // pull to refresh: page 1 again, with a news item the stand-in got meanwhile
        State state = server.state();
        // Edits take the State's lock, as refreshWithBanners does, so the server never sees a
        // half-built item.
        synchronized (state) {
            State.News n = new State.News();
            n.id = "n99";
            n.title = "新学期培训安排";
            n.author = "研修中心";
            n.date = "1900000000";
            n.photo = "news_n1";
            n.content = "安排";
            state.news.add(n);
        }
        // Back to the top before the pull, where a finger would start it.
        feed.scrollBy(0, -100000);
        pull(home.findViewById(R.id.home_refreshlayout));
        // Refresh reloads page 1 only, so rows drop back to 11. Waiting until refreshing is false
        // as well checks that the spinner was cleared.
        App.waitFor(() -> feed.getAdapter().getItemCount() == 11 && !refreshing(home));
        // Row 1 is the first news row after the header, now the newly added item.
        assertEquals("新学期培训安排", newsTitle(feed, 1));
    }

    @Test
    public void failedFirstLoadShowsErrorViewWhoseRetryLoads() throws Exception {
        // The first screen's loaded feed shows the login has completed before the address is
        // broken.
        HomeActivity first = App.logIn("teacher01", "123456");
        App.waitFor(() -> ((RecyclerView) first.findViewById(R.id.homefragment_rv_item3)).getAdapter().getItemCount() > 1);
        // The new screen's first load goes to a port with no listener and fails.
        System.setProperty("zhuanye.baseUrl", "http://127.0.0.1:" + closedPort() + "/");
        // Opened directly, so only this screen's own loads reach the unreachable address.
        HomeActivity home = App.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        App.waitFor(() -> App.texts(home.getWindow().getDecorView()).contains("加载失败，点击屏幕重试"));
        // The failure also shows a toast with some text.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // Restored before the tap, so the retry reaches the server.
        System.setProperty("zhuanye.baseUrl", server.baseUrl());
        TextView error = findText(home.getWindow().getDecorView(), "加载失败，点击屏幕重试");
        // The error text itself may take no clicks; clickRow climbs to the ancestor that has the
        // listener.
        clickRow(error);
        RecyclerView feed = home.findViewById(R.id.homefragment_rv_item3);
        // isShown checks that the normal content replaced the error view, not only that the
        // adapter filled.
        App.waitFor(() -> feed.isShown() && feed.getAdapter().getItemCount() == 11);
        assertFalse(App.texts(home.getWindow().getDecorView()).contains("加载失败，点击屏幕重试"));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void tabletFeedShowsNewsInPairs() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        RecyclerView feed = home.findViewById(R.id.homefragment_rv_item3);
        App.waitFor(() -> feed.getAdapter().getItemCount() == 6);   // header + 10 news in 5 rows
        assertTrue(feed.getAdapter() instanceof HomeAdapter);
        // Records only insertions made after the first page.
        List<String> inserted = inserted(feed);
        feed.scrollBy(0, 100000);
        // 3 more news need 2 rows, the second with one empty slot: 6 + 2 = 8.
        App.waitFor(() -> feed.getAdapter().getItemCount() == 8);   // + 3 news, padded to 2 rows
        // One insertion of 2 rows at position 6.
        assertEquals(Arrays.asList("6+2"), inserted);
        View last = row(feed, 7);
        // The last row holds only the 13th news on its left. Its right slot is INVISIBLE, which
        // keeps the space that slot takes in the layout.
        assertEquals(View.VISIBLE, last.findViewById(R.id.homefragment_item3_tab_desc).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.homefragment_item3_tab_desc1).getVisibility());
        View row = row(feed, 1);
        String right = ((TextView) row.findViewById(R.id.homefragment_item3_tab_desc1)).getText().toString();
        // The right half has its own click target, which opens the right-hand news, checked below
        // by its title.
        tap(row.findViewById(R.id.rl2_onclick));
        InformationActivity info = App.openNext();
        assertEquals(right, ((TextView) info.findViewById(R.id.commom_iv_title)).getText().toString());
        assertTrue(shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl().contains("page/news/"));
        // refreshes with fewer banners than the lit dot's number, then with none
        feed.scrollBy(0, -100000);
        ViewPager pager = home.findViewById(R.id.banners_vp);
        // Moves two pages on, so the lit dot's index is 2, beyond what a refresh to one banner
        // leaves.
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        refreshWithBanners(home, 1);
        refreshWithBanners(home, 0);
    }

    @Test
    public void phoneBannerDotsFollowFewerAndNoBanners() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        App.waitFor(() -> ((ViewGroup) home.findViewById(R.id.points)).getChildCount() == 3);
        // Same setup as the tablet test's setCurrentItem, reached here by letting the banner
        // advance on its own.
        App.passTime(6000);   // the banner moved on twice: the third dot is lit
        refreshWithBanners(home, 1);
        refreshWithBanners(home, 0);
    }

    /** Leaves the stand-in the first n banners, pulls the feed from its top and waits for n dots. */
    private void refreshWithBanners(HomeActivity home, int n) throws Exception {
        // subList(n, size).clear() keeps the first n banners. With n = 0 the list is empty.
        synchronized (server.state()) {
            server.state().banners.subList(n, server.state().banners.size()).clear();
        }
        ((RecyclerView) home.findViewById(R.id.homefragment_rv_item3)).scrollBy(0, -100000);
        pull(home.findViewById(R.id.home_refreshlayout));
        // Dots are rebuilt from the refreshed banners, so the wait checks both that the refresh
        // ended and the new count.
        App.waitFor(() -> !refreshing(home) && ((ViewGroup) home.findViewById(R.id.points)).getChildCount() == n);
    }

    @Test
    public void failedLoadMoreAndRefreshKeepThePaging() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        RecyclerView feed = home.findViewById(R.id.homefragment_rv_item3);
        App.waitFor(() -> feed.getAdapter().getItemCount() == 11);
        List<String> inserted = inserted(feed);
        // a load more that fails: the next one loads that page
        unreachable(server, () -> feed.scrollBy(0, 100000));
        // Scrolling up a little and back down reaches the bottom again, which starts another load
        // more.
        feed.scrollBy(0, -100);
        feed.scrollBy(0, 100000);
        App.waitFor(() -> feed.getAdapter().getItemCount() == 14);
        // A single insert of 3 at 11: the failed try added no rows and left page 2 as the next
        // page to load.
        assertEquals(Arrays.asList("11+3"), inserted);
        // a refresh that fails keeps the pages shown: the next load more finds no more
        feed.scrollBy(0, -100000);
        // A failed refresh shows a toast and leaves the 14 rows.
        unreachable(server, () -> pull(home.findViewById(R.id.home_refreshlayout)));
        // Had the failed refresh reset paging to page 1, this load more would add rows. It asks
        // for page 3 instead and finds none.
        feed.scrollBy(0, 100000);
        View noMore = home.findViewById(R.id.base_menu_bottom);
        App.waitFor(() -> noMore.getVisibility() == View.VISIBLE);
        assertEquals(14, feed.getAdapter().getItemCount());
    }

    @Test
    public void swapReplacesRecommendedCourses() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        // The course area can be built after the answer arrives, so its lookup is polled first.
        App.waitFor(() -> home.findViewById(R.id.homefragment_rv_item2) != null);
        RecyclerView area = home.findViewById(R.id.homefragment_rv_item2);
        App.waitFor(() -> App.texts(area).contains("家园共育的沟通艺术"));
        // The swap link fetches another set of recommended courses in place of those shown.
        tap(home.findViewById(R.id.homefragment_tv_changeClass));
        App.waitFor(() -> App.texts(area).contains("教育科研方法入门"));
        List<String> texts = App.texts(area);
        assertFalse(texts.contains("家园共育的沟通艺术"));
        assertTrue(texts.contains("班级环境创设"));
        // The loading overlay is hidden again once the swap answer is shown.
        assertEquals(View.GONE, home.findViewById(R.id.loading_login).getVisibility());
    }

    @Test
    public void unreadDotFollowsCountOnEveryResume() throws Exception {
        // The login only sets up the session. A second screen is built with a controller so its
        // lifecycle can be driven.
        App.logIn("teacher01", "123456");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View dot = home.get().findViewById(R.id.home_mes_circle);
        App.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        State state = server.state();
        synchronized (state) {
            // Marks every system message read for teacher01, leaving none unread.
            for (State.SysMessage s : state.systemMessages) {
                state.user("teacher01").readMessages.add(s.id);
            }
        }
        // The dot must follow the count on resume, not only on create. INVISIBLE is the state with
        // nothing unread.
        home.pause().resume();
        App.waitFor(() -> dot.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void messageShortcutsOpenNoticesAndMessages() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        tap(home.findViewById(R.id.home_message));
        assertTrue(App.openNext() instanceof NoticeActivity);
        tap(home.findViewById(R.id.home_notifiy_rl));
        assertTrue(App.openNext() instanceof MessageActivity);
    }

    @Test
    public void continueWatchingShowsLastVideoHidesAndReopensIt() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        // what the player's onStop stores
        SharedPreUtils.putString(home, "videocourseid", "c5");
        SharedPreUtils.putString(home, "videofrom", "1");
        SharedPreUtils.putString(home, "title", "第一讲 教师心理健康概述");
        // the next start of the home page shows it, and hides it after 10 s
        HomeActivity again = App.open(new Intent(home, HomeActivity.class));
        View banner = again.findViewById(R.id.home_video_rl);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("第一讲 教师心理健康概述", ((TextView) again.findViewById(R.id.home_title)).getText().toString());
        // Still shown at 9 s, gone at 10 s: it hides once 10 s have passed.
        App.passTime(9000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        App.passTime(1000);
        assertEquals(View.GONE, banner.getVisibility());
        // a tap opens the player with that course
        HomeActivity third = App.open(new Intent(home, HomeActivity.class));
        tap(third.findViewById(R.id.home_video_rl));
        Intent play = App.nextStarted();
        assertEquals(QuestionMpActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("c5", play.getStringExtra("courseid"));
        assertEquals("1", play.getStringExtra("from"));
        // Tapping also hides the banner.
        assertEquals(View.GONE, third.findViewById(R.id.home_video_rl).getVisibility());
    }

    @Test
    public void courseRowsOpenPlayerAndShowToastOffline() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        App.waitFor(() -> home.findViewById(R.id.homefragment_rv_item1) != null);
        RecyclerView classes = home.findViewById(R.id.homefragment_rv_item1);
        RecyclerView area = home.findViewById(R.id.homefragment_rv_item2);
        // Both lists need laid-out children before row 0 can be tapped.
        App.waitFor(() -> classes.getChildCount() > 0 && area.getChildCount() > 0);
        tap(classes.getChildAt(0));
        Intent play = App.nextStarted();
        assertEquals(QuestionMpActivity.class.getName(), play.getComponent().getClassName());
        // Row 0 of my courses is c1, opened for full viewing, with no isTrySee extra.
        assertEquals("c1", play.getStringExtra("courseid"));
        assertEquals("1", play.getStringExtra("from"));
        assertNull(play.getStringExtra("isTrySee"));
        tap(area.getChildAt(0));
        Intent trial = App.nextStarted();
        assertEquals(QuestionMpActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("c3", trial.getStringExtra("courseid"));
        // A recommended course opens as a trial, with isTrySee set to 1.
        assertEquals("1", trial.getStringExtra("isTrySee"));
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both rows must check connectivity before starting the player.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowToast.reset();
        tap(classes.getChildAt(0));
        tap(area.getChildAt(0));
        assertEquals("网络不可用，请检查网络！", ShadowToast.getTextOfLatestToast());
        // Each tap shows its own toast, and neither starts a screen.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(App.nextStarted());
    }

    @Test
    public void newsRowOpensArticle() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        RecyclerView feed = home.findViewById(R.id.homefragment_rv_item3);
        App.waitFor(() -> feed.getAdapter().getItemCount() == 11);
        View row = row(feed, 1);
        String title = ((TextView) row.findViewById(R.id.homefragment_item3_tab_desc)).getText().toString();
        tap(row);
        InformationActivity info = App.openNext();
        assertEquals(title, ((TextView) info.findViewById(R.id.commom_iv_title)).getText().toString());
        String url = shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "page/news/"));
        // once the article is shown, a link that no app handles opens nothing
        WebView web = info.findViewById(R.id.webview);
        // Finishes the article's load first, since the test checks link handling once the article
        // is shown.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // From here on, startActivity throws when no activity resolves the intent, so the app must
        // check for a handler itself.
        shadowOf(info.getApplication()).checkActivities(true);
        shadowOf(web).getWebViewClient().onPageStarted(web, "weixin://dl/chat", null);
        // Nothing was started for the weixin scheme.
        assertNull(App.nextStarted());
        tap(info.findViewById(R.id.commom_iv_back));
        assertTrue(info.isFinishing());
    }

    @Test
    public void bannerOpensItsLink() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        App.waitFor(() -> ((ViewPager) home.findViewById(R.id.banners_vp)).getChildCount() > 0);
        ViewPager pager = home.findViewById(R.id.banners_vp);
        View shown = null;
        // The shown page is the child whose left edge matches the pager's scroll offset. If
        // several match, the last one counts.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        tap(shown);
        BannersActivity banner = App.openNext();
        // The first banner, b1, loads its page from the server's page/banner/ path.
        assertEquals(server.baseUrl() + "page/banner/b1",
                shadowOf((WebView) banner.findViewById(R.id.webview)).getLastLoadedUrl());
        // an address of the hosts that the external app opens: opened there, and the screen closes
        BannersActivity external = App.open(new Intent(home, BannersActivity.class).putExtra("url", "http://site-a.example/app"));
        WebView web = external.findViewById(R.id.webview);
        // Starting to load that address makes the screen start an intent carrying it and then
        // finish.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertEquals("http://site-a.example/app", App.nextStarted().getDataString());
        assertTrue(external.isFinishing());
    }

    @Test
    public void pendingCoursesOpenFromCheckMore() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        App.waitFor(() -> ((RecyclerView) home.findViewById(R.id.homefragment_rv_item1)).getChildCount() > 0);
        // Check more opens KindsActivity on the pending-course list.
        tap(home.findViewById(R.id.homefragment_tv_checkmore));
        KindsActivity kinds = App.openNext();
        RecyclerView list = kinds.findViewById(R.id.questionfragment_rv);
        App.waitFor(() -> list.getChildCount() > 0);
        List<String> texts = App.texts(kinds.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("待完成的课程"));
        assertTrue(texts.contains("新时代教师职业道德规范"));
        assertEquals(View.GONE, kinds.findViewById(R.id.isshow).getVisibility());
        tap(list.getChildAt(0));
        Intent play = App.nextStarted();
        assertEquals("c1", play.getStringExtra("courseid"));
        // A pending course opens for full viewing, with no trial flag.
        assertNull(play.getStringExtra("isTrySee"));
    }

    @Test
    public void pendingCoursesShowEmptyAndErrorViews() throws Exception {
        // zhangsan has no pending courses in the server's State, so the list is empty.
        HomeActivity home = App.logIn("zhangsan", "abc12345");
        // Opened directly with where = 1, the same intent reused below for the failing load.
        Intent intent = new Intent(home, KindsActivity.class).putExtra("where", 1);
        KindsActivity empty = App.open(intent);
        App.waitFor(() -> App.texts(empty.getWindow().getDecorView()).contains("暂无需要学习的课程"));
        // a failed first load: the error text, whose tap loads again
        System.setProperty("zhuanye.baseUrl", "http://127.0.0.1:" + closedPort() + "/");
        KindsActivity failed = App.open(intent);
        App.waitFor(() -> App.texts(failed.getWindow().getDecorView()).contains("网络出错了，点击刷新"));
        // A failure also hides the loading overlay.
        assertEquals(View.GONE, failed.findViewById(R.id.loading_login).getVisibility());
        System.setProperty("zhuanye.baseUrl", server.baseUrl());
        // Tapping the error view loads again, now against the restored address.
        tap(failed.findViewById(R.id.common_default));
        App.waitFor(() -> App.texts(failed.getWindow().getDecorView()).contains("暂无需要学习的课程"));
    }

    /** Pull to refresh: what SwipeRefreshLayout does when a finger pulls it far enough. */
    static void pull(SwipeRefreshLayout refresh) {
        // Like a real pull, this works only while the layout is enabled.
        assertTrue(refresh.isEnabled());
        // setRefreshing(true) does not call the listener, so the private mListener field is read
        // and called, as a finger pull would.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

    static boolean refreshing(Activity activity) {
        // Becomes false once the app ends the refresh.
        return ((SwipeRefreshLayout) activity.findViewById(R.id.home_refreshlayout)).isRefreshing();
    }

    /** The title a news row of the phone feed shows (row 0 is the header). */
    static String newsTitle(RecyclerView feed, int position) throws Exception {
        return ((TextView) row(feed, position).findViewById(R.id.homefragment_item3_tab_desc)).getText().toString();
    }

    /** The row at a position of a list, scrolled into view. */
    static View row(RecyclerView list, int position) throws Exception {
        // scrollToPosition only requests a layout. The holder exists once the looper has run that
        // layout, so it is polled.
        list.scrollToPosition(position);
        App.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Does what the user does while the backend can't be reached, and waits for the error toast. */
    static void unreachable(BackendServer server, Runnable action) throws Exception {
        // A port closed right after being picked refuses connections at once.
        System.setProperty("zhuanye.baseUrl", "http://127.0.0.1:" + closedPort() + "/");
        // Reset so that only toasts from this action end the wait.
        ShadowToast.reset();
        action.run();
        // The toast marks the failure as handled. Only then is the address restored, so the failed
        // request cannot reach the server.
        App.waitFor(() -> ShadowToast.shownToastCount() > 0);
        System.setProperty("zhuanye.baseUrl", server.baseUrl());
    }

    /** The ranges ("start+count") a list's adapter reports as inserted from now on. */
    static List<String> inserted(RecyclerView list) {
        // The returned list fills as the adapter reports inserts. The observer stays registered as
        // long as the adapter lives.
        List<String> ranges = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                ranges.add(start + "+" + count);
            }
        });
        return ranges;
    }

    static TextView findText(View view, String text) {
        // Depth first in child order, returning the first exact match, or null when none exists.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks, then lets the main looper run (ButterKnife takes the next click only after that). */
    static void tap(View view) {
        view.performClick();
        // Runs ButterKnife's re-enabling post, so the next tap is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view or its nearest ancestor that takes clicks. */
    static void clickRow(View view) {
        // Precondition: the view or some ancestor has a click listener, otherwise the climb leaves
        // the view tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    static int closedPort() throws Exception {
        // Port 0 lets the system pick a free port. Closing it at once leaves a port that nothing
        // listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}

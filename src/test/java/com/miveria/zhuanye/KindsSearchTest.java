/*
 * Robolectric tests drive the home screen's categories tab, the KindsActivity course lists it
 * opens, and SearchActivity with its history and two result tabs, all against a backend started
 * before each test and stopped after it. Tests that need other data change the server's State
 * under its lock before logging in, then drive the views with taps, pulls and scrolls and poll
 * with App.waitFor until adapter counts or row texts match. The private helpers at the end read a
 * row's text by scrolling the RecyclerView to that position and idling the main looper so its
 * holder gets bound. They return null until the row exists, which is what lets waitFor keep
 * polling on them.
 */
package com.miveria.zhuanye;

import static com.miveria.zhuanye.HomeTabTest.clickRow;
import static com.miveria.zhuanye.HomeTabTest.findText;
import static com.miveria.zhuanye.HomeTabTest.pull;
import static com.miveria.zhuanye.HomeTabTest.row;
import static com.miveria.zhuanye.HomeTabTest.tap;
import static com.miveria.zhuanye.HomeTabTest.unreachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.home.SearchActivity;
import com.miveria.zhuanye.ui.activity.kinds.KindsActivity;
import com.miveria.zhuanye.utils.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.BackendServer;
import stubserver.State;

/**
 * Issue 8: the categories tab, the course lists it opens, and the search from the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class KindsSearchTest {

    /**
     * Created anew for each test in setUp; tests read and change its State to shape what the app
     * is served.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test keeps one test's State changes out of the next.
        server = App.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void categoryGridOpensRecommendedPublicAndCategoryLists() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        tap(home.findViewById(R.id.home_bottomtab_mess));
        // Both checks are needed: the grid view exists only once the tab's fragment is inflated,
        // and its rows arrive later from the categories request.
        App.waitFor(() -> home.findViewById(R.id.kind_iv_rv) != null
                && App.texts(home.findViewById(R.id.kind_iv_rv)).contains("教学能力"));
        RecyclerView grid = home.findViewById(R.id.kind_iv_rv);
        List<String> texts = App.texts(grid);
        // The list itself is the failure message, so a mismatch prints every text the grid showed.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("师德与理念", "师德修养", "教育理念", "课堂教学", "教学评价")));
        // pull to refresh asks again
        State state = server.state();
        // The lock is held because the server reads State on its own thread; renaming the first
        // category gives the refresh a visible change to wait for.
        synchronized (state) {
            state.categories.get(0).className = "师德与师风";
        }
        pull(home.findViewById(R.id.refreshLayout));
        App.waitFor(() -> App.texts(grid).contains("师德与师风"));
        // Once the renamed text shows, the refresh spinner must already be stopped.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.refreshLayout)).isRefreshing());

        tap(home.findViewById(R.id.kind_iv_command));
        // names() checks both the screen's title and every row in order, so each button is tied to
        // its own list.
        KindsActivity recommended = App.openNext();
        assertEquals(Arrays.asList("家园共育的沟通艺术", "教师心理健康与压力调适", "科学探究活动的组织", "教育科研方法入门",
                "班级环境创设", "幼小衔接的实践与思考"), names(recommended, "特别推荐"));
        tap(home.findViewById(R.id.kind_iv_public));
        KindsActivity open = App.openNext();
        assertEquals(Arrays.asList("家园共育的沟通艺术", "科学探究活动的组织", "绘本教学实践"), names(open, "公开课"));
        // A category cell opens a list titled with that category's name.
        clickRow(findText(grid, "课堂教学"));
        KindsActivity category = App.openNext();
        assertEquals(Arrays.asList("幼儿园一日生活组织与管理", "游戏化教学设计", "幼儿语言发展与早期阅读", "绘本教学实践"),
                names(category, "课堂教学"));
    }

    @Test
    public void courseListPagesSortsRefreshesAndOpensTrial() throws Exception {
        State state = server.state();
        synchronized (state) {
            for (State.Course c : state.courses) {
                // Done before login so the first recommended request already sees the larger list.
                c.recommend |= c.library;   // 14 courses: a page of 10 and one of 4
            }
        }
        HomeActivity home = App.logIn("teacher01", "123456");
        tap(home.findViewById(R.id.home_bottomtab_mess));
        App.waitFor(() -> home.findViewById(R.id.kind_iv_command) != null);
        tap(home.findViewById(R.id.kind_iv_command));
        KindsActivity kinds = App.openNext();
        RecyclerView list = kinds.findViewById(R.id.questionfragment_rv);
        // The first page holds 10 rows.
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The empty-list placeholder stays hidden once rows are present.
        assertEquals(View.GONE, kinds.findViewById(R.id.common_default).getVisibility());
        // Scrolling far past the end triggers load more.
        list.scrollBy(0, 100000);
        App.waitFor(() -> list.getAdapter().getItemCount() == 14);
        View noMore = kinds.findViewById(R.id.base_menu_bottom);
        // After the second page the footer is still hidden; only a further load more that brings
        // nothing shows it.
        assertEquals(View.GONE, noMore.getVisibility());
        list.scrollBy(0, 100000);
        App.waitFor(() -> noMore.getVisibility() == View.VISIBLE);
        // The extra load more added no rows.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("信息化环境下的教研", name(list, 13));
        // sort: most viewed first ("2"), then least viewed ("1"), then "综合" ("0", the stand-in's order)
        tap(kinds.findViewById(R.id.kinds_click));
        App.waitFor(() -> "家园共育的沟通艺术".equals(name(list, 0)));
        // The sort puts the row showing 512 as its view count first.
        assertEquals("512", ((TextView) row(list, 0).findViewById(R.id.homefragment_item3_tab_num)).getText().toString());
        assertEquals("教师心理健康与压力调适", name(list, 1));
        // A new sort starts again from a single page of 10.
        assertEquals(10, list.getAdapter().getItemCount());
        // load more and pull to refresh keep the sort: page 2 repeats none of page 1
        list.scrollBy(0, 100000);
        App.waitFor(() -> list.getAdapter().getItemCount() == 14);
        // names() walks all 14 rows, and a set of 14 proves none repeats. One duplicate would make
        // it 13.
        assertEquals(14, new HashSet<>(names(kinds, "特别推荐")).size());
        pull(kinds.findViewById(R.id.fragment_ques_refresh));
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The refreshed page 1 still follows the views sort.
        assertEquals("家园共育的沟通艺术", name(list, 0));
        // The second sort button reverses the order, least viewed first.
        tap(kinds.findViewById(R.id.kinds_iv_click));
        App.waitFor(() -> "观察记录与幼儿评价".equals(name(list, 0)));
        // The filter label returns to the default order, which starts with course c1's name.
        tap(kinds.findViewById(R.id.kinds_all));
        App.waitFor(() -> "新时代教师职业道德规范".equals(name(list, 0)));
        // The loading indicator is gone once the answer is shown.
        assertEquals(View.GONE, kinds.findViewById(R.id.loading_login).getVisibility());
        // pull to refresh: page 1 again
        list.scrollBy(0, 100000);
        App.waitFor(() -> list.getAdapter().getItemCount() == 14);
        pull(kinds.findViewById(R.id.fragment_ques_refresh));
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The refresh also hides the footer again, so paging can resume after it.
        assertEquals(View.GONE, noMore.getVisibility());
        // a row opens the player in trial mode
        tap(row(list, 0));
        Intent play = App.nextStarted();
        // Row 0 in the default order is course c1, and rows in this list open the player with
        // isTrySee "1".
        assertEquals("c1", play.getStringExtra("courseid"));
        assertEquals("1", play.getStringExtra("isTrySee"));
    }

    @Test
    public void courseListRetriesAFailedPageAndPagesOnAfterAFailedRefresh() throws Exception {
        State state = server.state();
        synchronized (state) {
            for (State.Course c : state.courses) {
                c.recommend |= c.library;   // 14 courses: a page of 10 and one of 4
            }
        }
        HomeActivity home = App.logIn("teacher01", "123456");
        // Opened straight from an Intent carrying where=2 rather than through the tab.
        KindsActivity kinds = App.open(new Intent(home, KindsActivity.class).putExtra("where", 2));
        RecyclerView list = kinds.findViewById(R.id.questionfragment_rv);
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Taken after the first page, so it records only the insertions that follow.
        List<String> inserted = HomeTabTest.inserted(list);
        // This first load more runs inside unreachable(...) and adds nothing.
        unreachable(server, () -> list.scrollBy(0, 100000));
        // Moving up and back down makes a new scroll toward the end, so load more is asked again.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        App.waitFor(() -> list.getAdapter().getItemCount() == 14);
        // The single entry "10+4" shows that the failed load inserted nothing and the retry
        // appended the 4 remaining rows after the first 10.
        assertEquals(Arrays.asList("10+4"), inserted);
        // a refresh that fails keeps the pages shown: the next load more finds no more
        list.scrollBy(0, -100000);
        unreachable(server, () -> pull(kinds.findViewById(R.id.fragment_ques_refresh)));
        list.scrollBy(0, 100000);
        App.waitFor(() -> kinds.findViewById(R.id.base_menu_bottom).getVisibility() == View.VISIBLE);
        // The count stays 14: the failed refresh neither cleared the rows nor added any.
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void categoriesLeftWhileLoadingAnswerNothing() throws Exception {
        App.logIn("teacher01", "123456");
        // A second HomeActivity built through a controller, so the test can pause, stop and
        // destroy it by hand.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waiting for the home list's 11 rows lets the first tab's own loads finish before the
        // categories tab starts its request.
        App.waitFor(() -> ((RecyclerView) home.get().findViewById(R.id.homefragment_rv_item3)).getAdapter().getItemCount() == 11);
        List<Throwable> crashes = new ArrayList<>();
        // Collects anything thrown on this thread while the looper runs the late callbacks, so a
        // crash becomes a failed assertion.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        home.get().findViewById(R.id.home_bottomtab_mess).performClick();
        // Commits the tab switch now, so the categories fragment is attached and its request is
        // sent before the activity is destroyed.
        home.get().getSupportFragmentManager().executePendingTransactions();
        home.pause().stop().destroy();
        // A real sleep, because the answer comes over a real socket and not through the paused
        // looper.
        Thread.sleep(1000);   // the categories' answer arrives
        // Runs whatever the late answer posted, now that the activity is gone.
        shadowOf(Looper.getMainLooper()).idle();
        // Restores the default handler before asserting, so later tests are not affected.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // Comparing with an empty list makes a failure print every collected exception.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void failedCourseListLoadsAgainFromItsPlaceholder() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        // Points the base URL at HomeTabTest.closedPort() so this list's first load fails.
        System.setProperty("zhuanye.baseUrl", "http://127.0.0.1:" + HomeTabTest.closedPort() + "/");
        KindsActivity failed = App.open(new Intent(home, KindsActivity.class).putExtra("where", 3));
        App.waitFor(() -> App.texts(failed.getWindow().getDecorView()).contains("网络出错了，点击刷新"));
        // After the failure the placeholder shows and the loading indicator is hidden.
        assertEquals(View.GONE, failed.findViewById(R.id.loading_login).getVisibility());
        // The backend's URL is restored before the retry, so the tap on the placeholder can
        // succeed.
        System.setProperty("zhuanye.baseUrl", server.baseUrl());
        tap(failed.findViewById(R.id.common_default));
        // names() waits for the reloaded rows, which match the list the categories tab opens with
        // the same title.
        assertEquals(Arrays.asList("家园共育的沟通艺术", "科学探究活动的组织", "绘本教学实践"), names(failed, "公开课"));
    }

    @Test
    public void searchHistoryKeepsFiveNewestAndChipsSearchAgain() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        tap(home.findViewById(R.id.home_search));
        SearchActivity search = App.openNext();
        EditText box = search.findViewById(R.id.search);
        // No history chips before any search.
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.flowLayout)).getChildCount());
        // an empty box searches nothing
        tap(search.findViewById(R.id.canle));
        // The history panel stays visible and nothing is stored, so the empty search did nothing.
        assertEquals(View.VISIBLE, search.findViewById(R.id.flowLayout_viewgroup).getVisibility());
        assertNull(SharedPreUtils.getListData("history", String.class));
        // Seven searches trace as follows. After 绘本 the stored list is 绘本, 家园, 课程, 教学, 幼儿, because
        // 教师 is dropped as the sixth. The second 教学 is already stored and leaves the order
        // unchanged.
        for (String word : Arrays.asList("教师", "幼儿", "教学", "课程", "家园", "绘本", "教学")) {
            box.setText(word);
            tap(search.findViewById(R.id.canle));
        }
        List<String> expected = Arrays.asList("绘本", "家园", "课程", "教学", "幼儿");
        assertEquals(expected, SharedPreUtils.getListData("history", String.class));
        // A search that runs hides the history panel.
        assertEquals(View.GONE, search.findViewById(R.id.flowLayout_viewgroup).getVisibility());
        // shown again on the next visit; a chip searches again
        SearchActivity again = App.open(new Intent(home, SearchActivity.class));
        ViewGroup chips = again.findViewById(R.id.flowLayout);
        assertEquals(expected, App.texts(chips));
        // Chip 3 in that order is 教学, which fills the box and runs the search.
        tap(chips.getChildAt(3));
        assertEquals("教学", ((EditText) again.findViewById(R.id.search)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.flowLayout_viewgroup).getVisibility());
        // Results are looked up inside the pager's page through its study_rv list.
        RecyclerView mine = again.findViewById(R.id.viewpager).findViewById(R.id.study_rv);
        App.waitFor(() -> App.texts(mine).contains("游戏化教学设计"));
        // delete clears it, for good
        tap(again.findViewById(R.id.delete));
        assertEquals(0, chips.getChildCount());
        // Delete leaves an empty stored list, not null, and no chips.
        assertEquals(new ArrayList<String>(), SharedPreUtils.getListData("history", String.class));
    }

    @Test
    public void searchTabsFindMyAndLibraryCoursesWithFilterAndSort() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        tap(home.findViewById(R.id.home_search));
        SearchActivity search = App.openNext();
        ((EditText) search.findViewById(R.id.search)).setText("教");
        tap(search.findViewById(R.id.canle));
        ViewGroup pager = search.findViewById(R.id.viewpager);
        // The pager's first child is the tab with the user's own courses.
        RecyclerView mine = (RecyclerView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.study_rv);
        App.waitFor(() -> App.texts(mine).contains("新时代教师职业道德规范"));
        assertFalse(App.texts(mine).contains("教育科研方法入门"));   // in the library, not mine
        tap(row(mine, 0));
        Intent play = App.nextStarted();
        assertEquals("c1", play.getStringExtra("courseid"));
        // Own courses open without isTrySee, while library rows pass "1".
        assertNull(play.getStringExtra("isTrySee"));
        // the library tab
        clickRow(findText(search.findViewById(R.id.tablayout), "课程库"));
        // Lets the tab switch settle before libraryPage looks for the page whose filter bar is
        // visible.
        App.passTime(500);
        View page = libraryPage(search);
        RecyclerView library = page.findViewById(R.id.study_rv);
        // isShown is checked too, so rows counted on a page still off screen do not pass.
        App.waitFor(() -> library.isShown() && library.getAdapter().getItemCount() > 0);
        // filter 推荐课, then sort by views: most viewed first, then least viewed first
        choose(search, page, "推荐课");
        // The 推荐课 filter matches two courses for this search.
        App.waitFor(() -> libraryNames(library).equals(Arrays.asList("教师心理健康与压力调适", "教育科研方法入门")));
        tap(page.findViewById(R.id.kinds_click));
        // the same order as before: wait for the answer, or it could overtake the next one
        App.waitFor(() -> page.findViewById(R.id.loading_login).getVisibility() == View.GONE
                && libraryNames(library).equals(Arrays.asList("教师心理健康与压力调适", "教育科研方法入门")));
        tap(page.findViewById(R.id.kinds_iv_click));
        // The second sort button reverses the pair.
        App.waitFor(() -> libraryNames(library).equals(Arrays.asList("教育科研方法入门", "教师心理健康与压力调适")));
        choose(search, page, "公开课");
        // The 公开课 filter leaves a single match.
        App.waitFor(() -> libraryNames(library).equals(Arrays.asList("绘本教学实践")));
        choose(search, page, "综合");
        // 综合 drops the filter, giving all six matches in the default order, c1's name first.
        App.waitFor(() -> libraryNames(library).size() == 6);
        assertEquals("新时代教师职业道德规范", libraryNames(library).get(0));
        assertEquals(View.GONE, page.findViewById(R.id.loading_login).getVisibility());
        tap(row(library, 0));
        Intent trial = App.nextStarted();
        assertEquals("c1", trial.getStringExtra("courseid"));
        // A library row opens the player with isTrySee "1", unlike the own-courses tab.
        assertEquals("1", trial.getStringExtra("isTrySee"));
    }

    @Test
    public void libraryRetriesAFailedPageAndSortsAfresh() throws Exception {
        State state = server.state();
        synchronized (state) {
            for (State.Course c : state.courses) {
                // The name change also happens before login, so every search request sees it.
                c.name += "（专题）";   // all 14 library courses match: a page of 10 and one of 4
            }
        }
        HomeActivity home = App.logIn("teacher01", "123456");
        SearchActivity search = App.open(new Intent(home, SearchActivity.class));
        ((EditText) search.findViewById(R.id.search)).setText("专题");
        tap(search.findViewById(R.id.canle));
        clickRow(findText(search.findViewById(R.id.tablayout), "课程库"));
        App.passTime(500);
        View page = libraryPage(search);
        RecyclerView library = page.findViewById(R.id.study_rv);
        // The first library page holds 10 rows, as the course list does.
        App.waitFor(() -> library.isShown() && library.getAdapter().getItemCount() == 10);
        List<String> inserted = HomeTabTest.inserted(library);
        unreachable(server, () -> library.scrollBy(0, 100000));
        library.scrollBy(0, -100);
        library.scrollBy(0, 100000);
        App.waitFor(() -> library.getAdapter().getItemCount() == 14);
        // Only one insertion, of the 4 remaining rows after the first 10, follows the failed load
        // more.
        assertEquals(Arrays.asList("10+4"), inserted);
        // a refresh that fails keeps the pages shown: the next load more finds no more
        library.scrollBy(0, -100000);
        unreachable(server, () -> pull(page.findViewById(R.id.study_refresh)));
        library.scrollBy(0, 100000);
        App.waitFor(() -> page.findViewById(R.id.base_menu_bottom).getVisibility() == View.VISIBLE);
        // As in the course list, the failed refresh kept all 14 rows and the next load more finds
        // no more.
        assertEquals(14, library.getAdapter().getItemCount());
        // a sort after paging shows its first page alone
        tap(page.findViewById(R.id.kinds_click));
        App.waitFor(() -> page.findViewById(R.id.loading_login).getVisibility() == View.GONE);
        // The 14 paged rows are replaced by the sort's first 10.
        assertEquals(10, library.getAdapter().getItemCount());
        assertEquals("家园共育的沟通艺术（专题）", libraryNames(library).get(0));
    }

    /** Opens the library's filter popup and picks an entry. */
    private static void choose(SearchActivity search, View page, String entry) throws Exception {
        // Tapping the filter label opens a PopupWindow, which is then taken from the shadow
        // application as the latest shown.
        tap(page.findViewById(R.id.kinds_all));
        PopupWindow popup = shadowOf(search.getApplication()).getLatestPopupWindow();
        // Waits for the entry, since the popup's rows may be filled after it opens.
        App.waitFor(() -> findText(popup.getContentView(), entry) != null);
        clickRow(findText(popup.getContentView(), entry));
        assertFalse(popup.isShowing());
        // Picking an entry closes the popup and sets the label's text to that entry.
        assertEquals(entry, ((TextView) page.findViewById(R.id.kinds_all)).getText().toString());
    }

    private static List<String> libraryNames(RecyclerView library) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < library.getAdapter().getItemCount(); i++) {
            // Library rows carry their name in homefragment_title, while course-list rows use
            // homefragment_item3_tab_desc (see name()).
            names.add(text(library, i, R.id.homefragment_title));
        }
        return names;
    }

    /** The course library page (the one with the filter bar). */
    private static View libraryPage(SearchActivity search) {
        ViewGroup pager = search.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Returns the first child whose kinds_visibility bar is visible, or null when no page
            // shows it.
            if (page.findViewById(R.id.kinds_visibility).getVisibility() == View.VISIBLE) {
                return page;
            }
        }
        return null;
    }

    /** The title and the course names a course list shows, once loaded. */
    private static List<String> names(KindsActivity kinds, String title) throws Exception {
        // The title is checked before waiting, because it is set as the screen opens.
        assertEquals(title, ((TextView) kinds.findViewById(R.id.commom_iv_title)).getText().toString());
        RecyclerView list = kinds.findViewById(R.id.questionfragment_rv);
        // Waits for the first rows, then for each row to bind before reading it.
        App.waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A copy for the lambda, which can only capture an effectively final value.
            int position = i;
            App.waitFor(() -> name(list, position) != null);
            names.add(name(list, i));
        }
        return names;
    }

    private static String name(RecyclerView list, int position) {
        return text(list, position, R.id.homefragment_item3_tab_desc);
    }

    /** A text of a list's row, or null while the row is not there (yet). */
    private static String text(RecyclerView list, int position, int id) {
        // Returns null while the adapter is short of the position, so App.waitFor keeps polling
        // instead of failing.
        if (list.getAdapter().getItemCount() <= position) {
            return null;
        }
        // Scrolling and idling the looper runs a layout pass that binds the row's holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The holder can still be null if the row was not laid out, which also reads as "not there
        // yet".
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}

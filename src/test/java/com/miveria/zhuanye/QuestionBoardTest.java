/*
 * Drives the question-and-answer screens end to end under Robolectric against a backend that each
 * test starts fresh, whose shared State is edited before a step to set up a case and read
 * afterwards to check what the app sent. Each test logs in through App, then walks from the home
 * tab's group list to a group's question list, a question's detail, the ask and comment screens,
 * the photo wall and the attachment viewers. Loads happen asynchronously, so every check that
 * follows a click waits through App.waitFor. The helpers at the end find rows by scrolling them
 * into view, read titles and badges, record adapter notices, and pass intents and results between
 * screens the way the system would. The nested ContentProvider serves the gallery paths that the
 * photo wall queries.
 */
package com.miveria.zhuanye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miveria.zhuanye.model.bean.AnswersBean;
import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.photo.PhotoWallActivity;
import com.miveria.zhuanye.ui.activity.question.QuesAnswerActivity;
import com.miveria.zhuanye.ui.activity.question.QuesCommitActivity;
import com.miveria.zhuanye.ui.activity.question.QuesDetailActivity;
import com.miveria.zhuanye.ui.activity.question.QuesDiscussActivity;
import com.miveria.zhuanye.ui.adapter.photo.PhotoWallAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Generated;
import stubserver.State;

/** 答疑 (issue 11): groups, a group's questions, asking, deleting, the detail, comments, attachments. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBoardTest {

    /**
     * Created in setUp and stopped in tearDown, so no test sees data that another test changed.
     */
    private BackendServer server;
    /**
     * The server's live data. Every read or write here happens inside synchronized (state); one
     * test also keeps holding that monitor to hold a post in flight, so it is the same lock the
     * server takes.
     */
    private State state;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test; its state is only valid until tearDown stops it.
        server = App.startBackend();
        state = server.state();
        // as on a device: a missing or broken image file decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    @After
    public void tearDown() {
        // Without this, the next setUp would start a second server beside the one still running.
        server.stop();
    }

    // ------------------------------------------------------------------ J9 groups

    @Test
    public void groupsShowMembersAndPostsAndOpenTheirQuestions() throws Exception {
        // Logs in and switches to the Q&A tab; the group list loads asynchronously.
        HomeActivity home = qaTab("teacher01", "123456");
        RecyclerView groups = groups(home);
        // Row 1 existing means both groups have arrived, so the text checks below see complete
        // rows.
        App.waitFor(() -> row(groups, 1) != null);
        // App.texts lists a row's texts in view order: the group name, then its member count, then
        // its post count.
        assertEquals(Arrays.asList("2024新教师研修一组", "组织成员：3人", "讨论帖子：12个"), App.texts(row(groups, 0)));
        assertEquals(Arrays.asList("学前教育教研坊", "组织成员：2人", "讨论帖子：2个"), App.texts(row(groups, 1)));

        // Opening the first group, where the account is a member, shows its pinned task post at
        // the top.
        row(groups, 0).performClick();
        QuesDiscussActivity discuss = App.openNext();
        RecyclerView list = loaded(discuss);
        assertEquals("【置顶】本组研修任务说明", title(row(list, 0)));

        // a group the user was taken out of: the server's refusal and the retry placeholder
        synchronized (state) {
            state.group("g2").members.remove("teacher01");
        }
        // The list screen reports the refusal twice: it shows the server's message as a toast and
        // shows the tap-to-retry placeholder in place of the list.
        row(groups, 1).performClick();
        QuesDiscussActivity refused = App.openNext();
        App.waitFor(() -> App.texts(refused.getWindow().getDecorView()).contains("网络出错了，点击刷新"));
        assertEquals("您不是该答疑组的成员", ShadowToast.getTextOfLatestToast());
        synchronized (state) {
            // Membership is restored before the retry, so the tap on the placeholder loads
            // normally.
            state.group("g2").members.put("teacher01", "1");
        }
        // A tap on the placeholder reloads the first page on the same screen, not on a new one.
        refused.findViewById(R.id.common_default).performClick();
        RecyclerView g2 = loaded(refused);
        // identity labels of this group: tutor01 辅导老师, teacher01 版主
        assertEquals(Arrays.asList("两会研修作业如何提交？", "本月教研主题：早期阅读"), titles(g2));
        // The role label next to each poster comes from this group's own identities, which is why
        // it differs from the first group.
        assertTrue(App.texts(row(g2, 0)).contains("(版主)"));
        assertTrue(App.texts(row(g2, 1)).contains("(辅导老师)"));
        // no essence question here
        refused.findViewById(R.id.quesdiscuss_rl4).performClick();
        // The empty text is matched with its two leading spaces, exactly as the screen sets it.
        App.waitFor(() -> App.texts(refused.getWindow().getDecorView()).contains("  暂无精华答疑"));
    }

    @Test
    public void aUserInNoGroupSeesTheEmptyText() throws Exception {
        synchronized (state) {
            // This is the account's only group, so the tab gets an empty list back.
            state.group("g1").members.remove("zhangsan");
        }
        HomeActivity home = qaTab("zhangsan", "abc12345");
        App.waitFor(() -> App.texts(home.getWindow().getDecorView()).contains("暂无答疑"));
        // Besides showing the empty text, the adapter must hold no rows at all.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.questionfragment_rv)).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ J10 a group's questions

    @Test
    public void questionsSortFilterPageAndShowMarks() throws Exception {
        synchronized (state) {
            // Gives d5 one more reply, so the orders that go by replies come out different from
            // the default order.
            State.Reply late = new State.Reply();
            late.rid = "r99";
            late.username = "tutor01";
            late.content = "补充一点。";
            late.posttime = "1716400000";
            // The reply has to be in place before the list loads, because the sort requests read
            // it on the server.
            state.question("d5").replies.add(late);
        }
        QuesDiscussActivity discuss = openGroup(qaTab("teacher01", "123456"), 0);
        RecyclerView list = loaded(discuss);
        // order 1, type 2: pinned first, then the newest
        assertEquals(10, list.getAdapter().getItemCount());
        View pinned = row(list, 0);
        // The pinned row draws two badges (精 and 顶) as ImageSpans in its title.
        assertEquals(2, marks(pinned));
        assertTrue(App.texts(pinned).contains("(辅导老师)"));
        // Another user's post shows no delete button; the account's own post at row 1 does.
        assertEquals(View.GONE, pinned.findViewById(R.id.quesactivity_rv_tab1_del).getVisibility());
        View mine = row(list, 1);
        assertEquals("教案撰写有哪些常见问题？", title(mine));
        assertEquals(0, marks(mine));
        assertTrue(App.texts(mine).contains("(学员)"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.quesactivity_rv_tab1_del).getVisibility());

        // paging: the second page holds the last two, then "no more"
        list.scrollBy(0, 100000);
        App.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // A further scroll after the last page gets no rows back and shows the bottom "no more"
        // view instead.
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, discuss.findViewById(R.id.base_menu_bottom).getVisibility());
        View oldest = row(list, 11);
        assertEquals("如何组织好幼儿午睡环节？", title(oldest));
        assertEquals(1, marks(oldest));

        // 回复数: most replies first, then the other way round
        click(discuss, R.id.quesdiscuss_rl3);
        // In reply-count order the pinned post still comes first, then the posts with the most
        // replies.
        assertEquals(Arrays.asList("【置顶】本组研修任务说明", "如何组织好幼儿午睡环节？", "区域活动材料怎样投放更合理？"), titles(list).subList(0, 3));
        // The active sort header is drawn in the theme colour and the others are not.
        assertEquals(theme(discuss), ((TextView) discuss.findViewById(R.id.textview3)).getCurrentTextColor());
        assertFalse(theme(discuss) == ((TextView) discuss.findViewById(R.id.textview1)).getCurrentTextColor());
        // A second click on the same header reverses that order.
        click(discuss, R.id.quesdiscuss_rl3);
        assertEquals("新教师如何与家长建立信任？", titles(list).get(1));
        // 回复时间: the latest reply first, then the earliest
        click(discuss, R.id.quesdiscuss_rl2);
        assertEquals("观察记录应该怎么写？", titles(list).get(1));
        click(discuss, R.id.quesdiscuss_rl2);
        assertEquals(Arrays.asList("如何组织好幼儿午睡环节？", "区域活动材料怎样投放更合理？"), titles(list).subList(1, 3));
        // 发帖时间: oldest first, then newest first
        click(discuss, R.id.quesdiscuss_rl1);
        assertEquals("如何组织好幼儿午睡环节？", titles(list).get(1));
        click(discuss, R.id.quesdiscuss_rl1);
        assertEquals("教案撰写有哪些常见问题？", titles(list).get(1));

        // 精华答疑 only, and back
        click(discuss, R.id.quesdiscuss_rl4);
        assertEquals(Arrays.asList("【置顶】本组研修任务说明", "观察记录应该怎么写？", "如何组织好幼儿午睡环节？"), titles(list));
        click(discuss, R.id.quesdiscuss_rl4);
        // Clicking the filter again brings back the full first page of 10.
        assertEquals(10, titles(list).size());
        // after a new sort or filter, paging starts again at page 2
        row(list, 0);
        list.scrollBy(0, 100000);
        // Reaching 12 shows that the page counter was reset to 2 when the sort changed, and did
        // not carry on from where it was.
        App.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void questionsShowAfterAnEmptyFirstPageAndPageOnAfterAFailedLoadMore() throws Exception {
        // All of the second group's questions are taken out of the server data, so its first page
        // comes back empty.
        List<State.Question> g2 = new ArrayList<>();
        synchronized (state) {
            for (State.Question q : state.questions) {
                if ("g2".equals(q.threadId)) {
                    g2.add(q);
                }
            }
            state.questions.removeAll(g2);
        }
        HomeActivity home = qaTab("teacher01", "123456");
        QuesDiscussActivity empty = openGroup(home, 1);
        // The empty text, with its two leading spaces, stands in for the list.
        App.waitFor(() -> App.texts(empty.getWindow().getDecorView()).contains("  暂无答疑"));
        synchronized (state) {
            // Putting the questions back and pulling to refresh shows that the list recovers from
            // the empty state.
            state.questions.addAll(g2);
        }
        HomeTabTest.pull(empty.findViewById(R.id.activity_ques_refresh));
        assertEquals(2, titles(loaded(empty)).size());

        // a failed load-more: the next one fetches page 2
        QuesDiscussActivity discuss = openGroup(home, 0);
        RecyclerView list = loaded(discuss);
        // The load-more request fails while the server cannot be reached; no rows are added.
        HomeTabTest.unreachable(server, () -> list.scrollBy(0, 100000));
        // A small scroll upward, so the next scroll down triggers loading again.
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        // Getting to 12 rather than anything else shows that the retry asked for page 2 again; the
        // failed attempt did not use up the page number.
        App.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    // ------------------------------------------------------------------ J11 ask a question

    @Test
    public void askWithCameraAndGalleryPhotos() throws Exception {
        // Nine gallery images, more than the eight that fit once the camera photo is added.
        List<String> gallery = galleryOf(9);
        QuesDiscussActivity discuss = openGroup(qaTab("teacher01", "123456"), 0);
        loaded(discuss);
        discuss.findViewById(R.id.commom_iv_select).performClick();
        // The request code is kept because the result has to be handed back by hand with
        // returnResult later on.
        ShadowActivity.IntentForResult askFor = shadowOf(discuss).getNextStartedActivityForResult();
        QuesAnswerActivity ask = App.open(App.nextStarted());
        View submit = ask.findViewById(R.id.commom_iv_select);
        // Tapping with nothing entered checks the title first; with only a title, it checks the
        // content next.
        tap(submit);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.quescommit_title)).setText("午睡时间多长合适？");
        tap(submit);
        assertEquals("答疑内容不能为空", ShadowToast.getTextOfLatestToast());

        // the camera: its photo is compressed and added
        RecyclerView photos = ask.findViewById(R.id.quescommit_rv_image);
        // Row 0 is the add cell, which opens the dialog for choosing camera or album.
        App.waitFor(() -> row(photos, 0) != null);
        row(photos, 0).findViewById(R.id.quesanswer_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_camera).performClick();
        Intent camera = App.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app passes the Uri the camera should write to; the test writes a PNG there as a
        // camera app would, then returns RESULT_OK with no data.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = ask.getContentResolver().openOutputStream(output)) {
            out.write(Generated.png("camera", 1600, 1200));
        }
        shadowOf(ask).receiveResult(camera, Activity.RESULT_OK, null);
        // 2 = the camera photo plus the add cell.
        App.waitFor(() -> photos.getAdapter().getItemCount() == 2);

        // the gallery: 8 more may be picked, then the paths come back to this screen
        row(photos, 1).findViewById(R.id.quesanswer_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_album).performClick();
        PhotoWallActivity wall = App.openNext();
        // Nine picks against one slot already taken: the wall allows only 8, so a limit dialog
        // appears.
        pick(wall, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals("您最多只能选8张照片", ((TextView) limit.findViewById(android.R.id.message)).getText().toString());
        limit.dismiss();
        // The wall finishes and sends its paths to the ask screen as a new intent, not as an
        // activity result.
        deliverNewIntent(ask, confirm(wall));
        // 1 camera photo + 8 gallery photos = 9 and no add cell, which is why every row shows a
        // delete button.
        App.waitFor(() -> photos.getAdapter().getItemCount() == 9);
        for (int i = 0; i < 9; i++) {
            assertEquals(View.VISIBLE, row(photos, i).findViewById(R.id.quesanswer_del).getVisibility());
        }

        ((EditText) ask.findViewById(R.id.quescommit_content)).setText("小班幼儿\n午睡多久合适");
        tap(submit);
        App.waitFor(ask::isFinishing);
        assertEquals("发表答疑成功", ShadowToast.getTextOfLatestToast());
        State.Question asked;
        synchronized (state) {
            // A new question is appended, so the last entry in the server's list is the one just
            // posted.
            asked = state.questions.get(state.questions.size() - 1);
            assertEquals("午睡时间多长合适？", asked.title);
            assertEquals("小班幼儿<br/>午睡多久合适", asked.content);
            assertEquals(9, asked.attach.size());
            int jpegs = 0;
            for (String id : asked.attach) {
                State.Attachment image = state.attachment(id);
                // Gallery files keep their IMG_<n>.png names, so n picks the source file; for
                // example, IMG_7.png gives substring(4, 5) = "7".
                if (image.realname.startsWith("IMG_")) {
                    // a gallery photo goes up as it is
                    int i = Integer.parseInt(image.realname.substring(4, image.realname.indexOf('.')));
                    // Gallery photos must reach the server byte for byte unchanged.
                    assertTrue(Arrays.equals(Files.readAllBytes(new File(gallery.get(i)).toPath()), image.bytes));
                } else if ((image.bytes[0] & 0xff) == 0xff && (image.bytes[1] & 0xff) == 0xd8) {
                    jpegs++;          // the camera's, compressed to a JPEG
                }
            }
            // Exactly one attachment was re-encoded, the camera's; the other 8 went up as they
            // were.
            assertEquals(1, jpegs);
        }
        // back on the list, which reloads and shows it under the pinned one
        RecyclerView list = discuss.findViewById(R.id.quesdiscuss_rv_queslist);
        // The ask screen finished without its result reaching the list; handing it over here makes
        // the list reload.
        returnResult(discuss, askFor.requestCode, Activity.RESULT_CANCELED);
        // The new question shows at row 1, under the pinned post.
        App.waitFor(() -> "午睡时间多长合适？".equals(title(row(list, 1))));
    }

    // ------------------------------------------------------------------ J10b / J12b delete

    @Test
    public void deleteOwnQuestionAndOwnReply() throws Exception {
        QuesDiscussActivity discuss = openGroup(qaTab("teacher01", "123456"), 0);
        RecyclerView list = loaded(discuss);
        // Row 1 is the account's own question, the only kind with a delete button.
        row(list, 1).findViewById(R.id.quesactivity_rv_tab1_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(App.texts(dialog.getWindow().getDecorView()).contains("您确定要删除此答疑?"));
        dialog.findViewById(R.id.dialog_play_confirm).performClick();
        // Confirming closes the dialog and removes the row at once, before the server has
        // answered.
        assertFalse(dialog.isShowing());
        assertEquals("户外活动的安全要点有哪些？", title(row(list, 1)));
        // Then waits until the server has really dropped d11.
        App.waitFor(() -> {
            synchronized (state) {
                return state.question("d11") == null;
            }
        });

        // d1's replies: only mine (r3) offers 删除
        click(discuss, R.id.quesdiscuss_rl1);
        row(list, 1).performClick();
        QuesDetailActivity detail = App.openNext();
        RecyclerView replies = replies(detail);
        // 6 = the header row + 5 replies on the first page.
        App.waitFor(() -> replies.getAdapter().getItemCount() == 6);
        for (int i = 1; i <= 5; i++) {
            // The account's own reply is found by its text; only that row shows 删除.
            boolean mine = App.texts(row(replies, i)).contains("谢谢两位老师，我试试看。");
            assertEquals(mine ? View.VISIBLE : View.GONE, row(replies, i).findViewById(R.id.quesdetialactivity_rv_tab2_del).getVisibility());
        }
        // Row 3 holds that own reply.
        row(replies, 3).findViewById(R.id.quesdetialactivity_rv_tab2_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(App.texts(confirm.getWindow().getDecorView()).contains("您确定要删除此评论?"));
        confirm.findViewById(R.id.dialog_play_confirm).performClick();
        App.waitFor(() -> {
            synchronized (state) {
                return state.question("d1").replies.size() == 5;
            }
        });
        // After the server confirms the delete, the list shrinks by one and the text is gone from
        // the screen.
        assertEquals(5, replies.getAdapter().getItemCount());
        assertFalse(App.texts(detail.getWindow().getDecorView()).contains("谢谢两位老师，我试试看。"));
        synchronized (state) {
            for (State.Reply r : state.question("d1").replies) {
                assertFalse("r3".equals(r.rid));
            }
        }
    }

    // ------------------------------------------------------------------ J12 detail

    @Test
    public void detailShowsAttachmentsPagesRepliesAndSwitchesTabs() throws Exception {
        QuesDiscussActivity discuss = openGroup(qaTab("teacher01", "123456"), 0);
        RecyclerView list = loaded(discuss);
        click(discuss, R.id.quesdiscuss_rl1);
        row(list, 1).performClick();
        QuesDetailActivity detail = App.openNext();
        RecyclerView replies = replies(detail);
        // Waits for the reply count and also for the attachment list inside the header, which
        // fills in later.
        App.waitFor(() -> replies.getAdapter().getItemCount() == 6 && App.texts(row(replies, 0)).contains("午睡室照片.png"));
        List<String> header = App.texts(row(replies, 0));
        // The header holds the poster's role, the view count, an attachment name and both tab
        // labels.
        assertTrue(header.containsAll(Arrays.asList("(学员)", "浏览10次", "午睡环节观察记录.docx", "全部回复", "专家答疑")));
        assertEquals(1, marks(row(replies, 0)));
        assertTrue(App.texts(row(replies, 1)).containsAll(Arrays.asList("赵老师", "辅导老师", "午睡前可以安排安静的活动，帮助幼儿平复情绪。", "安静活动示例.png")));

        // the second page: one more, then no more
        replies.scrollBy(0, 100000);
        App.waitFor(() -> replies.getAdapter().getItemCount() == 7);
        replies.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.base_menu_bottom).getVisibility());
        assertTrue(App.texts(row(replies, 6)).contains("可以把经验整理成观察记录，下次研修时交流。"));

        // 专家答疑: only the tutor's replies; 全部回复: all again
        row(replies, 0).findViewById(R.id.quesactivity_rv_tab1_goodCommom).performClick();
        App.waitFor(() -> replies.getAdapter().getItemCount() == 4);
        for (int i = 1; i <= 3; i++) {
            assertTrue(App.texts(row(replies, i)).contains("辅导老师"));
        }
        // The all tab goes back to the first page of 6, not to the 7 rows loaded before.
        row(replies, 0).findViewById(R.id.quesactivity_rv_tab1_total).performClick();
        App.waitFor(() -> replies.getAdapter().getItemCount() == 6);
        assertTrue(App.texts(row(replies, 2)).contains("我们班会播放轻音乐，效果不错。"));
    }

    @Test
    public void detailOfAnAnswerShowsItsRepliesAndPagesOnAfterAFailedLoadMore() throws Exception {
        App.logIn("teacher01", "123456");
        // The bean's fields are set by name through reflection; answerid d1 is what decides which
        // replies load.
        AnswersBean answer = new AnswersBean();
        String[][] fields = {{"answerid", "d1"}, {"did", "d13"}, {"from", "0"}, {"isEssence", "Y"}, {"identity", "4"},
                {"name", "如何组织好幼儿午睡环节？"}, {"posttime", "1714000000"}, {"content", "午睡"}};
        for (String[] field : fields) {
            ReflectionHelpers.setField(answer, field[0], field[1]);
        }
        // Opens the detail directly with the bean and an identity extra, the way a caller of this
        // screen supplies them.
        QuesDetailActivity detail = App.open(new Intent(RuntimeEnvironment.getApplication(), QuesDetailActivity.class)
                .putExtra("answersBean", answer).putExtra("identity", "4"));
        RecyclerView replies = replies(detail);
        // d1's first page and its 精 badge
        App.waitFor(() -> replies.getAdapter().getItemCount() == 6);
        assertEquals(1, marks(row(replies, 0)));

        // The observer is attached before the failed scroll, so it records every row change from
        // then on.
        List<String> notices = notices(replies);
        HomeTabTest.unreachable(server, () -> replies.scrollBy(0, 100000));
        replies.scrollBy(0, -50);
        replies.scrollBy(0, 100000);
        App.waitFor(() -> replies.getAdapter().getItemCount() == 7);
        // One notice, inserting 1 row at position 6: the failed attempt added and removed nothing,
        // and the retry added the missing page.
        assertEquals(Arrays.asList("+6,1"), notices);
    }

    @Test
    public void detailOpensFromMyQuestionsAndMyAnswers() throws Exception {
        HomeActivity home = App.logIn("teacher01", "123456");
        home.findViewById(R.id.home_bottomtab_my).performClick();
        App.waitFor(() -> home.findViewById(R.id.fragmentmy_rl_ques) != null);

        // Lets a second of looper time pass before each click on the 我的 page.
        App.passTime(1000);
        home.findViewById(R.id.fragmentmy_rl_ques).performClick();
        Activity mine = App.openNext();
        RecyclerView questions = mine.findViewById(R.id.myquestion_rv_list);
        App.waitFor(() -> row(questions, 0) != null);
        row(questions, 0).performClick();
        QuesDetailActivity detail = App.openNext();
        App.waitFor(() -> row(replies(detail), 0) != null);
        // My questions leads to the detail of the account's own question.
        assertTrue(App.texts(row(replies(detail), 0)).contains("教案撰写有哪些常见问题？"));

        App.passTime(1000);
        home.findViewById(R.id.fragmentmy_rl_answer).performClick();
        Activity answered = App.openNext();
        RecyclerView answeredList = answered.findViewById(R.id.myquestion_rv_list);
        App.waitFor(() -> row(answeredList, 0) != null);
        row(answeredList, 0).performClick();
        QuesDetailActivity detail2 = App.openNext();
        RecyclerView replies = replies(detail2);
        // My answers leads to the question that was answered: header + its single reply = 2.
        App.waitFor(() -> replies.getAdapter().getItemCount() == 2);
        assertTrue(App.texts(row(replies, 0)).contains("本月教研主题：早期阅读"));
        assertTrue(App.texts(row(replies, 1)).contains("我分享一个《好饿的毛毛虫》的活动设计。"));
    }

    // ------------------------------------------------------------------ J13 comment

    @Test
    public void commentWithPhotosWhereTheIdentityAllowsThem() throws Exception {
        List<String> gallery = galleryOf(2);
        HomeActivity home = qaTab("teacher01", "123456");
        // 学前教育教研坊: teacher01 is 版主 there, photos allowed
        QuesDiscussActivity discuss = openGroup(home, 1);
        RecyclerView list = loaded(discuss);
        row(list, 1).performClick();
        // The controller is kept so the detail can be paused and resumed later, which makes it
        // reload.
        ActivityController<QuesDetailActivity> detail = openNextKept();
        RecyclerView replies = replies(detail.get());
        App.waitFor(() -> replies.getAdapter().getItemCount() == 2);
        detail.get().findViewById(R.id.quesdetail_commit).performClick();
        QuesCommitActivity comment = App.openNext();
        View submit = comment.findViewById(R.id.commom_iv_select);
        tap(submit);
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = comment.findViewById(R.id.quescommit_rv_image);
        // Row 0 is the add cell.
        App.waitFor(() -> row(photos, 0) != null);
        row(photos, 0).findViewById(R.id.quesanswer_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_album).performClick();
        PhotoWallActivity wall = App.openNext();
        pick(wall, 0, 1);
        deliverNewIntent(comment, confirm(wall));
        // 3 = 2 photos + the add cell.
        App.waitFor(() -> photos.getAdapter().getItemCount() == 3);

        ((EditText) comment.findViewById(R.id.quescommit_content)).setText("我也分享一个绘本活动。");
        tap(submit);
        App.waitFor(comment::isFinishing);
        assertEquals("发表评论成功", ShadowToast.getTextOfLatestToast());
        synchronized (state) {
            // The new reply is appended after the one reply d13 already had.
            State.Reply added = state.question("d13").replies.get(1);
            assertEquals("我也分享一个绘本活动。", added.content);
            assertEquals(2, added.attach.size());
            // The attachments keep the order the photos were picked in, and each goes up
            // unchanged.
            assertTrue(Arrays.equals(Files.readAllBytes(new File(gallery.get(1)).toPath()),
                    state.attachment(added.attach.get(1)).bytes));
        }
        // Resuming reloads the replies: header + 2 = 3.
        detail.pause().resume();
        App.waitFor(() -> replies.getAdapter().getItemCount() == 3);
        List<String> shown = App.texts(row(replies, 2));
        assertTrue(shown.contains("我也分享一个绘本活动。"));
        assertTrue(shown.contains("版主"));
        // The new reply's own attachment list shows both files.
        assertEquals(2, ((RecyclerView) row(replies, 2).findViewById(R.id.quesdetailactivity_tab1_listview)).getAdapter().getItemCount());

        // 2024新教师研修一组: teacher01 is a 学员 there, no photos
        QuesDiscussActivity g1 = openGroup(home, 0);
        row(loaded(g1), 1).performClick();
        QuesDetailActivity detail1 = App.openNext();
        detail1.findViewById(R.id.quesdetail_commit).performClick();
        QuesCommitActivity plain = App.openNext();
        // In a group where the account is a trainee, the image list gets no adapter at all, so no
        // photos can be added.
        assertNull(((RecyclerView) plain.findViewById(R.id.quescommit_rv_image)).getAdapter());
    }

    @Test
    public void commentDropsOneOfNinePhotosAndPostsOnce() throws Exception {
        // Only the files and the provider are needed; the returned paths are not used.
        galleryOf(9);
        QuesDiscussActivity discuss = openGroup(qaTab("teacher01", "123456"), 1);
        row(loaded(discuss), 1).performClick();
        QuesDetailActivity detail = App.openNext();
        detail.findViewById(R.id.quesdetail_commit).performClick();
        QuesCommitActivity comment = App.openNext();
        RecyclerView photos = comment.findViewById(R.id.quescommit_rv_image);
        App.waitFor(() -> row(photos, 0) != null);
        row(photos, 0).findViewById(R.id.quesanswer_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_album).performClick();
        PhotoWallActivity wall = App.openNext();
        // a selection the caller clears leaves no row checked
        pick(wall, 0, 1);
        GridView grid = wall.findViewById(R.id.photo_wall_grid);
        ((PhotoWallAdapter) grid.getAdapter()).clearSelectionMap();
        ((PhotoWallAdapter) grid.getAdapter()).notifyDataSetChanged();
        // Gives the grid time to redraw before the checkbox is read.
        App.passTime(20);
        assertFalse(((CheckBox) grid.getChildAt(0).findViewById(R.id.photo_wall_item_cb)).isChecked());
        // With no photo taken yet, all nine picks are accepted and no limit dialog appears.
        pick(wall, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        deliverNewIntent(comment, confirm(wall));
        // 9 photos fill every slot, so there is no add cell.
        App.waitFor(() -> photos.getAdapter().getItemCount() == 9);

        // deleting one of nine brings the add cell back
        List<String> notices = notices(photos);
        row(photos, 3).findViewById(R.id.quesanswer_del).performClick();
        // Row 3 is removed, then the add cell comes back at the new end, position 8.
        assertEquals(Arrays.asList("-3,1", "+8,1"), notices);
        App.waitFor(() -> row(photos, 8) != null);
        // The add cell has no delete button.
        assertEquals(View.GONE, row(photos, 8).findViewById(R.id.quesanswer_del).getVisibility());

        // while the post is on its way, the button takes no second tap
        ((EditText) comment.findViewById(R.id.quescommit_content)).setText("八张活动照片。");
        View submit = comment.findViewById(R.id.commom_iv_select);
        // While the test holds the state monitor the server cannot finish the post, so the button
        // is checked while the post is still in flight.
        synchronized (state) {
            tap(submit);
            assertFalse(submit.isClickable());
        }
        App.waitFor(comment::isFinishing);
        synchronized (state) {
            // Only one reply was posted, with the 8 remaining photos.
            assertEquals(8, state.question("d13").replies.get(1).attach.size());
        }
    }

    // ------------------------------------------------------------------ J14 / J15 attachments

    @Test
    public void attachmentViewersRefuseWithoutTheStorageGrant() throws Exception {
        // Storage permission has not been granted, so both kinds of viewer open, show the toast
        // and finish at once.
        QuesDetailActivity detail = openD1("teacher01", "123456");
        attachment(detail, "午睡室照片.png").performClick();
        Activity images = App.openNext();
        assertEquals("您没有授予SD卡权限，请重新登录根据提示授予！！", ShadowToast.getTextOfLatestToast());
        assertTrue(images.isFinishing());
        // Clears the first toast, so the second check cannot pass on the first one's text.
        ShadowToast.reset();
        attachment(detail, "午睡环节观察记录.docx").performClick();
        Activity doc = App.openNext();
        assertEquals("您没有授予SD卡权限，请重新登录根据提示授予！！", ShadowToast.getTextOfLatestToast());
        assertTrue(doc.isFinishing());
    }

    @Test
    public void imageAttachmentsAreFetchedSavedShownAndSwiped() throws Exception {
        synchronized (state) {
            // A second image on d1 gives the pager two pages.
            state.question("d1").attach.add("a3");
        }
        // With the storage grant the viewer downloads the image instead of refusing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QuesDetailActivity detail = openD1("teacher01", "123456");
        attachment(detail, "午睡室照片.png").performClick();
        Activity images = App.openNext();
        ViewPager pager = images.findViewById(R.id.activity_image_viewpage);
        assertEquals(2, pager.getAdapter().getCount());
        // Downloaded files are saved under the external cache dir, in a folder named yanxun.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "yanxun");
        App.waitFor(() -> shown(images, "午睡室照片.png"));
        // The saved file must equal the server's PNG for a1, byte for byte.
        assertTrue(Arrays.equals(Generated.png("a1", 320, 240), Files.readAllBytes(new File(dir, "午睡室照片.png").toPath())));
        // Moving to the second page loads and saves that image as well.
        pager.setCurrentItem(1);
        App.waitFor(() -> shown(images, "安静活动示例.png"));
        assertTrue(Arrays.equals(Generated.png("a3", 320, 240), Files.readAllBytes(new File(dir, "安静活动示例.png").toPath())));
    }

    @Test
    public void wordAttachmentsBecomeHtmlInTheWebViewAndOtherKindsAreRefused() throws Exception {
        synchronized (state) {
            // A .doc with text for the server to turn into a document, and a .pdf, a format the
            // app refuses to open.
            State.Attachment doc = new State.Attachment();
            doc.id = "a90";
            doc.realname = "研修日志.doc";
            doc.text = "研修日志\n第一周：观摩两节集体活动。";
            state.attachments.add(doc);
            State.Attachment pdf = new State.Attachment();
            pdf.id = "a91";
            pdf.realname = "课件.pdf";
            state.attachments.add(pdf);
            state.question("d1").attach.addAll(Arrays.asList("a90", "a91"));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QuesDetailActivity detail = openD1("teacher01", "123456");

        // Each paragraph of the document comes out as a <p> element in the generated HTML.
        assertTrue(html(detail, "午睡环节观察记录.docx").contains("<p>观察对象：小班幼儿</p>"));
        assertTrue(html(detail, "研修日志.doc").contains("<p>第一周：观摩两节集体活动。</p>"));

        attachment(detail, "课件.pdf").performClick();
        assertEquals("暂不支持pdf格式附件的查看,请到PC端查看。", ShadowToast.getTextOfLatestToast());
        // For the pdf the app only shows a toast; no screen is started.
        assertNull(App.nextStarted());
    }

    @Test
    public void attachmentsRefusedByTheServerReportTheFailure() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QuesDetailActivity detail = openD1("teacher01", "123456");
        synchronized (state) {
            // With no valid tokens the server answers 403, and the viewers show that code in a
            // toast.
            state.tokens.clear();
        }
        attachment(detail, "午睡环节观察记录.docx").performClick();
        Activity doc = App.openNext();
        App.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("403"));
        // After the failure the document viewer's WebView has loaded nothing.
        assertNull(shadowOf((WebView) doc.findViewById(R.id.activity_filedoc)).getLastLoadedUrl());
        ShadowToast.reset();
        attachment(detail, "午睡室照片.png").performClick();
        App.openNext();
        App.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("403"));
    }

    // ------------------------------------------------------------------ helpers

    private static HomeActivity qaTab(String user, String password) throws Exception {
        // Logs in, then opens the Q&A tab from the bottom bar.
        HomeActivity home = App.logIn(user, password);
        home.findViewById(R.id.home_bottomtab_ques).performClick();
        return home;
    }

    /** The group list of the Q&A tab, once the tab is there. */
    private static RecyclerView groups(HomeActivity home) throws Exception {
        // The fragment's list is not there straight after the tab click, so this waits for it.
        App.waitFor(() -> home.findViewById(R.id.questionfragment_rv) != null);
        return home.findViewById(R.id.questionfragment_rv);
    }

    private static QuesDiscussActivity openGroup(HomeActivity home, int position) throws Exception {
        RecyclerView groups = groups(home);
        // Waits for the row, opens it and returns the screen that was started next.
        App.waitFor(() -> row(groups, position) != null);
        row(groups, position).performClick();
        return App.openNext();
    }

    /** Logs in and opens 如何组织好幼儿午睡环节？ (d1) from its group's list, oldest first. */
    private static QuesDetailActivity openD1(String user, String password) throws Exception {
        // In oldest-first order d1 sits at row 1; the detail is returned only after its header
        // shows the attachment.
        QuesDiscussActivity discuss = openGroup(qaTab(user, password), 0);
        RecyclerView list = loaded(discuss);
        click(discuss, R.id.quesdiscuss_rl1);
        row(list, 1).performClick();
        QuesDetailActivity detail = App.openNext();
        App.waitFor(() -> row(replies(detail), 0) != null && App.texts(row(replies(detail), 0)).contains("午睡室照片.png"));
        return detail;
    }

    /** The question list of a group screen once its first page has come. */
    private static RecyclerView loaded(QuesDiscussActivity discuss) throws Exception {
        // The adapter is set only after the first response arrives, so this waits for it and for
        // row 0.
        RecyclerView list = discuss.findViewById(R.id.quesdiscuss_rv_queslist);
        App.waitFor(() -> list.getAdapter() != null && row(list, 0) != null);
        return list;
    }

    private static RecyclerView replies(QuesDetailActivity detail) {
        // Row 0 is the question header; the replies follow it.
        return detail.findViewById(R.id.quesdetail_rv);
    }

    /** Clicks a header of the group screen and waits for the reloaded first page. */
    private static void click(QuesDiscussActivity discuss, int id) throws Exception {
        RecyclerView list = discuss.findViewById(R.id.quesdiscuss_rv_queslist);
        // If a click leaves the titles unchanged, this wait never succeeds, so only use it for
        // clicks that reorder or filter the list.
        List<String> before = titles(list);
        discuss.findViewById(id).performClick();
        App.waitFor(() -> !titles(list).equals(before));
    }

    /** A click after the looper has run, as ButterKnife takes one click per frame. */
    private static void tap(View view) throws Exception {
        // A condition that is always true still runs the looper once before the click.
        App.waitFor(() -> true);
        view.performClick();
    }

    /** The row at a position, scrolled into view; null while it isn't there. */
    private static View row(RecyclerView rv, int position) {
        // Null for a missing adapter or a position past the end, so a caller polling with waitFor
        // just tries again.
        if (rv.getAdapter() == null || position >= rv.getAdapter().getItemCount()) {
            return null;
        }
        // A row is only bound once it has been scrolled into view and laid out, which is what the
        // 20 ms pass allows.
        rv.scrollToPosition(position);
        App.passTime(20);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String title(View row) {
        // Strips any trailing " ." pairs from the title, so for example "标题 . ." becomes "标题"; a
        // null row gives null.
        return row == null ? null : ((TextView) row.findViewById(R.id.quesactivity_rv_tab1_title)).getText().toString().replaceAll("( \\.)+$", "");
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // A hidden list, for instance while a placeholder covers it, reads as no titles.
        for (int i = 0; i < count && list.getVisibility() == View.VISIBLE; i++) {
            out.add(title(row(list, i)));
        }
        return out;
    }

    /** What an adapter tells its list from now on of rows inserted ("+start,count") and removed ("-start,count"). */
    private static List<String> notices(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The returned list keeps filling as the adapter sends notices after this call; change and
        // move notices are not recorded.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                out.add("+" + start + "," + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                out.add("-" + start + "," + count);
            }
        });
        return out;
    }

    /** The 精 / 顶 badges drawn in a title. */
    private static int marks(View row) {
        CharSequence text = ((TextView) row.findViewById(R.id.quesactivity_rv_tab1_title)).getText();
        // Counts the ImageSpans in the title; a title that is not Spanned counts as 0.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length : 0;
    }

    private static int theme(Activity activity) {
        // The theme colour that marks the active sort header.
        return activity.getResources().getColor(R.color.theme);
    }

    /** Waits for the app to start a screen and opens it, keeping its controller. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> openNextKept() throws Exception {
        // A one-element array, because a lambda cannot assign to a local variable.
        final Intent[] next = new Intent[1];
        // Skips intents without a component, which cannot be opened as an activity.
        App.waitFor(() -> (next[0] = App.nextStarted()) != null && next[0].getComponent() != null);
        Class<T> cls = (Class<T>) Class.forName(next[0].getComponent().getClassName());
        // setup() runs the activity through create, start and resume, and the controller can later
        // pause and resume it.
        return Robolectric.buildActivity(cls, next[0]).setup();
    }

    /**
     * Hands the result of a finished screen to the one that started it for a result, as the system
     * does. (ShadowActivity.receiveResult looks the request up by intent, and the photo wall's
     * later intent to the same screen takes its place there.)
     */
    private static void returnResult(Activity opener, int requestCode, int resultCode) {
        // Calls the opener's onActivityResult directly with the given codes and no data Intent.
        ReflectionHelpers.callInstanceMethod(opener, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, resultCode), ReflectionHelpers.ClassParameter.from(Intent.class, null));
    }

    /** Hands an intent to the running screen it names (CLEAR_TOP | SINGLE_TOP), as the system would. */
    private static void deliverNewIntent(Activity target, Intent intent) {
        // The intent must name the running screen and carry SINGLE_TOP, or the system would not
        // deliver it to that instance.
        assertEquals(target.getClass().getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        new Instrumentation().callActivityOnNewIntent(target, intent);
    }

    /** Images in the device's gallery, served to the photo wall by a media provider. */
    private static List<String> galleryOf(int count) throws Exception {
        // Files go under DCIM in the external storage; paths is static, so it is cleared first to
        // drop any earlier test's list.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        Gallery.paths.clear();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Generated.png("gallery" + i, 400, 300));
            }
            Gallery.paths.add(file.getAbsolutePath());
        }
        // Registers the provider under the media store's authority, so the photo wall's queries
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Returns the same static list, so a later call to galleryOf also clears what an earlier
        // caller holds.
        return Gallery.paths;
    }

    private static void pick(PhotoWallActivity wall, int... positions) throws Exception {
        GridView grid = wall.findViewById(R.id.photo_wall_grid);
        // Waits until every item has a child view; then getChildAt(position) matches the adapter
        // position.
        App.waitFor(() -> grid.getChildCount() == grid.getAdapter().getCount());
        for (int position : positions) {
            grid.getChildAt(position).findViewById(R.id.check_box).performClick();
        }
    }

    private static Intent confirm(PhotoWallActivity wall) {
        // Confirming finishes the wall and starts the screen that gets the picked photos.
        wall.findViewById(R.id.photo_wall_confirm).performClick();
        assertTrue(wall.isFinishing());
        Intent back = App.nextStarted();
        // The intent must carry a code extra of 100.
        assertEquals(100, back.getIntExtra("code", -1));
        return back;
    }

    /** An attachment name in the detail's header. */
    private static View attachment(QuesDetailActivity detail, String name) {
        // Looks inside the header row's attachment list and throws if no row has that name.
        RecyclerView files = row(replies(detail), 0).findViewById(R.id.quesdetailactivity_tab1_listview);
        for (int i = 0; i < files.getAdapter().getItemCount(); i++) {
            View view = row(files, i);
            // Each row of the attachment list is itself a TextView.
            if (name.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no attachment " + name);
    }

    /** Opens a Word attachment and returns the HTML its WebView loads. */
    private static String html(QuesDetailActivity detail, String name) throws Exception {
        attachment(detail, name).performClick();
        Activity doc = App.openNext();
        WebView web = doc.findViewById(R.id.activity_filedoc);
        // The WebView loads once the server's document has been saved and converted.
        App.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        File dir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "yanxun");
        // The URL must point to the saved file's name plus .html; the downloaded file itself must
        // not be empty.
        assertEquals("file:///" + new File(dir, name + ".html").getAbsolutePath(), url);
        assertTrue(new File(dir, name).length() > 0);
        // The HTML is read as UTF-8.
        return new String(Files.readAllBytes(new File(dir, name + ".html").toPath()), StandardCharsets.UTF_8);
    }

    /** Whether the page of that image shows it (its photo set, its spinner gone). */
    private static boolean shown(Activity images, String name) {
        // Runs the looper, then finds the page fragment whose "name" argument matches; a page not
        // yet created counts as not shown.
        App.passTime(20);
        for (Fragment page : ((FragmentActivity) images).getSupportFragmentManager().getFragments()) {
            View view = page.getView();
            if (view != null && name.equals(page.getArguments().getString("name"))) {
                ImageView photo = view.findViewById(R.id.activity_iv_see);
                // Shown means that a bitmap is set and the loading spinner is gone.
                return photo.getDrawable() instanceof BitmapDrawable
                        && view.findViewById(R.id.loading).getVisibility() == View.GONE;
            }
        }
        return false;
    }

    /** The device's media store, as far as the photo wall asks it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself; galleryOf fills the list before
         * registering it.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each row holds a single value, so the query's projection must name exactly one
            // column, or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Reports every Uri as a PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing; the photo wall only reads from this
            // provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

/*
 * Tests the class community against a shared DemoServer: opening a class from a course's 互动 tab or
 * with the extras the class search uses, reading its topics, a topic's comments and replies, and
 * posting, liking and joining. Screens are reached through Phone steps, and results are checked
 * both in the screen text and in the server's "topicReplies" and "classMembers" arrays. Both tests
 * work on one server, so a join or a comment stays for any later test. A guest who taps a topic
 * gets the login screen, which is how signIn is reached.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.DemoServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.community.ClassDetailsActivity;
import com.talrivel.newdemo.community.TopicDetailsActivity;
import com.talrivel.newdemo.util.Constant;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J40 class community: a class from a course's 互动 tab (and with the intent of the class search's items), its
 * topics, a topic with its comments and their replies, replying, commenting, liking, and joining a class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class CommunityJobsTest {

    /**
     * Started before the first test and stopped after the last; its data carries over between the
     * two tests.
     */
    private static DemoServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** ClassDetailsActivity as SearchCourseActivity's and LiveInteractiveFragment's class items start it. */
    private static Phone classDetails(int id, String name) {
        // The class id goes in as a String, and the head image path is built from the id, for
        // example "images/class-3.png" for class 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class);
        intent.putExtra(Constant.CLASS_ID_KEY, String.valueOf(id));
        intent.putExtra(Constant.CLASS_NAME, name);
        intent.putExtra(Constant.USER_HEAD_URL, "images/class-" + id + ".png");
        return Phone.start(server, intent);
    }

    /** Signs lin in on the login screen shown. */
    private static void signIn(Phone phone) {
        // Asserts the login screen is on top first, so a flow that did not lead to login fails
        // here instead of typing into the wrong screen.
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.step("type login_account_edt 13800000001");
        phone.step("type login_pwd_edt lin-pass-1");
        phone.step("tap login_tv");
    }

    @Test
    public void aTopicShowsItsCommentsAndTakesARepliesACommentAndOneLike() {
        // Opens course 303 the way CourseJobsTest does; its 互动 tab lists the classes linked to it.
        Phone phone = CourseJobsTest.course(server, 303, "VIDEO");
        phone.step("tap \"互动\"");
        String screen = phone.step("tap \"Bookkeeping · Class 1\"");
        assertEquals(ClassDetailsActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("class_details_count AppCompatTextView \"1名学员 · 3个话题\""));
        // (?s) lets .* span line breaks, so the regex checks that the newest topic appears,
        // followed later by its time, at the top of the list.
        assertTrue("newest first", screen.matches("(?s).*\"Study partner for the mock exam\\?\".*\"2024-03-05 21:30:00\".*"));
        screen = phone.step("tap \"Study partner for the mock exam?\"");
        // A guest tapping a topic gets this toast and the login screen, which signIn then fills
        // in.
        assertTrue("a guest may not read it", screen.contains("-- toast \"该话题需要登陆后浏览\""));
        signIn(phone);
        // Two swipes scroll the list far enough for the older topic to appear in the screen text.
        phone.step("swipe class_details_list");
        phone.step("swipe class_details_list");
        screen = phone.step("tap \"Which chapter do you find hardest?\"");
        assertEquals(TopicDetailsActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("topic_info AppCompatTextView \"2024-03-03 20:00:00  浏览 13\"")
                && screen.contains("class_name AppCompatTextView \"Bookkeeping · Class 1\"")
                && screen.contains("topic_comment_num AppCompatTextView \"2\"")
                && screen.contains("topic_like_num AppCompatTextView \"1\""));
        // The first comment must be followed by its reply, shown as the user name plus "：" and the
        // text, and by a link counting one reply.
        screen = phone.step("swipe topic_comment_list_view");
        assertTrue(screen, screen.matches("(?s).*\"zhao\".*\"Straight-line first, then the others.\".*"
                + "\"lin：\"\\s+item_user_comment AppCompatTextView \"Thanks, I will try that.\".*\"查看全部1条评论>\".*"));

        phone.step("tap reply_comment");
        phone.step("type edit_input Me too, thanks.");
        assertTrue(phone.step("tap send_cotense").contains("-- toast \"回复成功\""));
        screen = phone.step("swipe topic_comment_list_view");
        assertTrue(screen, screen.matches("(?s).*\"Thanks, I will try that.\".*\"Me too, thanks.\".*\"查看全部2条评论>\".*"));
        phone.step("tap topic_comment_num");
        // A comment of only a space counts as empty and is refused with a toast, so nothing is
        // sent.
        phone.step("type edit_input \" \"");
        assertTrue(phone.step("tap send_cotense").contains("-- toast \"请输入评论内容！\""));
        phone.step("tap topic_comment_num");
        phone.step("type edit_input Units of production is the one I mix up.");
        screen = phone.step("tap send_cotense");
        // The count rises from 2 to 4: it counted the existing comment and its reply, and now also
        // the reply and the comment posted above.
        assertTrue(screen, screen.contains("-- toast \"评论成功\"") && screen.contains("topic_comment_num AppCompatTextView \"4\"")
                && screen.matches("(?s).*\"lin\".*\"Units of production is the one I mix up.\".*"));
        // The two existing entries sit at index 0 and 1, so the posts appended by this test are at
        // 2 and 3.
        JsonArray replies = server.data().getAsJsonArray("topicReplies");
        // rootId 1 ties the reply to the comment it answers; the top-level comment below has
        // rootId 0; userId 1 is the logged-in account.
        assertEquals("a reply to zhao's comment", "Me too, thanks.|1|1", fields(replies.get(2), "content", "userId", "rootId"));
        assertEquals("a comment", "Units of production is the one I mix up.|1|0",
                fields(replies.get(3), "content", "userId", "rootId"));

        // The first like raises the count from 1 to 2; the second is refused with a toast and
        // leaves it at 2.
        assertTrue(phone.step("tap topic_like_num").contains("topic_like_num AppCompatTextView \"2\""));
        screen = phone.step("tap topic_like_num");
        assertTrue(screen, screen.contains("-- toast \"您已经赞过了\"") && screen.contains("topic_like_num AppCompatTextView \"2\""));
    }

    /**
     * Joins the named fields as text with "|" between them, for example "Me too, thanks.|1|1"; the
     * length check keeps a separator from coming before the first value.
     */
    private static String fields(JsonElement record, String... names) {
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(text.length() > 0 ? "|" : "").append(record.getAsJsonObject().get(name).getAsString());
        }
        return text.toString();
    }

    @Test
    public void joiningAClassCountsTheMemberButAFullClassRefuses() {
        // Tapping a topic as a guest leads to the login screen, which is the way this test signs
        // in before joining.
        Phone phone = classDetails(1, "Bookkeeping · Class 1");
        phone.step("tap \"Study partner for the mock exam?\"");
        signIn(phone);
        phone = classDetails(3, "Tax law study group");
        // After joining, the member count rises by one and the join button leaves the screen.
        String screen = phone.step("tap class_details_join");
        assertTrue(screen, screen.contains("-- toast \"加入班级成功\"")
                && screen.contains("class_details_count AppCompatTextView \"2名学员 · 1个话题\"")
                && !screen.contains("class_details_join"));
        // The join adds one row to "classMembers", for 4 in all.
        assertEquals(4, server.data().getAsJsonArray("classMembers").size());
        phone = classDetails(2, "Bookkeeping · Class 2");
        screen = phone.step("tap class_details_join");
        // Joining the full class gives a toast, and both its count on screen and the size of
        // "classMembers" stay the same.
        assertTrue(screen, screen.contains("-- toast \"满班班级，无法再加入学员\"") && screen.contains("\"1名学员 · 0个话题\""));
        assertEquals(4, server.data().getAsJsonArray("classMembers").size());
    }
}

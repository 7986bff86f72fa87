/*
 * Exercises writing to the board as three logged-in members with different rights. Each form is
 * first fetched with get() so its Struts transaction token can be read and sent back with the
 * post. Topic, message and user ids are predicted from insertion order after the per-test schema
 * reload, starting at 1. The checks cover posting, replies, duplicate submission, locks, moderator
 * toggles, deletions with counter updates, and the SQL console.
 */
package com.valvadex.board;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpClient;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

public class PostingTest extends BoardTestCase {
    /**
     * Captures the value of the hidden Struts token field from a form page.
     */
    private static final Pattern TOKEN = Pattern.compile("TOKEN\" value=\"(\\w+)\"");

    private HttpClient alice;
    private HttpClient bob;
    private HttpClient carol;

    /** alice is the administrator, bob moderates forum 1, carol is a member. */
    @Before
    public void members() throws Exception {
        // Registration order fixes the ids: alice 1, bob 2, carol 3. The tests use these ids
        // directly, for example userId=3 for carol.
        register("alice", "secret1");
        register("bob", "secret2");
        register("carol", "secret3");
        // Makes bob moderator of forum 1 only, and adds forum 2, which no one moderates, to test
        // rights outside his forum.
        sql("UPDATE tb_forum SET moderatorids='2',moderators='bob' WHERE id=1",
                "INSERT INTO tb_forum(id,categoryid,name) VALUES (2,1,'Second forum')");
        alice = login("alice", "secret1");
        bob = login("bob", "secret2");
        carol = login("carol", "secret3");
    }

    private static String token(String form) {
        Matcher m = TOKEN.matcher(form);
        // A form without a token fails the test, and the failure message shows that form.
        assertTrue(form, m.find());
        return m.group(1);
    }

    private static String postTopic(HttpClient browser, int forumId, String subject, String content) throws Exception {
        // Fetching the form each time gives a fresh token. Posting an old token again is refused,
        // as formSentTwiceIsRefused shows.
        String form = get(browser, "/post.do?forumId=" + forumId);
        return post(browser, "/postX.do", "org.apache.struts.taglib.html.TOKEN", token(form),
                "forumId", String.valueOf(forumId), "topic", subject, "content", content);
    }

    private static String reply(HttpClient browser, int topicId, String content) throws Exception {
        String form = get(browser, "/reply.do?topicId=" + topicId);
        return post(browser, "/replyX.do", "org.apache.struts.taglib.html.TOKEN", token(form),
                "topicId", String.valueOf(topicId), "forumId", form.replaceAll("(?s).*name=\"forumId\" value=\"(\\d+)\".*", "$1"),
                "content", content);
    }

    @Test
    public void newTopicIsPostedAndCounted() throws Exception {
        assertContains(get(carol, "/post.do?forumId=2"), "<td>Second forum</td>");
        assertContains(postTopic(carol, 2, "Carol's topic", "Hello there"), "Your topic is posted.",
                "topic.do?topicId=1", "forum.do?forumId=2");
        assertContains(get(carol, "/forum.do?forumId=2"), "Carol&#39;s topic");
        // The adjacent 1 and 1 cells are forum 2's topic and message counts after one topic.
        assertContains(get(carol, "/home.do"), "<td>1</td>\n<td>1</td>", "Topics: 1", "Messages: 1");
        assertContains(get(carol, "/user.do?userId=3"), "<td>Topics</td><td>1</td>");
        // Both fields are too short, and both errors are expected on the same page.
        assertContains(postTopic(carol, 2, "ab", "xy"), "The subject needs at least 3", "The content needs from 3");
        assertContains(get(carol, "/post.do?forumId=9"), "There is no such forum.");
    }

    @Test
    public void formSentTwiceIsRefused() throws Exception {
        // Reads one token and sends it twice in the same form data.
        String token = token(get(carol, "/post.do?forumId=1"));
        String[] form = {"org.apache.struts.taglib.html.TOKEN", token, "forumId", "1", "topic", "Twice", "content", "twice"};
        assertContains(post(carol, "/postX.do", form), "Your topic is posted.");
        assertContains(post(carol, "/postX.do", form), "This form has been sent already.");
        // Topics stays at 1, which shows the refused second submission stored nothing.
        assertContains(get(carol, "/home.do"), "Topics: 1");
    }

    @Test
    public void replyIsPostedAndAShortOneRefused() throws Exception {
        postTopic(carol, 1, "A topic", "first");
        assertContains(get(bob, "/reply.do?topicId=1"), "<td>A topic</td>", "<td>Welcome</td>");
        assertContains(reply(bob, 1, "Bob answers"), "Your reply is posted.", "topic.do?topicId=1");
        // The two-character reply is refused, so Messages below is 2: the topic's first message
        // plus bob's reply.
        assertContains(reply(bob, 1, "ab"), "The content needs from 3 to 8000 characters.");
        assertContains(get(bob, "/topic.do?topicId=1"), "first", "Bob answers");
        assertContains(get(bob, "/home.do"), "Messages: 2");
        assertContains(get(bob, "/reply.do?topicId=9"), "There is no such topic.");
    }

    @Test
    public void lockedForumAndTopicRefuseMembersButNotModerators() throws Exception {
        postTopic(carol, 1, "A topic", "first");
        // Carol is a plain member, so she is refused. Bob moderates forum 1, where topic 1 is, so
        // his lock succeeds.
        assertContains(get(carol, "/moderate.do?command=lock&id=1"), "You have no right to do that.");
        assertContains(get(bob, "/moderate.do?command=lock&id=1"), "The topic is locked or unlocked.");
        assertContains(get(carol, "/reply.do?topicId=1"), "This topic is locked.");
        assertContains(reply(bob, 1, "moderator may"), "Your reply is posted.");
        assertContains(reply(alice, 1, "administrator may"), "Your reply is posted.");
        // Locks the whole forum directly in the table. A moderator still gets the new-topic form,
        // but a member does not.
        sql("UPDATE tb_forum SET locked=1 WHERE id=1");
        assertContains(get(carol, "/post.do?forumId=1"), "This forum is locked.");
        assertContains(get(bob, "/post.do?forumId=1"), "name=\"topic\"");
        // Disabling carol blocks her even in forum 2, which is not locked.
        sql("UPDATE tb_user SET enabled=0 WHERE id=3");
        assertContains(get(carol, "/post.do?forumId=2"), "Your account may not post.");
    }

    @Test
    public void moderatorTogglesPinDigestAndLock() throws Exception {
        // Topic ids follow posting order: Older is 1 and Newer is 2.
        postTopic(carol, 1, "Older", "first");
        postTopic(carol, 1, "Newer", "second");
        assertContains(get(bob, "/moderate.do?command=pin&id=1"), "The topic is pinned or unpinned.");
        // Alice is not a moderator of forum 1, yet she may mark a digest.
        assertContains(get(alice, "/moderate.do?command=digest&id=1"), "The topic is marked or unmarked as digest.");
        String forum = get(bob, "/forum.do?forumId=1");
        // Pinning lifts the older topic above the newer one.
        assertTrue(forum.indexOf("Older") < forum.indexOf("Newer"));
        assertContains(forum, "[pinned]", "[digest]");
        get(bob, "/moderate.do?command=pin&id=1");
        get(bob, "/moderate.do?command=digest&id=1");
        // Each command is a toggle, so a second call undoes it and the list falls back to newest
        // first.
        forum = get(bob, "/forum.do?forumId=1");
        assertTrue(forum.indexOf("Newer") < forum.indexOf("Older"));
        assertFalse(forum.contains("[pinned]") || forum.contains("[digest]"));
        postTopic(carol, 2, "Elsewhere", "third");
        // Topic 3 is in forum 2, where bob does not moderate, so he is refused.
        assertContains(get(bob, "/moderate.do?command=lock&id=3"), "You have no right to do that.");
    }

    @Test
    public void deletingAMessageAndATopicRecomputesTheCounters() throws Exception {
        // Message ids follow posting order: 1 carol starts, 2 bob answers, 3 carol again, 4 bob
        // starts, which opens topic 2.
        postTopic(carol, 1, "First", "carol starts");
        reply(bob, 1, "bob answers");
        reply(carol, 1, "carol again");
        postTopic(bob, 1, "Second", "bob starts");
        assertContains(get(carol, "/moderate.do?command=deleteMessage&id=2"), "You have no right to do that.");
        assertContains(get(bob, "/moderate.do?command=deleteMessage&id=2"), "The message is deleted.", "topic.do?topicId=1");
        assertContains(get(bob, "/forum.do?forumId=1"), "<td>1</td>");
        // With message 2 gone, bob keeps only topic 2 and its message 4.
        assertContains(get(bob, "/user.do?userId=2"), "<td>Topics</td><td>1</td>", "<td>Messages</td><td>1</td>");
        // Three messages remain: 1, 3 and 4.
        assertContains(get(bob, "/home.do"), "Topics: 2", "Messages: 3");
        // Deleting topic 1 removes messages 1 and 3. Carol drops to 0 and 0, one topic and one
        // message remain, and bob becomes the last poster shown on the home page.
        assertContains(get(alice, "/moderate.do?command=delete&id=1"), "The topic is deleted.", "forum.do?forumId=1");
        assertContains(get(bob, "/user.do?userId=3"), "<td>Topics</td><td>0</td>", "<td>Messages</td><td>0</td>");
        assertContains(get(bob, "/home.do"), "Topics: 1", "Messages: 1", "user.do?userId=2\">bob</a>");
        assertContains(get(bob, "/topic.do?topicId=1"), "There is no such topic.");
    }

    @Test
    public void administratorRunsSqlOthersMayNot() throws Exception {
        assertContains(get(carol, "/admin/sql.do"), "You have no right to do that.");
        assertContains(get(alice, "/admin/sql.do"), "name=\"sql\"");
        assertContains(post(alice, "/admin/sqlX.do", "sql", "SELECT id, name FROM tb_user ORDER BY id"),
                "<tr><td>id</td><td>name</td></tr>", "<tr><td>1</td><td>alice</td></tr>", "<tr><td>3</td><td>carol</td></tr>");
        // The UPDATE result is the affected row count: ids 2 and 3 have id > 1.
        assertContains(post(alice, "/admin/sqlX.do", "sql", "UPDATE tb_user SET score=5 WHERE id>1"), "Result: 2");
        assertContains(post(carol, "/admin/sqlX.do", "sql", "UPDATE tb_user SET score=9"), "You have no right to do that.");
        assertContains(post(browser(), "/admin/sqlX.do", "sql", "UPDATE tb_user SET score=9"), "Please log in first.");
        // Score is 5, not 9, which shows that carol's update and the anonymous one changed
        // nothing.
        assertContains(get(alice, "/user.do?userId=2"), "<td>Score</td><td>5</td>");
        // The database error text is expected to reach the page.
        assertContains(post(alice, "/admin/sqlX.do", "sql", "SELECT nothing FROM tb_user"), "Unknown column");
    }
}

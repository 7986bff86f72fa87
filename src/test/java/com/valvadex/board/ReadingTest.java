/*
 * Seeds a fixed set of users, topics and messages, with page sizes set to 2, and checks the
 * read-only pages that anonymous visitors see. These cover forum listings with paging, the digest
 * filter, topic pages, UBB formatting, member pages and the error page. Each test uses a new
 * browser with no login, and the seed runs again after the database reset before every test.
 */
package com.valvadex.board;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpClient;

import org.junit.Before;
import org.junit.Test;

public class ReadingTest extends BoardTestCase {
    @Before
    public void seed() throws Exception {
        // A page size of 2 for both topics and messages makes the three forum 1 topics, and the
        // three messages of topic 1, spill onto a second page.
        sql("UPDATE tb_setting SET rangeTopic=2, rangeMessage=2",
                "INSERT INTO tb_user(id,name,password,email,showemail,location,signature,topiccount,messagecount) VALUES "
                        + "(1,'alice','x','alice@example.org',1,'Paris','sig of alice',2,3),"
                        + "(2,'bob','x','bob@example.org',0,'Rome',NULL,2,2)",
                "INSERT INTO tb_forum(id,categoryid,name) VALUES (2,1,'Second forum')",
                "INSERT INTO tb_topic(id,forumid,name,posttime,posterid,poster,lastposttime,lastposterid,lastposter,"
                        + "messagecount,pinned,digest) VALUES "
                        + "(1,1,'Oldest pinned','2026-12-01',1,'alice','2026-12-01',1,'alice',3,1,0),"
                        + "(2,1,'Middle digest','2026-12-02',2,'bob','2026-12-02',2,'bob',1,0,1),"
                        + "(3,1,'Newest','2026-12-03',2,'bob','2026-12-03',2,'bob',1,0,0),"
                        + "(4,2,'Other forum topic','2026-12-04',1,'alice','2026-12-04',1,'alice',1,0,0)",
                "INSERT INTO tb_message(id,topicid,forumid,posttime,posterid,poster,content) VALUES "
                        + "(1,1,1,'2026-12-01 10:00',1,'alice','first message'),"
                        + "(2,1,1,'2026-12-01 10:01',2,'bob','second message'),"
                        + "(3,1,1,'2026-12-01 10:02',1,'alice','third message'),"
                        + "(4,2,1,'2026-12-02',2,'bob','digest'),(5,3,1,'2026-12-03',2,'bob','newest'),"
                        + "(6,4,2,'2026-12-04',1,'alice','[b]bold[/b] <i>typed</i>\nnext [url=http://example.org/a]site[/url]"
                        + " [url=javascript:alert(1)]bad[/url]')");
    }

    @Test
    public void forumPageListsPinnedFirstThenNewestOverPages() throws Exception {
        HttpClient browser = browser();
        String page1 = get(browser, "/forum.do?forumId=1");
        // Besides the forum's own pager, topic 1 has three messages across pages of 2, so its row
        // gets a link to its page 2.
        assertContains(page1, "<h3>Welcome", "post.do?forumId=1", "user.do?userId=1\">alice</a>",
                "forum.do?forumId=1&amp;page=2&amp;showDigest=0\">2</a>",
                "topic.do?topicId=1&amp;page=2&amp;forumPage=1&amp;showDigest=0\">2</a>");
        // The order is pinned first and then newest: topics 1 and 3 fill page 1, and topic 2 drops
        // to page 2.
        assertTrue(page1.indexOf("Oldest pinned") < page1.indexOf("Newest"));
        assertFalse(page1.contains("Middle digest"));
        String page2 = get(browser, "/forum.do?forumId=1&page=2");
        // Links on page 2 carry forumPage=2, so a topic page can lead back to the same forum page.
        assertContains(page2, "topicId=2&amp;forumPage=2&amp;showDigest=0\">Middle digest</a>", "[digest]");
        assertFalse(page2.contains("Newest"));
        String other = get(browser, "/forum.do?forumId=2");
        assertContains(other, "<h3>Second forum", "Other forum topic");
        assertFalse(other.contains("Oldest pinned"));
    }

    @Test
    public void digestFilterShowsDigestTopicsOnly() throws Exception {
        // With showDigest=1, only topic 2 is flagged as digest.
        String page = get(browser(), "/forum.do?forumId=1&showDigest=1");
        assertContains(page, "Middle digest", "Show all topics");
        assertFalse(page.contains("Oldest pinned") || page.contains("Newest"));
    }

    @Test
    public void topicPageShowsItsMessagesOverPagesAndCountsViews() throws Exception {
        HttpClient browser = browser();
        String page1 = get(browser, "/topic.do?topicId=1&forumPage=2&showDigest=1");
        // forumPage and showDigest from the request are carried into the link back to the forum
        // and into the topic's pager. Location: Rome comes from bob, the poster of message 2.
        assertContains(page1, "<h3>Oldest pinned", "forum.do?forumId=1&amp;page=2&amp;showDigest=1\">Welcome</a>",
                "first message", "second message", "reply.do?topicId=1", "alice@example.org", "sig of alice",
                "Location: Rome", "topic.do?topicId=1&amp;page=2&amp;forumPage=2&amp;showDigest=1\">2</a>");
        // Page 1 holds messages 1 and 2 only. bob's address stays hidden because his showemail is
        // 0.
        assertFalse(page1.contains("third message") || page1.contains("bob@example.org"));
        String page2 = get(browser, "/topic.do?topicId=1&page=2");
        assertContains(page2, "third message");
        assertFalse(page2.contains("first message"));
        // After two fetches of topic 1, its row in the forum list is expected to read 2 and 2 in
        // adjacent cells.
        assertContains(get(browser, "/forum.do?forumId=1"), "<td>2</td>\n<td>2</td>");
    }

    @Test
    public void styleTagTurnsUbbCodesIntoHtmlAndLeavesTypedHtmlEscaped() throws Exception {
        String page = get(browser(), "/topic.do?topicId=4");
        // UBB [b] and http links become HTML, typed tags are escaped, and the newline becomes <br
        // />. The javascript: link is left as literal text.
        assertContains(page, "<b>bold</b> &lt;i&gt;typed&lt;/i&gt;<br />next",
                "<a href=\"http://example.org/a\" target=_blank>site</a>", "[url=javascript:alert(1)]bad[/url]");
    }

    @Test
    public void memberPageByIdAndByNameShowsEmailOnlyWhenShown() throws Exception {
        HttpClient browser = browser();
        // The 3 is alice's seeded message count.
        assertContains(get(browser, "/user.do?userId=1"), "<td>alice</td>", "<td>Paris</td>", "<td>sig of alice</td>",
                "alice@example.org", "<td>3</td>");
        String bob = get(browser, "/user.do?userName=bob");
        assertContains(bob, "<td>bob</td>", "<td>Rome</td>");
        assertFalse(bob.contains("bob@example.org"));
    }

    @Test
    public void unknownIdsGiveTheErrorPage() throws Exception {
        HttpClient browser = browser();
        // Id 9 and the name nobody match no seeded row.
        assertContains(get(browser, "/forum.do?forumId=9"), "<h3>Error</h3>", "There is no such forum.");
        assertContains(get(browser, "/topic.do?topicId=9"), "There is no such topic.");
        assertContains(get(browser, "/user.do?userId=9"), "There is no such member.");
        assertContains(get(browser, "/user.do?userName=nobody"), "There is no such member.");
    }
}

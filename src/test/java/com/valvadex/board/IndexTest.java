/*
 * Seeds two members, puts counters and moderators on forum 1, and adds a second category holding a
 * locked forum. It then checks that the home page lists all of them together with totals summed
 * across forums.
 */
package com.valvadex.board;

import org.junit.Test;

public class IndexTest extends BoardTestCase {
    @Test
    public void indexShowsCategoriesForumsCountsModeratorsAndTotals() throws Exception {
        // Forum 1 ("Welcome", in "General", described as "Say hello") is never inserted here, so
        // it must already be present after the schema load.
        sql("INSERT INTO tb_user(id,name,password,email) VALUES (1,'alice','x','a@example.org'),(2,'bob','x','b@example.org')",
                "UPDATE tb_forum SET topiccount=3,messagecount=7,lastposttime='2026-12-01 10:20:00',lastposterid=2,"
                        + "lastposter='bob',moderatorids='1,2',moderators='alice,bob' WHERE id=1",
                "INSERT INTO tb_category(id,name,displayorder) VALUES (2,'Off topic',0)",
                "INSERT INTO tb_forum(id,categoryid,name,description,topiccount,messagecount,locked) "
                        + "VALUES (2,2,'Chat','Anything else',1,2,1)");
        String page = get(browser(), "/");
        // The totals add up both forums: topics 3 + 1 = 4 and messages 7 + 2 = 9. Members counts
        // the two inserted users.
        assertContains(page, "<b>General</b>", "forum.do?forumId=1\">Welcome</a>", "Say hello",
                "<td>3</td>", "<td>7</td>", "2026-12-01 10:20", "user.do?userId=2\">bob</a>",
                "user.do?userId=1\">alice</a>", "<b>Off topic</b>", "forum.do?forumId=2\">Chat</a>", "[locked]",
                "Topics: 4", "Messages: 9", "Members: 2");
    }
}

<%@ include file="/WEB-INF/jsp/header.jspf" %>
<bean:define id="forumBean" name="forumBean" type="com.valvadex.board.bean.ForumBean"/>
<h3><bean:write name="forumBean" property="name"/>
<logic:equal name="forumBean" property="locked" value="1"><span class="mark"><bean:message key="forum.locked"/></span></logic:equal></h3>
<p><bean:message key="home.moderators"/>:
<logic:iterate id="m" name="forumBean" property="moderators.list"><a href="user.do?userId=<bean:write name="m" property="id"/>"><bean:write name="m" property="name"/></a> </logic:iterate></p>
<p><a href="post.do?forumId=<%= forumBean.getId() %>"><bean:message key="forum.newTopic"/></a> |
<% if (forumBean.getShowDigest() == 1) { %>
<a href="forum.do?forumId=<%= forumBean.getId() %>"><bean:message key="forum.showAll"/></a>
<% } else { %>
<a href="forum.do?forumId=<%= forumBean.getId() %>&amp;showDigest=1"><bean:message key="forum.showDigest"/></a>
<% } %></p>
<table>
<tr><th><bean:message key="forum.topic"/></th><th><bean:message key="forum.poster"/></th><th><bean:message key="forum.replies"/></th><th><bean:message key="forum.views"/></th><th><bean:message key="home.lastPost"/></th></tr>
<logic:iterate id="t" name="forumBean" property="list" type="com.valvadex.board.bean.ForumItem">
<tr>
<td><logic:equal name="t" property="pinned" value="1"><span class="mark"><bean:message key="forum.pinned"/></span></logic:equal>
<logic:equal name="t" property="locked" value="1"><span class="mark"><bean:message key="forum.locked"/></span></logic:equal>
<logic:equal name="t" property="digest" value="1"><span class="mark"><bean:message key="forum.digest"/></span></logic:equal>
<a href="topic.do?topicId=<%= t.getId() %>&amp;forumPage=<%= forumBean.getPage() %>&amp;showDigest=<%= forumBean.getShowDigest() %>"><bean:write name="t" property="name"/></a>
<% if (t.getPageCount() > 1) { %>[<bean:message key="forum.pages"/><% for (int i = 1; i <= t.getPageCount(); i++) { %>
<a href="topic.do?topicId=<%= t.getId() %>&amp;page=<%= i %>&amp;forumPage=<%= forumBean.getPage() %>&amp;showDigest=<%= forumBean.getShowDigest() %>"><%= i %></a><% } %>]<% } %></td>
<td><a href="user.do?userId=<%= t.getPosterId() %>"><bean:write name="t" property="poster"/></a><br/><bean:write name="t" property="postTime" format="yyyy-MM-dd"/></td>
<td><%= t.getMessageCount() - 1 %></td>
<td><bean:write name="t" property="viewCount"/></td>
<td><bean:write name="t" property="lastPostTime" format="yyyy-MM-dd HH:mm" ignore="true"/>
<a href="user.do?userId=<%= t.getLastPosterId() %>"><bean:write name="t" property="lastPoster"/></a></td>
</tr>
</logic:iterate>
</table>
<p><bean:message key="forum.pages"/>
<% for (int i = 1; i <= forumBean.getPageCount(); i++) { %>
<% if (i == forumBean.getPage()) { %><b><%= i %></b><% } else { %><a href="forum.do?forumId=<%= forumBean.getId() %>&amp;page=<%= i %>&amp;showDigest=<%= forumBean.getShowDigest() %>"><%= i %></a><% } %>
<% } %></p>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

<%@ include file="/WEB-INF/jsp/header.jspf" %>
<%@ taglib uri="/WEB-INF/style.tld" prefix="style" %>
<bean:define id="topicBean" name="topicBean" type="com.valvadex.board.bean.TopicBean"/>
<p><a href="forum.do?forumId=<%= topicBean.getForumId() %>&amp;page=<%= topicBean.getForumPage() %>&amp;showDigest=<%= topicBean.getShowDigest() %>"><bean:write name="topicBean" property="forumName"/></a></p>
<h3><bean:write name="topicBean" property="name"/>
<logic:equal name="topicBean" property="locked" value="1"><span class="mark"><bean:message key="forum.locked"/></span></logic:equal></h3>
<p><a href="reply.do?topicId=<%= topicBean.getId() %>"><bean:message key="topic.reply"/></a>
<% boolean logined = LoginManager.isLogined(request); if (logined) { %>
| <a href="moderate.do?command=delete&amp;id=<%= topicBean.getId() %>"><bean:message key="topic.delete"/></a>
| <a href="moderate.do?command=lock&amp;id=<%= topicBean.getId() %>"><bean:message key="topic.lock"/></a>
| <a href="moderate.do?command=pin&amp;id=<%= topicBean.getId() %>"><bean:message key="topic.pin"/></a>
| <a href="moderate.do?command=digest&amp;id=<%= topicBean.getId() %>"><bean:message key="topic.digest"/></a>
<% } %></p>
<p><bean:message key="forum.pages"/>
<% for (int i = 1; i <= topicBean.getPageCount(); i++) { %>
<% if (i == topicBean.getPage()) { %><b><%= i %></b><% } else { %><a href="topic.do?topicId=<%= topicBean.getId() %>&amp;page=<%= i %>&amp;forumPage=<%= topicBean.getForumPage() %>&amp;showDigest=<%= topicBean.getShowDigest() %>"><%= i %></a><% } %>
<% } %></p>
<table>
<logic:iterate id="m" name="topicBean" property="list" type="com.valvadex.board.bean.TopicItem">
<tr>
<td width="20%"><a href="user.do?userId=<%= m.getPosterId() %>"><bean:write name="m" property="poster"/></a><br/>
<bean:message key="topic.topics"/>: <bean:write name="m" property="topicCount"/><br/>
<bean:message key="topic.messages"/>: <bean:write name="m" property="messageCount"/><br/>
<bean:message key="topic.score"/>: <bean:write name="m" property="score"/><br/>
<bean:message key="topic.registered"/>: <bean:write name="m" property="registerTime" format="yyyy-MM-dd" ignore="true"/><br/>
<bean:message key="topic.location"/>: <bean:write name="m" property="location" ignore="true"/>
<logic:equal name="m" property="showEmail" value="1"><br/><bean:message key="topic.email"/>: <bean:write name="m" property="email"/></logic:equal></td>
<td><bean:message key="topic.postTime"/>: <bean:write name="m" property="postTime" format="yyyy-MM-dd HH:mm"/>
<% if (logined) { %>| <a href="moderate.do?command=deleteMessage&amp;id=<%= m.getId() %>"><bean:message key="topic.deleteMessage"/></a><% } %>
<hr/><style:style><bean:write name="m" property="content"/></style:style>
<logic:notEmpty name="m" property="signature"><hr/><bean:write name="m" property="signature"/></logic:notEmpty></td>
</tr>
</logic:iterate>
</table>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

<%@ include file="/WEB-INF/jsp/header.jspf" %>
<table>
<tr><th><bean:message key="home.forum"/></th><th><bean:message key="home.moderators"/></th><th><bean:message key="home.topics"/></th><th><bean:message key="home.messages"/></th><th><bean:message key="home.lastPost"/></th></tr>
<% int lastCategoryId = -1; %>
<logic:iterate id="f" name="homeBean" property="list" type="com.valvadex.board.bean.HomeItem">
<% if (f.getCategoryId() != lastCategoryId) { lastCategoryId = f.getCategoryId(); %>
<tr class="category"><td colspan="5"><b><bean:write name="f" property="categoryName"/></b></td></tr>
<% } %>
<tr>
<td><a href="forum.do?forumId=<bean:write name="f" property="id"/>"><bean:write name="f" property="name"/></a>
<logic:equal name="f" property="locked" value="1"><span class="mark"><bean:message key="home.locked"/></span></logic:equal>
<br/><bean:write name="f" property="description" ignore="true"/></td>
<td><logic:iterate id="m" name="f" property="moderators.list"><a href="user.do?userId=<bean:write name="m" property="id"/>"><bean:write name="m" property="name"/></a> </logic:iterate></td>
<td><bean:write name="f" property="topicCount"/></td>
<td><bean:write name="f" property="messageCount"/></td>
<td><bean:write name="f" property="lastPostTime" format="yyyy-MM-dd HH:mm" ignore="true"/>
<logic:greaterThan name="f" property="lastPosterId" value="0"><a href="user.do?userId=<bean:write name="f" property="lastPosterId"/>"><bean:write name="f" property="lastPoster"/></a></logic:greaterThan></td>
</tr>
</logic:iterate>
</table>
<p><bean:message key="home.topics"/>: <bean:write name="homeBean" property="topicCount"/>,
<bean:message key="home.messages"/>: <bean:write name="homeBean" property="messageCount"/>,
<bean:message key="home.members"/>: <bean:write name="homeBean" property="userCount"/>.
<bean:message key="home.now"/>: <bean:write name="homeBean" property="currentTime" format="yyyy-MM-dd HH:mm"/></p>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

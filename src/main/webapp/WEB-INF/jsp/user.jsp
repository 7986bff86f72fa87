<%@ include file="/WEB-INF/jsp/header.jspf" %>
<table>
<tr><td><bean:message key="user.name"/></td><td><bean:write name="userBean" property="name"/></td></tr>
<tr><td><bean:message key="user.registered"/></td><td><bean:write name="userBean" property="registerTime" format="yyyy-MM-dd HH:mm" ignore="true"/></td></tr>
<tr><td><bean:message key="user.lastPost"/></td><td><bean:write name="userBean" property="lastPostTime" format="yyyy-MM-dd HH:mm" ignore="true"/></td></tr>
<tr><td><bean:message key="user.topics"/></td><td><bean:write name="userBean" property="topicCount"/></td></tr>
<tr><td><bean:message key="user.messages"/></td><td><bean:write name="userBean" property="messageCount"/></td></tr>
<tr><td><bean:message key="user.score"/></td><td><bean:write name="userBean" property="score"/></td></tr>
<tr><td><bean:message key="user.location"/></td><td><bean:write name="userBean" property="location" ignore="true"/></td></tr>
<tr><td><bean:message key="user.signature"/></td><td><bean:write name="userBean" property="signature" ignore="true"/></td></tr>
<logic:equal name="userBean" property="showEmail" value="1">
<tr><td><bean:message key="user.email"/></td><td><bean:write name="userBean" property="email"/></td></tr>
</logic:equal>
</table>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

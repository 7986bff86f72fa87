<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h3><bean:message key="topic.reply"/></h3>
<html:form action="/replyX" focus="content">
<html:hidden property="forumId"/><html:hidden property="forumName"/><html:hidden property="topicId"/><html:hidden property="topic"/>
<table>
<tr><td><bean:message key="form.forum"/></td><td><bean:write name="replyForm" property="forumName"/></td></tr>
<tr><td><bean:message key="form.topic"/></td><td><bean:write name="replyForm" property="topic"/></td></tr>
<tr><td><bean:message key="form.content"/></td><td><html:textarea property="content" rows="10" cols="60"/> <span class="error"><html:errors property="content"/></span></td></tr>
<tr><td></td><td><html:submit><bean:message key="form.submit"/></html:submit></td></tr>
</table>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

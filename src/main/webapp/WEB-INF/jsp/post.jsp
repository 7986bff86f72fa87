<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h3><bean:message key="forum.newTopic"/></h3>
<html:form action="/postX" focus="topic">
<html:hidden property="forumId"/><html:hidden property="forumName"/>
<table>
<tr><td><bean:message key="form.forum"/></td><td><bean:write name="postForm" property="forumName"/></td></tr>
<tr><td><bean:message key="form.topic"/></td><td><html:text property="topic" size="60"/> <span class="error"><html:errors property="topic"/></span></td></tr>
<tr><td><bean:message key="form.content"/></td><td><html:textarea property="content" rows="10" cols="60"/> <span class="error"><html:errors property="content"/></span></td></tr>
<tr><td></td><td><html:submit><bean:message key="form.submit"/></html:submit></td></tr>
</table>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

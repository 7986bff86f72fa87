<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h3><bean:message key="board.register"/></h3>
<html:form action="/registerX" focus="userName">
<table>
<tr><td><bean:message key="form.userName"/></td><td><html:text property="userName"/> <span class="error"><html:errors property="userName"/></span></td></tr>
<tr><td><bean:message key="form.password"/></td><td><html:password property="password" redisplay="false"/> <span class="error"><html:errors property="password"/></span></td></tr>
<tr><td><bean:message key="form.email"/></td><td><html:text property="email"/> <span class="error"><html:errors property="email"/></span></td></tr>
<tr><td></td><td><html:submit><bean:message key="board.register"/></html:submit></td></tr>
</table>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h3><bean:message key="board.profile"/></h3>
<html:form action="/profileX">
<table>
<tr><td><bean:message key="form.email"/></td><td><html:text property="email"/> <span class="error"><html:errors property="email"/></span></td></tr>
<tr><td><bean:message key="form.showEmail"/></td><td><html:checkbox property="showEmail" value="1"/></td></tr>
<tr><td><bean:message key="form.avatar"/></td><td><html:text property="avatar"/></td></tr>
<tr><td><bean:message key="form.location"/></td><td><html:text property="location"/></td></tr>
<tr><td><bean:message key="form.signature"/></td><td><html:textarea property="signature" rows="3" cols="60"/> <span class="error"><html:errors property="signature"/></span></td></tr>
<tr><td><bean:message key="form.newPassword"/></td><td><html:password property="password" redisplay="false" value=""/> <span class="error"><html:errors property="password"/></span></td></tr>
<tr><td></td><td><html:submit><bean:message key="form.submit"/></html:submit></td></tr>
</table>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

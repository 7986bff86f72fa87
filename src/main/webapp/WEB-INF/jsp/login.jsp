<%@ include file="/WEB-INF/jsp/header.jspf" %>
<html:messages id="e"><p class="error"><bean:write name="e"/></p></html:messages>
<html:form action="/loginX" focus="userName">
<table>
<tr><td><bean:message key="form.userName"/></td><td><html:text property="userName"/></td></tr>
<tr><td><bean:message key="form.password"/></td><td><html:password property="password" redisplay="false"/></td></tr>
<tr><td><bean:message key="form.cookieMaxAge"/></td><td><html:select property="cookieMaxAge">
<html:option value="-1"><bean:message key="form.cookieSession"/></html:option>
<html:option value="<%= String.valueOf(com.valvadex.board.Global.DEFAULT_COOKIE_MAX_AGE) %>"><bean:message key="form.cookieMonth"/></html:option>
</html:select></td></tr>
<tr><td></td><td><html:submit><bean:message key="board.login"/></html:submit></td></tr>
</table>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

<%@ include file="/WEB-INF/jsp/header.jspf" %>
<html:messages id="msg" message="true"><p><bean:write name="msg"/></p></html:messages>
<p><html:link page="/login.do"><bean:message key="board.login"/></html:link></p>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

<%@ include file="/WEB-INF/jsp/header.jspf" %>
<html:messages id="msg" message="true"><p><bean:write name="msg" filter="false"/></p></html:messages>
<p><html:link page="/home.do"><bean:message key="board.home"/></html:link></p>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

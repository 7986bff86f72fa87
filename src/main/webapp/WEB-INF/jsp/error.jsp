<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h3><bean:message key="error.title"/></h3>
<html:messages id="e"><p class="error"><bean:write name="e"/></p></html:messages>
<p><html:link page="/home.do"><bean:message key="board.home"/></html:link></p>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

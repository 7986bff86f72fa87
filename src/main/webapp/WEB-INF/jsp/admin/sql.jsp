<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h3><bean:message key="form.sql"/></h3>
<html:form action="/admin/sqlX" focus="sql">
<html:textarea property="sql" rows="4" cols="80"/><br/>
<html:submit><bean:message key="form.submit"/></html:submit>
</html:form>
<logic:present name="sqlForm" property="message"><p><bean:message key="form.rowsChanged"/> <bean:write name="sqlForm" property="message"/></p></logic:present>
<logic:present name="sqlForm" property="list">
<table>
<logic:iterate id="row" name="sqlForm" property="list">
<tr><logic:iterate id="cell" name="row"><td><bean:write name="cell" ignore="true"/></td></logic:iterate></tr>
</logic:iterate>
</table>
</logic:present>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>

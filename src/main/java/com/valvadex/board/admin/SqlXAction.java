/*
 * Runs the SQL text an administrator submitted through SqlForm and forwards the outcome to the
 * "sqlX" view. The statement goes to SqlXData as a query or an update. The SqlForm that comes back
 * replaces the submitted one under the request attribute "sqlForm".
 */
package com.valvadex.board.admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SqlXAction extends BaseAction {
	public ActionForward doAdminExecute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
			
			SqlForm sqlForm=(SqlForm)form;

			String sql=sqlForm.getSql();
			
			SqlXData data=new SqlXData();

			// statements beginning with SELECT are run as queries, all others as updates
			if (sql.trim().toUpperCase().startsWith("SELECT")) {
				sqlForm=data.query(sql);	
			}else {
				sqlForm=data.update(sql);	
			}

			request.setAttribute("sqlForm",sqlForm);						
						
			return mapping.findForward("sqlX");
	}
}

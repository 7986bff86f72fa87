/*
 * Admin-only action that does no work of its own and forwards to the mapping's "sql" view once
 * BaseAction has accepted the caller as administrator.
 */
package com.valvadex.board.admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SqlAction extends BaseAction {
	public ActionForward doAdminExecute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
			return mapping.findForward("sql");
	}
}

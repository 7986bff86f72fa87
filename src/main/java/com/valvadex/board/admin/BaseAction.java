/*
 * Restricts a family of actions to the administrator. doExecute is reached through AuthorityAction
 * and compares the logged-in user id from LoginManager with Global.ADMIN_ID. Only on a match does
 * it hand the request to the subclass's doAdminExecute; any other user gets NoRightException.
 */
package com.valvadex.board.admin;

import com.valvadex.board.Global;
import com.valvadex.board.LoginManager;
import com.valvadex.board.action.AuthorityAction;
import com.valvadex.board.exception.NoRightException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class BaseAction extends AuthorityAction {
	public ActionForward doExecute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
			if (LoginManager.getUserId(request)==Global.ADMIN_ID) {
				return doAdminExecute(mapping, form, request, response);			
			}else {
				throw new NoRightException();
			}			
	}

	/**
	 * Subclasses put their admin-only work here, and it runs only after the id check above has
	 * passed.
	 */
	protected abstract ActionForward doAdminExecute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception;
}

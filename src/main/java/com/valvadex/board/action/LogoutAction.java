/*
 * Clears the login cookies and forwards to logout; as an AuthorityAction it runs only for requests
 * that already carry a valid login, others get NoLoginException first.
 */
package com.valvadex.board.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogoutAction extends AuthorityAction {
    public ActionForward doExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        logout(response);
        return mapping.findForward("logout");
    }
}

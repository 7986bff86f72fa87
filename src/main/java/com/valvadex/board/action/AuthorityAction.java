/*
 * Base class for actions that need a login: execute throws NoLoginException for a request without
 * a validly signed login cookie and only then calls the subclass's doExecute. The protected
 * helpers pass through to LoginManager, so subclasses take the user id and name from the signed
 * cookies rather than from request parameters.
 */
package com.valvadex.board.action;

import com.valvadex.board.LoginManager;
import com.valvadex.board.exception.NoLoginException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class AuthorityAction extends Action {
    protected int getUserId(HttpServletRequest request) {
        return LoginManager.getUserId(request);
    }

    protected String getUserName(HttpServletRequest request) {
        return LoginManager.getUserName(request);
    }

    protected void logout(HttpServletResponse response) {
        LoginManager.logout(response);
    }

    public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Subclasses override doExecute, not execute, so this check runs before any of their code.
        if (!LoginManager.isLogined(request))
            throw new NoLoginException();
        return doExecute(mapping, form, request, response);
    }

    protected abstract ActionForward doExecute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception;
}

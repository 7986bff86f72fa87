/*
 * Handles the login form: it encrypts the typed password, lets LoginXData check name and password
 * along with the client address, and on success writes the signed login cookies through
 * LoginManager before forwarding to loginX.
 */
package com.valvadex.board.action;

import com.valvadex.board.LoginManager;
import com.valvadex.board.data.LoginXData;
import com.valvadex.board.exception.LoginException;
import com.valvadex.board.form.LoginForm;
import com.valvadex.util.EncryptUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoginXAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ActionErrors errors = new ActionErrors();
        LoginForm loginForm = (LoginForm) form;
        String userName = loginForm.getUserName();
        String password = loginForm.getPassword();
        // The data layer receives only the encrypted form of the password.
        password = EncryptUtil.encrypt(password);
        int cookieMaxAge = loginForm.getCookieMaxAge();
        String ip = request.getRemoteAddr();
        LoginXData loginXData = new LoginXData();
        int id = 0;
        try {
            id = loginXData.execute(userName, password, ip);
        } catch (LoginException e) {
            // A failed login is reported on the password field and sends the user back to the
            // form.
            errors
                    .add("password", new ActionError("errors.login"));
        }
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        // id holds the value LoginXData returned, since the error path returned above; the name is
        // the one typed in the form, which LoginManager encodes before storing.
        LoginManager.login(response, id, userName, cookieMaxAge);
        return mapping.findForward("loginX");
    }
}

/*
 * Creates an account from the registration form: the password is encrypted, RegisterXData stores
 * the user with the client address and returns the new id, and a success message carrying id, name
 * and email is saved before forwarding to registerX. Registering sets no login cookies, so the new
 * user still has to log in.
 */
package com.valvadex.board.action;

import com.valvadex.board.data.RegisterXData;
import com.valvadex.board.exception.EmailExistedException;
import com.valvadex.board.exception.UserNameExistedException;
import com.valvadex.board.form.RegisterForm;
import com.valvadex.util.EncryptUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class RegisterXAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ActionErrors errors = new ActionErrors();
        RegisterForm registerForm = (RegisterForm) form;
        String userName = registerForm.getUserName();
        String password = registerForm.getPassword();
        String email = registerForm.getEmail();
        String ip = request.getRemoteAddr();
        password = EncryptUtil.encrypt(password);
        int id = 0;
        // A taken user name or a taken email each end the call with one exception, so at most one
        // field error is added per request, and the form is shown again.
        try {
            RegisterXData registerXData = new RegisterXData();
            id = registerXData.execute(userName, password, email, ip);
        } catch (UserNameExistedException e) {
            errors.add("userName", new ActionError(
                    "errors.register.userNameExisted"));
        } catch (EmailExistedException e) {
            errors.add("email", new ActionError("errors.register.emailExisted"));
        }
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        ActionMessages messages = new ActionMessages();
        messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                "messages.registerSuccess", String.valueOf(id), userName, email));
        saveMessages(request, messages);
        return mapping.findForward("registerX");
    }
}

/*
 * Struts form for a new account that checks only minimum lengths of name, password and e-mail,
 * adding one error per short field so all appear together.
 */
package com.valvadex.board.form;

import com.valvadex.board.Global;
import com.valvadex.util.StringUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class RegisterForm extends ActionForm {
    private String userName;
    private String password;
    private String email;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        // nvl maps null to empty, so a missing field fails like a short one; lengths are
        // untrimmed, so spaces count.
        if (StringUtil.nvl(userName).length() < Global.MIN_USERNAME_LENGTH)
            errors.add("userName", new ActionError("errors.userName", String.valueOf(Global.MIN_USERNAME_LENGTH)));
        // Unlike ProfileForm, an empty password is an error here.
        if (StringUtil.nvl(password).length() < Global.MIN_PASSWORD_LENGTH)
            errors.add("password", new ActionError("errors.password", String.valueOf(Global.MIN_PASSWORD_LENGTH)));
        if (StringUtil.nvl(email).length() < Global.MIN_EMAIL_LENGTH)
            errors.add("email", new ActionError("errors.email", String.valueOf(Global.MIN_EMAIL_LENGTH)));
        return errors;
    }
}

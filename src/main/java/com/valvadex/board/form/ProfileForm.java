/*
 * Struts form for editing a profile: it carries the user's id, name, optional new password, e-mail
 * with a show flag, avatar number, location and signature. validate checks only the password,
 * e-mail and signature and gathers all failures at once; the other fields pass through unchecked.
 */
package com.valvadex.board.form;

import com.valvadex.board.Global;
import com.valvadex.util.StringUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ProfileForm extends ActionForm {
    private int id;
    private String userName;
    private String password;
    private String email;
    private int showEmail;
    private int avatar;
    private String location;
    private String signature;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getShowEmail() {
        return showEmail;
    }

    public void setShowEmail(int showEmail) {
        this.showEmail = showEmail;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        // StringUtil.empty treats null and all-blank text alike, so a blank field skips the
        // minimum; a non-blank value is measured untrimmed, so with a minimum of 6, "short" (5)
        // fails and " abcde" (6) passes.
        if (!StringUtil.empty(password) && password.length() < Global.MIN_PASSWORD_LENGTH)
            errors.add("password", new ActionError("errors.password", String.valueOf(Global.MIN_PASSWORD_LENGTH)));
        // A null e-mail counts as length 0 and fails; there is no format check, only a minimum
        // length.
        if (StringUtil.nvl(email).length() < Global.MIN_EMAIL_LENGTH)
            errors.add("email", new ActionError("errors.email", String.valueOf(Global.MIN_EMAIL_LENGTH)));
        // The signature has only a maximum, so null or empty passes; with a maximum of 200, 201
        // characters fail.
        if (StringUtil.nvl(signature).length() > Global.MAX_SIGNATURE_LENGTH)
            errors.add("signature", new ActionError("errors.signature", String.valueOf(Global.MAX_SIGNATURE_LENGTH)));
        return errors;
    }
}

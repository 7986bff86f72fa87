/*
 * Struts form holding the name, password and cookie lifetime that a login request submits.
 */
package com.valvadex.board.form;

import com.valvadex.board.Global;
import org.apache.struts.action.ActionForm;

public class LoginForm extends ActionForm {
    private String userName;
    private String password;
    /**
     * Starts at Global.DEFAULT_COOKIE_MAX_AGE and keeps it unless Struts fills cookieMaxAge from
     * the request.
     */
    private int cookieMaxAge = Global.DEFAULT_COOKIE_MAX_AGE;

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

    public int getCookieMaxAge() {
        return cookieMaxAge;
    }

    public void setCookieMaxAge(int cookieMaxAge) {
        this.cookieMaxAge = cookieMaxAge;
    }
}

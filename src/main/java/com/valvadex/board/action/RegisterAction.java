/*
 * Runs RegisterData before showing the registration page and forwards to register; nothing from it
 * is put on the request here.
 */
package com.valvadex.board.action;

import com.valvadex.board.data.RegisterData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RegisterAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        RegisterData registerData = new RegisterData();
        registerData.execute();
        return mapping.findForward("register");
    }
}

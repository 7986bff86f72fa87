/*
 * Builds the front page model through HomeData with no request input and stores it as the homeBean
 * attribute before forwarding to home; each request makes a fresh HomeData.
 */
package com.valvadex.board.action;

import com.valvadex.board.bean.HomeBean;
import com.valvadex.board.data.HomeData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class HomeAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        HomeData homeData = new HomeData();
        HomeBean homeBean = homeData.execute();
        request.setAttribute("homeBean", homeBean);
        return mapping.findForward("home");
    }
}

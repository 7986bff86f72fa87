/*
 * Looks up a user's page by id or by name, passing both request parameters to UserData, and stores
 * the resulting UserBean as the userBean attribute. It extends Action directly, so no login is
 * required.
 */
package com.valvadex.board.action;

import com.valvadex.board.bean.UserBean;
import com.valvadex.board.data.UserData;
import com.valvadex.util.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        int userId = StringUtil.parseInt(request.getParameter("userId"));
        String userName = StringUtil.nvl(request.getParameter("userName"));
        UserData userData = new UserData();
        UserBean userBean = userData.execute(userId, userName);
        request.setAttribute("userBean", userBean);
        return mapping.findForward("user");
    }
}

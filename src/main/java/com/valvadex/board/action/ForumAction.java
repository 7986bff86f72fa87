/*
 * Shows one forum's topic list: it reads the forum id, page number and digest flag from the
 * request, asks ForumData for the matching ForumBean, and stores it as the forumBean attribute for
 * the page behind the forum forward.
 */
package com.valvadex.board.action;

import com.valvadex.board.bean.ForumBean;
import com.valvadex.board.data.ForumData;
import com.valvadex.util.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ForumAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        int forumId = StringUtil.parseInt(request.getParameter("forumId"));
        // Passes 1 as the second argument, unlike the forum id and digest flag.
        int page = StringUtil.parseInt(request.getParameter("page"), 1);
        int showDigest = StringUtil.parseInt(request.getParameter("showDigest"));
        ForumData forumData = new ForumData();
        ForumBean forumBean = forumData.execute(forumId, page, showDigest);
        request.setAttribute("forumBean", forumBean);
        return mapping.findForward("forum");
    }
}

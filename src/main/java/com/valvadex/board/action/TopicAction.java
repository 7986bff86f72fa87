/*
 * Shows one page of a topic: TopicData loads the topic for the id and page number, then the forum
 * page and digest flag are set on the bean so the view has them. Those two values play no part in
 * the query itself.
 */
package com.valvadex.board.action;

import com.valvadex.board.bean.TopicBean;
import com.valvadex.board.data.TopicData;
import com.valvadex.util.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TopicAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        int topicId = StringUtil.parseInt(request.getParameter("topicId"));
        // forumPage and page pass 1 as the second argument; showDigest does not.
        int forumPage = StringUtil.parseInt(request.getParameter("forumPage"), 1);
        int page = StringUtil.parseInt(request.getParameter("page"), 1);
        int showDigest = StringUtil.parseInt(request.getParameter("showDigest"));
        TopicData topicData = new TopicData();
        TopicBean topicBean = topicData.execute(topicId, page);
        topicBean.setForumPage(forumPage);
        topicBean.setShowDigest(showDigest);
        request.setAttribute("topicBean", topicBean);
        return mapping.findForward("topic");
    }
}

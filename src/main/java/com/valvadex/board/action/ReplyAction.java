/*
 * Prepares the reply form for a topic: ReplyData builds a ReplyForm for the topic and the
 * logged-in user, which is stored as replyForm, and saveToken records the token that ReplyXAction
 * checks on submission.
 */
package com.valvadex.board.action;

import com.valvadex.board.data.ReplyData;
import com.valvadex.board.form.ReplyForm;
import com.valvadex.util.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReplyAction extends AuthorityAction {
    public ActionForward doExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        int topicId = StringUtil.parseInt(request.getParameter("topicId"));
        ReplyData replyData = new ReplyData();
        int userId = getUserId(request);
        ReplyForm replyForm = replyData.execute(topicId, userId);
        request.setAttribute("replyForm", replyForm);
        saveToken(request);
        return mapping.findForward("reply");
    }
}

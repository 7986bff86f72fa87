/*
 * Prepares the new-topic form for a forum: PostData builds the PostForm for the forum and the
 * logged-in user, and saveToken stores a Struts transaction token in the session that PostXAction
 * checks when the form comes back.
 */
package com.valvadex.board.action;

import com.valvadex.board.data.PostData;
import com.valvadex.board.form.PostForm;
import com.valvadex.util.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PostAction extends AuthorityAction {
    public ActionForward doExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        int forumId = StringUtil.parseInt(request.getParameter("forumId"));
        PostData postData = new PostData();
        int userId = getUserId(request);
        PostForm postForm = postData.execute(forumId, userId);
        request.setAttribute("postForm", postForm);
        // Saving the token here is what lets isTokenValid in PostXAction accept the matching
        // submission.
        saveToken(request);
        return mapping.findForward("post");
    }
}

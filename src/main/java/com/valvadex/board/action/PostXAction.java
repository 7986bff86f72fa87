/*
 * Stores a new topic from the submitted PostForm, with the author id and name taken from the login
 * cookies rather than the form. The write happens only while the Struts token saved by PostAction
 * is valid; otherwise TokenException is thrown and nothing is written.
 */
package com.valvadex.board.action;

import com.valvadex.board.data.PostXData;
import com.valvadex.board.exception.TokenException;
import com.valvadex.board.form.PostForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class PostXAction extends AuthorityAction {
    public ActionForward doExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        PostForm postForm = (PostForm) form;
        int forumId = postForm.getForumId();
        String subject = postForm.getTopic();
        String content = postForm.getContent();
        int userId = getUserId(request);
        String userName = getUserName(request);
        String ip = request.getRemoteAddr();
        int topicId = 0;
        if (isTokenValid(request)) {
            // Resetting before the write means a second submission of the same page fails the
            // check instead of posting twice.
            resetToken(request);
            PostXData postXData = new PostXData();
            topicId = postXData
                    .execute(forumId, subject, content, userId, userName, ip);
            ActionMessages messages = new ActionMessages();
            // The message gets the forum id and the new topic id returned by PostXData.
            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "messages.postSuccess", String.valueOf(forumId), String.valueOf(topicId)));
            saveMessages(request, messages);
            return mapping.findForward("postX");
        } else
            throw new TokenException();
    }
}

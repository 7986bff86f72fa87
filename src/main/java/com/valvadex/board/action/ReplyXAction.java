/*
 * Stores a reply from the submitted ReplyForm, with the author id and name from the login cookies
 * and the client address. The Struts token saved by ReplyAction must be valid and is reset before
 * the write, so a resubmitted page throws TokenException instead of adding a second reply.
 */
package com.valvadex.board.action;

import com.valvadex.board.data.ReplyXData;
import com.valvadex.board.exception.TokenException;
import com.valvadex.board.form.ReplyForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ReplyXAction extends AuthorityAction {
    public ActionForward doExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ReplyForm replyForm = (ReplyForm) form;
        // Forum and topic ids both come from the form and both go to ReplyXData.
        int forumId = replyForm.getForumId();
        int topicId = replyForm.getTopicId();
        String content = replyForm.getContent();
        int userId = getUserId(request);
        String userName = getUserName(request);
        String ip = request.getRemoteAddr();
        int messageId = 0;
        if (isTokenValid(request)) {
            resetToken(request);
            ReplyXData replyXData = new ReplyXData();
            messageId = replyXData.execute(forumId, topicId, content, userId, userName,
                    ip);
            ActionMessages messages = new ActionMessages();
            // The message carries the forum id, topic id and the new message id returned by
            // ReplyXData.
            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "messages.replySuccess", String.valueOf(forumId),
                    String.valueOf(topicId), String.valueOf(messageId)));
            saveMessages(request, messages);
            return mapping.findForward("replyX");
        } else
            throw new TokenException();
    }
}

/*
 * Carries out one moderator command on the item named by the id parameter, passing the logged-in
 * user's id to ModerateData with each call. The command parameter selects among delete,
 * deleteMessage and three status changes, and each branch adds one success message built from what
 * ModerateData returns. The messages are saved and the request forwards to moderate in every case.
 */
package com.valvadex.board.action;

import com.valvadex.board.data.ModerateData;
import com.valvadex.util.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ModerateAction extends AuthorityAction {
    public ActionForward doExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        int id = StringUtil.parseInt(request.getParameter("id"));
        // A missing or unrecognized command matches no branch below, so no ModerateData call is
        // made and an empty message list is saved.
        String command = StringUtil.nvl(request.getParameter("command"));
        int forumId = 0;
        int userId = getUserId(request);
        ActionMessages messages = new ActionMessages();
        ModerateData moderateData = new ModerateData();
        if (command.equals("delete")) {
            // delete returns the forum id, which goes into the message.
            forumId = moderateData.delete(id, userId);
            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "messages.deleteSuccess", String.valueOf(forumId)));
        } else if (command.equals("deleteMessage")) {
            // deleteMessage returns a topic id, not a forum id, so forumId stays 0 in this branch.
            int topicId = moderateData.deleteMessage(id, userId);
            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "messages.deleteMessageSuccess", String.valueOf(topicId)));
        } else if (command.equals("lock")) {
            // The three status commands differ only in the status string and message key; each
            // message gets the returned forum id and the id from the request.
            forumId = moderateData.changeStatus("LOCK", id, userId);
            messages
                    .add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                            "messages.lockSuccess", String.valueOf(forumId),
                            String.valueOf(id)));
        } else if (command.equals("pin")) {
            forumId = moderateData.changeStatus("PIN", id, userId);
            messages
                    .add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                            "messages.pinSuccess", String.valueOf(forumId),
                            String.valueOf(id)));
        } else if (command.equals("digest")) {
            forumId = moderateData.changeStatus("DIGEST", id, userId);
            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "messages.digestSuccess", String.valueOf(forumId), String.valueOf(id)));
        }
        saveMessages(request, messages);
        return mapping.findForward("moderate");
    }
}

/*
 * Struts form for starting a topic: validate rejects a title shorter than Global.MIN_TOPIC_LENGTH
 * and a message outside the shared length bounds, collecting every error in one ActionErrors so
 * all are shown together. Null fields count as empty through StringUtil.nvl.
 */
package com.valvadex.board.form;

import com.valvadex.board.Global;
import com.valvadex.util.StringUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PostForm extends ActionForm {
    private int forumId;
    private String forumName;
    private String topic;
    private String content;

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        // Only a minimum applies to the title, and length counts spaces, so a title of blanks can
        // pass.
        if (StringUtil.nvl(topic).length() < Global.MIN_TOPIC_LENGTH)
            errors.add("topic", new ActionError("errors.topic", String.valueOf(Global.MIN_TOPIC_LENGTH)));
        // Runs after the title check so both errors, if any, are reported together.
        validateContent(content, errors);
        return errors;
    }

    /** The message bounds that a new topic and a reply share. */
    static void validateContent(String content, ActionErrors errors) {
        int length = StringUtil.nvl(content).length();
        // Both bounds are inclusive: with bounds of 1 and 10, lengths 1 through 10 pass, while 0
        // or 11 add one error naming both limits.
        if (length < Global.MIN_MESSAGE_LENGTH || length > Global.MAX_MESSAGE_LENGTH)
            errors.add("content", new ActionError("errors.content", String.valueOf(Global.MIN_MESSAGE_LENGTH),
                    String.valueOf(Global.MAX_MESSAGE_LENGTH)));
    }
}

/*
 * Struts form for replying to a topic: it carries forum and topic ids and names along with the
 * message, but validation looks at the message content only.
 */
package com.valvadex.board.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ReplyForm extends ActionForm {
    private int forumId;
    private String forumName;
    private int topicId;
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

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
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
        // Uses the same length bounds as a new topic through PostForm's package-private helper, so
        // changing those bounds changes both forms; topic and forum fields are never checked here.
        PostForm.validateContent(content, errors);
        return errors;
    }
}

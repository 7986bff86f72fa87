/*
 * Carries the home page data: a timestamp, board-wide topic, message and user counts, and a raw
 * list of rows, with no logic beyond storing and returning each value.
 */
package com.valvadex.board.bean;

import java.util.Date;
import java.util.List;

public class HomeBean {
    /**
     * Stored by reference and null until set; the bean never creates the time itself.
     */
    private Date currentTime;
    private int topicCount;
    private int messageCount;
    private int userCount;
    private List list;

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}

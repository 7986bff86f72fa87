/*
 * One forum row on the home page, as a plain JavaBean: the forum with its category, its
 * description, topic and message counts, the latest post's time and poster, its moderators and a
 * lock flag. Nothing is derived here; each value is whatever the filler set.
 */
package com.valvadex.board.bean;

import java.util.Date;

public class HomeItem {
    private int id;
    /**
     * Category id and name are copied onto each forum row, so rows of the same category carry the
     * same pair.
     */
    private int categoryId;
    private String categoryName;
    private String name;
    private String description;
    private int topicCount;
    private int messageCount;
    /**
     * lastPostTime, lastPosterId and lastPoster describe one post but are set separately; the bean
     * does not check that they agree.
     */
    private Date lastPostTime;
    private int lastPosterId;
    private String lastPoster;
    /**
     * Holds the Moderators object by reference; it is null unless set.
     */
    private Moderators moderators;
    /**
     * An int flag that starts at 0.
     */
    private int locked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public Date getLastPostTime() {
        return lastPostTime;
    }

    public void setLastPostTime(Date lastPostTime) {
        this.lastPostTime = lastPostTime;
    }

    public int getLastPosterId() {
        return lastPosterId;
    }

    public void setLastPosterId(int lastPosterId) {
        this.lastPosterId = lastPosterId;
    }

    public String getLastPoster() {
        return lastPoster;
    }

    public void setLastPoster(String lastPoster) {
        this.lastPoster = lastPoster;
    }

    public Moderators getModerators() {
        return moderators;
    }

    public void setModerators(Moderators moderators) {
        this.moderators = moderators;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }
}

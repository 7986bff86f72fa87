/*
 * One message row of a topic page, as a plain JavaBean: the message's id, time and content, plus
 * the poster's id, name, contact details, location, signature, avatar number, counts, score and
 * registration time. It stores each value as given and derives nothing.
 */
package com.valvadex.board.bean;

import java.util.Date;

public class TopicItem {
    private int id;
    private Date postTime;
    /**
     * Content is held as the raw String it was set to; the bean does no escaping.
     */
    private String content;
    private int posterId;
    private String poster;
    /**
     * email and showEmail are independent fields; the bean returns the address even when showEmail
     * is 0, so any hiding is up to the reader.
     */
    private String email;
    private int showEmail;
    private String location;
    private String signature;
    /**
     * avatar is a number, not image data.
     */
    private int avatar;
    /**
     * Counts and score are plain ints set by the filler; the bean does not update them when
     * messages are added.
     */
    private int topicCount;
    private int messageCount;
    private int score;
    /**
     * Like postTime, stored by reference and null until set.
     */
    private Date registerTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getPostTime() {
        return postTime;
    }

    public void setPostTime(Date postTime) {
        this.postTime = postTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosterId() {
        return posterId;
    }

    public void setPosterId(int posterId) {
        this.posterId = posterId;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getShowEmail() {
        return showEmail;
    }

    public void setShowEmail(int showEmail) {
        this.showEmail = showEmail;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }
}

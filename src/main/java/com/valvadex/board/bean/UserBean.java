/*
 * One member's profile data as a plain JavaBean: name and e-mail with a show flag, registration
 * and last-post times, location, signature, avatar number, topic and message counts, score and an
 * enabled flag. Each getter returns what its setter stored.
 */
package com.valvadex.board.bean;

import java.util.Date;

public class UserBean {
    /**
     * id and name are set separately and not checked against each other here.
     */
    private int id;
    private String name;
    private String email;
    /**
     * showEmail leaves email readable through getEmail; only a reader that checks the flag hides
     * the address.
     */
    private int showEmail;
    private Date registerTime;
    /**
     * Both Dates are kept by reference; lastPostTime stays null for a bean that was never given
     * one.
     */
    private Date lastPostTime;
    private String location;
    private String signature;
    private int avatar;
    private int topicCount;
    private int messageCount;
    private int score;
    /**
     * enabled is an int flag defaulting to 0, so a bean built without setEnabled reads as 0.
     */
    private int enabled;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public Date getLastPostTime() {
        return lastPostTime;
    }

    public void setLastPostTime(Date lastPostTime) {
        this.lastPostTime = lastPostTime;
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

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}

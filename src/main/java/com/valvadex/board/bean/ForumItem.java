/*
 * One row of a forum's topic list, kept as a plain JavaBean: the topic's id and title, who started
 * it and when, who posted last and when, view and message counts, three int flags and its own page
 * count. It does no work; each getter returns exactly what its setter was given.
 */
package com.valvadex.board.bean;

import java.util.Date;

public class ForumItem {
    private int id;
    private String name;
    /**
     * Dates are stored by reference, so a caller that mutates the Date after setting it changes
     * what the getter returns; unset dates are null.
     */
    private Date postTime;
    /**
     * Each poster name is paired with a numeric id; the bean does not keep the two in step, so
     * callers set both.
     */
    private int posterId;
    private String poster;
    private Date lastPostTime;
    private int lastPosterId;
    private String lastPoster;
    private int viewCount;
    private int messageCount;
    /**
     * pinned, locked and digest are ints that default to 0 rather than booleans.
     */
    private int pinned;
    private int locked;
    private int digest;
    /**
     * Unlike ForumBean's pageCount, this one belongs to a single topic row.
     */
    private int pageCount;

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

    public Date getPostTime() {
        return postTime;
    }

    public void setPostTime(Date postTime) {
        this.postTime = postTime;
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

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public int getDigest() {
        return digest;
    }

    public void setDigest(int digest) {
        this.digest = digest;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}

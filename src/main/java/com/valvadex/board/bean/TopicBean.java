/*
 * Carries one topic's page of messages to the view: the topic itself, the forum it belongs to,
 * paging numbers and a raw list of message rows. Like the other beans it only stores and returns
 * values, so page, range, recordCount and pageCount must be made consistent by the code that fills
 * it.
 */
package com.valvadex.board.bean;

import java.util.List;

public class TopicBean {
    private int id;
    private String name;
    private int locked;
    /**
     * Forum id, name, lock flag and page sit next to the topic's own fields, so one bean holds
     * both states; forumLocked and locked are separate flags.
     */
    private int forumId;
    private String forumName;
    private int forumLocked;
    private int forumPage;
    private int showDigest;
    /**
     * Paging ints default to 0, and nothing here keeps page within 1 to pageCount.
     */
    private int page;
    private int range;
    private int recordCount;
    private int pageCount;
    /**
     * Raw List; readers cast each element.
     */
    private List list;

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

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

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

    public int getForumLocked() {
        return forumLocked;
    }

    public void setForumLocked(int forumLocked) {
        this.forumLocked = forumLocked;
    }

    public int getForumPage() {
        return forumPage;
    }

    public void setForumPage(int forumPage) {
        this.forumPage = forumPage;
    }

    public int getShowDigest() {
        return showDigest;
    }

    public void setShowDigest(int showDigest) {
        this.showDigest = showDigest;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}

/*
 * Plain JavaBean that carries one forum's page of data to the view: its identity, moderators,
 * flags, paging position and a list of rows. Every setter stores the value as given and every
 * getter returns it, so paging numbers must be computed by whoever fills it.
 */
package com.valvadex.board.bean;

import java.util.List;

public class ForumBean {
    private int id;
    private String name;
    private Moderators moderators;
    /**
     * Flags are plain ints that read 0 until set.
     */
    private int locked;
    private int page;
    private int pageCount;
    private int showDigest;
    /**
     * Raw List, so element types are unchecked at compile time and readers must cast.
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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getShowDigest() {
        return showDigest;
    }

    public void setShowDigest(int showDigest) {
        this.showDigest = showDigest;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}

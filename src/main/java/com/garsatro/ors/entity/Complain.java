/*
 * Complaint options form a tree in which each node has a title and an optional list of child nodes
 * of the same type.
 */
package com.garsatro.ors.entity;

import java.util.List;

/**
 * 投诉
 *
 */
public class Complain {

    private List<Complain> more;
    private String title;

    public List<Complain> getMore() {
        return more;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Gives false for both a null and an empty child list, so leaf nodes need no special marker.
     */
    public boolean hasMore() {
        return getMore()!=null&&getMore().size()>0;
    }

    public void setMore(List<Complain> more) {
        this.more = more;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

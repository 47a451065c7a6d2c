package com.tencent.news.model.pojo;

import java.io.Serializable;

/**
 * One entry of a list's id list: an article id with the counters the server sends beside it.
 */
public class Id implements Serializable {

    private static final long serialVersionUID = 6511468409214364121L;

    public String id;
    public String comments;
    public String night;
    public String expid;
    public String tracePubTime;

    public Id() {
    }

    public Id(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getComments() {
        return comments;
    }

    public String getNight() {
        return night;
    }

    public String getExpid() {
        return expid;
    }
}

/*
 * Holds a rank response's top list; getTop_list creates and keeps an empty RoseRankTopList when
 * none was set.
 */
package com.tencent.news.model.pojo;

import java.io.Serializable;

public class RoseRankContent implements Serializable {
    private static final long serialVersionUID = 5547446112654547690L;

    public RoseRankTopList top_list;

    public RoseRankContent() {
    }

    public RoseRankTopList getTop_list() {
        if (top_list == null) top_list = new RoseRankTopList();
        return top_list;
    }
}

/*
 * Holds the media part of a search response: a media list that is created empty on first access,
 * and a flag for a further entry.
 */
package com.tencent.news.ui.search.model;

import com.tencent.news.model.pojo.GuestInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述搜索-媒体-相关媒体数据结构，单个媒体对象
 */
public class NewsSearchResultMediaInfo implements Serializable {
    private static final long serialVersionUID = -7892657612288547216L;

    private int HasMore;
    private List<GuestInfo> media;

    public List<GuestInfo> getMedias() {
        if (media == null) {
            media = new ArrayList<>();
        }
        return media;
    }

    /**
     * 是否还有“更多”入口
     */
    public boolean isHasMore() {
        // Only the value 1 gives true; 0 or any other number gives false.
        return HasMore == 1;
    }
}

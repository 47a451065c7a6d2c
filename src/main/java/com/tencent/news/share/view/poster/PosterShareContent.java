package com.tencent.news.share.view.poster;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;

/**
 * Contract for the inner poster body built by PosterShareViewFactory.
 */
public interface PosterShareContent {
    void adaptDensity();

    void setData(String title, Item item);

    void setData(Comment[] commentList, Item item);
}

package com.tencent.news.share.view.poster;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;

/**
 * Contract for the inner poster body built by PosterShareViewFactory.
 */
public interface PosterShareContent {
    void adaptDensity();

    void setData(String title, Item item);

    /**
     * Comment binding is handed to PosterShareBinder, as every poster body does.
     */
    default void setData(Comment[] commentList, Item item) {
        PosterShareBinder.bindComments(this, commentList, item);
    }
}

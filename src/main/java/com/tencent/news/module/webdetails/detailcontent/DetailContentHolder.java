/*
 * Contract for objects that expose a comment content view and release it.
 */
package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.news.ui.view.NewsDetailCommentView;

public interface DetailContentHolder {
    NewsDetailCommentView getContentView();

    void release();
}

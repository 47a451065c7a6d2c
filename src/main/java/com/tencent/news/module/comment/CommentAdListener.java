/*
 * Ad loader callback that takes a comment presenter and adds no members of its own.
 */
package com.tencent.news.module.comment;

import com.tencent.news.tad.business.manager.AdLoaderFactory;

public final class CommentAdListener implements AdLoaderFactory.AdLoaderCallback {

    public CommentAdListener(final CommentPresenterImpl presenter) {
    }
}

package com.tencent.news.module.comment.viewpool;

/**
 * Kind of page that owns a set of pooled views: {@link CommentViewPool} keeps one list of
 * {@link ViewPool} per kind.
 */
public enum PageType {
    NEWS_DETAIL_PAGE,
    NEWS_DETAIL_PAGE_EXTRA_VIEW,
    VIDEO_COVER,
    VIDEO_PANEL,
    VIDEO_TITLE,
}

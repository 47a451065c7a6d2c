package com.tencent.news.module.comment.viewpool;

/**
 * Kind of a pooled view: {@link ViewPool} hands back a cached {@link ViewPoolable} only for the
 * same kind.
 */
public enum ViewType {
    COMMENT_VIEW,
    WEIBO_GRAPHIC_COMMENT_VIEW,
    NEWS_DETAIL_EXTRA_VIEW,
    VIDEO_COVER_NORMAL,
    VIDEO_COVER_VERTICAL,
    VIDEO_COVER_WEIBO,
    VIDEO_COVER_LIVE,
    VIDEO_COVER_TL_LIVE,
    VIDEO_COVER_FLOAT_LIVE,
    VIDEO_COVER_CARE_RELATE,
    VIDEO_PANEL_NORMAL,
    VIDEO_PANEL_VERTICAL,
    VIDEO_PANEL_VERTICAL_TAB,
    VIDEO_PANEL_DETAIL,
    VIDEO_PANEL_LIVE,
    VIDEO_TITLE_NORMAL,
    VIDEO_TITLE_VERTICAL,
    VIDEO_TITLE_LIVE,
    VIDEO_TITLE_EVENT,
}

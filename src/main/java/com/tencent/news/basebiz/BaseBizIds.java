package com.tencent.news.basebiz;

/**
 * View ids of the base business layouts, collected in one place so callers need no direct R
 * references.
 */
public final class BaseBizIds {

    /**
     * The container of activity_base into which a page's own layout is inflated.
     */
    public static final int contentContainer = R.id.contentContainer;
}

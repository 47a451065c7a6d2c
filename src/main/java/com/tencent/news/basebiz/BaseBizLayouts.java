package com.tencent.news.basebiz;

/**
 * Layouts of the base business module, collected in one place so callers need no direct R
 * references.
 */
public final class BaseBizLayouts {

    /**
     * The frame every activity content is wrapped in; the page layout goes into
     * {@link BaseBizIds#contentContainer}.
     */
    public static final int activityBase = R.layout.activity_base;
}

package com.tencent.news;

/**
 * Layout ids shared by list and detail views.
 */
public final class CommonLayoutIds {
    // list-framework: ModuleVideoBottomView's title and bottom info rows
    public static final int boutique_more_info_video = R.layout.boutique_more_info_video;
}

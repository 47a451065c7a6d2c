package com.tencent.news.tag.module;

/**
 * Layout ids of the tag module, by the names its views and cells use.
 */
public final class TagLayouts {
    public static final int qaBottomView = R.layout.tag_qa_bottom_view;

    private TagLayouts() {
    }
}

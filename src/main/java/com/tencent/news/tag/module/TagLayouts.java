package com.tencent.news.tag.module;

/**
 * Layout ids of the tag module, by the names its views and cells use.
 */
public final class TagLayouts {
    public static final int qaBottomView = R.layout.tag_qa_bottom_view;
    /** A related article under the event header (thing/view/EventHeaderExtraRelatedView). */
    public static final int tag_biz_icon_wording_header_related_item = R.layout.tag_biz_icon_wording_header_related_item;

    private TagLayouts() {
    }
    public static final int relateCellBar = R.layout.tag_relate_cell_bar;
}

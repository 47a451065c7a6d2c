package com.tencent.news.audience;

/**
 * View types of the live cells in news lists. Each is the layout its holder inflates: the list
 * framework hands the view type to the factory, which inflates it as a layout
 * (LiveCellViewHolder.getLayoutId, PicShowTypeFactory.createViewHolder).
 */
public final class AudienceTypes {
    /** The titled live cell of picShowType 523 (LiveTitledNewsItem, LiveCellViewHolder). */
    public static final int LIVE_CELL_TYPE = AudienceLayout.LIVE_CELL;
    /** The live cell of picShowType 205 (LiveNewsItem, NewLiveCellViewHolder via NewLiveCellCreator). */
    public static final int LIVE_NEWS_TYPE = AudienceLayout.NEW_LIVE_CELL;

    private AudienceTypes() {
    }
}

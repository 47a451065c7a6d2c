package com.tencent.news.biz.default_listitems;

/**
 * Dimension resources of the vertical cells (VerticalCellHolder, NewsVerticalCellCardButton) and
 * of CellAdapterFactory that lays them out.
 */
public final class ListItemDimens {
    public static final int cardLabelImageSize = R.dimen.list_item_card_label_image_size;
    public static final int cellSpacing = R.dimen.list_item_cell_spacing;
    public static final int cellWidth = R.dimen.list_item_cell_width;
    public static final int verticalCellLabelSize = R.dimen.list_item_vertical_cell_label_size;

    private ListItemDimens() {
    }
}

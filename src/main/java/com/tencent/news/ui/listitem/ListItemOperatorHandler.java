package com.tencent.news.ui.listitem;

/**
 * A list host that also handles the detail page's "expand more" title row: ExtraTitleItem hands
 * it the tap on that row.
 */
public interface ListItemOperatorHandler extends ListItemHost {
    void onExtraTitleClick();
}

package com.tencent.news.biz.weibo.api;

import com.tencent.news.ui.listitem.ListItemHost;

/**
 * The cell queries these values from its host list. getTop and getCellHeight describe the cell's
 * position inside it.
 */
public interface WeiboCellHost {
    /**
     * Host list cell top
     * */
    int getTop();

    /**
     * Host list cell height
     * */
    int getCellHeight();

    /**
     * Host list item operation delegate
     * */
    ListItemHost getOperatorHandler();
}

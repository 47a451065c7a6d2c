package com.tencent.qqlive.module.videoreport.page;

import com.tencent.qqlive.module.videoreport.data.DataEntity;

/**
 * What the report knows of one page while it is shown: its own data and the data of the page it
 * was reached from.
 */
public class PageContext {

    public DataEntity curPageData;
    public DataEntity refPageData;

    public PageContext(DataEntity curPageData, DataEntity refPageData) {
        this.curPageData = curPageData;
        this.refPageData = refPageData;
    }
}

/*
 * Contract for a top header: reports heights and reloads data.
 */
package com.tencent.news.ui.page.component;

public interface TopHeaderHost {

    int getTopHeight();

    int getAbsoluteTopMarin();

    void refreshData();
}

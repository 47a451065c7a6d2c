/*
 * Bridges the web cell's callbacks to the bottom dialog. On ready it shows the cell and, while the
 * reporter is not yet initialized, requests exposure data. On error it dismisses the dialog.
 * Page-finished and UI-changed events are forwarded to WebViewCellEvents. Height changes reset the
 * dialog's bottom offset from the tip view's measured height.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import com.tencent.news.biz.user.growth.GrowthViewIds;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager2;
import com.tencent.news.ui.newuser.h5dialog.reporter.H5DialogPopupReporter;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.ui.view.WebViewCellEvents;
import com.tencent.news.utils.view.ViewUtils;

public class WebCellListener implements WebViewForCell.CellCallback {

    final H5DialogBottom bottom;
    final WebViewForCell cell;

    public WebCellListener(H5DialogBottom bottom, WebViewForCell cell) {
        this.bottom = bottom;
        this.cell = cell;
    }

    @Override
    public void onWebCellReady() {
        H5DialogManager2.logInfo("Bottom dialog onWebCellReady() invoked.");
        cell.showWebCell();

        // ReadyJsResultCallback sets this flag after reporting, which stops later ready events
        // from requesting the data again.
        if (!H5DialogPopupReporter.initialized) {
            cell.evaluateJavaScript("javascript:webCellManager.webPageExtendDataForApp()", new ReadyJsResultCallback(this));
        }
    }

    @Override
    public void onWebCellError(int code, String message) {
        // Every error dismisses the dialog; the code and message are not used.
        bottom.dismiss();
    }

    @Override
    public void onWebPageFinished() {
        WebViewCellEvents.onCellShown(this);
    }

    @Override
    public void onWebCellUIChanged() {
        WebViewCellEvents.onCellHidden(this);
    }

    @Override
    public void onWebCellHeightChanged(int height) {

        // The height argument is ignored and the tip view's measured height is used instead. A
        // result of 0 leaves the current offset unchanged.
        int tipHeight = ViewUtils.getMeasuredHeightSafe(H5DialogBottom.accessRootView(this.bottom).findViewById(GrowthViewIds.tipViewId));
        if (tipHeight != 0) {
            this.bottom.setBottomOffset(tipHeight);
        }
    }
}

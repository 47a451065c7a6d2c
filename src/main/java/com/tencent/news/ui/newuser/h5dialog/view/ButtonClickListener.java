/*
 * Handles taps on the bottom H5 dialog's close view. If a web view exists, it asks the page for
 * extension data, and that result is reported as a close. It then shows a confirmation dialog
 * whose action dismisses the bottom dialog.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ButtonClickListener implements View.OnClickListener {

    final H5DialogBottom bottom;

    public ButtonClickListener(H5DialogBottom bottom) {
        this.bottom = bottom;
    }

    @Override
    public void onClick(View v) {
        // The EventCollector calls bracket the handling, so the click is recorded both before and
        // after the work below.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (H5DialogBottom.accessWebView(this.bottom) != null) {
            H5DialogBottom.accessWebView(this.bottom).evaluateJavaScript("javascript:webCellManager.webPageExtendDataForApp()", new ClickJsResultCallback(this));
        }
        H5DialogBottom.accessShowIntegralDialog(this.bottom, new IntegralDismissCallback(this));
        EventCollector.getInstance().onViewClicked(v);
    }
}

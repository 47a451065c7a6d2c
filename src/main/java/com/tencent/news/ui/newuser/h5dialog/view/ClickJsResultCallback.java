/*
 * Receives the string the page's JavaScript returns after a close tap. It reports that string as a
 * close, together with the dialog type, id and location value read from the listener's dialog.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import com.tencent.news.ui.newuser.h5dialog.reporter.H5DialogPopupReporter;
import com.tencent.smtt.sdk.ValueCallback;

public class ClickJsResultCallback implements ValueCallback {

    private final ButtonClickListener listener;

    public ClickJsResultCallback(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The cast expects the script result to arrive as a String or null.
        reportJsResult((String) value);
    }

    public void reportJsResult(String url) {
        H5DialogPopupReporter.reportClose(listener.bottom.getDialogType(),
                H5DialogBottom.accessDialogId(listener.bottom),
                H5DialogBottom.accessLocationReportValue(listener.bottom), url);
    }
}

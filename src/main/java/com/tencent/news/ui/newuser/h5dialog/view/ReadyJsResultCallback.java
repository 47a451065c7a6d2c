/*
 * Receives the page's extension data when the web cell becomes ready. It reports that data as an
 * exposure with the dialog type, id and location value, then sets the reporter's initialized flag.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import com.tencent.news.ui.newuser.h5dialog.reporter.H5DialogPopupReporter;
import com.tencent.smtt.sdk.ValueCallback;

public class ReadyJsResultCallback implements ValueCallback {

    private final WebCellListener listener;

    public ReadyJsResultCallback(WebCellListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveValue(Object value) {
        reportReadyResult((String) value);
    }

    public void reportReadyResult(String json) {
        H5DialogPopupReporter.reportExposure(listener.bottom.getDialogType(),
                H5DialogBottom.accessDialogId(listener.bottom),
                H5DialogBottom.accessLocationReportValue(listener.bottom), json);
        // The flag lives on H5DialogPopupReporter, so it is shared by every dialog instance. Once
        // it is set, WebCellListener stops requesting exposure data.
        H5DialogPopupReporter.initialized = true;
    }
}

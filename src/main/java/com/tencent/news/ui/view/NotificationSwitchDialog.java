/*
 * A dialog built on ReportDialog whose protected constructor passes null to it, so only subclasses
 * or code in the same package can create one.
 */
package com.tencent.news.ui.view;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

public class NotificationSwitchDialog extends ReportDialog {
    protected NotificationSwitchDialog() {
        super(null);
    }
}

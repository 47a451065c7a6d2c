package com.tencent.qqlive.module.videoreport.inject.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/** An alert dialog whose showing and hiding is reported to {@link EventCollector}. */
public class ReportAlertDialog extends AlertDialog {

    protected ReportAlertDialog(Context context) {
        super(context);
    }

    protected ReportAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventCollector.getInstance().onPageVisibilityChanged(this, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventCollector.getInstance().onPageVisibilityChanged(this, false);
    }
}

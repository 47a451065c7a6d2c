package com.tencent.qqlive.module.videoreport.inject.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/** A progress dialog whose showing and hiding is reported to {@link EventCollector}. */
@SuppressWarnings("deprecation")
public class ReportProgressDialog extends ProgressDialog {

    public ReportProgressDialog(Context context) {
        super(context);
    }

    public ReportProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventCollector.getInstance().onPageVisibilityChanged(this, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventCollector.getInstance().onPageVisibilityChanged(this, false);
    }
}

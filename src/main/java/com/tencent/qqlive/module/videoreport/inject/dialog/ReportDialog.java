package com.tencent.qqlive.module.videoreport.inject.dialog;

import android.app.Dialog;
import android.content.Context;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/** A dialog whose showing and hiding is reported to {@link EventCollector}. */
public class ReportDialog extends Dialog {

    public ReportDialog(Context context) {
        super(context);
    }

    public ReportDialog(Context context, int themeResId) {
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

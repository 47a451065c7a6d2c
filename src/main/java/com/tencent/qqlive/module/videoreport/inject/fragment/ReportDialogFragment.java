package com.tencent.qqlive.module.videoreport.inject.fragment;

import android.app.DialogFragment;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/** A platform dialog fragment whose showing and hiding is reported to {@link EventCollector}. */
@SuppressWarnings("deprecation")
public class ReportDialogFragment extends DialogFragment {

    @Override
    public void onResume() {
        super.onResume();
        EventCollector.getInstance().onPageVisibilityChanged(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventCollector.getInstance().onPageVisibilityChanged(this, false);
    }
}

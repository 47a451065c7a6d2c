package com.tencent.qqlive.module.videoreport.inject.fragment;

import androidx.fragment.app.DialogFragment;

/** An androidx dialog fragment whose showing and hiding is reported through {@link AndroidXFragmentCollector}. */
public class ReportAndroidXDialogFragment extends DialogFragment {

    @Override
    public void onResume() {
        super.onResume();
        AndroidXFragmentCollector.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AndroidXFragmentCollector.onPause(this);
    }
}

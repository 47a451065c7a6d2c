package com.tencent.qqlive.module.videoreport.inject.fragment;

import androidx.fragment.app.Fragment;

/** An androidx fragment whose showing and hiding is reported through {@link AndroidXFragmentCollector}. */
public class ReportAndroidXFragment extends Fragment {

    public ReportAndroidXFragment() {
        super();
    }

    /** A fragment whose view is inflated from the given layout. */
    public ReportAndroidXFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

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

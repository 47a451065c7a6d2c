package com.tencent.qqlive.module.videoreport.utils;

import android.view.View;

public class ReportUtils {

    /**
     * The id under which an element's report data (e.g. its exposure area) is kept: the same for the
     * same view object while it lives.
     */
    public static long calcElementUniqueId(View view) {
        return view == null ? 0L : System.identityHashCode(view);
    }
}

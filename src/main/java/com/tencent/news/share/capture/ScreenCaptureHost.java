package com.tencent.news.share.capture;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.news.share.api.capture.CaptureLifecycle;

/**
 * A page that can take a screenshot and show the capture share dialog over itself.
 */
public interface ScreenCaptureHost {

    boolean supportScreenCapture();

    Activity getActivity();

    CaptureLifecycle getScreenCaptureHelper();

    boolean isFinishing();

    void onDlgShow();

    void onDlgdismiss(DialogInterface dialog);
}

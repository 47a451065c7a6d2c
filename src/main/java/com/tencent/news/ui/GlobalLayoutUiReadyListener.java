/*
 * Waits for the first global layout of an activity's decor view and then starts two triggers for
 * BaseActivity.invokeUIready: an idle handler on the current thread's message queue and a runnable
 * delayed by 200 ms. Whichever fires first runs whenUIReady, and the uiReadyInvoked flag turns the
 * later trigger into a no-op.
 */
package com.tencent.news.ui;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GlobalLayoutUiReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseActivity activity;
    public final View decorView;

    public GlobalLayoutUiReadyListener(BaseActivity baseActivity, View view) {
        this.activity = baseActivity;
        this.decorView = view;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24542, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, baseActivity, view);
        }
    }

    @Override
    public void onGlobalLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24542, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            // The listener removes itself after its first callback, so later layout passes of the
            // same tree do not call it again.
            this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // After the first layout, signal UI ready on the next idle or after 200 ms, whichever comes first.
        if (!this.activity.onGlobalLayoutCalled) {
            Looper.getMainLooper();
            Looper.myQueue().addIdleHandler(new UiReadyIdleHandler(this));
            this.decorView.postDelayed(new UiReadyRunnable(this), 200L);
        }
        // Setting the flag on the activity also stops listeners added by later setContentView
        // calls from scheduling more triggers.
        this.activity.onGlobalLayoutCalled = true;
    }
}

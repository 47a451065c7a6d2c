/*
 * Base for timed overlay tips placed in the center of the current activity's content view. The
 * constructor resolves that parent and inflates the layout named by the subclass. show attaches
 * the view, fades it in and schedules hideRunnable. hide, reached from that runnable or called
 * directly, cancels the pending runnable and detaches the view. Subclasses supply the layout id
 * and bind their own child views after this constructor returns.
 */
package com.tencent.news.utils.tip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.view.ViewUtils;

public abstract class TipView {

    /**
     * A single runnable shared by show and hide, so hide can cancel exactly the callback show
     * posted.
     */
    public Runnable hideRunnable;
    /**
     * Null when ViewUtils finds no activity content view for the context; show and hide then
     * return without doing anything.
     */
    public ViewGroup parent;
    public View tipView;

    public TipView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37108, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        hideRunnable = new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(37107, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TipView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37107, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Runs on the parent's handler once the delay passed to show has elapsed.
                hide();
            }
        };

        parent = ViewUtils.getActivityContentView(context);
        // Inflating with a null root drops the layout root's own params, which is why show sets
        // params itself. getLayoutId is virtual and runs here before subclass fields are
        // initialized.
        tipView = LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    public abstract int getLayoutId();

    public void show(long delayMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37108, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, delayMillis);
            return;
        }
        if (parent == null || tipView == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        tipView.setLayoutParams(params);
        ViewUtils.addViewSafely(parent, tipView);

        // The view starts transparent and reaches full opacity over 300 ms, while the hide delay
        // counts from the post just below, so show(2000) leaves the tip fully visible for about
        // 1.7 s.
        tipView.setAlpha(0F);
        tipView.animate()
                .alpha(1F)
                .setDuration(300)
                .start();

        // Each show call posts another run of the same runnable; hide clears all of them, because
        // removeCallbacks removes every queued post of that Runnable.
        parent.postDelayed(hideRunnable, delayMillis);
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37108, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (parent == null || tipView == null) {
            return;
        }

        // Cancelling first stops a later timer run from firing after an early manual hide.
        parent.removeCallbacks(hideRunnable);
        parent.removeView(tipView);
    }
}

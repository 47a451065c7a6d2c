/*
 * Adds timed display to a push guide manager. onForeground and onSwitchChecked post the inherited
 * delayRunnable through TaskBridge after getDelay. showView shows the guide view through one
 * cached showTask, and waits 330 before running it when the registry reports another guide on
 * screen. After each show the task calls scheduleShowFor, which posts delayRunnable again. Each
 * method first asks PatchRedirectCenter for a redirector under this class's id; when one is
 * returned the call goes to it, and outside the constructors the rest of the body is skipped.
 */
package com.tencent.news.ui.pushguide;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;

public abstract class PushGuideBase extends PushGuideManager {
    /**
     * Built by the first showView call and then kept; onDestroy removes any pending post of it.
     */
    public Runnable showTask;

    public PushGuideBase(Context context, String str, boolean z) {
        super(context, str, z);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4015, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, str, Boolean.valueOf(z)});
        }
    }

    public PushGuideBase(Context context, String str, boolean z, ViewGroup viewGroup) {
        super(context, str, z, viewGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4015, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, str, Boolean.valueOf(z), viewGroup);
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4015, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Parent teardown runs first, then any queued showTask is removed from TaskBridge so a
        // delayed show is dropped.
        super.onDestroy();
        Runnable runnable = this.showTask;
        if (runnable != null) {
            TaskBridge.getInstance().removeCallbacks(runnable);
        }
    }

    @Override
    public void onForeground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4015, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onForeground();
        scheduleShow(getDelay());
    }

    /**
     * The default of 5000 is the delay handed to postDelayed; subclasses may override it, and both
     * scheduling paths read it.
     */
    public int getDelay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4015, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return 5000;
    }

    public final void scheduleShow(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4015, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, i);
            return;
        }
        // Clears delayed, then removes before posting, so repeated calls leave one pending post of
        // delayRunnable rather than stacking them.
        this.delayed = false;
        TaskBridge.getInstance().removeCallbacks(this.delayRunnable);
        TaskBridge.getInstance().postDelayed(this.delayRunnable, i);
    }

    /**
     * Static entry used by showTask's run to reach scheduleShow on the outer instance.
     */
    public static void scheduleShowFor(PushGuideBase pushGuideBase, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4015, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, pushGuideBase, i);
            return;
        }
        pushGuideBase.scheduleShow(i);
    }

    @Override
    public void showView(final boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4015, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, z);
            return;
        }
        // The runnable is created only once, so it keeps the z captured by the first showView
        // call, and later calls with a different z reuse that value.
        if (this.showTask == null) {
            this.showTask = new Runnable() {
                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(4014, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, new Object[]{this, PushGuideBase.this, Boolean.valueOf(z)});
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(4014, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this);
                        return;
                    }
                    // Shows only while guideShowing is set, passing switchOn and z to the view,
                    // then restarts the delay cycle with getDelay.
                    if (PushGuideBase.this.guideShowing) {
                        PushGuideBase.this.guideView.show(PushGuideBase.this.switchOn, z);
                        PushGuideBase.scheduleShowFor(PushGuideBase.this, PushGuideBase.this.getDelay());
                    }
                }
            };
        }
        // Another guide is on screen: dismiss it first and show this one shortly after.
        if (PushGuideRegistry.getInstance().hasOtherGuideShowing(this.guideView, this.container)) {
            PushGuideRegistry.getInstance().resetOthers(this);
            TaskBridge.getInstance().postDelayed(this.showTask, 330);
            return;
        }
        // No competing guide is on screen, so the view is shown at once on the calling thread.
        this.showTask.run();
    }

    @Override
    public void onSwitchChecked(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4015, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, z);
            return;
        }
        super.onSwitchChecked(z);
        // Only when delayed is false does a check re-arm the timer; with the default getDelay this
        // posts delayRunnable with a delay of 5000.
        if (!this.delayed) {
            scheduleShow(getDelay());
        }
    }
}

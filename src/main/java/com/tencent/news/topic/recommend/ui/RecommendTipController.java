/*
 * Keeps a static tipVisible flag and posts AdEvent notifications when it changes. Turning the tip
 * off takes effect immediately, while turning it on is delayed 300 ms through a task on the
 * TaskBridge dispatcher. Each updateTip call cancels any pending delayed task first, so only the
 * most recent request takes effect.
 */
package com.tencent.news.topic.recommend.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.recommend.event.AdEvent;

/**
 * Tracks whether the recommend tip may be shown and posts update events when that changes.
 */
public class RecommendTipController {

    /**
     * Starts as true after class setup. It keeps its default false if a redirector takes over that
     * setup.
     */
    public static boolean tipVisible;

    public static Runnable hideTipTask;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8798, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            tipVisible  = true;
            // When run, sets tipVisible back to true and posts an AdEvent of type 2. A redirector
            // under id 8797 can take over its construction or its run.
            hideTipTask = new Runnable() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8797, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(8797, (short) 2);
                    if (runRedirector != null) {
                        runRedirector.redirect((short) 2, this);
                        return;
                    }
                    tipVisible  = true;
                    AdEvent.create(2).post();
                }
            };
        }
    }

    public static void updateTip(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8798, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Boolean.valueOf(visible)});
            return;
        }
        // Cancelling first means a quick true-then-false sequence cannot let the earlier delayed
        // task reset the flag after the hide.
        TaskBridge.getDispatcher().removeCallbacks(hideTipTask);
        if (visible) {
            TaskBridge.getDispatcher().postDelayed(hideTipTask, 300L);
        } else {
            tipVisible  = visible;
            AdEvent.create(1).post();
        }
    }
}

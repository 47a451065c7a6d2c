/*
 * Delays a focus-guide step for a topic header. scheduleTask posts a Runnable to the TaskBridge
 * dispatcher three seconds out, unless the persisted flag in FocusGuideStore says the guide was
 * already shown, and cancelTask removes that Runnable and drops it. The Runnable, built lazily by
 * createShowTask, checks the presenter passed at construction and marks the guide shown only while
 * that presenter reports the guide enabled. showTask is the state all three methods share, so
 * cancelTask has to run on the same instance that scheduled the task.
 */
package com.tencent.news.topic.topic.focusguide.controller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.focusguide.store.FocusGuideStore;
import com.tencent.news.topic.topic.view.topicheader.presenter.BaseTopicHeaderPresenter;

public class FocusGuideController {
    public BaseTopicHeaderPresenter presenter;
    public Runnable showTask;

    public FocusGuideController(BaseTopicHeaderPresenter basePresenter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8967, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, basePresenter);
        } else {
            this.presenter = basePresenter;
        }
    }

    /**
     * Static accessor the anonymous Runnable uses to read the outer presenter. On the local path a
     * null controller argument throws a NullPointerException.
     */
    public static BaseTopicHeaderPresenter getPresenter(FocusGuideController focusGuideController) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8967, (short) 6);
        return iPatchRedirector != null ? (BaseTopicHeaderPresenter) iPatchRedirector.redirect((short) 6, focusGuideController) : focusGuideController.presenter;
    }

    public final void createShowTask() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8967, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this);
        } else {
            this.showTask = new Runnable() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8966, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, FocusGuideController.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8966, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this);
                    } else if (FocusGuideController.getPresenter(FocusGuideController.this) == null) {
                    } else {
                        // A null presenter leaves the task without effect. A disabled guide
                        // returns before the store is touched, so the flag stays false and a later
                        // scheduleTask can post again.
                        if (!FocusGuideController.getPresenter(FocusGuideController.this).isFocusGuideEnabled()) {
                            return;
                        }
                        FocusGuideStore.markShown();
                    }
                }
            };
        }
    }

    public void cancelTask() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8967, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
        } else if (this.showTask == null) {
        } else {
            // The callback is removed before the field is nulled, because after nulling there is
            // no reference left to hand to removeCallbacks. The next scheduleTask then builds a
            // new Runnable.
            TaskBridge.getDispatcher().removeCallbacks(this.showTask);
            this.showTask = null;
        }
    }

    public void scheduleTask() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8967, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
        } else if (FocusGuideStore.isShown()) {
        } else {
            // The Runnable is created once and reused until cancelTask clears it. It runs 3000 ms
            // after posting.
            if (this.showTask == null) {
                createShowTask();
            }
            TaskBridge.getDispatcher().postDelayed(this.showTask, 3000L);
        }
    }
}

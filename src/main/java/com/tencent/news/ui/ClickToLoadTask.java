/*
 * Holds back the first load of a related-news article until the user taps. NewsDetailActivity
 * posts it to its main handler, and run inflates the activity's click-to-load view. It then
 * attaches a ClickToLoadListener built from this task, so the reload waits for a tap instead of
 * starting at once.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ClickToLoadTask implements Runnable {
    public final NewsDetailActivity activity;

    public ClickToLoadTask(NewsDetailActivity activity) {
        this.activity = activity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8484, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8484, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        activity.inflateClickToLoadView();
        activity.clickToLoadView.setOnClickListener(new ClickToLoadListener(this));
    }

}

/*
 * Supplies a pull-to-refresh list view whose footer load-and-retry bar is the dark-mode variant,
 * and leaves all other behaviour to the superclass. Each constructor and the override first look
 * up a redirector keyed by class id 26164 and a per-member index. When a redirector is returned,
 * the call is handed to it, and in the override the local body is skipped.
 */
package com.tencent.news.kkvideo.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.view.FixScrollPullRefreshListView;
import com.tencent.news.ui.view.LoadAndRetryBar;

public class PullRefreshListViewDarkMode extends FixScrollPullRefreshListView {
    /**
     * Each constructor runs super first, so the redirector only ever receives a fully built
     * superclass view.
     */
    public PullRefreshListViewDarkMode(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26164, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        }
    }

    public PullRefreshListViewDarkMode(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26164, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public PullRefreshListViewDarkMode(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26164, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public LoadAndRetryBar createLoadAndRetryBar() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26164, (short) 4);
        return iPatchRedirector != null ? (LoadAndRetryBar) iPatchRedirector.redirect((short) 4, (Object) this) : new LoadAndRetryBarDarkMode(this.mContext, this.mFooterType);
    }
}

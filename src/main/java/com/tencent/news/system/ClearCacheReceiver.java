/*
 * Reacts to the com.tencent.news.clear.cache broadcast by refreshing an optional NetTipsBar and
 * then calling an OnCacheClearedListener. The listener comes from the constructor, while tipsBar
 * is a public field the owner assigns afterwards; either may be null and is then skipped. Any
 * other action is ignored, and each method checks for a redirector before running its own body.
 */
package com.tencent.news.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.view.NetTipsBar;

public class ClearCacheReceiver extends BroadcastReceiver {
    public OnCacheClearedListener listener;
    /**
     * The constructor does not set this; the owner must assign it after construction for the bar
     * to be refreshed on a cache clear.
     */
    public NetTipsBar tipsBar;

    public interface OnCacheClearedListener {
        void onCacheCleared();
    }

    public ClearCacheReceiver(OnCacheClearedListener onCacheClearedListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15123, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, onCacheClearedListener);
        } else {
            this.listener = onCacheClearedListener;
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15123, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, intent);
            return;
        }
        // getAction is called with no null check, so the intent must carry an action.
        if (!intent.getAction().equals("com.tencent.news.clear.cache")) {
            return;
        }
        // The tips bar is refreshed before the listener runs, and a missing bar does not stop the
        // listener from being called.
        NetTipsBar netTipsBar = this.tipsBar;
        if (netTipsBar != null) {
            netTipsBar.refreshUI();
        }
        OnCacheClearedListener onCacheClearedListener = this.listener;
        if (onCacheClearedListener == null || onCacheClearedListener == null) {
            return;
        }
        onCacheClearedListener.onCacheCleared();
    }
}

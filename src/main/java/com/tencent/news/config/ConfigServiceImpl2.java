/*
 * Implements DefaultStateObserver as a service whose callbacks are thin pass-throughs with no
 * state of their own. Each int argument, sometimes with a View, a flag or a RedDotLockPriority,
 * goes to the RedDotManager singleton; refreshConfig instead calls the static
 * MyMsgRedDotManager.refresh. Every method first asks PatchRedirectCenter for a redirector under
 * class id 28970 and its own method index. When one is returned, the call goes to it with the same
 * arguments and the local body is skipped. Any ordering rules between calls are left to
 * RedDotManager.
 */
package com.tencent.news.config;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.entry.DefaultStateObserver;
import com.tencent.news.managers.MyMsgRedDotManager;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.ui.my.msg.view.RedDotLockPriority;

@Service
public class ConfigServiceImpl2 implements DefaultStateObserver {
    public ConfigServiceImpl2() {
        // This redirect does not return early, so a redirector here runs alongside the otherwise
        // empty construction instead of replacing it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28970, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onConfigChanged(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28970, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, i);
            return;
        }
        // The id is handed unchanged to refreshDot; no range or validity check happens at this
        // layer.
        RedDotManager.getInstance().refreshDot(i);
    }

    @Override
    public void onConfigRemoved(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28970, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, i);
            return;
        }
        // Going by the code, this callback increments a count in RedDotManager for the id rather
        // than removing anything.
        RedDotManager.getInstance().increaseCount(i);
    }

    @Override
    public void onConfigViewBound(int i, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28970, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, i, view);
            return;
        }
        // A bound view is detached from RedDotManager here, while onConfigViewUpdated below
        // attaches one, so the two are mirror operations.
        RedDotManager.getInstance().removeView(i, view);
    }

    @Override
    public boolean isConfigEnabled(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28970, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, i);
        }
        // The boolean answer comes straight from RedDotManager.isDotVisible for the id.
        return RedDotManager.getInstance().isDotVisible(i);
    }

    @Override
    public void onConfigViewUpdated(int i, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28970, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, i, view);
            return;
        }
        RedDotManager.getInstance().addView(i, view);
    }

    @Override
    public void refreshConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28970, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        MyMsgRedDotManager.refresh();
    }

    @Override
    public void setConfigRedDot(int i, boolean z, RedDotLockPriority redDotLockPriority) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28970, (short) 6);
        if (redirector != null) {
            // Arguments are boxed into an Object[] with this first and then the parameters in
            // declaration order.
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z), redDotLockPriority});
            return;
        }
        RedDotManager.getInstance().setLocked(i, z, redDotLockPriority);
    }

    @Override
    public void setConfigBadge(int i, int i2, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28970, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3,
                    new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z)});
            return;
        }
        RedDotManager.getInstance().updateDot(i, i2, z);
    }
}

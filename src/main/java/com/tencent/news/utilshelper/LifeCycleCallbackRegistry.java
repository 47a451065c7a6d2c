/*
 * Collects lifecycle callbacks and tears them all down together: registerLifeCycleCallback appends
 * non-null callbacks, and destroyCallbacks drains the list in registration order, calling
 * onDestroy on each. Every method first asks PatchRedirectCenter for a redirector; when one is
 * returned, the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.utilshelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;

import java.util.ArrayList;
import java.util.List;

public class LifeCycleCallbackRegistry implements ILifeCycleCallbackEntry {
    public List<ILifeCycleCallback> callbacks;

    public LifeCycleCallbackRegistry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31864, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.callbacks = new ArrayList<>();
    }

    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31864, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, callback);
            return;
        }
        // Null callbacks are dropped. The same callback added twice is kept twice and destroyed
        // twice.
        if (callback != null) {
            this.callbacks.add(callback);
        }
    }

    public void destroyCallbacks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31864, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Each callback is removed before its onDestroy runs, and the loop re-checks the size.
        // Callbacks registered during onDestroy are therefore destroyed too, and the list always
        // ends empty.
        while (this.callbacks.size() > 0) {
            ILifeCycleCallback callback = this.callbacks.remove(0);
            if (callback != null) {
                callback.onDestroy();
            }
        }
    }
}

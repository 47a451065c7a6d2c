/*
 * Adapts the PageLifecycle callbacks to a list behavior. onInitView and onParsePageIntent always
 * forward this behavior and their argument to PageLifecycleHelper. Show, hide, create-view and
 * destroy-view have no body of their own and only reach a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.news.ui.module.core;

import android.content.Intent;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.ListBehavior;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper;

public class PageLifecycleBehavior extends com.tencent.news.list.framework.behavior.DefaultBehavior implements ListBehavior, PageLifecycle {

    public PageLifecycleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27682, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Without a redirector, showing and hiding do nothing here.
     */
    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27682, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27682, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }

    /**
     * Unlike the other callbacks it has no redirector check, so the helper is called on every
     * init.
     */
    @Override
    public void onInitView(View rootView) {
        PageLifecycleHelper.dispatchInitView(this, rootView);
    }

    /**
     * Creating and destroying the view are also no-ops unless redirected.
     */
    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27682, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27682, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void onParsePageIntent(Intent intent) {
        // Hands the intent to the helper together with this behavior.
        PageLifecycleHelper.dispatchParsePageIntent(this, intent);
    }
}

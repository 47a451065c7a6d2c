/*
 * Registered with the router as the WeiBoDetailViewFactory service. Each method checks a
 * redirector first and returns its result when one is registered. Otherwise createView wraps the
 * given context, view and parent in a new DetailHotPushController, and createViewByType yields
 * null.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;

@Service(service = WeiBoDetailViewFactory.class)
public class WeiBoDetailViewFactoryImpl
implements WeiBoDetailViewFactory {
    public WeiBoDetailViewFactoryImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5460, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public WeiBoDetailCardView createView(Context context, View view, ViewGroup viewGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5460, (short) 2);
        if (redirector != null) {
            return (WeiBoDetailCardView) redirector.redirect((short) 2, this, context, view, viewGroup);
        }
        return new DetailHotPushController(context, view, viewGroup);
    }

    @Override
    public WeiBoDetailCardView createViewByType(Context context, String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5460, (short) 3);
        if (redirector != null) {
            return (WeiBoDetailCardView) redirector.redirect((short) 3, this, context, type);
        }
        // No type string is mapped to a view here, so callers of createViewByType receive null and
        // must handle it.
        return null;
    }
}

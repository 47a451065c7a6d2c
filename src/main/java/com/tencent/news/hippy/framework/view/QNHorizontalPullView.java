/*
 * Hippy-facing wrapper around HorizontalPullLayout, the container that holds a horizontally
 * scrolling child plus a footer view. It implements HippyViewBase but keeps no gesture dispatcher:
 * the getter returns null and the setter drops its argument, unless a redirector handles them.
 */
package com.tencent.news.hippy.framework.view;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;
import com.tencent.news.hippy.framework.view.horizontalpull.HorizontalPullLayout;

/**
 * 可横向滚动的容器（横向滚动的scrollView 和 footerView）
 */
public class QNHorizontalPullView extends HorizontalPullLayout implements HippyViewBase {

    public QNHorizontalPullView(Context context) {
        super(context);
        // Unlike most methods here there is no return after the redirect, but nothing else follows
        // in this constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32110, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public NativeGestureDispatcher getGestureDispatcher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32110, (short) 2);
        if (redirector != null) {
            return (NativeGestureDispatcher) redirector.redirect((short) 2, this);
        }
        return null;
    }

    @Override
    public void setGestureDispatcher(NativeGestureDispatcher gestureDispatcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32110, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, gestureDispatcher);
        }
    }
}

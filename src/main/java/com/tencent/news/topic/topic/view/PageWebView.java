/*
 * Web page view for a scroll-header pager: it reports to the pager whether its inner web view is
 * scrolled to the top and forwards reload and scroll requests to that web view. It binds itself
 * for skin updates when attached to a window and unbinds when detached, and applySkin reloads the
 * current URL when one is set. mWebView and mUrl are inherited from RosePageWebView; each use of
 * mWebView here is null-checked, falling back to an empty URL, false or a no-op. The constructors
 * and most methods consult PatchRedirectCenter first, and the methods skip their own body when a
 * redirector is returned.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rose.RosePageWebView;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager.TopAwareScroller;
import com.tencent.news.utils.text.StringUtil;

public class PageWebView extends RosePageWebView implements TopAwareScroller, Skinnable {
    public PageWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9041, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    public PageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9041, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public PageWebView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9041, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
        }
    }

    @Override
    public void applyTextFont() {
        // No redirector is consulted here; the call only takes this view off SkinNotifier's
        // listeners.
        SkinNotifier.removeListener(this);
    }

    public void applyTextSize() {
        // No redirector is consulted here either; the call passes this view to
        // SkinNotifier.notifyListener.
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9041, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // A skin change reloads the page so it is drawn again; with no URL set there is nothing to
        // load and the call does nothing.
        if(!StringUtil.isEmpty(this.mUrl)) {
            loadUrl();
        }
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9041, (short) 7);
        if (redirector != null) {
            // The redirector's result is cast to String, so it must return a String or null.
            return (String) redirector.redirect((short) 7, this);
        }
        // An empty string, not null, is returned while no inner web view exists, so callers can
        // compare it without a null check.
        return this.mWebView != null?this.mWebView.getUrl():"";
    }

    @Override
    public boolean isTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9041, (short) 9);
        if (redirector != null) {
            // The result is unboxed to boolean, so a redirector returning null here would throw
            // NullPointerException.
            return (Boolean) redirector.redirect((short) 9, this);
        }
        // True only when the inner web view's vertical scroll offset is exactly 0: an offset of
        // 120 gives false, and a missing web view also gives false, so the pager never treats an
        // absent page as being at the top.
        return this.mWebView != null && this.mWebView.getWebScrollY() == 0;
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9041, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The parent's attach handling runs first; skin binding is then tied to window attachment
        // and undone in onDetachedFromWindow.
        super.onAttachedToWindow();
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9041, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onDetachedFromWindow();
        // Unbinding pairs with bindSkin in onAttachedToWindow, so a detached view is not kept
        // bound for skin changes.
        SkinHelper.unbindSkin(this);
    }

    public void reload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9041, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Without an inner web view the reload request is dropped.
        if(this.mWebView != null) {
            this.mWebView.reload();
        }
    }

    @Override
    public void smoothScrollBy(int dx, int dy, int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9041, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8,
                    new Object[]{this, Integer.valueOf(dx), Integer.valueOf(dy), Integer.valueOf(duration)});
            return;
        }
        // Without an inner web view the scroll request is dropped.
        if(this.mWebView != null) {
            this.mWebView.flingScroll(0, dx);
        }
    }
}

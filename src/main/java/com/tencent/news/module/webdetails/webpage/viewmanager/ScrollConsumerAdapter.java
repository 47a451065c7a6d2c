/*
 * Scroll listener that lets the web page view manager keep its header aligned while the container
 * scrolls. Only onScrolled has its own behaviour: it passes the scrolled view and the delta array
 * to alignHeader. Every other method delegates to the shared default helpers and passes this
 * adapter, so range, offset, extent, scroll bars, edge, fling and state changes all follow those
 * defaults.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager;

import android.view.ViewGroup;

import com.tencent.news.qndetail.scroll.ScrollConsumerDefaults;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qndetail.scroll.ScrollListenerDefaults;

public final class ScrollConsumerAdapter implements ScrollListener {

    public final WebPageViewManager host;

    public ScrollConsumerAdapter(WebPageViewManager host) {
        this.host = host;
    }

    @Override
    public final void onScrolled(ViewGroup recyclerView, int[] delta) {
        // The same delta array object is handed on, not a copy, so any change alignHeader makes to
        // it is visible to the caller.
        WebPageViewManager.alignHeader(host, recyclerView, delta);
    }

    @Override
    public int computeConsumerScrollRange() {
        return ScrollConsumerDefaults.getScrollRange(this);
    }

    @Override
    public int computeConsumerScrollOffset() {
        return ScrollConsumerDefaults.getScrollOffset(this);
    }

    @Override
    public int computeConsumerScrollExtent() {
        return ScrollConsumerDefaults.getScrollExtent(this);
    }

    @Override
    public boolean onAwakenScrollBars(ViewGroup scrollable, int duration) {
        return ScrollConsumerDefaults.onAwakenScrollBars(this, scrollable, duration);
    }

    @Override
    public boolean onInterceptScrollEdge(float velocityY) {
        return ScrollListenerDefaults.onInterceptScrollEdge(this, velocityY);
    }

    @Override
    public int onInterceptFling(int velocityX, int velocityY) {
        return ScrollListenerDefaults.onInterceptFling(this, velocityX, velocityY);
    }

    @Override
    public void onScrollStateChanged(ViewGroup recyclerView, int newState) {
        ScrollListenerDefaults.onScrollStateChanged(this, recyclerView, newState);
    }
}

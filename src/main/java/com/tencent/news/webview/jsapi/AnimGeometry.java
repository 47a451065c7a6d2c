/*
 * Forwards nested header scroll callbacks to two places. Scroll state changes go to a static
 * method on the detail script interface, together with the instance this listener holds. Scroll
 * offsets and screen height go to the scroll event dispatcher, with this listener passed as the
 * source.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.ScrollEventDispatcher;

public final class AnimGeometry implements NestedHeaderScrollView.NestedScrollListener {

    public final NewsDetailScriptInterface scriptInterface;

    public AnimGeometry(final NewsDetailScriptInterface newsDetailScriptInterface) {
        super();
        this.scriptInterface = newsDetailScriptInterface;
    }

    @Override
    public final void onScrollStateChanged(int scrollState) {
        NewsDetailScriptInterface.forwardScrollState(scriptInterface, scrollState);
    }

    @Override
    public void onNestedScrolled(int oldValue, int newValue, float screenHeight) {
        ScrollEventDispatcher.dispatchScrollEvent(this, oldValue, newValue, screenHeight);
    }
}

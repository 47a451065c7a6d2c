/*
 * Adapts nested header scroll callbacks. State changes go to the static scroll performance report
 * for the given scene dispatcher. Scroll deltas and vertical velocity go to ScrollEventDispatcher,
 * with this forwarder as the source.
 */
package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.news.perf.frame.SceneDispatcher;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.ScrollEventDispatcher;

public final class ScrollForwarder implements NestedHeaderScrollView.NestedScrollListener {
    public final SceneDispatcher scrollOwner;

    public ScrollForwarder(SceneDispatcher scrollOwner) {
        this.scrollOwner = scrollOwner;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        DetailContentManager.reportScrollPerfStatic(scrollOwner, state);
    }

    @Override public void onNestedScrolled(int dx, int dy, float velocityY) {
        ScrollEventDispatcher.dispatchScrollEvent(this, dx, dy, velocityY);
    }
}

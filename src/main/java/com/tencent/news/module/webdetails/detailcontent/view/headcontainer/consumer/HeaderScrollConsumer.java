/*
 * Adapts a NestedHeaderScrollView into a ScrollListener so that a scroll container can drive it.
 * The extent, offset and range queries return the view's vertical scroll metrics, and state
 * changes are passed on to dispatchScrollState. Each onScrolled call moves the view by the
 * requested y delta and then consumes only the part the view absorbed. The fling, edge and
 * scroll-bar hooks fall back to the library defaults without a redirector check; every other call
 * is first offered to a PatchRedirectCenter redirector.
 */
package com.tencent.news.module.webdetails.detailcontent.view.headcontainer.consumer;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qndetail.scroll.ScrollConsumerDefaults;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qndetail.scroll.ScrollListenerDefaults;
import com.tencent.news.qndetail.scroll.ScrollStateKt;

import org.jetbrains.annotations.Nullable;

/**
 * 头部滚动处理
 */
public class HeaderScrollConsumer implements ScrollListener {

    /**
     * The wrapped view. It is set by the constructor and read by the metric, state and scroll
     * methods.
     */
    public NestedHeaderScrollView scrollView;

    public HeaderScrollConsumer(@NonNull NestedHeaderScrollView scrollView) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8314, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, scrollView);
        } else {
            this.scrollView = scrollView;
        }
    }

    @Override
    public int computeConsumerScrollExtent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8314, (short) 7);
        // Together with the offset and range methods below, this passes the view's vertical
        // metrics through unchanged.
        return redirector != null ? (Integer) redirector.redirect((short) 7, this) : scrollView.computeVerticalScrollExtent();
    }

    @Override
    public int computeConsumerScrollOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8314, (short) 6);
        return redirector != null ? (Integer) redirector.redirect((short) 6, this) : scrollView.computeVerticalScrollOffset();
    }

    @Override
    public int computeConsumerScrollRange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8314, (short) 5);
        return redirector != null ? (Integer) redirector.redirect((short) 5, this) : scrollView.computeVerticalScrollRange();
    }

    @Override
    public void onScrollStateChanged(@Nullable ViewGroup rv, int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8314, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, rv, state);
        } else {
            scrollView.dispatchScrollState(state);
        }
    }

    @Override
    public void onScrolled(@Nullable ViewGroup rv, int[] state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8314, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, rv, state);
        } else {
            // Reading the requested delta and consuming it both happen in scrollAndConsume.
            scrollAndConsume(state);
        }
    }

    @Override
    public boolean onAwakenScrollBars(ViewGroup rv, int duration) {
        return ScrollConsumerDefaults.onAwakenScrollBars(this, rv, duration);
    }

    @Override
    public int onInterceptFling(int velocityX, int velocityY) {
        return ScrollListenerDefaults.onInterceptFling(this, velocityX, velocityY);
    }

    @Override
    public boolean onInterceptScrollEdge(float distance) {
        return ScrollListenerDefaults.onInterceptScrollEdge(this, distance);
    }

    /**
     * state is an in/out array. Its y component is read as the requested delta, and then
     * ScrollStateKt.consumeY is given the amount the view absorbed.
     */
    public final void scrollAndConsume(int[] state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8314, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, state);
            return;
        }
        // Worked example: if dy is 30 and the view is left with 20 unconsumed, consumeY receives
        // 30 - 20 = 10.
        int dy = ScrollStateKt.getY(state);
        // scrollBy must run before getUnconsumedY is read, because the consumed amount is worked
        // out from what this scroll leaves behind.
        scrollView.scrollBy(0, dy);
        // 扣除滚动视图未消费的部分
        ScrollStateKt.consumeY(state, dy - scrollView.getUnconsumedY());
    }
}

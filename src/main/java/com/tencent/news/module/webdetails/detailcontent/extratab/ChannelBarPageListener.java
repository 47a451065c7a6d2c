/*
 * Keeps a ChannelBar tab strip in step with a ViewPager. While pages move, the bar follows the
 * scroll offset, but the selected tab is set only after a quiet period of 100 ms. onPageScrolled
 * raises the shared scrolling flag, onPageScrollStateChanged lowers it at idle, and onPageSelected
 * schedules a main-thread task that checks the flag. If scrolling was seen, the task clears the
 * flag and reschedules itself, so setActive waits until a full delay passes with no scroll
 * callbacks. At most one task is pending, because each schedule removes the previous one.
 */
package com.tencent.news.module.webdetails.detailcontent.extratab;

import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.utils.AppUtil;

/**
 * Custom ViewPager listener to work with ViewPager and ChannelBar.
 *
 * In order to tabbar scrolling with viewpager fluently, we need to delay set
 * currPosition to channelbar, but not immediately.
 */
public class ChannelBarPageListener implements ViewPager.OnPageChangeListener {
    public ChannelBar channelBar;
    /**
     * Last scheduled setActive task, kept so that a newer selection can cancel it.
     */
    public Runnable pendingRunnable;
    /**
     * Set by every onPageScrolled call; cleared at idle or by the pending task before it retries.
     */
    public boolean scrolling = false;

    public ChannelBarPageListener(ChannelBar channelBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14866, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelBar);
            return;
        }
        this.channelBar = channelBar;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14866, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2,
                    new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)});
            return;
        }
        scrolling = true;
        // Forwards the raw page position and offset to the bar while the pager moves.
        channelBar.scrollBySlide(position, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14866, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, state);
            return;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrolling = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14866, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, position);
            return;
        }
        scheduleSetActive(position);
    }

    public final void scheduleSetActive(final int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14866, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, index);
            return;
        }
        // Cancelling the previous task means a quick series of selections activates only the last
        // index.
        if (pendingRunnable != null) {
            AppUtil.removeFromMainThread(pendingRunnable);
        }

        pendingRunnable = new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14865, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChannelBarPageListener.this, index);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14865, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // Example: a page is selected at 0 ms while a swipe is still settling. At 100 ms
                // the flag is set, so it is cleared and the task is scheduled again for 200 ms. If
                // no onPageScrolled arrives before then, setActive runs at 200 ms; otherwise it
                // keeps deferring in steps of 100 ms.
                if (isScrolling()) {
                    setScrolling(false);
                    scheduleSelect(index);
                    return;
                }
                getChannelBar().setActive(index);
            }
        };

        // The task runs on the main thread, the same thread that delivers ViewPager callbacks, so
        // the flag and the bar are touched from one thread.
        AppUtil.postToMainThreadDelayed(pendingRunnable, 100);
    }

    private boolean isScrolling() {
        return scrolling;
    }

    /**
     * Returns the value it has just stored; the caller here ignores it.
     */
    private boolean setScrolling(boolean value) {
        scrolling = value;
        return scrolling;
    }

    private void scheduleSelect(int index) {
        scheduleSetActive(index);
    }

    private ChannelBar getChannelBar() {
        return channelBar;
    }
}

/*
 * Adds slide-to-dismiss to FloatVideoContainer: a SlideRemoveCompact judges the touches, and this
 * container shifts its content horizontally to the compact's offset. dispatchTouchEvent consumes
 * the touches the compact claims while getShowingType() returns 1, and computeScroll keeps
 * following the offset while the compact is scrolling and closes the video once the compact says
 * it should. Play-time and progress callbacks are forwarded to VideoProgressNotifier.
 */
package com.tencent.news.ui.videopage.floatvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public class SlideFloatVideoContainer extends FloatVideoContainer {
    /**
     * Created in each constructor's local body, after super returns.
     */
    private SlideRemoveCompact mSlideRemoveCompact;

    public SlideFloatVideoContainer(Context context, int i) {
        super(context, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8526, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, i);
            return;
        }
        this.mSlideRemoveCompact = new SlideRemoveCompact(context);
    }

    public SlideFloatVideoContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8526, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mSlideRemoveCompact = new SlideRemoveCompact(context);
    }

    public SlideFloatVideoContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8526, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mSlideRemoveCompact = new SlideRemoveCompact(context);
    }

    @Override
    public void computeScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8526, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // While the compact is scrolling, the content follows its offset and postInvalidate
        // schedules another frame, which calls computeScroll again.
        if (this.mSlideRemoveCompact.isScrolling()) {
            scrollTo(this.mSlideRemoveCompact.getOffsetX(), getScrollY());
            postInvalidate();
        }
        // The compact is reset right after closeVideoView runs, before the superclass's
        // computeScroll.
        if (this.mSlideRemoveCompact.shouldClose()) {
            closeVideoView();
            this.mSlideRemoveCompact.reset();
        }
        super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8526, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, motionEvent);
        }
        // A slide can take over only while getShowingType() returns 1: the parent is asked not to
        // intercept, the content moves to the new offset, and the event is consumed so children
        // never receive it.
        if (getShowingType() == 1 && this.mSlideRemoveCompact.shouldIntercept(motionEvent)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            scrollTo(this.mSlideRemoveCompact.getOffsetX(), getScrollY());
            postInvalidate();
            return true;
        }
        // Every other event gives interception back to the parent before normal dispatch.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onPlayTime(long j) {
        // Play time is forwarded to VideoProgressNotifier with this container as the source, with
        // no redirector check first.
        VideoProgressNotifier.notifyPlayTime(this, j);
    }

    @Override
    public void onPlayTime(long j, long j2) {
        // Position and duration go to notifyProgress in the same order they arrive.
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }
}

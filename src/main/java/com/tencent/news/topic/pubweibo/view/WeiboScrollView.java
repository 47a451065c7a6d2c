/*
 * A ScrollView that turns off its own touch handling. When its height shrinks, it smooth-scrolls
 * by how far the bottom of the descendant with id PublishViewIds.viewIdSlot54 lies below the new
 * height. Each method first asks PatchRedirectCenter for a redirector and, when one is returned,
 * hands the call to it.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.publish.PublishViewIds;

public class WeiboScrollView extends ScrollView {
    public WeiboScrollView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5303, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WeiboScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5303, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WeiboScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5303, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    // Touch scrolling is disabled; scrolling happens only programmatically
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5303, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, ev);
        }
        // Returning false without calling super keeps ScrollView's drag and fling code from
        // running and reports the event as not consumed.
        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5303, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh));
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // When the view shrinks (e.g. soft keyboard shown), scroll the target view back into sight
        if (oldh > h) {
            // A descendant with this id must exist, since its rect is used without a null check.
            View view = findViewById(PublishViewIds.viewIdSlot54);
            Rect r = new Rect();
            view.getDrawingRect(r);
            // After the offset, r holds the target's bounds in this view's coordinates.
            offsetDescendantRectToMyCoords(view, r);
            // The delta is r.bottom minus the new height. For example, top 700, height 200 and h
            // 600 give a downward scroll of 300, and a negative delta scrolls up.
            smoothScrollBy(0, r.top - h + r.height());
        }
    }
}

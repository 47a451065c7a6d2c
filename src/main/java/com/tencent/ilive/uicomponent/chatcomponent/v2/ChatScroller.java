/*
 * A LinearSmoothScroller for the chat list whose pace depends on how many adapter items lie past
 * the last visible row. Long backlogs are crossed quickly, and short ones move at a capped, slower
 * rate. RecyclerView calls calculateSpeedPerPixel and the time methods while the scroll runs.
 * onStart marks the instance as begun so that isStarted can report it. Each method first asks
 * PatchRedirectCenter for a redirector under id 24265 and its own index; when one is returned, it
 * takes the call and the local body is skipped.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChatScroller extends LinearSmoothScroller {

    public ChatAdapter adapter;
    public LinearLayoutManager layoutManager;

    public boolean started;
    public float baseSpeed;
    public int itemSpan;

    public ChatScroller(Context context,
                        @NonNull ChatAdapter adapter,
                        @NonNull LinearLayoutManager layoutManager,
                        @IntRange(from = 0) int itemSpan) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24265, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, adapter, layoutManager, Integer.valueOf(itemSpan));
            return;
        }
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.itemSpan = itemSpan;
        // Milliseconds per pixel used as the slowest pace. For example, itemSpan 100 gives 300f /
        // 100 = 3 ms per pixel, so one item span takes 300 ms.
        baseSpeed = 300f / itemSpan;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24265, (short) 2);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 2, this, displayMetrics);
        }
        int targetPosition = adapter.getItemCount();
        if (targetPosition == 0) {
            return baseSpeed;
        }
        // findLastVisibleItemPosition gives -1 when no row is laid out, and clamping to 0 then
        // counts every item as remaining. Example with itemSpan 100: 50 items with last visible 39
        // gives 1000 / (11 * 100) ≈ 0.91 ms per pixel, which is below baseSpeed 3 and is used.
        // With last visible 48 it gives 1000 / 200 = 5, so baseSpeed 3 is used instead.
        int firstPosition = Math.max(layoutManager.findLastVisibleItemPosition(), 0);
        // the more items remain below the last visible one, the less time per pixel
        float speed = 1000.0f / ((targetPosition - firstPosition) * itemSpan);
        return Math.min(baseSpeed, speed);
    }

    @Override
    public int calculateTimeForDeceleration(int dx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24265, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, dx);
        }
        // Using the scrolling time for the deceleration phase keeps the final stretch at the same
        // pace, instead of LinearSmoothScroller's slowing approach to the target.
        return calculateTimeForScrolling(dx);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24265, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onStart();
        // Set after the superclass's start handling; isStarted reports this flag.
        started = true;
    }

    public boolean isStarted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24265, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return started;
    }

}

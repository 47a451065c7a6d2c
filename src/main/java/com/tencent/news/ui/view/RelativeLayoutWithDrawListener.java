/*
 * A RelativeLayout that tells registered ItemActionListeners about each dispatchDraw pass. The
 * first pass calls onHide on every listener, and every later pass calls onShow.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.news.ui.listitem.ItemActionListener;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

public class RelativeLayoutWithDrawListener extends RelativeLayout {

    private List<ItemActionListener> mDrawListeners;

    public RelativeLayoutWithDrawListener(Context context) {
        super(context);
    }

    public RelativeLayoutWithDrawListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutWithDrawListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list is created on the first call even when the listener is null. Null listeners are
     * dropped, and duplicate listeners are kept and called once per entry.
     */
    public void addOnDispatchDrawListener(ItemActionListener listener) {
        if (mDrawListeners == null) {
            mDrawListeners = new LinkedList<>();
        }
        if (listener != null) {
            mDrawListeners.add(listener);
        }
    }

    /**
     * This counter only ever moves from 0 to 1, so it marks whether the first draw has happened.
     */
    private int firstDispatchDrawFlag = 0;

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn before any listener is notified.
        super.dispatchDraw(canvas);
        if (firstDispatchDrawFlag == 0) {
            firstDispatchDrawFlag++;
            // Listeners added after the first draw never get onHide; they receive only the later
            // onShow calls.
            if (!CollectionUtils.isEmpty(mDrawListeners)) {
                for (ItemActionListener listener : mDrawListeners) {
                    listener.onHide();
                }
            }
        } else {
            if (!CollectionUtils.isEmpty(mDrawListeners)) {
                for (ItemActionListener listener : mDrawListeners) {
                    listener.onShow();
                }
            }
        }
    }

}

/*
 * Turns raw touch events on one view into click callbacks for a set of weakly held listeners.
 * getInstance keeps a single shared helper: the first call builds it, and later calls point it at
 * the new view and install the touch listener there. The installed listener records the
 * ACTION_DOWN position. On ACTION_UP it calls dispatchClick when the finger moved less than the
 * system touch slop on both axes. Each method first asks PatchRedirectCenter for a redirector and,
 * when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.questions.answer.manager;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <h3>实现通过触摸反馈的点击辅助类</h3><br/>
 * 使用的时候这样子：
 *    <pre>
 *        TouchClickHelper.getInstance(view).addListener(listener);
 *    </pre>
 */

public class TouchClickHelper {

    /**
     * Shared by every getInstance caller and holds only the view passed most recently, so all
     * callers share one listener list and one down position.
     */
    public static TouchClickHelper instance;

    public static TouchClickHelper getInstance(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 1);
        if (redirector != null) {
            return (TouchClickHelper) redirector.redirect((short) 1, view);
        }
        // The first call builds the helper, whose constructor attaches the touch listener. Later
        // calls swap viewRef and attach to the new view, keeping every listener already added. A
        // null view is stored as an empty reference, and attachTouchListener then does nothing.
        if (instance == null) {
            instance = new TouchClickHelper(view);
        } else {
            instance.viewRef = new WeakReference<>(view);
            instance.attachTouchListener();
        }
        return instance;
    }

    /**
     * 处理点击事件的接口
     */
    public static interface ClickListener {
        /**
         * Receives no event data, so a listener that needs the view or the touch position must
         * keep them itself.
         */
        void onClick();
    }

    /**
     * 触摸过程中按下时的 X 坐标
     */
    public float downX;
    /**
     * 触摸过程中按下时的 Y 坐标
     */
    public float downY;
    /**
     * 需要处理点击事件的 View
     */
    public WeakReference<View> viewRef;

    /**
     * 需要处理点击事件的接口-具体的执行类
     */
    public List<WeakReference<ClickListener>> listeners;

    /**
     * 判断是否能响应点击
     */
    public int touchSlop;

    public TouchClickHelper(View cls){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, cls);
            return;
        }
        listeners = new ArrayList<>();
        viewRef = new WeakReference<>(cls);
        // Touch slop is read through the application context and scaled for screen density. It is
        // the distance in pixels below which a finger movement still counts as a tap.
        touchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        // Must run after viewRef is set, because attachTouchListener reads the view through
        // getView and returns without attaching when it is null.
        attachTouchListener();
    }

    public static float getDownX(TouchClickHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 10);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 10, helper);
        }
        return helper.downX;
    }

    /**
     * Returns the value it stored so the call can be used in an expression. The anonymous touch
     * listener writes and reads the down position only through these static accessors.
     */
    public static float setDownX(TouchClickHelper helper, float x) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 8);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 8, new Object[]{helper, Float.valueOf(x)});
        }
        helper.downX = x;
        return x;
    }

    public static float getDownY(TouchClickHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 11);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 11, helper);
        }
        return helper.downY;
    }

    public static float setDownY(TouchClickHelper helper, float y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 9);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 9, new Object[]{helper, Float.valueOf(y)});
        }
        helper.downY = y;
        return y;
    }

    public static int getTouchSlop(TouchClickHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, helper);
        }
        return helper.touchSlop;
    }

    /**
     * 返回需要处理点击事件的 View 对象
     */
    public final View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this);
        }
        // Null both after clearView and after the view has been garbage collected.
        return viewRef != null? viewRef.get() : null;
    }

    /**
     * 解决 touch 事件中传递的触摸事件
     */
    public final void attachTouchListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        View view = getView();
        if (view == null) {
            return;
        }
        // Replaces any OnTouchListener already set on the view. The listener holds this helper
        // rather than the view, so it keeps working after viewRef changes.
        view.setOnTouchListener(new View.OnTouchListener() {
            {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(32797, (short) 1);
                if (patchRedirector != null) {
                    patchRedirector.redirect((short) 1, this, TouchClickHelper.this);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32797, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, v, event);
                }
                int action = event.getAction();
                // Only ACTION_DOWN and ACTION_UP are handled. Moves and ACTION_CANCEL leave the
                // stored down position untouched, so a cancelled gesture dispatches nothing.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        setDownX(TouchClickHelper.this, event.getX());
                        setDownY(TouchClickHelper.this, event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        // Chebyshev distance against the slop, for example with slop 24 and down
                        // at (100, 200): up at (110, 230) gives max(10, 30) = 30, which is not
                        // below 24, so there is no click. Up at (110, 215) gives max(10, 15) = 15,
                        // which fires.
                        boolean click = Math.max(Math.abs(upX - getDownX(TouchClickHelper.this)),
                                Math.abs(upY - getDownY(TouchClickHelper.this))) < getTouchSlop(TouchClickHelper.this);
                        if (click) {
                            dispatchClick();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs. By the Android dispatch rules, ACTION_UP reaches this listener only when
                // the view itself consumes ACTION_DOWN, for example by being clickable.
                return false;
            }
        });
    }

    /**
     * 派发点击事件
     */
    public void dispatchClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Listeners run in the order they were added. Collected references are skipped but stay in
        // the list. An onClick that calls addListener would change the ArrayList during this
        // iteration, which its iterator rejects with ConcurrentModificationException.
        for (WeakReference<ClickListener> weakReference: listeners) {
            if (weakReference == null) continue;
            ClickListener clickListener = weakReference.get();
            if (clickListener != null) {
                clickListener.onClick();
            }
        }

    }

    public void clearView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Drops only the view reference. The touch listener stays on the view, and onTouch never
        // reads viewRef, so touches on that view still dispatch clicks.
        viewRef = null;
    }

    public void addListener(ClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32799, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listener);
            return;
        }
        // Null listeners are ignored. Duplicates are found by identity against live references, so
        // one object is stored at most once. Cleared references are never removed from the list.
        if (listener != null) {
            boolean repeat = false;
            for (WeakReference<ClickListener> weakReference: listeners) {
                if (weakReference == null) continue;
                if (listener == weakReference.get()) {
                    repeat = true;
                }
            }
            if (!repeat) {
                listeners.add(new WeakReference<>(listener));
            }
        }
    }

}

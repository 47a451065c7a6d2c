/*
 * Provides static hooks for list move and touch events aimed at a MoveEventListener. Each method
 * looks up a redirector and, when one exists, passes its arguments to it. Without a redirector the
 * calls do nothing, and the listener is never invoked here.
 */
package com.tencent.news.list.framework.logic;

import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * MoveEventListener 的默认实现，本身不做任何处理
 */
public final class ListEventDispatcher {

    public static void notifyAnimateMove(MoveEventListener moveListener){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30727, (short) 1);
        if (redirector != null){
            redirector.redirect((short) 1, moveListener);
        }
    }

    public static void notifyMoveFinished(MoveEventListener moveListener){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30727, (short) 2);
        if (redirector != null){
            redirector.redirect((short) 2, moveListener);
        }
    }

    /**
     * The touch event is neither consumed nor altered here, and the void return gives callers no
     * result.
     */
    public static void dispatchTouchEvent(MoveEventListener moveListener, MotionEvent ev){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30727, (short) 3);
        if (redirector != null){
            redirector.redirect((short) 3, moveListener, ev);
        }
    }
}

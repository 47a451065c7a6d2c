/*
 * Static touch hook for tips: dispatchTouchEvent hands the dispatcher and event to a registered
 * redirector and otherwise does nothing with them.
 */
package com.tencent.news.ui.tips;

import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * tip 的 touch 事件处理
 */
public class TipTouchDispatcher {
    public static void dispatchTouchEvent(TipTouchDispatcher tipTouchDispatcher, MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24632, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, tipTouchDispatcher, motionEvent);
        }
    }
}

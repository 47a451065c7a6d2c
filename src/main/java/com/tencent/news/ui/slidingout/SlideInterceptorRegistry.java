/*
 * Entry points for attaching and detaching a SlideInterceptor on a SlidingControl, under patch
 * class id 31045. Without a redirector, both calls do nothing.
 */
package com.tencent.news.ui.slidingout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 侧滑拦截 interceptor 的注册入口，默认实现为空
 */
public final class SlideInterceptorRegistry {

    /**
     * Hands the control and interceptor to the redirector when one exists; nothing is kept
     * locally.
     */
    public static void addSlideInterceptor(SlidingControl control, SlidingControl.SlideInterceptor interceptor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31045, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, control, interceptor);
        }
    }

    /**
     * Counterpart of addSlideInterceptor, using redirect id 2.
     */
    public static void removeSlideInterceptor(SlidingControl control, SlidingControl.SlideInterceptor interceptor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31045, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, control, interceptor);
        }
    }
}

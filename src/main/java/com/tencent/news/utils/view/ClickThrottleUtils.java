/*
 * Suppresses actions that repeat too quickly. It offers a shared rapid-click check, click
 * listeners that drop clicks inside a time window, and dynamic proxies that answer repeated calls
 * to one named method with a fallback value. Every method and initializer first asks
 * PatchRedirectCenter for a redirector under a fixed id. When one is returned, the call and its
 * arguments go to that redirector and the method's own body is skipped. Each listener or proxy
 * keeps its own timestamp, except isRapidClick, whose timestamp is one static field shared by
 * every caller. The listeners report each click to EventCollector before and after the throttle
 * check, whether or not the click gets through.
 */
package com.tencent.news.utils.view;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ClickThrottleUtils {
    /**
     * Elapsed-realtime millis of the last click that isRapidClick let through. The field is
     * static, so an accepted click from any caller makes the next click from any other caller
     * within 500 ms count as rapid.
     */
    public static long lastClickTime;

    /**
     * Returns true when less than 500 ms have passed since the last accepted click. The timestamp
     * is only updated on a false result, so the window is measured from the last accepted click.
     * Example: with lastClickTime at 10000, a call at 10300 returns true, and a call at 10600
     * returns false and stores 10600.
     */
    public static boolean isRapidClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37409, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2)).booleanValue();
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long sinceLastClick = elapsedRealtime - lastClickTime;
        if (sinceLastClick > 0 && sinceLastClick < 500L) {
            return true;
        }
        // A zero or negative difference counts as not rapid, so the first call after the initial 0
        // passes.
        lastClickTime = elapsedRealtime;
        return false;
    }

    /**
     * Returns a listener that forwards to onClickListener only when more than max(300, interval)
     * ms of wall-clock time separate this click from the last forwarded one. An interval below 300
     * has no effect, so interval 100 still gives a 300 ms window. A null listener yields null
     * rather than a wrapper.
     */
    public static View.OnClickListener wrapClickListener(final View.OnClickListener onClickListener, final int interval) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37409, (short) 3);
        if (redirector != null) {
            return (View.OnClickListener) redirector.redirect((short) 3, onClickListener, interval);
        }
        if (onClickListener == null) {
            return null;
        }
        return new View.OnClickListener() {

            // Wall-clock millis of the last forwarded click, kept per wrapper; starting at 0 lets
            // the first click through.
            public long lastClickTime;

            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37404, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, interval, onClickListener);
                }
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37404, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this, view);
                } else {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Math.abs also blocks a click when the system clock has moved back to within
                    // the window of the stored time.
                    if (Math.abs(currentTimeMillis - this.lastClickTime) > Math.max(300, interval)) {
                        onClickListener.onClick(view);
                        // The time is stored only after the delegate returns, so if onClick
                        // throws, the next click is not blocked.
                        this.lastClickTime = currentTimeMillis;
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            }
        };
    }

    /**
     * Holds one blocking deadline that is shared by every proxy this instance creates, so several
     * targets wrapped by the same ThrottledProxy throttle one another.
     */
    public static class ThrottledProxy {
        /**
         * Wall-clock millis before which calls to the named method are refused; 0 means nothing is
         * blocked.
         */
        public long blockUntil;
        public int delayMillis;
        /**
         * delayMillis is how far each passing call pushes blockUntil ahead. threshold*2 caps how
         * far ahead a deadline may be and still block.
         */
        public int threshold;

        /**
         * delayMillis is never below 1000, so threshold 500 gives a 1000 ms delay and a 1000 ms
         * cap.
         */
        public ThrottledProxy(int threshold) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37407, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, threshold);
                return;
            }
            this.blockUntil = 0L;
            this.threshold = threshold;
            this.delayMillis = Math.max(1000, threshold);
        }

        // Calls to methodName made while blocked return defaultValue instead of reaching the target.
        public <T> T createProxy(final T target, final String methodName, final Object defaultValue) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37407, (short) 3);
            if (redirector != null) {
                return (T) redirector.redirect((short) 3, this, target, methodName, defaultValue);
            }
            // The proxy implements only the interfaces returned by getInterfaces() on target's
            // runtime class, so T should be one of them. A null target throws a
            // NullPointerException here.
            final Class<?> cls = target.getClass();
            return (T) Proxy.newProxyInstance(cls.getClassLoader(), cls.getInterfaces(), new InvocationHandler() {

                public T delegate;

                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37406, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, ThrottledProxy.this, target, methodName, defaultValue);
                    } else {
                        this.delegate = target;
                    }
                }

                @Override // java.lang.reflect.InvocationHandler
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37406, (short) 2);
                    if (innerRedirector != null) {
                        return innerRedirector.redirect((short) 2, this, proxy, method, args);
                    }
                    try {
                        String name = method.getName();
                        long remaining = ThrottledProxy.getBlockUntil(ThrottledProxy.this) - System.currentTimeMillis();
                        // With threshold 500, a passing call at t=0 sets blockUntil to 1000. A
                        // call to methodName at t=400 sees remaining 600, which is positive and
                        // under 1000, and gets defaultValue. At t=1000 remaining is 0 and the call
                        // passes.
                        if (methodName.equals(name) && remaining > 0 && Math.abs(remaining) < ThrottledProxy.this.threshold * 2) {
                            return defaultValue;
                        }
                        // Any call that passes, whatever its method, moves the shared deadline
                        // forward by delayMillis.
                        ThrottledProxy.setBlockUntil(ThrottledProxy.this, System.currentTimeMillis() + ThrottledProxy.this.delayMillis);
                        return com.tencent.qmethod.pandoraex.monitor.o.ʻ(method, this.delegate, args);
                    } catch (Exception e) {
                        // Any Exception raised during the check or while forwarding is swallowed
                        // and answered with defaultValue.
                        return defaultValue;
                    }
                }
            });
        }

        /**
         * Static accessors that the handler uses to read and write blockUntil of the given
         * instance; setBlockUntil returns the value it stored.
         */
        public static long getBlockUntil(ThrottledProxy throttledProxy) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37407, (short) 4);
            if (redirector != null) {
                return ((Long) redirector.redirect((short) 4, throttledProxy)).longValue();
            }
            return throttledProxy.blockUntil;
        }

        public static long setBlockUntil(ThrottledProxy throttledProxy, long blockUntil) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37407, (short) 5);
            if (redirector != null) {
                return ((Long) redirector.redirect((short) 5, throttledProxy, blockUntil)).longValue();
            }
            throttledProxy.blockUntil = blockUntil;
            return blockUntil;
        }
    }

    // Calls to methodName repeated within the throttle window return defaultValue instead of reaching the target.
    public static <T> T createThrottledProxy(final T target, final String methodName, final Object defaultValue, final int interval) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37409, (short) 4);
        if (redirector != null) {
            return (T) redirector.redirect((short) 4, new Object[]{target, methodName, defaultValue, Integer.valueOf(interval)});
        }
        // A null target or methodName yields null instead of a proxy.
        if (target == null || methodName == null) {
            return null;
        }
        // The block length is never below 1000 ms, while the cap on a blocking deadline stays at
        // interval*2, so the two can differ.
        final int max = Math.max(1000, interval);
        final Class<?> cls = target.getClass();
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), cls.getInterfaces(), new InvocationHandler() {

            public T delegate;

            public long blockUntil;

            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37405, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, target, methodName, Integer.valueOf(interval), defaultValue, Integer.valueOf(max));
                } else {
                    this.delegate = target;
                    // The deadline starts at construction time, so remaining is at most zero on
                    // the first call and that call passes.
                    this.blockUntil = System.currentTimeMillis();
                }
            }

            @Override // java.lang.reflect.InvocationHandler
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37405, (short) 2);
                if (innerRedirector != null) {
                    return innerRedirector.redirect((short) 2, this, proxy, method, args);
                }
                try {
                    String name = method.getName();
                    // Only calls to methodName read or move the deadline; calls to other methods
                    // skip the check and are forwarded.
                    if (TextUtils.equals(name, methodName)) {
                        long remaining = this.blockUntil - System.currentTimeMillis();
                        // With interval 300, max is 1000 and the cap is 600. A call at t=0 sets
                        // blockUntil to 1000. A call at t=300 sees remaining 700, which is not
                        // under 600, so it passes and sets 1300. A call at t=800 sees remaining
                        // 500 and gets defaultValue.
                        if (methodName.equals(name) && remaining > 0 && Math.abs(remaining) < interval * 2) {
                            return defaultValue;
                        }
                        this.blockUntil = System.currentTimeMillis() + max;
                    }
                    return com.tencent.qmethod.pandoraex.monitor.o.ʻ(method, this.delegate, args);
                } catch (Exception e) {
                    // Any Exception raised during the check or while forwarding yields
                    // defaultValue.
                    return defaultValue;
                }
            }
        });
    }

    /**
     * Base class for click handlers. Subclasses implement onThrottledClick, which runs only when
     * more than interval ms of elapsed realtime have passed since the last click it ran for.
     */
    public static abstract class ThrottledClickListener implements View.OnClickListener {
        public int interval;
        public long lastClickTime;

        public abstract void onThrottledClick(View view);

        public ThrottledClickListener() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37408, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            } else {
                // Defaults are a 300 ms window and a last click at 0, so the first click passes
                // once the device has been up for more than 300 ms.
                this.interval = 300;
                this.lastClickTime = 0L;
            }
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37408, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, view);
                return;
            }
            EventCollector.getInstance().onViewClickedBefore(view);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The comparison is strict, so with interval 300 a click exactly 300 ms after the last
            // accepted one is dropped. The time is recorded before onThrottledClick runs, so a
            // handler that throws still starts the window.
            if (elapsedRealtime - this.lastClickTime > this.interval) {
                this.lastClickTime = elapsedRealtime;
                onThrottledClick(view);
            }
            EventCollector.getInstance().onViewClicked(view);
        }

        /**
         * Takes effect on the next click and keeps the stored lastClickTime. A negative value lets
         * every click through.
         */
        public void setInterval(int interval) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37408, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, interval);
            } else {
                this.interval = interval;
            }
        }
    }
}

/*
 * Reports screen on/off broadcasts to a ScreenListener and keeps a static timestamp of when the
 * screen went off, so any caller can ask how long it has been off. The two-argument constructor
 * first runs the one-argument one (context, receiver, reflective lookup of
 * PowerManager.isScreenOn). startMonitoring then stores the listener, registers the receiver and
 * checks the current state at once, which gives the listener an initial callback. Each member
 * defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.download.filedownload.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Method;

public class ScreenStateMonitor {
    /**
     * Shared by all instances. 0 means the screen is on or has not been seen turning off; any
     * other value is the wall-clock milliseconds at which it turned off.
     */
    public static long screenOffTime;
    public Context context;
    public ScreenListener listener;
    public ScreenReceiver receiver;
    /**
     * Looked up again by each one-argument construction; a failed lookup leaves the previous
     * value, which starts as null.
     */
    public static Method isScreenOnMethod;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25301, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            screenOffTime = 0L;
        }
    }

    public interface ScreenListener {
        void onScreenOff();

        void onScreenOn();
    }

    public class ScreenReceiver extends BroadcastReceiver {

        public ScreenReceiver() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25299, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ScreenStateMonitor.this);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25299, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, context, intent);
            } else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                // Screen on clears the timestamp before notifying, so getScreenOffDuration returns
                // 0 from then on.
                ScreenStateMonitor.screenOffTime = 0L;
                ScreenStateMonitor.getListener(ScreenStateMonitor.this).onScreenOn();
            } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                // Each SCREEN_OFF overwrites the timestamp, so duration counts from the latest
                // one.
                ScreenStateMonitor.screenOffTime = System.currentTimeMillis();
                ScreenStateMonitor.getListener(ScreenStateMonitor.this).onScreenOff();
            }
        }
    }

    /**
     * With screenOffTime at 1000 and the current time at 4000, it returns 3000. Because the
     * timestamp is static, the result reflects whichever monitor saw the last event.
     */
    public static long getScreenOffDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25301, (short) 8);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 8)).longValue();
        }
        if (screenOffTime == 0) {
            return 0L;
        }
        return System.currentTimeMillis() - screenOffTime;
    }

    /**
     * Returns the Boolean that o.ʻ yields for isScreenOnMethod and the given PowerManager. Any
     * exception, including unboxing a null result, returns false, which reads as screen off.
     */
    public static boolean isScreenOn(PowerManager powerManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25301, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, powerManager)).booleanValue();
        }
        boolean screenOn = false;
        try {
            screenOn = ((Boolean) o.ʻ(isScreenOnMethod, powerManager)).booleanValue();
            return screenOn;
        } catch (Exception unused) {
            return screenOn;
        }
    }

    public ScreenStateMonitor(Context context, ScreenListener screenListener) {
        this(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25301, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, screenListener);
        } else {
            startMonitoring(screenListener);
        }
    }

    public static ScreenListener getListener(ScreenStateMonitor screenStateMonitor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25301, (short) 9);
        if (redirector != null) {
            return (ScreenListener) redirector.redirect((short) 9, screenStateMonitor);
        }
        return screenStateMonitor.listener;
    }

    public final void checkScreenState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25301, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else if (isScreenOn((PowerManager) this.context.getSystemService("power"))) {
            ScreenListener screenListener = this.listener;
            if (screenListener != null) {
                screenOffTime = 0L;
                screenListener.onScreenOn();
            }
        } else if (this.listener != null) {
            screenOffTime = System.currentTimeMillis();
            this.listener.onScreenOff();
        }
    }

    public final void registerReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25301, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        BroadcastReceiverMonitor.registerReceiver(this.context, this.receiver, intentFilter);
    }

    /**
     * The listener is stored before registering, so an early broadcast finds it, and the check
     * runs last, so the first callback matches the current screen.
     */
    public void startMonitoring(ScreenListener screenListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25301, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, screenListener);
            return;
        }
        this.listener = screenListener;
        registerReceiver();
        checkScreenState();
    }

    public void unregisterReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25301, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        } else {
            BroadcastReceiverMonitor.unregisterReceiver(this.context, this.receiver);
        }
    }

    /**
     * Registers nothing; callbacks start only after startMonitoring is called.
     */
    public ScreenStateMonitor(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25301, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        this.context = context;
        this.receiver = new ScreenReceiver();
        try {
            isScreenOnMethod = PowerManager.class.getMethod("isScreenOn", new Class[0]);
        } catch (NoSuchMethodException unused) {
        }
    }
}

/*
 * Turns two broadcasts, one announcing that the car mode started and one that it stopped, into
 * calls on a single listener. getInstance hands out one shared manager whose constructor builds
 * the receiver. registerLifeCycleListener registers that receiver once and stores the listener,
 * while unregisterLifeCycleListener unregisters it and clears the listener. The receiver reads the
 * listener under LOCK, so a listener being replaced or cleared is never half-seen by a broadcast
 * in progress. Only the listener from the latest register call gets events.
 */
package com.huawei.hicarsdk.eventmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

/**
 * HiCar状态事件监听管理类
 */
public class LifeCycleMonitorManager {
    private static final String TAG = "LifeCycleManager ";

    /**
     * Guards mLifeCycleListener between the register and unregister calls and onReceive, which can
     * run on another thread, such as the given handler's.
     */
    private static final Object LOCK = new Object();

    private static LifeCycleMonitorManager sInstance;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38049, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        }
    }

    /**
     * Built once in the constructor and reused, so the same object that was registered is the one
     * later unregistered.
     */
    private BroadcastReceiver mIntentReceiver;

    private LifeCycleMonitorCallback mLifeCycleListener;

    /**
     * Keeps the receiver from being registered twice, and from being unregistered when it is not
     * registered.
     */
    private boolean mIsRegistered;

    public LifeCycleMonitorManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38049, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        mIntentReceiver = new BroadcastReceiver() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38047, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LifeCycleMonitorManager.this);
                }
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38047, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, context, intent);
                    return;
                }
                synchronized (LOCK) {
                    // A broadcast arriving before any listener is set, or after unregister cleared
                    // it, is logged and dropped.
                    if (intent == null || mLifeCycleListener == null) {
                        Log.w(TAG, "intent is null or listener is null");
                        return;
                    }
                    String action = intent.getAction();
                    // The constant is the receiver of equals, so a null action does not throw and
                    // falls to the final else branch.
                    if ("com.huawei.hicar.ACTION_HICAR_STARTED".equals(action)) {
                        // The listener runs while LOCK is held, so a register or unregister on
                        // another thread waits until it returns.
                        mLifeCycleListener.onHicarStart(intent);
                    } else if ("com.huawei.hicar.ACTION_HICAR_STOPPED".equals(action)) {
                        mLifeCycleListener.onHicarStop(intent);
                    } else {
                        Log.i(TAG, "do nothing");
                    }
                }
            }
        };
    }

    /**
     * 获取LifeCycleMonitorManager实例
     *
     * @return LifeCycleMonitorManager实例
     */
    public static synchronized LifeCycleMonitorManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38049, (short) 2);
        if (redirector != null) {
            return (LifeCycleMonitorManager) redirector.redirect((short) 2);
        }
        // Created on first call; the synchronized method keeps concurrent first calls from making
        // two managers with two receivers.
        if (sInstance == null) {
            sInstance = new LifeCycleMonitorManager();
        }
        return sInstance;
    }

    /**
     * 注册HiCarLifeCycle状态（包括HiCarStart和HiCarStop）监听器
     *
     * @param listener HiCarLifeCycle状态监听回调
     * @param context 注册方的上下文信息
     * @param handler 指定消息处理器，可为空
     */
    public void registerLifeCycleListener(LifeCycleMonitorCallback listener, Context context, Handler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38049, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listener, context, handler);
            return;
        }
        // A null listener or context turns the call into a no-op apart from the log line.
        if (listener != null && context != null) {
            // A second call while registered skips this block and only replaces the listener, so
            // the context and handler of the first call stay in effect.
            if (!mIsRegistered) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.huawei.hicar.ACTION_HICAR_STARTED");
                intentFilter.addAction("com.huawei.hicar.ACTION_HICAR_STOPPED");
                // The permission argument limits which senders can reach the receiver, as in
                // Context.registerReceiver, and the handler picks the thread that runs onReceive.
                BroadcastReceiverMonitor.registerReceiver(context, mIntentReceiver, intentFilter, "com.huawei.hicar.HICAR_PERMISSION",
                        handler);
                mIsRegistered = true;
            }
            synchronized (LOCK) {
                mLifeCycleListener = listener;
            }
        }
        Log.i(TAG, "registerLifeCycleListener register status is " + mIsRegistered);
    }

    /**
     * 取消注册HiCarLifeCycle状态监听器
     *
     * @param context 取消注册方的上下文信息
     */
    public void unregisterLifeCycleListener(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38049, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // With a null context the receiver stays registered, but the listener is still cleared
        // below, so later broadcasts are dropped in onReceive.
        if (context != null && mIsRegistered) {
            BroadcastReceiverMonitor.unregisterReceiver(context, mIntentReceiver);
            mIsRegistered = false;
        }
        synchronized (LOCK) {
            mLifeCycleListener = null;
        }
        Log.i(TAG, "unregisterLifeCycleListener register status is " + mIsRegistered);
    }

    /**
     * HiCar状态监听回调接口类
     */
    public interface LifeCycleMonitorCallback {
        /**
         * 通知进入HiCar模式
         *
         * @param intent 跳转信息
         */
        void onHicarStart(Intent intent);

        /**
         * 通知退出HiCar模式
         *
         * @param intent 跳转信息
         */
        void onHicarStop(Intent intent);
    }
}

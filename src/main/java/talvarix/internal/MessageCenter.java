/*
 * Routes system broadcasts to in-app receivers, keyed by action string. The first regMsg for an
 * action registers one BroadcastDispatcher through BroadcastReceiverMonitor with the SdkEnv
 * context and records it in registeredReceivers; later receivers for that action are only appended
 * to its list. When a broadcast arrives, the dispatcher walks a copy of that action's list and
 * calls each receiver inline, or posts it to a lazily built main-looper Handler when
 * postInMainThread asks. unRegMsg drops a receiver and, once an action's list is empty, removes
 * the list and unregisters the dispatcher. Access goes through the getInstance singleton, and each
 * method first defers to PatchRedirectCenter if it supplies a redirector.
 */
package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pelmelix.common.gourd.vine.IMessageCenter;

/**
 * 每个action只注册一个系统广播接收器，收到广播后分发给该action下的所有消息接收者。
 */
public class MessageCenter implements IMessageCenter {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile MessageCenter instance;
    /**
     * Taken once from SdkEnv in the constructor and used for every register and unregister call.
     */
    public Context context;
    /**
     * Guarded by synchronizing on the map itself; the lists are ArrayLists and can hold the same
     * receiver twice.
     */
    public Map<String, List<AbsMessageReceiver>> receiversByAction;
    /**
     * Holds only dispatchers whose registration succeeded, so unRegMsg unregisters only what was
     * registered.
     */
    public Map<String, BroadcastReceiver> registeredReceivers;
    /**
     * Null until getMainHandler first needs it.
     */
    public Handler mainHandler;

    public MessageCenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38718, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.receiversByAction = new ConcurrentHashMap<>();
        this.registeredReceivers = new ConcurrentHashMap<>();
        this.mainHandler = null;
        this.context = SdkEnv.getContext();
    }

    public static MessageCenter getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38718, (short) 1);
        if (redirector != null) {
            return (MessageCenter) redirector.redirect((short) 1);
        }
        if (instance == null) {
            synchronized (MessageCenter.class) {
                if (instance == null) {
                    instance = new MessageCenter();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean regMsg(String action, AbsMessageReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38718, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, action, receiver);
        }
        synchronized (receiversByAction) {
            List<AbsMessageReceiver> receivers = receiversByAction.get(action);
            // Appending does no duplicate check, so a receiver registered twice for one action
            // gets each broadcast twice.
            if (receivers != null && receivers.size() > 0) {
                //如果列表不为空,则说明已经注册过broadcastReceiver
                receivers.add(receiver);
                // True when the action was already registered; a first registration that
                // succeeds also returns true below.
                return true;
            }

            //注册失败则直接返回
            boolean ret = registerAction(action);
            // On failure the receiver is not stored, so a later regMsg for the action tries
            // registration again.
            if (!ret) {
                AppLog.logError("roach_msg_center", "regMsg(" + action + ") failed");
                return ret;
            }

            // An empty list still mapped to the action is reused; otherwise a new one is created.
            if (receivers == null) {
                receivers = new ArrayList<AbsMessageReceiver>();
            }
            receivers.add(receiver);
            receiversByAction.put(action, receivers);
            return true;
        }
    }

    @Override
    public void unRegMsg(String action, AbsMessageReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38718, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, action, receiver);
            return;
        }
        synchronized (receiversByAction) {
            List<AbsMessageReceiver> receivers = receiversByAction.get(action);
            // List.remove drops one occurrence, so a receiver added twice needs two calls before
            // it is fully gone.
            if (receivers != null) {
                receivers.remove(receiver);
            }

            // Also true when the action had no list, in which case the dispatcher lookup below
            // usually finds nothing.
            if (receivers == null || receivers.size() <= 0) {
                //如果列表为空,则注册的broadCastReceiver也可以注销了
                receiversByAction.remove(action);
                action.hashCode();
                // This runs while receiversByAction is still held, so a concurrent regMsg for the
                // same action waits until the old dispatcher is gone before it registers a new
                // one.
                synchronized (registeredReceivers) {
                    BroadcastReceiver broadcastReceiver = registeredReceivers.remove(action);
                    if (broadcastReceiver != null) {
                        com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.unregisterReceiver(context, broadcastReceiver);
                    }
                }
            }
        }
    }

    @Override
    public void unRegMsg(AbsMessageReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38718, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, receiver);
            return;
        }
        // Actions are copied first because unRegMsg removes map keys; each call then takes the
        // lock on its own.
        List<String> receiverActions = new ArrayList<String>();
        //收集所有已注册的action
        synchronized (receiversByAction) {
            for (String action : receiversByAction.keySet()) {
                receiverActions.add(action);
            }
        }

        //反注册
        for (String action : receiverActions) {
            // For an action where the receiver was added twice, each pass removes only one copy.
            unRegMsg(action, receiver);
        }
    }

    //为ACTION注册广播接收器
    public final boolean registerAction(String action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38718, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, action);
        }
        //注册成功之后放入map
        boolean result = true;
        // A new dispatcher is made on each call; regMsg calls this only when the action has no
        // receivers, so through regMsg one dispatcher per action stays registered.
        BroadcastReceiver broadcastDispacter = new BroadcastDispatcher(action);
        try {
            IntentFilter filter = new IntentFilter(action);
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(context, broadcastDispacter, filter);
        } catch (Throwable e) {
            // Any exception while registering makes the method return false and leaves
            // registeredReceivers unchanged.
            result = false;
            AppLog.logError("roach_msg_center", e);
        }

        if (result) {
            synchronized (registeredReceivers) {
                registeredReceivers.put(action, broadcastDispacter);
            }
        }

        return result;
    }

    public final Handler getMainHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38718, (short) 7);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 7, this);
        }
        // Double-checked on the class lock; every later call returns the same main-looper Handler.
        if (mainHandler == null) {
            synchronized (MessageCenter.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    private class BroadcastDispatcher extends BroadcastReceiver {

        private final String action;

        public BroadcastDispatcher(String action) {
            // action is assigned before the redirector call, so it is set even when construction
            // is redirected.
            this.action = action;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38717, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, MessageCenter.this, action);
            }
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38717, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, context, intent);
                return;
            }
            // Delivery holds the same lock as registration and iterates over a copy, so receivers
            // handled inline may change the list without disturbing the iteration.
            synchronized (receiversByAction) {
                // Looks up the action this dispatcher was created for, not the action carried by
                // the intent.
                List<AbsMessageReceiver> receivers = receiversByAction.get(action);
                if (receivers != null) {
                    for (AbsMessageReceiver receiver : new ArrayList<AbsMessageReceiver>(receivers)) {
                        // Inline receivers run on the delivering thread while the lock is held, so
                        // regMsg and unRegMsg on other threads wait until they finish.
                        if (!receiver.postInMainThread(context, action)) {
                            receiver.onReceive(context, action, intent);
                        } else {
                            //in main thread
                            getMainHandler().post(new MainThreadDelivery(receiver, context, intent));
                        }
                    }
                }
            }
        }

        /**
         * Carries one receiver and the broadcast's context and intent to the main looper. It runs
         * after the lock is released and uses the receiver captured when the broadcast arrived,
         * even if that receiver has been unregistered since.
         */
        private class MainThreadDelivery implements Runnable {
            private final AbsMessageReceiver receiver;
            private final Context context;
            private final Intent intent;

            MainThreadDelivery(final AbsMessageReceiver receiver, final Context context, final Intent intent) {
                this.receiver = receiver;
                this.context = context;
                this.intent = intent;
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38716, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, BroadcastDispatcher.this, receiver, context, intent);
                }
            }

            @Override
            public final void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38716, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // action comes from the enclosing dispatcher.
                receiver.onReceive(context, action, intent);
            }
        }
    }
}

/*
 * Relays JSON messages between web views through one instance created by a nested holder class.
 * Receivers are held only through weak references, and each live instance is registered at most
 * once, so registering does not keep a receiver alive. A broadcast calls every receiver that is
 * still reachable and removes cleared references as it goes. Destroy removes the entry whose
 * target is the given receiver, compared by identity.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 专门用于web之间通信的类
 */
public class WebViewCommunicator {
    public static final String TAG                          = "WebViewCommunicator_";
    /**
     * Weak references only; an entry whose target was collected stays in the list until a
     * broadcast passes over it.
     */
    private              ArrayList<WeakReference<IReceiver>> receivers;


    public static WebViewCommunicator getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22856, (short) 2);
        if (redirector != null) {
            return (WebViewCommunicator) redirector.redirect((short) 2);
        }
        // The instance is created when SingletonHolder is first initialized, which the JVM does
        // once, on its first use.
        return SingletonHolder.getInstance9();
    }


    public WebViewCommunicator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22856, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // When redirected, the constructor returns before the list is created, so receivers is
        // left null.
        receivers = new ArrayList<>();
    }

    public static class SingletonHolder {
        public static final WebViewCommunicator instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22855, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                // With a redirector present during class initialization, the holder instance is
                // null and only the redirected getter can supply one.
                instance = null;
            } else {
                instance = new WebViewCommunicator();
            }
        }

        public static WebViewCommunicator getInstance9() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22855, (short) 2);
            if (redirector != null) {
                return (WebViewCommunicator) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    /**
     * 接收器
     */
    public interface IReceiver {
        void onReceivedBroadcast(JSONObject argJson);
    }

    /**
     * 向所有已注册的接收器广播消息，已被回收的接收器会被移除
     *
     * @param args H5广播数据
     */
    public void broadcastMsg(JSONObject args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22856, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, args);
            return;
        }
        Iterator<WeakReference<IReceiver>> itr = receivers.iterator();
        // An empty list only logs a warning; the loop below then does nothing.
        if (!itr.hasNext()) {
            LogFacade.warnMessage(TAG, "no receivers now");
        }
        while (itr.hasNext()) {
            WeakReference<IReceiver> wr = itr.next();
            final IReceiver receiver = wr.get();
            if (receiver == null) {
                // Removal goes through the iterator, which is allowed during iteration.
                itr.remove();
                LogFacade.warnMessage(TAG, "receiver recycled, find next...");
            } else {
                // Callbacks run synchronously on the caller's thread, in registration order.
                receiver.onReceivedBroadcast(args);
            }
        }
    }

    /**
     * 销毁
     *
     * @param receiver ({@link IReceiver})
     */
    public void destroy(IReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22856, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, receiver);
            return;
        }
        for (final Iterator<WeakReference<IReceiver>> itr = receivers.iterator(); itr.hasNext(); ) {
            WeakReference<IReceiver> wr = itr.next();
            final IReceiver rc = wr.get();
            // Compared by identity, not equals. The loop stops at the first match because
            // registration keeps at most one entry per live receiver.
            if (rc == receiver) {
                itr.remove();
                LogFacade.warnMessage(TAG, "remove receiver: " + receiver.hashCode());
                break;
            }
        }
    }

    /**
     * > Returns true if the receiver has already been registered.<br/>
     * 检查是否已经注册了
     *
     * @param receiver (IReceiver)
     * @return Boolean
     */
    public boolean isReceiverExist(IReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22856, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, this, receiver)).booleanValue();
        }
        for (WeakReference wr : receivers) {
            // Each entry is compared by identity with its current target; a cleared entry yields
            // null and never matches a non-null receiver.
            if (wr.get() == receiver) {
                LogFacade.warnMessage(TAG, "already registered: " + receiver.hashCode());
                return true;
            }
        }
        return false;
    }

    /**
     * {@link IReceiver}注册Receiver
     *
     * @param receiver ({@link IReceiver})
     */
    public void regReceiver(IReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22856, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, receiver);
            return;
        }
        // Null receivers are ignored before the existence check.
        if (receiver == null) {
            return;
        }
        // Registering the same instance again adds nothing; the existence check only logs that it
        // is already registered.
        if (!isReceiverExist(receiver)) {
            receivers.add(new WeakReference<>(receiver));
            LogFacade.warnMessage(TAG, "regReceiver() receiver:" + receiver.hashCode());
        }
    }


}

/*
 * Implements KcSession as a thin front over one SharkEngine built from the given settings.
 * Outgoing calls such as sendData, openChannel, sendRequest, bindChannel and setOption go straight
 * to the engine. sendBundle and receiveBundle decode Bundles keyed by short "s." strings and route
 * them through the engine's deferredQueue, either to its host or to pending callbacks.
 * getSharkPermission reads appContext without a null check, so initContext must run first. As in
 * the other classes, each method defers wholly to a redirector when the redirect center returns
 * one.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;

/**
 * 底层连接
 */
public final class ConnectionHub implements KcSession {

    /**
     * Application context shared with NetworkUtils3; once set, later initContext calls leave it
     * unchanged.
     */
    public static Context appContext;

    public static void initContext(Context ctx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, ctx);
            return;
        }
        if (appContext == null) {
            // Keeps the application context rather than ctx itself, so a passed-in Activity is not
            // held for the life of the process.
            appContext = ctx.getApplicationContext();
        }
    }

    public SharkEngine engine;

    public ConnectionHub(ConnectionBuilder.Settings config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, config);
            return;
        }
        // requestId starts at 1 and is never changed in this class, so sendData, bindChannel and
        // setOption all pass this same value.
        requestId = 1L;
        engine = new SharkEngine(config);
    }

    @Override
    public final void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // release only calls engine.flush and clears no fields here.
        engine.flush();
    }

    public long requestId;

    @Override
    public final void sendData(int what, long ci, int flags, byte[] bytes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, Integer.valueOf(what), Long.valueOf(ci),
                    Integer.valueOf(flags), bytes);
            return;
        }
        // Tags the submission with this process's pid and the shared requestId.
        engine.submit(android.os.Process.myPid(), 0, what, ci, requestId, flags, null,
                bytes, null, 1073741824, null, null, 0L, 0L, 0);
    }

    @Override
    public final void receiveBundle(Bundle serviceEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, serviceEvent);
            return;
        }
        // Type 100 carries a reply that completeRequest matches by sequence numbers, and 101
        // carries pushed data for a command id. Any other value is dropped.
        SharkProcessProxy queue = engine.deferredQueue;
        int eventType = serviceEvent.getInt("s.rt");
        if (eventType != 100) {
            if (eventType == 101) {
                int seqNo = serviceEvent.getInt("s.sn");
                int cmdId = serviceEvent.getInt("s.cm");
                long pushId = serviceEvent.getLong("s.phid");
                byte[] pushData = serviceEvent.getByteArray("s.phd");
                // A push is forwarded only when a pending pair exists for its command id and has a
                // non-null second element; otherwise it is discarded without notice. The work is
                // posted to the host instead of running on this thread.
                Pair pair = queue.pendingResponses.get(cmdId);
                if (pair != null && pair.second != null) {
                    queue.host.postCallback(new PendingResponseTask(queue, pair, seqNo, pushId, cmdId, pushData));
                }
            }
            return;
        }
        int pid = serviceEvent.getInt("s.pid");
        int innerSeqNo = serviceEvent.getInt("s.isn");
        int seqNo = serviceEvent.getInt("s.sn");
        int cmdId = serviceEvent.getInt("s.cm");
        int retCode = serviceEvent.getInt("s.rc");
        int dataRetCode = serviceEvent.getInt("s.drc");
        byte[] responseData = serviceEvent.getByteArray("s.rpd");
        // only responses addressed to this process are handled
        if (queue.pid == pid) {
            queue.completeRequest(innerSeqNo, seqNo, cmdId, responseData, retCode, dataRetCode);
        }
    }

    @Override
    public final void setListener(ResultCallback listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, listener);
            return;
        }
        // Once the dispatcher has started, the listener goes straight to requestVid. Before that,
        // it is registered through onTicketResult and guidPending is set.
        SharkClient dispatcher = engine.requestDispatcher;
        if (dispatcher.started) {
            dispatcher.sharkEngine.requestVid(listener, true);
            return;
        }
        dispatcher.onTicketResult(listener);
        dispatcher.guidPending = true;
    }

    @Override
    public final void sendBundle(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, bundle);
            return;
        }
        // Type 1 submits a full request with callbacks, 2 dispatches a command, and 3 asks the
        // host for status; other values do nothing.
        SharkProcessProxy queue = engine.deferredQueue;
        int requestType = bundle.getInt("s.rt");
        if (requestType != 1) {
            if (requestType != 2) {
                if (requestType == 3) {
                    int cmdId = bundle.getInt("s.cm");
                    int flags = bundle.getInt("s.f");
                    queue.host.getStatus(cmdId, flags);
                }
                return;
            }
            // A missing caller tag becomes "not set", and ResponseListener receives that as its
            // tag.
            String callerTag = bundle.getString("s.cia", "not set");
            long clientId = bundle.getLong("s.ci");
            int cmdId = bundle.getInt("s.cm");
            int flags = bundle.getInt("s.f");
            ResponseListener callback = new ResponseListener(queue, callerTag);
            queue.host.dispatch(clientId, cmdId, null, flags, callback, true);
            return;
        }
        String callerTag = bundle.getString("s.cia", "not set");
        int pid = bundle.getInt("s.pid");
        int cmdId = bundle.getInt("s.cm");
        long clientId = bundle.getLong("s.ci");
        int innerSeqNo = bundle.getInt("s.isn");
        int pushSeqNo = bundle.getInt("s.psn");
        long pushId = bundle.getLong("s.phid");
        byte[] requestData = bundle.getByteArray("s.rqd");
        int flags = bundle.getInt("s.f");
        long timeout = bundle.getLong("s.t");
        long pushTime = bundle.getLong("s.pht");
        int delayType = bundle.getInt("s.dt");
        // One ResultListener fills both callback slots of submit, and the caller tag travels with
        // it.
        ResultListener callback = new ResultListener(queue, callerTag);
        queue.host.submit(pid, innerSeqNo, pushSeqNo, pushId, clientId, cmdId, null, requestData, null,
                flags, callback, callback, timeout, pushTime, delayType);
    }

    @Override
    public final String getToken() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        // The token is the guid held in the engine config's local store, not a value kept by this
        // hub.
        return engine.config.localStore.getGuid();
    }

    @Override
    public final ResultProvider getChannel(int channelType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 10);
        if (redirector != null) {
            return (ResultProvider) redirector.redirect((short) 10, this, channelType);
        }
        // The second argument is fixed at 0; channelType is the only input passed through.
        return engine.getStatus(channelType, 0);
    }

    @Override
    public final WeakReference<ResponseHolder> openChannelWithTimeout(
            int channelType, JceStruct c, JceStruct remoteReturnClass, int priority,
            ResultCallback2 something, long defaultTimeout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 5);
        if (redirector != null) {
            return (WeakReference) redirector.redirect((short) 5, this, Integer.valueOf(channelType), c,
                    remoteReturnClass, Integer.valueOf(priority), something, Long.valueOf(defaultTimeout));
        }
        // The result is a weak reference, so the holder may be cleared unless something else keeps
        // it strongly reachable.
        return engine.submitWithTimeout(channelType, c, remoteReturnClass,
                priority, something, defaultTimeout);
    }

    @Override
    public final WeakReference<ResponseHolder> openChannel(int channelType, JceStruct c,
                                                            JceStruct remoteReturnClass, int priority, ResultCallback2 something) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 4);
        if (redirector != null) {
            return (WeakReference) redirector.redirect((short) 4, this, Integer.valueOf(channelType), c,
                    remoteReturnClass, Integer.valueOf(priority), something);
        }
        // Forwards 0 as the default timeout; submitWithTimeout decides what 0 means.
        return openChannelWithTimeout(channelType, c, remoteReturnClass, priority, something, 0L);
    }

    @Override
    public final WeakReference<ResponseHolder> sendRequest(int channelType, byte[] requestData,
                                                            int defaultTimeout, BaseEventCallback extData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 6);
        if (redirector != null) {
            return (WeakReference) redirector.redirect((short) 6, this, Integer.valueOf(channelType), requestData,
                    Integer.valueOf(defaultTimeout), extData);
        }
        // defaultTimeout and the fixed 10000L reach submitBytes as separate arguments.
        return engine.submitBytes(channelType, requestData, defaultTimeout, extData, 10000L);
    }

    @Override
    public final void bindChannel(JceStruct bindInfo, ResultProvider mInnerCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, bindInfo, mInnerCallback);
            return;
        }
        // Binds with the fixed command id 10010 and value 2 under the shared requestId; the result
        // goes to mInnerCallback.
        engine.dispatch(requestId, 10010, bindInfo, 2,
                mInnerCallback, false);
    }

    @Override
    public final void setOption(int optOption, int optValue, AbstractPacketCodec mBaseCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 9);
        if (redirector != null) {
            // The arguments are boxed into an explicit array, which the varargs calls in the other
            // methods build implicitly.
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(optOption),
                    Integer.valueOf(optValue), mBaseCallback});
            return;
        }
        // optOption takes the command-id slot and optValue takes the slot that bindChannel fills
        // with 2; no request body is sent.
        engine.dispatch(requestId, optOption, null, optValue, mBaseCallback, false);
    }

    public static String getSharkPermission() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39007, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        // Builds the name from the package, so package a.b gets a.b.permission.TMF_SHARK; this
        // throws if initContext has not run.
        return String.format("%s.permission.TMF_SHARK", appContext.getPackageName());
    }

}

/*
 * Queues requests from this process, sends them to the shark host as Bundles, times them out and
 * routes results back to callbacks. Callers append a PushRequest to pendingRequests under lock.
 * Message 1 on workHandler moves the whole queue into sentRequests, keyed by seqNo, and into a
 * DispatchTask that the executor runs to check network and age, arm a message-2 timeout and send a
 * type-1 Bundle per request. completeRequest removes the entry, cancels its timeout and runs the
 * callback on the thread the flags choose; failures and timeouts reach it through reportFailure.
 * registerPush and unregisterPush keep pendingResponses per command and send types 2 and 3.
 */
package talvarix.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Forwards the shark requests and push registrations of this process to the shark host as bundles.
 */
public final class SharkProcessProxy
{
   /**
    * One outgoing request with its callback state. requestData wins over cmdInfo when sending,
    * channelInfo is the template that decodes the response for handlers other than
    * BaseEventCallback, and a timeout of 0 or less means the 605000 ms default.
    */
   public final class PushRequest
   {
       public long createdAt;
       public int seqNo;
       public int packetSeqNo;
       public long packetHeaderId;
       public long connId;
       public int command;
       public JceStruct cmdInfo;
       public byte[] requestData;
       public JceStruct channelInfo;
       public int flags;
       public ResultCallback2 responseHandler;
       public long timeout;
       public long pushHeadTime;
       public int deliveryType;

       public PushRequest(final int seqNo, final int packetSeqNo, final long packetHeaderId, final long connId, final int command,
           final JceStruct cmdInfo, final byte[] requestData, final JceStruct channelInfo, final int flags,
           final ResultCallback2 responseHandler, final long timeout, long pushHeadTime) {
           IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39060, (short) 1);
           if (redirector != null) {
               redirector.redirect((short) 1, this, SharkProcessProxy.this, Integer.valueOf(seqNo), Integer.valueOf(packetSeqNo),
                       Long.valueOf(packetHeaderId), Long.valueOf(connId), Integer.valueOf(command), cmdInfo, requestData,
                       channelInfo, Integer.valueOf(flags), responseHandler, Long.valueOf(timeout), Long.valueOf(pushHeadTime));
               return;
           }
           // createdAt is taken when the object is built, not when it is sent, so time spent
           // waiting in pendingRequests counts against the timeout in DispatchTask.
           this.createdAt = System.currentTimeMillis();
           this.deliveryType = 0;
           this.seqNo = seqNo;
           this.packetSeqNo = packetSeqNo;
           this.packetHeaderId = packetHeaderId;
           this.command = command;
           this.connId = connId;
           this.cmdInfo = cmdInfo;
           this.requestData = requestData;
           this.channelInfo = channelInfo;
           this.flags = flags;
           this.responseHandler = responseHandler;
           this.timeout = timeout;
           this.pushHeadTime = pushHeadTime;
       }
   }

   /**
    * Sends a batch that WorkHandler has already recorded in sentRequests; because each request is
    * registered there first, reportFailure from this task reaches its callback.
    */
   public final class DispatchTask extends CountedTask
   {
       public List<PushRequest> pending;

       public DispatchTask() {
           IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39061, (short) 1);
           if (redirector != null) {
               redirector.redirect((short) 1, this, SharkProcessProxy.this);
               return;
           }
           // The list starts empty and WorkHandler fills it before submitting the task.
           this.pending = new ArrayList<PushRequest>();
       }

       /**
        * WorkHandler builds tasks through this constructor; the marker is passed only to the
        * redirector.
        */
       public DispatchTask(final byte marker) {
           this();
           IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39061, (short) 3);
           if (redirector != null) {
               redirector.redirect((short) 3, new Object[]{this, SharkProcessProxy.this, Byte.valueOf(marker)});
           }
       }

       @Override
       public final void doWork() {
           IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39061, (short) 2);
           if (redirector != null) {
               redirector.redirect((short) 2, this);
               return;
           }
           // Network is checked once per batch, so if it is down when the task runs, every request
           // in the batch fails with -1000002.
           final boolean circuit = NetworkUtils3.isNetworkAvailable();
           for (final PushRequest pushRequest : this.pending) {
               if (!circuit) {
                   reportFailure(SharkProcessProxy.this, pushRequest.seqNo, pushRequest.command, -1000002);
               }
               else {
                   final long delta = Math.abs(System.currentTimeMillis() - pushRequest.createdAt);
                   // Requests older than their timeout (605 s by default) fail; otherwise a timeout message is armed a bit later.
                   final long to_ = (pushRequest.timeout > 0L) ? pushRequest.timeout : 605000L;
                   // Example: timeout 30000 gives to_ 30000 and push_to_ 35000, so a request
                   // created 40000 ms ago fails with -1000017, while a fresh one gets a timeout
                   // message 35000 ms after sending. Timeout 0 gives 605000 for both.
                   final long push_to_ = (pushRequest.timeout > 0L) ? (pushRequest.timeout + 5000L) : 605000L;
                   if (delta >= to_) {
                       reportFailure(SharkProcessProxy.this, pushRequest.seqNo, pushRequest.command, -1000017);
                   }
                   else {
                       // The message is armed before sending so that a fast reply's
                       // completeRequest finds it to remove; if no result arrives, message 2 fires
                       // and reports the timeout.
                       SharkProcessProxy.this.workHandler.sendMessageDelayed(
                           Message.obtain(SharkProcessProxy.this.workHandler, 2, pushRequest), push_to_);
                       byte[] data = pushRequest.requestData;
                       // Replies built from a ResultProvider carry only cmdInfo, so the struct is
                       // encoded here.
                       if (data == null) {
                           data = JceCodec.encode(pushRequest.cmdInfo);
                       }
                       final Bundle bundle = new Bundle();
                       // Type 1 marks a request; s.isn carries the local seqNo, the key
                       // completeRequest looks up in sentRequests.
                       bundle.putInt("s.rt", 1);
                       bundle.putInt("s.pid", SharkProcessProxy.this.pid);
                       bundle.putInt("s.cm", pushRequest.command);
                       bundle.putLong("s.ci", pushRequest.connId);
                       bundle.putInt("s.isn", pushRequest.seqNo);
                       bundle.putInt("s.psn", pushRequest.packetSeqNo);
                       bundle.putLong("s.phid", pushRequest.packetHeaderId);
                       bundle.putByteArray("s.rqd", data);
                       bundle.putInt("s.f", pushRequest.flags);
                       bundle.putLong("s.t", pushRequest.timeout);
                       bundle.putLong("s.pht", pushRequest.pushHeadTime);
                       bundle.putLong("s.bt", pushRequest.createdAt);
                       bundle.putInt("s.dt", pushRequest.deliveryType);
                       SharkProcessProxy.this.channel.send(bundle);
                   }
               }
           }
       }
   }

   /**
    * Runs on the host's looper and handles two messages: 1 drains pendingRequests into a
    * DispatchTask, and 2 times out one request.
    */
   public final class WorkHandler extends MessageHandler
   {
       public WorkHandler(final Looper looper) {
           super(looper, "SharkProcessProxy-WorkHandler");
           IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39062, (short) 1);
           if (redirector != null) {
               redirector.redirect((short) 1, this, SharkProcessProxy.this, looper);
           }
       }

       @Override
       public final void dispatch(final Message msg) {
           IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39062, (short) 2);
           if (redirector != null) {
               redirector.redirect((short) 2, this, msg);
               return;
           }
           try {
               final int what = msg.what;
               // Message 2 carries the PushRequest armed by DispatchTask; if its entry is already
               // gone from sentRequests, completeRequest returns without a callback.
               if (what == 2) {
                   final PushRequest pushRequest = (PushRequest)msg.obj;
                   final int errorCode = ErrorCodes.normalize(-2050000);
                   SharkProcessProxy.reportFailure(SharkProcessProxy.this, pushRequest.seqNo, pushRequest.command, errorCode);
                   return;
               }
               if (what == 1) {
                   // A fresh task per drain, so requests queued after this point wait for the next
                   // message 1.
                   final DispatchTask task = new DispatchTask((byte) 0);
                   // Copying, recording in sentRequests and clearing all happen under one lock, so
                   // a request added by another thread either joins this batch or stays queued and
                   // is never lost between copy and clear. The inner synchronized on the same
                   // object simply re-enters.
                   synchronized (SharkProcessProxy.this.lock) {
                       final List<PushRequest> pendingRequests = SharkProcessProxy.this.pendingRequests;
                       synchronized (SharkProcessProxy.this.lock) {
                           task.pending.addAll(pendingRequests);
                       }
                       for (final PushRequest req : SharkProcessProxy.this.pendingRequests) {
                           // Keyed by seqNo: a second request with the same seqNo replaces the
                           // first, and a result for that number then reaches the newer request's
                           // callback.
                           SharkProcessProxy.this.sentRequests.put(req.seqNo, req);
                       }
                       pendingRequests.clear();
                   }
                   // Submitted after the lock is released, so sending does not block threads that
                   // are enqueuing.
                   SharkProcessProxy.this.executor.submit(task);
                   return;
               }
           }
           catch (Exception e) {
               // Errors while handling a message are ignored.
               return;
           }
       }
   }

    /**
     * Outlet for every Bundle this proxy and its listeners send; the constructor takes it from
     * host.config.launchConfig.
     */
    public LaunchConfig channel;
    public SharkEngine host;
    /**
     * Guards pendingRequests, sentRequests and pendingResponses; each access to them shown here
     * holds it.
     */
    public Object lock;
    public int pid;
    /**
     * Requests waiting for the next message 1; callers append and WorkHandler drains.
     */
    public ArrayList<PushRequest> pendingRequests;
    /**
     * Push registrations by command, each a template struct plus handler; registerPush keeps at
     * most one per command.
     */
    public Map<Integer, Pair<JceStruct, ResultProvider>> pendingResponses;
    /**
     * Requests sent and awaiting a result or timeout, keyed by seqNo; completeRequest removes each
     * on its first result.
     */
    public Map<Integer, PushRequest> sentRequests;
    public ExecutorService executor;
    /**
     * Source of seqNo values for new PushRequests.
     */
    public SequenceCounter idGenerator;
    public Handler workHandler;

    public SharkProcessProxy(final LocalStore tag, final SharkEngine host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39063, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, tag, host);
            return;
        }
        this.lock = new Object();
        this.pendingRequests = new ArrayList<PushRequest>();
        this.sentRequests = new HashMap<Integer, PushRequest>();
        this.pendingResponses = new HashMap<Integer, Pair<JceStruct, ResultProvider>>();
        this.host = host;
        this.pid = android.os.Process.myPid();
        // The handler uses the host's looper, so drains and timeouts run on the host's thread.
        this.workHandler = new WorkHandler(this.host.getLooper());
        this.executor = ThreadUtils.newSerialExecutor();
        this.idGenerator = new SequenceCounter();
        this.channel = this.host.config.launchConfig;
    }

    /**
     * Removes the registration for cmd and returns its handler, or null if there was none. A
     * type-3 Bundle is sent only when one existed, and the flags go along without being compared
     * to those given at registration.
     */
    public final ResultProvider unregisterPush(final int cmd, final int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39063, (short) 3);
        if (redirector != null) {
            return (ResultProvider) redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(cmd), Integer.valueOf(flags)});
        }
        ResultProvider fp = null;
        final Object lock = this.lock;
        synchronized (lock) {
            final Pair<JceStruct, ResultProvider> registration = this.pendingResponses.remove(cmd);
            if (registration != null) {
                fp = registration.second;
            }
        }
        if (fp != null) {
            // Sending runs on the executor, so the caller returns without waiting for the channel.
            this.executor.submit(new CountedTask("shark-unregpush-fp") {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39053, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, SharkProcessProxy.this, "shark-unregpush-fp", Integer.valueOf(cmd),
                                Integer.valueOf(flags));
                    }
                }

                @Override
                public final void doWork() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39053, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    final Bundle bundle = new Bundle();
                    bundle.putInt("s.rt", 3);
                    bundle.putInt("s.cm", cmd);
                    bundle.putInt("s.f", flags);
                    SharkProcessProxy.this.channel.send(bundle);
                }
            });
        }
        return fp;
    }

    /**
     * Fails a request through the normal completion path, with server sequence 0, no data,
     * errorCode as retCode and 0 as dataRetCode.
     */
    public static void reportFailure(final SharkProcessProxy proxy, final int seqNo, final int command, final int errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39063, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5,
                    new Object[]{proxy, Integer.valueOf(seqNo), Integer.valueOf(command), Integer.valueOf(errorCode)});
            return;
        }
        proxy.completeRequest(seqNo, 0, command, null, errorCode, 0);
    }

    /**
     * Delivers a result for seqNo at most once, because the entry is removed under the lock and a
     * later duplicate result or timeout finds nothing. Entries without a responseHandler are
     * dropped here, leaving their timeout message to fire later and find no entry.
     */
    public final void completeRequest(final int seqNo, final int serverSeqNo, final int command, final byte[] responseData, final int retCode, final int dataRetCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39063, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Integer.valueOf(seqNo), Integer.valueOf(serverSeqNo), Integer.valueOf(command),
                    responseData, Integer.valueOf(retCode), Integer.valueOf(dataRetCode));
            return;
        }
        PushRequest pushRequest;
        final Object lock = this.lock;
        synchronized (lock) {
            pushRequest = this.sentRequests.remove(seqNo);
        }
        if (pushRequest == null || pushRequest.responseHandler == null) {
            return;
        }
        final Handler workHandler = this.workHandler;
        // Cancels the message-2 timeout armed for this exact request object.
        workHandler.removeMessages(2, pushRequest);
        CountedTask countedTask = new CountedTask() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39059, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SharkProcessProxy.this, pushRequest, Integer.valueOf(serverSeqNo),
                            Integer.valueOf(command), Integer.valueOf(retCode), Integer.valueOf(dataRetCode), responseData);
                }
            }

            @Override
            public final void doWork() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39059, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                final ResultCallback2 responseHandler = pushRequest.responseHandler;
                // BaseEventCallback handlers get the raw bytes and the server sequence; others get
                // a struct decoded with channelInfo as the template.
                if (responseHandler instanceof BaseEventCallback) {
                    ((BaseEventCallback)responseHandler).onResult(serverSeqNo, command, retCode, dataRetCode, responseData);
                }
                else {
                    final JceStruct jceStruct = JceCodec.decode(responseData, pushRequest.channelInfo);
                    pushRequest.responseHandler.onResult(command, retCode, dataRetCode, jceStruct);
                }
            }
        };
        // The request flags choose where the callback runs.
        final int maskFlagsLow = BitMaskUtil.maskFlagsLow(pushRequest.flags);
        // When maskFlagsLow is 8 the task goes to ThreadUtils.postToMain, and when it is 16 to
        // host.postOuterCallback. For any other value it goes to runOnPool if maskFlagsHigh is 96
        // or more, and to executeTask otherwise.
        if (maskFlagsLow != 8) {
            if (maskFlagsLow != 16) {
                if (BitMaskUtil.maskFlagsHigh(pushRequest.flags) >= 96) {
                    ThreadUtils.runOnPool(countedTask);
                    return;
                }
                ThreadUtils.executeTask(countedTask);
                return;
            }
            else {
                this.host.postOuterCallback(countedTask);
            }
        }
        else {
            ThreadUtils.postToMain(countedTask);
        }
    }

    /**
     * Stores fp and its template for cmd only if cmd has no registration yet; a second call for
     * the same cmd is ignored, sends nothing and keeps the first handler. The type-2 Bundle
     * carries phid under the key s.ci.
     */
    public final void registerPush(final long phid, final int cmd, final JceStruct jceStruct, final int flags, final ResultProvider fp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39063, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Long.valueOf(phid), Integer.valueOf(cmd), jceStruct, Integer.valueOf(flags), fp);
            return;
        }
        final Object lock = this.lock;
        synchronized (lock) {
            if (!this.pendingResponses.containsKey(cmd)) {
                this.pendingResponses.put(cmd, new Pair<JceStruct, ResultProvider>(jceStruct, fp));
                // Submitted while the lock is held; only queuing happens here, and the Bundle is
                // built later on the executor.
                this.executor.submit(new CountedTask("shark-regpush-fp") {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39052, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, SharkProcessProxy.this, "shark-regpush-fp", Integer.valueOf(cmd),
                                    Integer.valueOf(flags), Long.valueOf(phid));
                        }
                    }

                    @Override
                    public final void doWork() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39052, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                            return;
                        }
                        final Bundle bundle = new Bundle();
                        bundle.putInt("s.rt", 2);
                        bundle.putLong("s.ci", phid);
                        bundle.putInt("s.cm", cmd);
                        bundle.putInt("s.f", flags);
                        SharkProcessProxy.this.channel.send(bundle);
                    }
                });
            }
        }
    }
}

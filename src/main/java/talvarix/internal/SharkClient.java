/*
 * Client-side request queue and push dispatcher for one SharkEngine. Requests enter pendingPackets
 * through sendPacket or sendBroadcastCommand; message 3 on sendHandler moves them into SendTask
 * objects on a serial executor, which encode them, batch them by flag bits and pass them to
 * SharkNetworkManager, then match responses by sequence number and deliver results on the main
 * looper, inline or on a task. Until message 1 builds the network manager and sets started, most
 * actions only set a pending flag that message 1 replays. Items passed to getSendDelay and
 * getRetryDelay go to handlers registered by command id, or are parked in timeoutRecords for up to
 * 30 minutes.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.hook.ThreadEx;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

public final class SharkClient implements SharkNetworkManager.PacketSizeProvider, SharkNetworkManager.ChannelListener {
   public Context context;
   public LocalStore config;
   public SharkEngine environment;
   public Handler sendHandler;
   public ActionReceiver actionReceiver;
   public SharkNetworkManager sharkEngine;
   public ExecutorService executor;
   /**
    * Set once by message 1 after sharkEngine and executor exist; methods that need sharkEngine
    * check it and otherwise record their request in one of the pending flags below.
    */
   public boolean started;
   /**
    * One-shot listener lists: a registration method adds each callback at most once, and
    * ActionTask empties the list when the matching result broadcast arrives. Every shown access
    * holds the list's own lock.
    */
   public List<ResultCallback> guidListeners;
   public List<ResultCallback3> vidListeners;
   public List<IntCallback> vidTicketListeners;
   /**
    * Packets waiting for message 3, guarded by its own monitor. Message 3 removes what it takes,
    * but while isRecentlyConnected is true it leaves non-urgent packets here.
    */
   public ArrayList<SharkClient.PacketInfo> pendingPackets;
   /**
    * Handlers keyed by command id, each holding the response template, the handler and its
    * CallbackState; a later putCallback for the same id replaces the entry.
    */
   public TreeMap<Integer, Triple2<JceStruct, ResultProvider, SharkClient.CallbackState>> callbacks;
   /**
    * Items that arrived before any handler existed for their command id, keyed by that id; a later
    * item with the same id replaces the earlier one, since SparseArray.append falls back to put
    * for an existing key.
    */
   public SparseArray<SharkClient.PendingRequest> timeoutRecords;
   /**
    * Remembers trace ids already handled by getRetryDelay, so a repeated item with the same id is
    * not dispatched again while the limiter reports it as limited.
    */
   public RateLimiter<Long> frequencyLimiter;
   /**
    * Compared with System.nanoTime() in isRecentlyConnected, so it holds a nanoTime reading; 0
    * means none is recorded.
    */
   public long lastPushTime;
   /**
    * Deferred-call flags, replayed by message 1: flushPending for onResume, refreshPending for
    * drainPendingConfig, pingPending for drainPendingPing, guidPending for onRefreshGuid,
    * sessionPending for requestVid, pushPending for requestVidTicket and vidPending for
    * onNetworkChanged; vidTicketPending is only read by message 1.
    */
   public boolean flushPending;
   public boolean refreshPending;
   public boolean vidPending;
   public boolean vidTicketPending;
   public boolean guidPending;
   public boolean pushPending;
   public boolean sessionPending;
   public boolean pingPending;
   /**
    * Main-looper handler, used only for deliveries in flag mode 8 (message 11).
    */
   public Handler handler;

   public SharkClient(Context context, LocalStore config, SharkEngine environment) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, context, config, environment);
         return;
      }
      this.started = false;
      this.guidListeners = new ArrayList<>();
      this.vidListeners = new ArrayList<>();
      this.vidTicketListeners = new ArrayList<>();
      this.pendingPackets = new ArrayList<>();
      this.callbacks = new TreeMap<>();
      this.timeoutRecords = new SparseArray<>();
      this.frequencyLimiter = new RateLimiter<>();
      this.lastPushTime = 0L;
      this.vidPending = false;
      this.vidTicketPending = false;
      this.flushPending = false;
      this.refreshPending = false;
      this.guidPending = false;
      this.pushPending = false;
      this.sessionPending = false;
      this.pingPending = false;
      this.handler = new MainHandler(this, Looper.getMainLooper());
      this.context = context;
      this.config = config;
      this.environment = environment;
      // Queue handler on the engine's looper, so messages 1, 3, 4 and 5 run one at a time there;
      // the SendTask work itself runs on the executor.
      this.sendHandler = new SharkClient.SharkQueueHandler(this.environment.getLooper());
      this.actionReceiver = new SharkClient.ActionReceiver((byte) 0);
      // The receiver is registered during construction, before start, so broadcasts can arrive
      // while started is false; the actions they trigger then fall back to pending flags.
      SharkClient.ActionReceiver.register(this.actionReceiver, this.context);
   }

   /**
    * Reloads the guid manager's key now, or defers the reload until start through
    * refreshPending.
    */
   public static void drainPendingConfig(SharkClient client) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 19);
      if (redirector != null) {
         redirector.redirect((short) 19, client);
         return;
      }
      if (client.started) {
         client.sharkEngine.guidManager.loadKey();
      } else {
         client.refreshPending = true;
      }
   }

   /**
    * Reloads the vid manager's vid now, or defers the reload until start through pingPending.
    */
   public static void drainPendingPing(SharkClient client) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 20);
      if (redirector != null) {
         redirector.redirect((short) 20, client);
         return;
      }
      if (client.started) {
         client.sharkEngine.vidManager.resetVid();
      } else {
         client.pingPending = true;
      }
   }

   @Override
   public final void onVidResult(ResultCallback3 callback) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 11);
      if (redirector != null) {
         redirector.redirect((short) 11, this, callback);
         return;
      }
      // Adds a one-shot vid listener unless an equal one is already queued; ActionTask calls it
      // and removes it on the next vid result.
      synchronized (this.vidListeners) {
         if (!this.vidListeners.contains(callback)) {
            this.vidListeners.add(callback);
         }
      }
   }

   @Override
   public final void onTicketResult(ResultCallback callback) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 10);
      if (redirector != null) {
         redirector.redirect((short) 10, this, callback);
         return;
      }
      // Null callbacks are ignored. The callback goes into guidListeners, so the next guid result
      // broadcast calls it with the guid string.
      if (callback != null) {
         synchronized (this.guidListeners) {
            if (!this.guidListeners.contains(callback)) {
               this.guidListeners.add(callback);
            }
         }
      }
   }

   @Override
   public final void onGuidResult(IntCallback callback) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 12);
      if (redirector != null) {
         redirector.redirect((short) 12, this, callback);
         return;
      }
      // Null callbacks are ignored. The callback goes into vidTicketListeners and receives only
      // the result code of the next ticket broadcast.
      if (callback != null) {
         synchronized (this.vidTicketListeners) {
            if (!this.vidTicketListeners.contains(callback)) {
               this.vidTicketListeners.add(callback);
            }
         }
      }
   }

   @Override
   public final long getSendDelay(ResponseItem item) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 6);
      if (redirector != null) {
         return (Long) redirector.redirect((short) 6, this, item);
      }
      // Handles only items that are neither sync nor retry items, and all others get -1; a nonzero
      // count also returns -1 without any dispatch.
      if (item != null && !PacketCodec.isSyncItem(item) && !PacketCodec.isRetryItem(item)) {
         if (item.count != 0) {
            return -1L;
         }
         Triple2 entry;
         synchronized (this.callbacks) {
            entry = this.callbacks.get(item.code);
         }
         // With no handler yet, the item is parked as a type 1 record so that message 5 from a
         // later putCallback sends it through dispatchGiftCallback, and the 30-minute (1800000 ms)
         // sweep is rescheduled. Removing message 4 first keeps a single timer, which fires 30
         // minutes after the most recent park.
         if (entry == null) {
            synchronized (this.timeoutRecords) {
               this.timeoutRecords.append(item.code, new SharkClient.PendingRequest(1, System.currentTimeMillis(), 0L, item));
            }
            this.sendHandler.removeMessages(4);
            this.sendHandler.sendEmptyMessageDelayed(4, 1800000L);
            return -1L;
         }
         // The handler runs later on the outer-callback executor; the value returned is the number
         // stored with putCallback, not a result of that dispatch.
         this.dispatchGiftCallback(0L, item, entry);
         if (entry.third == null) {
            return -1L;
         }
         return ((SharkClient.CallbackState) entry.third).result;
      }
      return -1L;
   }

   @Override
   public final long getRetryDelay(ResponseItem item) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 5);
      if (redirector != null) {
         return (Long) redirector.redirect((short) 5, this, item);
      }
      // Handles gift items only. Every gift item except code 11306 is first answered with an empty
      // broadcast back to its level. After that, a zero-count item is deduplicated by trace id
      // and then either dispatched through the push path or parked as a type 0 record.
      if (item != null && PacketCodec.isRetryItem(item)) {
         NamedId detail = item.detail;
         // Items without detail share trace id 0, so they also share one frequency-limiter key.
         long traceId = detail != null ? detail.id : 0L;
         int code = item.code;
         int busiType = item.level;
         if (code != 11306) {
            // The acknowledgement packet has an empty body and flag bit 30 (1073741824), so
            // message 3 routes it to SendTask's second list, where targetUin becomes the block
            // count and traceId its timestamp.
            SharkClient.PacketInfo packet = new SharkClient.PacketInfo(android.os.Process.myPid(), 0, 0L, code, null, new byte[0], null, 1073741824, null, null);
            packet.targetUin = busiType;
            packet.traceId = traceId;
            synchronized (this.pendingPackets) {
               this.pendingPackets.add(packet);
            }
            // Its progress record is opened and closed at once, since no response is matched to
            // it.
            this.environment.responseHandler.startTask(packet.seqNo, code, -1L, "push-ar-cmd_" + String.valueOf(code), true);
            this.environment.responseHandler.finishTask(packet.seqNo, true);
            // Before start the packet just waits in pendingPackets; message 1 sends message 3 when
            // any are queued.
            if (this.started) {
               this.sendHandler.sendEmptyMessage(3);
            }
         }

         if (item.count != 0) {
            return -1L;
         }
         // The check comes before record, so the first item with a trace id passes, and later ones
         // are dropped while the limiter reports that id as limited.
         if (this.frequencyLimiter.isLimited(traceId)) {
            return -1L;
         }
         this.frequencyLimiter.record(traceId);
         Triple2 entry;
         synchronized (this.callbacks) {
            entry = this.callbacks.get(item.code);
         }
         // The item is parked as a type 0 record with its trace id: message 5 later uses
         // dispatchPushCallback, and if no handler arrives before the sweep, message 4 answers
         // with a broadcast using flags -2.
         if (entry == null) {
            synchronized (this.timeoutRecords) {
               this.timeoutRecords.append(item.code, new SharkClient.PendingRequest(0, System.currentTimeMillis(), traceId, item));
            }
            this.sendHandler.removeMessages(4);
            this.sendHandler.sendEmptyMessageDelayed(4, 1800000L);
            return -1L;
         }
         this.dispatchPushCallback(traceId, item, entry);
         if (entry.third != null) {
            return ((SharkClient.CallbackState) entry.third).result;
         }
         return -1L;
      }
      return -1L;
   }

   public final WeakReference<ResponseHolder> sendPacket(int serviceId, int uin, int targetUin, long traceId, long taskId, int cmdId, JceStruct body, byte[] encodedBody, JceStruct responseBody, int flags, ResultCallback2 pushCallback, ExtendedCallback giftCallback, long timeoutMs, long sendTime, int retryFlag) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 2);
      if (redirector != null) {
         return (WeakReference) redirector.redirect((short) 2, this, Integer.valueOf(serviceId), Integer.valueOf(uin),
               Integer.valueOf(targetUin), Long.valueOf(traceId), Long.valueOf(taskId), Integer.valueOf(cmdId), body, encodedBody, responseBody,
               Integer.valueOf(flags), pushCallback, giftCallback, Long.valueOf(timeoutMs), Long.valueOf(sendTime), Integer.valueOf(retryFlag));
      }
      // A positive targetUin turns the call into a broadcast; then only traceId, cmdId, body and
      // encodedBody are used, and the returned holder belongs to the broadcast packet.
      if (targetUin > 0) {
         return this.sendBroadcastCommand(targetUin, traceId, cmdId, body, encodedBody, 1);
      }
      // The constructor assigns a new sequence number and ResponseHolder; the caller gets only a
      // weak reference to that holder.
      SharkClient.PacketInfo packet = new SharkClient.PacketInfo(serviceId, uin, taskId, cmdId, body, encodedBody, responseBody, flags, pushCallback, giftCallback);
      packet.retryFlag = retryFlag;
      packet.timeoutMs = timeoutMs;
      packet.sendTime = sendTime;
      synchronized (this.pendingPackets) {
         this.pendingPackets.add(packet);
      }

      // Packets whose high flag part is at least 96 count as urgent: message 3 sends them even
      // right after a push, and notifyCallback delivers them on ThreadUtils.runOnPool.
      boolean urgent = BitMaskUtil.maskFlagsHigh(flags) >= 96;
      String message;
      // A PayloadMessage body carries a header string that is recorded with the task; any
      // exception while reading it leaves message null.
      if (body != null && body instanceof PayloadMessage) {
         try {
            message = ((PayloadMessage) body).header.body;
         } catch (Exception e) {
            message = null;
         }
      } else {
         message = null;
      }

      // The task record is registered with status 0 before message 3 is queued, so it already
      // exists when SendTask later moves it to status 10.
      this.environment.responseHandler.registerTask(packet.seqNo, cmdId, timeoutMs, null, false, urgent, message);
      this.environment.responseHandler.setStatus(cmdId, packet.seqNo, 0);
      if (this.started) {
         this.sendHandler.sendEmptyMessage(3);
      }
      return new WeakReference<>(packet.responseHolder);
   }

   public final WeakReference<ResponseHolder> sendBroadcastCommand(int targetUin, long traceId, int cmdId, JceStruct body, byte[] payload, int flags) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 18);
      if (redirector != null) {
         return (WeakReference) redirector.redirect((short) 18, this, Integer.valueOf(targetUin), Long.valueOf(traceId),
               Integer.valueOf(cmdId), body, payload, Integer.valueOf(flags));
      }
      BytePacket bytePacket = new BytePacket();
      bytePacket.version = cmdId;
      bytePacket.flags = flags;
      // Pre-encoded payload bytes take priority over body; when both are null or empty, the
      // BytePacket has no payload.
      if (payload != null && payload.length > 0) {
         bytePacket.payload = payload;
      } else if (body != null) {
         bytePacket.payload = JceCodec.encode(body);
      }

      byte[] encoded = JceCodec.encode(bytePacket);
      // The wrapper always goes out as command 1103 with task id -1, no callbacks and flag bit 30,
      // so message 3 sends it through SendTask's second list instead of the pending map, and no
      // response is matched to it.
      SharkClient.PacketInfo packet = new SharkClient.PacketInfo(0, 0, -1L, 1103, bytePacket, encoded, null, 1073741824, null, null);
      packet.targetUin = targetUin;
      packet.traceId = traceId;
      synchronized (this.pendingPackets) {
         this.pendingPackets.add(packet);
      }

      // Unlike sendPacket, this opens a progress record with startTask, labelled with the inner
      // command id.
      this.environment.responseHandler.startTask(packet.seqNo, 1103, -1L, "push-br-cmd_" + String.valueOf(cmdId), true);
      if (this.started) {
         this.sendHandler.sendEmptyMessage(3);
      }
      return new WeakReference<>(packet.responseHolder);
   }

   public final ResultProvider removeCallback(int cmdId) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 4);
      if (redirector != null) {
         return (ResultProvider) redirector.redirect((short) 4, this, cmdId);
      }
      // Returns the removed handler, or null when none was registered for cmdId; records parked in
      // timeoutRecords are left untouched.
      ResultProvider provider = null;
      synchronized (this.callbacks) {
         if (this.callbacks.containsKey(cmdId)) {
            provider = this.callbacks.remove(Integer.valueOf(cmdId)).second;
         }
         return provider;
      }
   }

   /**
    * Starts the link: scheduler message 4 registers the keep-alive receiver and has the TCP
    * manager connect (ensure_connect). Posted behind message 1, which builds the manager first.
    */
   public final void connect() {
      this.sendHandler.post(new Runnable() {
         @Override
         public void run() {
            SharkClient.this.sharkEngine.getTcpNetworkManager2().keepAliveManager.handler.sendEmptyMessage(4);
         }
      });
   }

   public final void onResume() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 7);
      if (redirector != null) {
         redirector.redirect((short) 7, this);
         return;
      }
      // Once started, every in-flight request is failed with -11 and work message 10 is queued;
      // before start, only flushPending is set.
      if (this.started) {
         this.sharkEngine.failAllRequests(-11, false);
         this.sharkEngine.workHandler.sendEmptyMessage(10);
      } else {
         this.flushPending = true;
      }
   }

   public final void putCallback(long result, int cmdId, JceStruct template, ResultProvider provider, boolean success) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 3);
      if (redirector != null) {
         redirector.redirect((short) 3, this, Long.valueOf(result), Integer.valueOf(cmdId), template, provider, Boolean.valueOf(success));
         return;
      }
      // A null provider is ignored and does not remove an existing handler.
      if (provider == null) {
         return;
      }
      synchronized (this.callbacks) {
         // The stored result is what getSendDelay and getRetryDelay later return for items of this
         // command; success selects raw bytes (PacketSender) over decoding into template
         // (ResultProvider).
         this.callbacks.put(cmdId, new Triple2<>(template, provider, new SharkClient.CallbackState(success, result)));
      }
      // Message 5 delivers an item that was parked in timeoutRecords for this command before the
      // handler existed. Before start nothing is sent, and message 1 does not revisit parked
      // records.
      if (this.started) {
         this.sendHandler.obtainMessage(5, cmdId, 0).sendToTarget();
      }
   }

   /**
    * Runs the callback on the environment's outer-callback executor. Its reply is broadcast back
    * to item.level with flags 1.
    */
   public final void dispatchPushCallback(long traceId, ResponseItem item, Triple2<JceStruct, ResultProvider, SharkClient.CallbackState> entry) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 16);
      if (redirector != null) {
         redirector.redirect((short) 16, new Object[]{this, Long.valueOf(traceId), item, entry});
         return;
      }
      this.environment.postOuterCallback(new CountedTask("handleCallbackForPush") {
         {
            IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(38524, (short) 1);
            if (taskRedirector != null) {
               taskRedirector.redirect((short) 1, this, SharkClient.this, "handleCallbackForPush", Long.valueOf(traceId), item, entry);
            }
         }

         @Override
         public final void doWork() {
            IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(38524, (short) 2);
            if (taskRedirector != null) {
               taskRedirector.redirect((short) 2, this);
               return;
            }
            SharkClient client = SharkClient.this;
            Triple2 callbackEntry = entry;
            byte[] data = item.data;
            JceStruct decoded = null;
            if (data != null) {
               // Bytes are decoded into the template only for a handler registered with success
               // false that is not a codec; in that case the raw bytes are dropped even when no
               // template exists, so provide receives null.
               if (!((SharkClient.CallbackState) callbackEntry.third).success && !(callbackEntry.second instanceof AbstractPacketCodec)) {
                  Object template = callbackEntry.first;
                  if (template != null) {
                     decoded = JceCodec.decodeNew(data, (JceStruct) template, true);
                     data = null;
                  } else {
                     data = null;
                  }
               }
            }

            try {
               Object callback = callbackEntry.second;
               if (callback instanceof AbstractPacketCodec) {
                  // A codec returns a triple whose second value is the reply command and whose
                  // third is the reply bytes; a null triple sends nothing.
                  Triple2 response = ((AbstractPacketCodec) callback).encode(item.level, traceId, item.code, data);
                  if (response != null) {
                     client.sendBroadcastCommand(item.level, traceId, (Integer) response.second, null, (byte[]) response.third, 1);
                  }
                  return;
               }
               Triple2 response;
               // With success true the handler is cast to PacketSender and receives raw bytes;
               // otherwise it is cast to ResultProvider and receives the decoded struct. A handler
               // of the other type throws ClassCastException, which the catch below takes.
               if (((SharkClient.CallbackState) callbackEntry.third).success) {
                  response = ((PacketSender) callback).sendRequest(item.level, traceId, item.code, data);
               } else {
                  response = ((ResultProvider) callback).provide(traceId, item.code, decoded);
               }
               if (response != null) {
                  client.sendBroadcastCommand(item.level, traceId, (Integer) response.second, (JceStruct) response.third, null, 1);
               }
            } catch (Throwable e) {
               // Any failure, including one while sending the reply, is reported to ThreadEx and
               // not rethrown.
               ThreadEx.onPushCallbackError();
            }
         }
      });
   }

   public final void onNetworkChanged() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 8);
      if (redirector != null) {
         redirector.redirect((short) 8, this);
         return;
      }
      // Once started this cancels the keep-alive alarms; before start it sets vidPending, which
      // makes message 1 call this again.
      if (this.started) {
         this.sharkEngine.getTcpNetworkManager2().keepAliveManager.cancelAlarms();
      } else {
         this.vidPending = true;
      }
   }

   public final void dispatchGiftCallback(long traceId, ResponseItem item, Triple2<JceStruct, ResultProvider, SharkClient.CallbackState> entry) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 17);
      if (redirector != null) {
         redirector.redirect((short) 17, new Object[]{this, Long.valueOf(traceId), item, entry});
         return;
      }
      this.environment.postOuterCallback(new CountedTask("handleCallbackForGift") {
         {
            IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(38525, (short) 1);
            if (taskRedirector != null) {
               taskRedirector.redirect((short) 1, this, SharkClient.this, "handleCallbackForGift", Long.valueOf(traceId), item, entry);
            }
         }

         @Override
         public final void doWork() {
            IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(38525, (short) 2);
            if (taskRedirector != null) {
               taskRedirector.redirect((short) 2, this);
               return;
            }
            SharkClient client = SharkClient.this;
            Triple2 callbackEntry = entry;
            byte[] data = item.data;
            byte[] rawData = null;
            JceStruct decoded;
            if (data != null) {
               // Raw bytes are kept for success handlers and codecs; others get the bytes decoded
               // into the template, or null without one. Unlike the push path, replies go out
               // through the environment as new requests instead of as a broadcast to item.level.
               if (((SharkClient.CallbackState) callbackEntry.third).success || callbackEntry.second instanceof AbstractPacketCodec) {
                  rawData = data;
                  decoded = null;
               } else {
                  Object template = callbackEntry.first;
                  if (template != null) {
                     decoded = JceCodec.decodeNew(data, (JceStruct) template, true);
                  } else {
                     decoded = null;
                  }
               }
            } else {
               decoded = null;
            }

            try {
               Object callback = callbackEntry.second;
               if (callback instanceof AbstractPacketCodec) {
                  Triple2 response = ((AbstractPacketCodec) callback).encode(item.level, traceId, item.code, rawData);
                  if (response != null) {
                     int responseCmd = (Integer) response.second;
                     byte[] responseBytes = (byte[]) response.third;
                     // Codec replies are submitted as bytes with a 60000 ms timeout, and
                     // GiftCallbackAdapter receives their outcome.
                     client.environment.submitBytes(responseCmd, responseBytes, 0, new GiftCallbackAdapter(client), 60000L);
                  }
                  return;
               }
               Triple2 response;
               if (((SharkClient.CallbackState) callbackEntry.third).success) {
                  response = ((PacketSender) callback).sendRequest(item.level, traceId, item.code, rawData);
               } else {
                  response = ((ResultProvider) callback).provide(traceId, item.code, decoded);
               }
               if (response != null) {
                  int responseCmd = (Integer) response.second;
                  JceStruct responseBody = (JceStruct) response.third;
                  // Struct replies are submitted with default settings and a PushCallbackAdapter.
                  client.environment.submitDefault(responseCmd, responseBody, null, 0, new PushCallbackAdapter(client));
               }
            } catch (Throwable e) {
               ThreadEx.onPushCallbackError();
            }
         }
      });
   }

   public final boolean isRecentlyConnected() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 9);
      if (redirector != null) {
         return (Boolean) redirector.redirect((short) 9, this);
      }
      // True only when a push time is recorded and between 0 and 5000 ms have passed, both bounds
      // excluded. Example: a lastPushTime 2300000000 ns before now gives 2300 ms and true; 5000 ms
      // or more, or a non-positive elapsed value, gives false.
      if (this.lastPushTime > 0L) {
         long elapsedMs = (System.nanoTime() - this.lastPushTime) / 1000000L;
         if (elapsedMs < 5000L && elapsedMs > 0L) {
            return true;
         }
      }
      return false;
   }

   public final void onRefreshGuid() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 13);
      if (redirector != null) {
         redirector.redirect((short) 13, this);
         return;
      }
      // Starts the guid request now (what the host does for a proxy's register broadcast), or
      // defers through guidPending.
      if (this.started) {
         this.sharkEngine.scheduleSendRetry();
      } else {
         this.guidPending = true;
      }
   }

   public final void requestVid() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 14);
      if (redirector != null) {
         redirector.redirect((short) 14, this);
         return;
      }
      // Before start, only sessionPending is set.
      if (this.started) {
         SharkNetworkManager engine = this.sharkEngine;
         NoopVidListener resultListener = new NoopVidListener(engine);
         // In a process that is not the main connection, a NoopVidListener is queued through the
         // engine's channel listener and work message 8 is sent, after any earlier 8 is removed so
         // that only one stays queued.
         if (!engine.engine.config.mainConnection) {
            SharkNetworkManager.ChannelListener listener = engine.listener;
            if (listener != null) {
               listener.onVidResult(resultListener);
            }
            engine.workHandler.removeMessages(8);
            engine.workHandler.sendEmptyMessage(8);
            return;
         }
         TicketManager registration = engine.vidManager;
         VidResultBroadcaster requestCallback = new VidResultBroadcaster(engine, resultListener);
         SharkEngine engineEnvironment = engine.engine;
         // The main-connection process builds a ticket request from the stored info and sends it
         // through vidManager; TicketRequestCallback passes the result on to VidResultBroadcaster.
         registration.requestTicket(registration.createRequest(registration.manager.config.readInfo(), 0), new TicketRequestCallback(registration, requestCallback, engineEnvironment));
         return;
      }
      this.sessionPending = true;
   }

   public final void requestVidTicket() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39083, (short) 15);
      if (redirector != null) {
         redirector.redirect((short) 15, this);
         return;
      }
      // Schedules the vid retry on the engine, or sets pushPending before start.
      if (this.started) {
         this.sharkEngine.scheduleVidRetry();
      } else {
         this.pushPending = true;
      }
   }

   /**
    * Broadcast receiver for the package-suffixed result and request actions; started records a
    * successful registration.
    */
   public final class ActionReceiver extends BaseActionReceiver {
      public boolean started;

      public ActionReceiver() {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39072, (short) 1);
         if (redirector != null) {
            redirector.redirect((short) 1, this, SharkClient.this);
            return;
         }
         this.started = false;
      }

      /**
       * The byte parameter only selects this overload, which runs the plain constructor and then
       * the redirector hook.
       */
      public ActionReceiver(byte unused) {
         this();
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39072, (short) 3);
         if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, SharkClient.this, Byte.valueOf(unused)});
         }
      }

      public static void register(SharkClient.ActionReceiver receiver, Context context) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39072, (short) 4);
         if (redirector != null) {
            redirector.redirect((short) 4, receiver, context);
            return;
         }
         // Registers at most once per receiver.
         if (!receiver.started) {
            try {
               String packageName = context.getPackageName();
               IntentFilter filter = new IntentFilter();
               filter.addAction(String.format("action.guid.got:%s", packageName));
               filter.addAction(String.format("action.sk.got:%s", packageName));
               filter.addAction(String.format("action.vid.got:%s", packageName));
               filter.addAction(String.format("action.tk.got:%s", packageName));
               filter.addAction(String.format("action.reg.guid:%s", packageName));
               filter.addAction(String.format("action.get.vid:%s", packageName));
               filter.addAction(String.format("action.reg.tk:%s", packageName));
               // If registration throws, the error is swallowed and started stays false, so a
               // later call would try again.
               com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(context, receiver, filter, ConnectionHub.getSharkPermission(), (Handler) null);
               receiver.started = true;
            } catch (Throwable e) {
            }
         }
      }

      @Override
      public final void onReceiveAction(Context context, Intent intent) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39072, (short) 2);
         if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
            return;
         }
         String action = intent.getAction();
         // Intents without an action are dropped; every other intent becomes its own ActionTask.
         if (action != null) {
            ThreadUtils.executeTask(new ActionTask(this, "doOnRecv: " + action, context, intent, action));
         }
      }

      SharkClient getClient() {
         return SharkClient.this;
      }
   }

   /**
    * One send pass: packets taken from pendingPackets by message 3 and run on the client's serial
    * executor. Packets in pendingByCmd wait for a matched response and may time out; packets in
    * cancelledPackets are sent without tracking. ackHandler and timeoutHandler run on the engine
    * looper and close requests that take too long.
    */
   public final class SendTask extends CountedTask {
      /**
       * Keyed by sequence number. Whichever of onBatchResult, finishRequest or failAll removes a
       * packet first delivers its result; the others then find nothing.
       */
      public TreeMap<Integer, SharkClient.PacketInfo> pendingByCmd;
      public ArrayList<SharkClient.PacketInfo> cancelledPackets;
      public Handler ackHandler;
      public Handler timeoutHandler;

      public SendTask(String name) {
         super(name);
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 1);
         if (redirector != null) {
            redirector.redirect((short) 1, this, SharkClient.this, name);
            return;
         }
         this.pendingByCmd = new TreeMap<>();
         this.cancelledPackets = new ArrayList<>();
         this.ackHandler = new ResponseHandler(this, SharkClient.this.environment.getLooper(), SharkClient.this);
         this.timeoutHandler = new TimeoutHandler(this, SharkClient.this.environment.getLooper(), SharkClient.this);
      }

      public SendTask(String name, byte unused) {
         this(name);
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 12);
         if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, SharkClient.this, name, Byte.valueOf(unused)});
         }
      }

      /**
       * Closes one pending request with the given code, for ack timeouts and expiry. It returns
       * early when the sequence is already gone, so a timer that fires after a response has no
       * effect.
       */
      public static void finishRequest(SharkClient.SendTask task, int cmdId, int seqNo, int code) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 10);
         if (redirector != null) {
            redirector.redirect((short) 10,
                  new Object[]{task, Integer.valueOf(cmdId), Integer.valueOf(seqNo), Integer.valueOf(code)});
            return;
         }
         SharkClient.PacketInfo packet;
         synchronized (task.pendingByCmd) {
            packet = task.pendingByCmd.get(seqNo);
            if (packet == null) {
               return;
            }
            task.pendingByCmd.remove(Integer.valueOf(seqNo));
         }
         task.notifyCallback(packet, cmdId, code, -1);
      }

      public static void onBatchResult(SharkClient.SendTask task, int code, ArrayList items) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 11);
         if (redirector != null) {
            redirector.redirect((short) 11, task, code, items);
            return;
         }
         // A success code without items is treated as failure -1, which fails every pending packet
         // of this task.
         if (items == null && code == 0) {
            code = -1;
         }
         if (code == 0) {
            for (ResponseItem item : (ArrayList<ResponseItem>) items) {
               // Items whose sequence is not pending here only get their progress record closed.
               if (task.containsPending(item.seq)) {
                  // Cancels the ack timeout posted in doWork, whose message what is the sequence
                  // number.
                  task.ackHandler.removeMessages(item.seq);
                  SharkClient.PacketInfo packet;
                  // The lookup is repeated under the lock, since a timeout may have removed the
                  // packet after containsPending.
                  synchronized (task.pendingByCmd) {
                     packet = task.pendingByCmd.get(item.seq);
                     if (packet == null) {
                        continue;
                     }
                     task.pendingByCmd.remove(Integer.valueOf(item.seq));
                  }
                  byte[] data = item.data;
                  byte[] rawBody = null;
                  JceStruct responseBody = null;
                  // Decoding happens only when data is present and count is 0; otherwise both
                  // bodies end up null and count is passed on unchanged as the code.
                  if (data != null && item.count == 0) {
                     try {
                        // For itemFlags 0, packets without a gift callback and without a
                        // BaseEventCallback get the data decoded into their responseBody template;
                        // gift and BaseEventCallback packets keep the raw bytes.
                        if (item.itemFlags == 0) {
                           if (packet.giftCallback == null) {
                              ResultCallback2 pushCallback = packet.pushCallback;
                              if (pushCallback == null || !(pushCallback instanceof BaseEventCallback)) {
                                 responseBody = JceCodec.decodeNew(data, packet.responseBody, true);
                                 data = null;
                              }
                           }
                           // A decode that yields null while a template exists is turned into an
                           // error code in count, which notifyCallback passes on as the result
                           // code.
                           if (responseBody == null && data == null && packet.responseBody != null) {
                              item.count = ErrorCodes.normalize(-11000900);
                           }
                        } else {
                           // For other data types the header is decoded and bundled with the data
                           // into a PayloadMessage. For raw-byte callbacks the entity is
                           // re-encoded to bytes.
                           RequestContext header = JceCodec.decodeNew(item.extra, new RequestContext(), false);
                           PayloadMessage entity = new PayloadMessage();
                           entity.payload = data;
                           entity.header = header;
                           if (packet.giftCallback == null) {
                              ResultCallback2 pushCallback = packet.pushCallback;
                              if (pushCallback == null || !(pushCallback instanceof BaseEventCallback)) {
                                 data = null;
                                 responseBody = entity;
                              } else {
                                 data = JceCodec.encode(entity);
                              }
                           } else {
                              data = JceCodec.encode(entity);
                           }
                           // Sets retryFlag to 1, the same value doWork treats as PayloadMessage
                           // encoding.
                           packet.retryFlag = 1;
                        }
                     } catch (Exception e) {
                        // Any decode failure drops the bytes and reports the same error code as an
                        // empty decode.
                        data = null;
                        item.count = ErrorCodes.normalize(-11000900);
                     }
                     rawBody = data;
                  }
                  // Both fields are overwritten, so the callbacks read this response's raw bytes
                  // or decoded object, or null, instead of the original template.
                  if (packet.rawBody != rawBody) {
                     packet.rawBody = rawBody;
                  }
                  if (packet.responseBody != responseBody) {
                     packet.responseBody = responseBody;
                  }
                  // item.code is the command id, item.count the result code and item.status the
                  // extra value.
                  task.notifyCallback(packet, item.code, item.count, item.status);
                  continue;
               }
               task.getClient().environment.responseHandler.finishTask(item.seq, true);
            }
            return;
         }
         // Any nonzero code fails every packet still pending in this task with that code.
         task.failAll(code);
      }

      @Override
      public final void doWork() {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 6);
         if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
         }
         try {
            ArrayList<DataBlock> batch2048 = new ArrayList<>();
            ArrayList<DataBlock> batch2048Flagged = new ArrayList<>();
            ArrayList<DataBlock> batch2560 = new ArrayList<>();
            ArrayList<DataBlock> batch2560Flagged = new ArrayList<>();
            ArrayList<DataBlock> batch512 = new ArrayList<>();
            ArrayList<DataBlock> batch512Flagged = new ArrayList<>();
            ArrayList<DataBlock> batch1024 = new ArrayList<>();
            ArrayList<DataBlock> batchDefault = new ArrayList<>();
            // Iterates a copy of the pending map, so timeouts and responses may remove entries
            // meanwhile.
            Iterator<Map.Entry<Integer, SharkClient.PacketInfo>> iterator = this.snapshotPending().iterator();
            long maxDelay = 0L;
            while (iterator.hasNext()) {
               Map.Entry<Integer, SharkClient.PacketInfo> entry = iterator.next();
               SharkClient.PacketInfo packet = entry.getValue();
               // Packets whose holder already reports ready are skipped and not sent.
               if (!packet.responseHolder.isReady()) {
                  // Expired packets are not sent; message 1 to timeoutHandler fails them with
                  // -10000017 on the engine looper.
                  if (SharkClient.PacketInfo.isExpired(packet)) {
                     this.timeoutHandler.obtainMessage(1, packet.seqNo, packet.cmdId).sendToTarget();
                     continue;
                  }
                  // State 1 is set when the packet is encoded for sending; notifyCallback later
                  // sets 2.
                  packet.responseHolder.setState(1);
                  DataBlock block = new DataBlock();
                  block.type = packet.cmdId;
                  block.version = packet.seqNo;
                  block.count = 0;
                  block.checksum = 0;
                  if (packet.encodedBody != null) {
                     byte[] encoded = packet.encodedBody;
                     // retryFlag 1 means encodedBody holds an encoded PayloadMessage: it is split
                     // into the payload and an encoded header, with checksum 1 whenever
                     // checksumBytes holds a header. A null message or header throws and ends the
                     // whole pass through the catch below.
                     if (packet.retryFlag == 1) {
                        PayloadMessage message = JceCodec.decode(encoded, new PayloadMessage());
                        RequestContext header;
                        if (message == null || (header = message.header) == null) {
                           throw new RuntimeException("bytes to SharkHttpEntity got null, cmd: " + block.type + " SharkHttpEntity: " + message);
                        }
                        block.payload = message.payload;
                        block.checksumBytes = JceCodec.encode(header);
                        block.checksum = 1;
                        SharkClient.this.environment.responseHandler.setTaskMessage(block.version, message.header.body);
                     } else {
                        block.payload = encoded;
                        block.checksumBytes = null;
                        block.checksum = 0;
                     }
                  } else {
                     JceStruct body = packet.body;
                     if (body != null && body instanceof PayloadMessage) {
                        PayloadMessage message = (PayloadMessage) body;
                        block.payload = message.payload;
                        block.checksumBytes = JceCodec.encode(message.header);
                        block.checksum = 1;
                        SharkClient.this.environment.responseHandler.setTaskMessage(block.version, message.header.body);
                     } else {
                        block.payload = JceCodec.encode(body);
                        block.checksumBytes = null;
                        block.checksum = 0;
                     }
                  }

                  // An ack timer is posted only when timeoutMs is positive; its what is the
                  // sequence number, which onBatchResult and failAll use to cancel it, and its
                  // SeqHolder carries the command id.
                  if (packet.timeoutMs > 0L) {
                     SeqHolder holder = new SeqHolder(block.type);
                     Message message = Message.obtain(this.ackHandler, block.version, holder);
                     this.ackHandler.sendMessageDelayed(message, packet.timeoutMs);
                  }

                  // Bits 2048 and 512 together select the 2560 batch and are checked first, then
                  // 2048, then 512, then 1024; bit 8192 picks the flagged variant, except that
                  // 1024 has none and 8192 alone goes to the flagged 512 batch. Example: flags
                  // 10752 (8192+2048+512) go to the flagged 2560 batch; flags 9216 (8192+1024) go
                  // to batch1024.
                  int flags = packet.flags;
                  if ((flags & 2560) == 2560) {
                     if ((flags & 8192) != 0) {
                        batch2560Flagged.add(block);
                     } else {
                        batch2560.add(block);
                     }
                  } else if ((flags & 2048) != 0) {
                     if ((flags & 8192) != 0) {
                        batch2048Flagged.add(block);
                     } else {
                        batch2048.add(block);
                     }
                  } else if ((flags & 512) != 0) {
                     if ((flags & 8192) != 0) {
                        batch512Flagged.add(block);
                     } else {
                        batch512.add(block);
                     }
                  } else if ((flags & 1024) != 0) {
                     batch1024.add(block);
                  } else if ((flags & 8192) != 0) {
                     batch512Flagged.add(block);
                  } else {
                     batchDefault.add(block);
                  }

                  // maxDelay becomes the largest sendTime or timeoutMs among the regular packets
                  // of this pass and is passed to every batch.
                  if (packet.sendTime > maxDelay) {
                     maxDelay = packet.sendTime;
                  }
                  if (packet.timeoutMs > maxDelay) {
                     maxDelay = packet.timeoutMs;
                  }
                  // The status moves from 0, set at registration, to 10 once the block is built.
                  SharkClient.this.environment.responseHandler.setStatus(block.type, block.version, 10);
               }
            }

            ArrayList cancelled;
            // Cloned under its lock, so the list can be iterated while other threads append to it.
            synchronized (this.cancelledPackets) {
               if (this.cancelledPackets.size() > 0) {
                  cancelled = (ArrayList) this.cancelledPackets.clone();
               } else {
                  cancelled = null;
               }
            }

            if (cancelled != null) {
               for (SharkClient.PacketInfo packet : (ArrayList<SharkClient.PacketInfo>) cancelled) {
                  if (SharkClient.PacketInfo.isExpired(packet)) {
                     int expiredCmd = packet.cmdId;
                     continue;
                  }
                  DataBlock block = new DataBlock();
                  block.type = packet.cmdId;
                  block.version = packet.seqNo;
                  // These blocks carry the target as count and the trace id in a Timestamp2, and
                  // get no ack timer or pending entry, so no callback runs for them.
                  block.count = packet.targetUin;
                  block.payload = null;
                  Timestamp2 timestamp = new Timestamp2();
                  timestamp.time = packet.traceId;
                  block.block = timestamp;
                  if (packet.encodedBody != null) {
                     block.payload = packet.encodedBody;
                  } else {
                     block.payload = JceCodec.encode(packet.body);
                  }

                  int flags = packet.flags;
                  if ((flags & 2560) == 2560) {
                     if ((flags & 8192) != 0) {
                        batch2560Flagged.add(block);
                     } else {
                        batch2560.add(block);
                     }
                  } else if ((flags & 2048) != 0) {
                     if ((flags & 8192) != 0) {
                        batch2048Flagged.add(block);
                     } else {
                        batch2048.add(block);
                     }
                  } else if ((flags & 512) != 0) {
                     if ((flags & 8192) != 0) {
                        batch512Flagged.add(block);
                     } else {
                        batch512.add(block);
                     }
                  } else if ((flags & 1024) != 0) {
                     batch1024.add(block);
                  } else if ((flags & 8192) != 0) {
                     batch512Flagged.add(block);
                  } else {
                     batchDefault.add(block);
                  }

                  SharkClient.this.environment.responseHandler.setStatus(block.type, block.version, 10);
               }
            }

            // Batches go out in this fixed order, each as one sendPacket call; sendBatch skips
            // empty ones.
            this.sendBatch(2560, false, batch2560, maxDelay);
            this.sendBatch(2560, true, batch2560Flagged, maxDelay);
            this.sendBatch(2048, false, batch2048, maxDelay);
            this.sendBatch(2048, true, batch2048Flagged, maxDelay);
            this.sendBatch(512, false, batch512, maxDelay);
            this.sendBatch(512, true, batch512Flagged, maxDelay);
            this.sendBatch(1024, false, batch1024, maxDelay);
            this.sendBatch(0, false, batchDefault, maxDelay);
         } catch (Exception e) {
            // Any exception fails every pending packet with -10001200; an exception thrown while
            // building blocks means no batch is sent at all.
            this.failAll(-10001200);
         }
      }

      public final void sendBatch(int type, boolean flagged, ArrayList<DataBlock> blocks, long maxDelay) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 7);
         if (redirector != null) {
            redirector.redirect((short) 7, this, Integer.valueOf(type), Boolean.valueOf(flagged), blocks, Long.valueOf(maxDelay));
            return;
         }
         if (blocks.size() <= 0) {
            return;
         }
         // flagged and type pick the channel settings in SharkNetworkManager; the response list
         // comes back through onBatchResult.
         SharkClient.this.sharkEngine.sendPacket(flagged, type, maxDelay, blocks, new SharkNetworkManager.ResponseCallback() {
            {
               IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(39078, (short) 1);
               if (callbackRedirector != null) {
                  callbackRedirector.redirect((short) 1, this, SendTask.this);
               }
            }

            @Override
            public final void onComplete(int code, ArrayList<ResponseItem> items) {
               IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(39078, (short) 2);
               if (callbackRedirector != null) {
                  callbackRedirector.redirect((short) 2, this, code, items);
                  return;
               }
               SendTask.onBatchResult(SendTask.this, code, items);
            }
         });
      }

      public final void putPending(Integer seqNo, SharkClient.PacketInfo packet) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 3);
         if (redirector != null) {
            redirector.redirect((short) 3, this, seqNo, packet);
            return;
         }
         synchronized (this.pendingByCmd) {
            this.pendingByCmd.put(seqNo, packet);
         }
      }

      public final void addCancelled(SharkClient.PacketInfo packet) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 4);
         if (redirector != null) {
            redirector.redirect((short) 4, this, packet);
            return;
         }
         synchronized (this.cancelledPackets) {
            this.cancelledPackets.add(packet);
         }
      }

      public final void notifyCallback(SharkClient.PacketInfo packet, Integer cmdId, Integer code, Integer extra) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 9);
         if (redirector != null) {
            redirector.redirect((short) 9, this, packet, cmdId, code, extra);
            return;
         }
         // State 2 marks the holder done before any callback runs; the progress record is updated
         // and closed even when the packet has no callback.
         packet.responseHolder.setState(2);
         int result = ErrorCodes.normalize(code);
         SharkClient.this.environment.responseHandler.setProgress(cmdId, packet.seqNo, result);
         SharkClient.this.environment.responseHandler.finishTask(packet.seqNo, true);
         if (packet.pushCallback == null && packet.giftCallback == null) {
            return;
         }
         // The low flag part picks the thread: 8 posts to the main looper, 16 calls back right
         // here on the current thread, and any other value queues a CallbackTask.
         int mode = BitMaskUtil.maskFlagsLow(packet.flags);
         if (mode != 8) {
            if (mode != 16) {
               long nanoTime = System.nanoTime();
               CallbackTask task = new CallbackTask(this, "doCallBack " + String.valueOf(cmdId), nanoTime, packet, cmdId,
                     result, extra);
               // Urgent packets (high part 96 or more) go to ThreadUtils.runOnPool; others go to
               // ThreadUtils.executeTask.
               if (BitMaskUtil.maskFlagsHigh(packet.flags) >= 96) {
                  ThreadUtils.runOnPool(task);
                  return;
               }
               ThreadUtils.executeTask(task);
               return;
            }
            // mode 16: deliver on the calling thread
            try {
               ExtendedCallback giftCallback = packet.giftCallback;
               if (giftCallback != null) {
                  giftCallback.onResult(packet.serviceId, packet.uin, packet.seqNo, cmdId, result, extra, packet.rawBody);
                  return;
               }
               ResultCallback2 pushCallback = packet.pushCallback;
               if (pushCallback != null) {
                  if (pushCallback instanceof BaseEventCallback) {
                     ((BaseEventCallback) pushCallback).onResult(packet.seqNo, cmdId, result, extra, packet.rawBody);
                     return;
                  }
                  pushCallback.onResult(cmdId, result, extra, packet.responseBody);
               }
            } catch (Throwable e) {
            }
            return;
         }
         // mode 8: deliver on the main thread
         Message message = SharkClient.this.handler.obtainMessage(11, new Object[]{packet, cmdId, Integer.valueOf(result), extra});
         SharkClient.this.handler.sendMessage(message);
      }

      public final boolean containsPending(int seqNo) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 5);
         if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, seqNo);
         }
         synchronized (this.pendingByCmd) {
            return this.pendingByCmd.containsKey(seqNo);
         }
      }

      /**
       * Returns the entry set of a shallow clone, so callers iterate without holding the lock
       * while sharing the same PacketInfo objects.
       */
      public final Set<Map.Entry<Integer, SharkClient.PacketInfo>> snapshotPending() {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 2);
         if (redirector != null) {
            return (Set) redirector.redirect((short) 2, this);
         }
         TreeMap snapshot;
         synchronized (this.pendingByCmd) {
            snapshot = (TreeMap) this.pendingByCmd.clone();
         }
         return snapshot.entrySet();
      }

      /**
       * Snapshot and clear happen under one lock, so a response arriving meanwhile finds nothing
       * pending; each snapshotted packet then has its ack timer cancelled and gets code with extra
       * -1.
       */
      public final void failAll(int code) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39081, (short) 8);
         if (redirector != null) {
            redirector.redirect((short) 8, this, code);
            return;
         }
         Set<Map.Entry<Integer, SharkClient.PacketInfo>> entries;
         synchronized (this.pendingByCmd) {
            entries = this.snapshotPending();
            this.pendingByCmd.clear();
         }
         for (Map.Entry<Integer, SharkClient.PacketInfo> entry : entries) {
            int seqNo = entry.getKey().intValue();
            this.ackHandler.removeMessages(seqNo);
            this.notifyCallback(entry.getValue(), entry.getValue().cmdId, code, -1);
         }
      }

      private SharkClient getClient() {
         return SharkClient.this;
      }

      /**
       * Carries a command id as message.obj for ack timeouts; doWork builds it from block.type.
       */
      public final class SeqHolder {
         public int seq;

         public SeqHolder(int seq) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39080, (short) 1);
            if (redirector != null) {
               redirector.redirect((short) 1, this, SendTask.this, seq);
               return;
            }
            this.seq = seq;
         }
      }
   
      /**
       * Ack timeout handler: a message posted in doWork fires timeoutMs after sending unless a
       * response or failAll removes it first, and it then fails the request with -11050000.
       */
      public static final class ResponseHandler extends Handler {
         public final SharkClient.SendTask sendTask;

         public ResponseHandler(SharkClient.SendTask sendTask, Looper looper, SharkClient client) {
            super(looper);
            this.sendTask = sendTask;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39076, (short) 1);
            if (redirector != null) {
               redirector.redirect((short) 1, this, sendTask, looper, client);
            }
         }

         @Override
         public final void handleMessage(Message message) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39076, (short) 2);
            if (redirector != null) {
               redirector.redirect((short) 2, this, message);
               return;
            }
            // message.what is the sequence number and the holder carries the command id, matching
            // finishRequest's argument order.
            SharkClient.SendTask.SeqHolder holder = (SharkClient.SendTask.SeqHolder) message.obj;
            SharkClient.SendTask.finishRequest(this.sendTask, holder.seq, message.what, -11050000);
         }
      }
   }

   public final class SharkQueueHandler extends MessageHandler {
      public SharkQueueHandler(Looper looper) {
         super(looper, "SharkProtocolQueue-MyHandler");
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39082, (short) 1);
         if (redirector != null) {
            redirector.redirect((short) 1, this, SharkClient.this, looper);
         }
      }

      // 1: start the engine, 3: send queued packets, 4: expire unclaimed pushes, 5: deliver pushes to a new callback
      @Override
      public final void dispatch(Message message) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39082, (short) 2);
         if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
         }
         int what = message.what;
         if (what != 1) {
            int count = 0;
            if (what == 3) {
               // Other queued 3 messages are dropped, since this pass drains the whole queue.
               this.removeMessages(3);
               SharkClient client = SharkClient.this;
               // With batchSend, every eligible packet shares one SendTask; without it, each
               // packet gets its own task on the same serial executor.
               if (client.environment.config.batchSend) {
                  SharkClient.SendTask task = client.new SendTask("SharkSendTaskRunnable", (byte) 0);
                  boolean recent = client.isRecentlyConnected();
                  synchronized (client.pendingPackets) {
                     Iterator<SharkClient.PacketInfo> iterator = client.pendingPackets.iterator();
                     while (iterator.hasNext()) {
                        SharkClient.PacketInfo packet = iterator.next();
                        // Right after a push, non-urgent packets stay queued, and this pass does
                        // not schedule another message 3 for them.
                        if (recent && BitMaskUtil.maskFlagsHigh(packet.flags) < 96) {
                           continue;
                        }
                        iterator.remove();
                        // Packets whose holder is ready are removed without being sent.
                        if (!packet.responseHolder.isReady()) {
                           // Bit 30 (1073741824) marks broadcast-style packets, which go to the
                           // untracked list; the rest get a pending entry keyed by sequence
                           // number.
                           if ((packet.flags & 1073741824) == 0) {
                              task.putPending(packet.seqNo, packet);
                           } else {
                              task.addCancelled(packet);
                           }
                           count++;
                        }
                     }
                  }
                  // A task is submitted only when it holds at least one packet.
                  if (count > 0) {
                     client.executor.submit(task);
                  }
                  return;
               }
               boolean recent = client.isRecentlyConnected();
               synchronized (client.pendingPackets) {
                  Iterator<SharkClient.PacketInfo> iterator = client.pendingPackets.iterator();
                  while (iterator.hasNext()) {
                     SharkClient.PacketInfo packet = iterator.next();
                     if (recent && BitMaskUtil.maskFlagsHigh(packet.flags) < 96) {
                        continue;
                     }
                     iterator.remove();
                     if (!packet.responseHolder.isReady()) {
                        SharkClient.SendTask task = client.new SendTask("SharkSendTaskRunnable", (byte) 0);
                        if ((packet.flags & 1073741824) == 0) {
                           task.putPending(packet.seqNo, packet);
                        } else {
                           task.addCancelled(packet);
                        }
                        client.executor.submit(task);
                     }
                  }
                  return;
               }
            }
            if (what == 4) {
               // Expired ids are collected first and removed afterwards, so the SparseArray is not
               // changed during the index loop.
               Set<Integer> expired = new HashSet<>();
               synchronized (SharkClient.this.timeoutRecords) {
                  if (SharkClient.this.timeoutRecords.size() > 0) {
                     long currentTimeMillis = System.currentTimeMillis();
                     for (int index = 0; index < SharkClient.this.timeoutRecords.size(); index++) {
                        // Records at least 1800000 ms (30 minutes) old expire. Example: a record
                        // created 31 minutes ago gives 1860000 and expires; one created 10 minutes
                        // ago stays.
                        if (currentTimeMillis - SharkClient.this.timeoutRecords.valueAt(index).createdTime >= 1800000L) {
                           expired.add(SharkClient.this.timeoutRecords.keyAt(index));
                        }
                     }
                  }
               }
               if (expired.size() > 0) {
                  for (Integer cmdId : expired) {
                     SharkClient.PendingRequest request;
                     synchronized (SharkClient.this.timeoutRecords) {
                        request = SharkClient.this.timeoutRecords.get(cmdId.intValue());
                        SharkClient.this.timeoutRecords.remove(cmdId);
                     }
                     // Only type 0 records, from getRetryDelay, get a broadcast with flags -2 back
                     // to their level with the saved trace id and the item's command; type 1
                     // records are dropped silently.
                     if (request != null && request.type == 0) {
                        ResponseItem item = request.request;
                        SharkClient.this.sendBroadcastCommand(item.level, request.sessionId, item.code, null, null, -2);
                     }
                  }
               }
               return;
            }
            if (what == 5) {
               int cmdId = message.arg1;
               Triple2<JceStruct, ResultProvider, SharkClient.CallbackState> entry;
               synchronized (SharkClient.this.callbacks) {
                  entry = SharkClient.this.callbacks.get(cmdId);
               }
               SharkClient.PendingRequest request;
               synchronized (SharkClient.this.timeoutRecords) {
                  request = SharkClient.this.timeoutRecords.get(cmdId);
                  // The parked record is deleted here whether or not a handler entry is found.
                  SharkClient.this.timeoutRecords.delete(cmdId);
               }
               if (entry != null && request != null) {
                  // Type 0 records came from getRetryDelay and take the push path with their trace
                  // id; type 1 records came from getSendDelay and take the gift path with trace id
                  // 0.
                  if (request.type == 0) {
                     SharkClient.this.dispatchPushCallback(request.sessionId, request.request, entry);
                     return;
                  }
                  SharkClient.this.dispatchGiftCallback(request.sessionId, request.request, entry);
               }
            }
         } else {
            SharkClient client = SharkClient.this;
            // Start runs once; a second message 1 finds started true and does nothing.
            if (!client.started) {
               SharkEngine engineEnvironment = client.environment;
               ConnectionBuilder.Settings settings = engineEnvironment.config;
               // The client itself is passed twice, as it implements both PacketSizeProvider and
               // ChannelListener.
               client.sharkEngine = new SharkNetworkManager(client.context, client.config, client, client, engineEnvironment);
               client.executor = ThreadUtils.newSerialExecutor();
               client.started = true;
               int size;
               synchronized (client.pendingPackets) {
                  size = client.pendingPackets.size();
               }
               // Packets queued before start are sent now.
               if (size > 0) {
                  client.sendHandler.sendEmptyMessage(3);
               }
               // Deferred calls are replayed in this order; each method now sees started true and
               // acts instead of deferring again.
               if (client.flushPending) {
                  client.onResume();
               }
               if (client.refreshPending) {
                  SharkClient.drainPendingConfig(client);
               }
               if (client.pingPending) {
                  SharkClient.drainPendingPing(client);
               }
               if (client.guidPending) {
                  client.onRefreshGuid();
               }
               if (client.sessionPending) {
                  client.requestVid();
               }
               if (client.pushPending) {
                  client.requestVidTicket();
               }
               if (client.vidPending) {
                  client.onNetworkChanged();
               }
               if (client.vidTicketPending) {
                  if (client.started) {
                     AlarmScheduler2 scheduler = client.sharkEngine.getTcpNetworkManager2().keepAliveManager;
                     scheduler.handler.removeMessages(5);
                     scheduler.handler.sendEmptyMessageDelayed(5, 100L);
                  } else {
                     client.vidTicketPending = true;
                  }
               }
               SharkNetworkManager engine = client.sharkEngine;
               // On the main connection, a missing guid key triggers a guid request with a
               // GuidRetryCallback.
               if (engine.guidManager.isKeyMissing() && engine.engine.config.mainConnection) {
                  engine.requestGuid(new GuidRetryCallback(engine), true);
               }
               // The main connection also schedules work message 10 after 3000 ms, replacing any
               // one already queued.
               if (engine.engine.config.mainConnection) {
                  engine.workHandler.removeMessages(10);
                  engine.workHandler.sendEmptyMessageDelayed(10, 3000L);
               }
            }
         }
      }
   }

   /**
    * A push item parked in timeoutRecords: type 0 comes from getRetryDelay, type 1 from
    * getSendDelay. createdTime is wall-clock milliseconds for the 30-minute sweep, and sessionId
    * is the item's trace id (0 for type 1).
    */
   public static final class PendingRequest {
      public int type = 0;
      public long createdTime;
      public long sessionId;
      public ResponseItem request;

      public PendingRequest(int type, long createdTime, long sessionId, ResponseItem request) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39073, (short) 1);
         if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(type), Long.valueOf(createdTime), Long.valueOf(sessionId), request);
            return;
         }
         this.type = type;
         this.createdTime = createdTime;
         this.sessionId = sessionId;
         this.request = request;
      }
   }

   /**
    * Options stored with each handler by putCallback: success selects raw bytes over template
    * decoding, and result is what getSendDelay and getRetryDelay return.
    */
   public static final class CallbackState {
      public boolean success;
      public long result;

      public CallbackState(boolean success, long result) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39074, (short) 1);
         if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Boolean.valueOf(success), Long.valueOf(result)});
            return;
         }
         this.success = success;
         this.result = result;
      }
   }

   /**
    * One outgoing packet and its delivery state, shared by pendingPackets, a SendTask's maps and
    * the callback paths.
    */
   public static final class PacketInfo {
      public int serviceId;
      public int uin;
      public int cmdId;
      public JceStruct body;
      public byte[] encodedBody;
      public JceStruct responseBody;
      public int flags;
      public ResultCallback2 pushCallback;
      public ExtendedCallback giftCallback;
      /**
       * Null until onBatchResult fills it with the response bytes meant for raw-byte callbacks.
       */
      public byte[] rawBody;
      public ResponseHolder responseHolder;
      public long timeoutMs;
      public long sendTime;
      /**
       * targetUin and traceId are set only for broadcast-style packets, those created with flag
       * bit 30.
       */
      public int targetUin;
      public int seqNo;
      /**
       * 1 marks encodedBody as PayloadMessage bytes for doWork; onBatchResult also sets it when
       * the response was a PayloadMessage.
       */
      public int retryFlag;
      public long traceId;
      public long createTime;

      public PacketInfo(int serviceId, int uin, long taskId, int cmdId, JceStruct body, byte[] encodedBody, JceStruct responseBody, int flags, ResultCallback2 pushCallback, ExtendedCallback giftCallback) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39075, (short) 1);
         if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(serviceId), Integer.valueOf(uin), Long.valueOf(taskId),
                  Integer.valueOf(cmdId), body, encodedBody, responseBody, Integer.valueOf(flags), pushCallback, giftCallback);
            return;
         }
         // timeoutMs -1 means no ack timer is posted, and isExpired then uses 600000 ms.
         this.timeoutMs = -1L;
         this.sendTime = 0L;
         this.createTime = System.currentTimeMillis();
         this.retryFlag = 0;
         // Each packet draws a new sequence number from ServiceLocator's primary source; it keys
         // the pending map, the timers and the progress records.
         int seq = this.seqNo = ServiceLocator.getPrimary().next();
         this.serviceId = serviceId;
         this.uin = uin;
         this.cmdId = cmdId;
         this.body = body;
         this.encodedBody = encodedBody;
         this.responseBody = responseBody;
         this.flags = flags;
         this.pushCallback = pushCallback;
         this.giftCallback = giftCallback;
         this.responseHolder = new ResponseHolder(seq);
      }

      public static boolean isExpired(SharkClient.PacketInfo packet) {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39075, (short) 2);
         if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, packet);
         }
         // abs also counts a backward clock jump as age. Example: timeoutMs -1 becomes 600000, so
         // a packet created 660000 ms ago is expired and one created 300000 ms ago is not.
         long age = Math.abs(System.currentTimeMillis() - packet.createTime);
         long timeout = packet.timeoutMs;
         if (timeout <= 0L) {
            timeout = 600000L;
         }

         return age >= timeout;
      }
   }
}

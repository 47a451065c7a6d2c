/*
 * Request pipeline between callers and the channel. sendPacket wraps blocks in a PendingRequest2
 * and parks it in pendingQueue. Work message 1 drains that queue onto the serial executor, where
 * SharkSendTask registers each request in requestMap by seqId, arms a timeout and passes it to
 * ChannelManager. Replies return through channelListener, which decodes them with parseResponse,
 * matches them to a request and finishes it with completeRequest. Work message 1 holds the queue
 * back while guidManager reports a missing key, or while the vid is empty in batch mode, and asks
 * for them instead.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

public final class SharkNetworkManager {
    public Context context;
    /**
     * Request built by GuidRequestTask and sent by work message 20; findRequest checks it before
     * requestMap.
     */
    public PendingRequest2 guidRequest = null;
    public LocalStore config;
    public ChannelListener listener;
    public WorkHandler workHandler;
    public Handler mainHandler;
    public PacketSizeProvider sizeProvider;
    public ExecutorService executor;
    /**
     * Last register header recorded as sent; prepareRequest compares against it to decide whether
     * the next packet needs a header.
     */
    public SyncRecord cachedRegisterInfo;
    /**
     * Forces the next non-raw prepareRequest to attach a header. Set when a response item has
     * count 3; cleared whenever a header is recorded as sent.
     */
    public boolean needRefresh;
    public SyncController guidManager;
    public TicketManager vidManager;
    public SecretKeyManager secretKeyManager;
    /**
     * Built once from "b" or "f" and the process id, then reused as the header token.
     */
    public String processKey;
    public ChannelManager channel;
    public SharkEngine engine;
    public ChannelManager.ChannelCallback channelListener;
    /**
     * Urgent request built by sendPendingList and sent by work message 20; findRequest checks it
     * second.
     */
    public PendingRequest2 vidRequest = null;
    /**
     * Requests waiting to be sent, guarded by their own monitor. Drained by work message 1 and
     * refilled by message 11.
     */
    public ArrayList<PendingRequest2> pendingQueue = new ArrayList<>();
    /**
     * Requests handed to the channel, keyed by seqId and guarded by their own monitor. Entries
     * leave on completion, timeout or failAllRequests.
     */
    public LinkedHashMap<Integer, PendingRequest2> requestMap = new LinkedHashMap<>();
    /**
     * These flags and times let only one GUID task and one vid task run at a time, while the times
     * let a stuck flag expire.
     */
    public boolean guidRequesting = false;
    public boolean vidRequesting = false;
    public long lastGuidTime = 0;
    public long lastVidTime = 0;

    public SharkNetworkManager(Context context2, LocalStore localStore, ChannelListener channelListener2, PacketSizeProvider packetSizeProvider, SharkEngine sharkEngine) {
        this.needRefresh = false;
        this.context = context2;
        this.config = localStore;
        this.listener = channelListener2;
        this.sizeProvider = packetSizeProvider;
        this.engine = sharkEngine;
        int i = sharkEngine.config.appId;
        // When the channel names a request, only that request is finished. Without one, an error
        // fails every request in requestMap but leaves pendingQueue untouched.
        this.channelListener = new ChannelManager.ChannelCallback() {

            @Override // talvarix.internal.ChannelManager.ChannelCallback
            public final void onError(boolean z, int i, PendingRequest2 pendingRequest2) {
                if (pendingRequest2 != null) {
                    SharkNetworkManager.this.completeRequest(pendingRequest2, i, null);
                } else {
                    SharkNetworkManager.this.failAllRequests(i, false);
                }
            }

            @Override // talvarix.internal.ChannelManager.ChannelCallback
            public final void onResponse(boolean z, int i, byte[] bArr, PendingRequest2 pendingRequest2) {
                PendingRequest2 pendingRequest22;
                // A non-zero transport code, an empty body and a one-byte ack are each handled
                // before any decoding.
                if (i != 0) {
                    if (pendingRequest2 != null) {
                        SharkNetworkManager.this.completeRequest(pendingRequest2, i, null);
                    } else {
                        SharkNetworkManager.this.failAllRequests(i, false);
                    }
                } else if (bArr == null || bArr.length == 0) {
                    if (pendingRequest2 != null) {
                        SharkNetworkManager.this.completeRequest(pendingRequest2, -21001805, null);
                    } else {
                        SharkNetworkManager.this.failAllRequests(-21001805, false);
                    }
                } else if (!SharkNetworkManager.this.handleAckPacket(bArr)) {
                    ParseResult parseResponse = SharkNetworkManager.this.parseResponse(bArr);
                    // The request named by the channel wins; otherwise the one found from the
                    // packet's filter field is used.
                    if (pendingRequest2 != null) {
                        pendingRequest22 = pendingRequest2;
                    } else {
                        pendingRequest22 = parseResponse.responseRequest;
                    }
                    int i2 = parseResponse.resultCode;
                    if (i2 != 0) {
                        // needRetry marks a rejected session key. The key is dropped from the
                        // cache so the next send fetches a new one, and the request may be resent
                        // once.
                        if (parseResponse.needRetry) {
                            if (pendingRequest22 != null) {
                                SessionInfo sessionInfo = pendingRequest22.sessionKey;
                                SecretKeyManager secretKeyManager = SharkNetworkManager.this.secretKeyManager;
                                if (!(sessionInfo == null || TextUtils.isEmpty(sessionInfo.randomKey))) {
                                    // drop the cached session key the server rejected
                                    synchronized (secretKeyManager.lock) {
                                        String str = secretKeyManager.sessionKey.randomKey;
                                        // Cleared only while the cache still holds the rejected
                                        // key, so a newer key stored meanwhile survives.
                                        if (!TextUtils.isEmpty(str) && str.equals(sessionInfo.randomKey)) {
                                            secretKeyManager.sessionKey.randomKey = null;
                                            secretKeyManager.sessionKey.sessionId = null;
                                        }
                                        if (secretKeyManager.cachedPair != null && secretKeyManager.cachedPair.first != null && secretKeyManager.cachedPair.first.equals(sessionInfo.randomKey)) {
                                            secretKeyManager.cachedPair = null;
                                        }
                                    }
                                }
                                // Only the first rejection resends: retryCount goes from 0 to 1
                                // and message 11 requeues the request after 100 ms. A second
                                // rejection, or a request with isPending set, completes with the
                                // server code.
                                if (pendingRequest22.retryCount == 0) {
                                    SharkNetworkManager.this.reportItemsFailed(pendingRequest22, 22);
                                    if (!pendingRequest22.isPending) {
                                        pendingRequest22.retryCount++;
                                        SharkNetworkManager.this.workHandler.sendMessageDelayed(SharkNetworkManager.this.workHandler.obtainMessage(11, pendingRequest22), 100);
                                    } else {
                                        SharkNetworkManager.this.completeRequest(pendingRequest22, i2, null);
                                    }
                                } else {
                                    SharkNetworkManager.this.completeRequest(pendingRequest22, i2, null);
                                }
                            } else {
                                SharkNetworkManager.this.failAllRequests(i2, false);
                            }
                        } else if (pendingRequest22 != null) {
                            SharkNetworkManager.this.completeRequest(pendingRequest22, i2, null);
                        } else {
                            SharkNetworkManager.this.failAllRequests(i2, false);
                        }
                    } else if (parseResponse.body.items == null || parseResponse.body.items.size() == 0) {
                        SharkNetworkManager.this.completeRequest(pendingRequest22, -21002600, null);
                    } else {
                        // Any item with count 3 sets needRefresh, so the next packet carries a
                        // full header.
                        if (parseResponse.body.items.size() > 0) {
                            Iterator<ResponseItem> it = parseResponse.body.items.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                ResponseItem next = it.next();
                                if (next != null && next.count == 3) {
                                    SharkNetworkManager.this.needRefresh = true;
                                    break;
                                }
                            }
                        }
                        // Only sync items reach the callback; retry items and other items are
                        // handed to sizeProvider.
                        ArrayList<ResponseItem> arrayList = new ArrayList<>();
                        int size = parseResponse.body.items.size();
                        for (int i3 = 0; i3 < size; i3++) {
                            ResponseItem responseItem = parseResponse.body.items.get(i3);
                            if (responseItem != null) {
                                boolean isSyncItem = PacketCodec.isSyncItem(responseItem);
                                boolean isRetryItem = PacketCodec.isRetryItem(responseItem);
                                if (isSyncItem) {
                                    arrayList.add(responseItem);
                                } else if (isRetryItem) {
                                    SharkNetworkManager.this.sizeProvider.getRetryDelay(responseItem);
                                } else {
                                    SharkNetworkManager.this.sizeProvider.getSendDelay(responseItem);
                                }
                            }
                        }
                        // Each sync item's engine task gets a size label of body length plus 4 and
                        // the item count, e.g. a 96-byte body with 3 items gives "100/3". With no
                        // sync items the request is not completed here and stays until its
                        // timeout.
                        if (arrayList.size() > 0) {
                            Iterator<ResponseItem> it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                ResponseItem next2 = it2.next();
                                if (next2 != null) {
                                    SharkNetworkManager.this.engine.responseHandler.updateTask(next2.code, next2.status, 61, i, String.format("%d/%d", Integer.valueOf(bArr.length + 4), Integer.valueOf(parseResponse.body.items.size())));
                                }
                            }
                            if (pendingRequest22 != null) {
                                SharkNetworkManager.this.completeRequest(pendingRequest22, 0, arrayList);
                            }
                        }
                    }
                }
            }
        };
        // The helpers are created after channelListener because ChannelManager takes it. Both
        // handlers share the engine's looper, so work messages and timeouts run on one thread.
        this.secretKeyManager = new SecretKeyManager(this);
        this.guidManager = new SyncController(this.context, this, i);
        this.vidManager = new TicketManager(this);
        this.executor = ThreadUtils.newSerialExecutor();
        this.channel = new ChannelManager(this.context, this.config, this.channelListener, this);
        this.workHandler = new WorkHandler(this.engine.getLooper());
        this.mainHandler = new CallbackHandler(this, this.engine.getLooper());
    }

    /**
     * Null-aware string equality: two nulls are equal, a single null is not.
     */
    public static boolean equalsNullable(String str, String str2) {
        if (str == null && str2 == null) {
            return true;
        }
        if (str == null || str2 == null) {
            return false;
        }
        return str.equals(str2);
    }

    /**
     * Decodes a reply packet into a ParseResult. It decodes the OptionEnvelope, finds the request
     * by the option's filter and treats a non-zero limit as a server code. It then picks or
     * derives the session key, decrypts, inflates and decodes the ItemList2. Each failing step
     * sets its own negative resultCode and skips the rest, and any exception gives -2500.
     */
    public final ParseResult parseResponse(byte[] bArr) {
        ParseResult parseResult = new ParseResult((byte) 0);
        try {
            if (bArr == null || bArr.length == 0) {
                parseResult.resultCode = -1800;
            } else {
                OptionEnvelope optionEnvelope = JceCodec.decodeNew(bArr, new OptionEnvelope(), false);
                if (optionEnvelope == null) {
                    parseResult.resultCode = -2300;
                } else if (optionEnvelope.option == null) {
                    parseResult.resultCode = -2200;
                } else {
                    QueryOption queryOption = optionEnvelope.option;
                    // A filter of 0 names no request; such packets are decoded even without a
                    // valid session key.
                    boolean z = queryOption.filter == 0;
                    parseResult.responseRequest = findRequest(queryOption.filter);
                    if (queryOption.limit != 0) {
                        parseResult.resultCode = queryOption.limit;
                        // Limit 2 is the code that channelListener treats as a rejected session
                        // key.
                        parseResult.needRetry = queryOption.limit == 2;
                    } else {
                        SessionInfo sessionInfo = parseResult.responseRequest != null ? parseResult.responseRequest.sessionKey : null;
                        // Without a key in the envelope, the request's own session key is used, or
                        // else the manager's current one. With a key, SecretKeyManager derives the
                        // session from it, starting from the request's key.
                        if (optionEnvelope.key == null || optionEnvelope.key.length <= 0) {
                            if (sessionInfo == null) {
                                sessionInfo = this.secretKeyManager.copySessionKey();
                            }
                            if (!SessionInfo.isValid(sessionInfo) && !z) {
                                parseResult.resultCode = -1900;
                                return parseResult;
                            }
                        } else {
                            sessionInfo = this.secretKeyManager.handleKeyResponse(optionEnvelope.key, sessionInfo);
                            if (!SessionInfo.isValid(sessionInfo)) {
                                parseResult.resultCode = -2000;
                                return parseResult;
                            }
                        }
                        byte[] bArr2 = optionEnvelope.value;
                        if (bArr2 == null || bArr2.length == 0) {
                            parseResult.resultCode = -2100;
                        } else {
                            byte[] bArr3 = null;
                            byte[] keyBytes = StringUtil2.toUtf8Bytes(sessionInfo.randomKey);
                            // bit 2 of the option flags: body is not encrypted, bit 1: body is not compressed
                            if ((queryOption.offset & 2) == 0) {
                                bArr2 = this.engine.store.decrypt(bArr2, keyBytes);
                            }
                            if (bArr2 != null && bArr2.length != 0) {
                                if ((queryOption.offset & 1) == 0) {
                                    byte[] inflate = ZlibUtil.inflate(bArr2);
                                    if (inflate != null && inflate.length != 0) {
                                        bArr3 = inflate;
                                    }
                                } else {
                                    bArr3 = bArr2;
                                }
                            }
                            // Empty output from decryption or inflation both end here as -600.
                            if (bArr3 == null || bArr3.length <= 0) {
                                parseResult.resultCode = -600;
                            } else {
                                ItemList2 itemList2 = JceCodec.decodeNew(bArr3, new ItemList2(), false);
                                if (itemList2 == null) {
                                    parseResult.resultCode = -2400;
                                } else {
                                    parseResult.resultCode = 0;
                                    parseResult.body = itemList2;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            parseResult.resultCode = -2500;
        }
        return parseResult;
    }

    /**
     * Requests without items are ignored and get no callback. Otherwise the request is queued,
     * each block is marked with status 20, and work message 1 is posted to drain the queue.
     */
    public final void enqueueRequest(PendingRequest2 pendingRequest2) {
        if (pendingRequest2.items != null && pendingRequest2.items.size() > 0) {
            synchronized (this.pendingQueue) {
                this.pendingQueue.add(pendingRequest2);
            }
            Iterator<DataBlock> it = pendingRequest2.items.iterator();
            while (it.hasNext()) {
                DataBlock next = it.next();
                if (next != null) {
                    this.engine.responseHandler.setStatus(next.type, next.version, 20);
                }
            }
            this.workHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Cancels the request's timeout message, removes its map entry and runs its callback.
     * Exceptions from the callback are swallowed, so one failing listener does not stop the loop
     * in failAllRequests.
     */
    public final void completeRequest(PendingRequest2 pendingRequest2, int i, ArrayList<ResponseItem> arrayList) {
        if (pendingRequest2 != null) {
            try {
                this.mainHandler.removeMessages(1, pendingRequest2);
                removeRequest(pendingRequest2.seqId);
                if (pendingRequest2.callback != null) {
                    pendingRequest2.callback.onComplete(i, arrayList);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets engine status i on each non-null block; does nothing for a null request or an empty
     * block list.
     */
    public final void reportItemsFailed(PendingRequest2 pendingRequest2, int i) {
        if (pendingRequest2 != null && pendingRequest2.items != null && pendingRequest2.items.size() > 0) {
            Iterator<DataBlock> it = pendingRequest2.items.iterator();
            while (it.hasNext()) {
                DataBlock next = it.next();
                if (next != null) {
                    this.engine.responseHandler.setStatus(next.type, next.version, i);
                }
            }
        }
    }

    /**
     * Snapshots and clears requestMap, and with z also pendingQueue, under their locks. It then
     * completes each request after the locks are released, so callbacks run without the manager's
     * monitors held.
     */
    public final void failAllRequests(int i, boolean z) {
        ArrayList arrayList = new ArrayList();
        synchronized (this.requestMap) {
            arrayList.addAll(this.requestMap.values());
            this.requestMap.clear();
        }
        if (z) {
            synchronized (this.pendingQueue) {
                arrayList.addAll(this.pendingQueue);
                this.pendingQueue.clear();
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            completeRequest((PendingRequest2) it.next(), i, null);
        }
    }

    /**
     * Marks the blocks of every queued request with status i but leaves the requests queued, so a
     * later work message 1 can still send them.
     */
    public final void notifyPendingFailed(int i) {
        ArrayList arrayList;
        synchronized (this.pendingQueue) {
            arrayList = (ArrayList) this.pendingQueue.clone();
        }
        if (arrayList != null && arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                reportItemsFailed((PendingRequest2) it.next(), i);
            }
        }
    }

    /**
     * guidRequest and vidRequest are matched first by seqId; any other id is looked up in
     * requestMap.
     */
    public final PendingRequest2 findRequest(int i) {
        if (this.guidRequest == null || this.guidRequest.seqId != i) {
            if (this.vidRequest == null || this.vidRequest.seqId != i) {
                synchronized (this.requestMap) {
                    return this.requestMap.get(Integer.valueOf(i));
                }
            }
            return this.vidRequest;
        }
        return this.guidRequest;
    }

    public final PendingRequest2 removeRequest(int i) {
        synchronized (this.requestMap) {
            return this.requestMap.remove(Integer.valueOf(i));
        }
    }

    /**
     * Builds the bytes the channel sends for a request. A raw request is just its rawByte.
     * Otherwise the current session key is copied onto the request, so parseResponse can decrypt
     * the reply with the same key, and the blocks are bundled under seqId.
     */
    public final byte[] prepareRequest(PendingRequest2 pendingRequest2, boolean z, String str, LocalStore localStore) {
        byte[] bArr;
        if (pendingRequest2 == null) {
            return null;
        }
        if (pendingRequest2.isRaw) {
            bArr = new byte[]{pendingRequest2.rawByte};
        } else {
            SessionInfo copySessionKey = this.secretKeyManager.copySessionKey();
            pendingRequest2.sessionKey = copySessionKey;
            Context context2 = ConnectionHub.appContext;
            ArrayList<DataBlock> arrayList = pendingRequest2.items;
            boolean z2 = this.engine.config.mainConnection;
            BlockBundle blockBundle = new BlockBundle();
            blockBundle.kind = pendingRequest2.seqId;
            blockBundle.blocks = arrayList;
            // With z false, or for pending, urgent or direct requests, a fresh header is always
            // attached. In the other cases the header goes only when it differs from
            // cachedRegisterInfo or needRefresh is set.
            if (!z || pendingRequest2.isPending || pendingRequest2.isUrgent || pendingRequest2.isDirect) {
                blockBundle.header = buildRegisterInfo(context2, copySessionKey, str, localStore, z2);
                if (z) {
                    this.cachedRegisterInfo = blockBundle.header;
                    this.needRefresh = false;
                }
            } else if (!pendingRequest2.isRaw) {
                SyncRecord syncRecord = buildRegisterInfo(context2, copySessionKey, str, localStore, z2);
                SyncRecord syncRecord2 = this.cachedRegisterInfo;
                // z3: the register info differs from the one sent last time
                boolean z3 = syncRecord != null || syncRecord2 != null;
                if (syncRecord != null && syncRecord2 != null && syncRecord.version == syncRecord2.version && syncRecord.cmd == syncRecord2.cmd && equalsNullable(syncRecord.key, syncRecord2.key) && equalsNullable(syncRecord.token, syncRecord2.token) && equalsNullable(syncRecord.hbkey, syncRecord2.hbkey) && syncRecord.interval == syncRecord2.interval && syncRecord.ttl == syncRecord2.ttl && syncRecord.timestamp == syncRecord2.timestamp && syncRecord.sub == syncRecord2.sub && equalsNullable(syncRecord.debug, syncRecord2.debug)) {
                    // The ext values match when both are null, or when both have the same type and
                    // value. For example, if every field matches and both ext are null, z3 becomes
                    // false and the bundle is sent without a header unless needRefresh is set.
                    z3 = !((syncRecord.ext == null && syncRecord2.ext == null) || (syncRecord.ext != null && syncRecord2.ext != null && syncRecord.ext.type == syncRecord2.ext.type && equalsNullable(syncRecord.ext.value, syncRecord2.ext.value)));
                }
                if (z3 || this.needRefresh) {
                    blockBundle.header = syncRecord;
                    this.cachedRegisterInfo = blockBundle.header;
                    this.needRefresh = false;
                }
            }
            bArr = encodePacket(blockBundle, str, pendingRequest2);
        }
        return bArr;
    }

    /**
     * Returns null without a store. The header takes the network types, the session id (empty
     * without a session), the ticket from vidManager and the process key, while cmd, timestamp,
     * sub and debug are fixed. Only the varying fields can therefore make prepareRequest resend
     * it.
     */
    public final SyncRecord buildRegisterInfo(Context context2, SessionInfo sessionInfo, String str, LocalStore localStore, boolean z) {
        if (localStore == null) {
            return null;
        }
        SyncRecord syncRecord = new SyncRecord();
        syncRecord.hbkey = sessionInfo != null ? sessionInfo.sessionId : "";
        syncRecord.interval = 6710;
        syncRecord.version = NetworkUtils3.getMobileNetworkType(context2);
        syncRecord.ttl = NetworkUtils3.getSubNetworkType(context2);
        syncRecord.cmd = -1;
        syncRecord.key = str;
        syncRecord.timestamp = 0;
        syncRecord.sub = 0;
        syncRecord.debug = null;
        syncRecord.ext = this.vidManager.createTicketInfo();
        // Computed lazily once per manager, e.g. pid 1234 on the main connection gives "b1234" and
        // otherwise "f1234".
        if (this.processKey == null) {
            this.processKey = (z ? "b" : "f") + android.os.Process.myPid();
        }
        syncRecord.token = this.processKey;
        return syncRecord;
    }

    /**
     * Encodes the bundle, wraps it behind a ClientInfo2 header and encrypts the result with the
     * store. Any failure or throw returns null.
     */
    public final byte[] encodePacket(BlockBundle blockBundle, String str, PendingRequest2 pendingRequest2) {
        try {
            byte[] encode = JceCodec.encode(blockBundle);
            if (encode == null) {
                return null;
            }
            Envelope envelope = new Envelope();
            envelope.info = new ClientInfo2();
            envelope.info.version = 20;
            envelope.info.deviceId = str;
            envelope.info.flags = this.engine.getLimit();
            envelope.info.retryCount = blockBundle.kind;
            envelope.info.timeout = blockBundle.seq;
            byte[] wrapBody = PacketCodec.wrapBody(encode, envelope.info);
            if (wrapBody == null) {
                return null;
            }
            // With a valid session key, its id goes in appKey and its random key encrypts the
            // body. Without one, SecretKeyManager supplies the key string and the payload bytes
            // placed in the envelope, and event 21 is reported.
            if (SessionInfo.isValid(pendingRequest2.sessionKey)) {
                envelope.payload = null;
                envelope.info.appKey = pendingRequest2.sessionKey.sessionId;
                envelope.signature = PacketCodec.encryptBody(wrapBody, StringUtil2.toUtf8Bytes(pendingRequest2.sessionKey.randomKey), this.engine.store);
            } else {
                Pair secretPair2 = this.secretKeyManager.getSecretPair2(pendingRequest2);
                String first = (String) secretPair2.first;
                envelope.payload = (byte[]) secretPair2.second;
                envelope.info.appKey = null;
                envelope.signature = PacketCodec.encryptBody(wrapBody, StringUtil2.toUtf8Bytes(first), this.engine.store);
                reportEvent(pendingRequest2, 21, 0, 0);
            }
            return JceCodec.encode(envelope);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Any one-byte packet counts as an ack and returns true, so onResponse stops there; other
     * lengths return false.
     */
    public final boolean handleAckPacket(byte[] bArr) {
        if (bArr == null || bArr.length != 1) {
            return false;
        }
        // The engine maps the byte to a seqId. A negative result, or an id with no request in
        // requestMap, is consumed without completing anything.
        int indexOf = this.engine.responseHandler.getResultCode(bArr[0]);
        if (indexOf >= 0) {
            PendingRequest2 pendingRequest2 = null;
            synchronized (this.requestMap) {
                pendingRequest2 = this.requestMap.get(Integer.valueOf(indexOf));
            }
            if (pendingRequest2 != null) {
                completeRequest(pendingRequest2, 0, null);
            }
        }
        return true;
    }

    public final void reportEvent(PendingRequest2 pendingRequest2, int i, int i2, int i3) {
        this.engine.responseHandler.reportBatch(i, pendingRequest2, i2, i3);
    }

    /**
     * Requests without items never reach the executor. Otherwise a SharkSendTask performs the send
     * on the serial executor, in submission order.
     */
    public static void submitPending(SharkNetworkManager sharkNetworkManager, PendingRequest2 pendingRequest2) {
        if (pendingRequest2 != null && pendingRequest2.items != null && pendingRequest2.items.size() != 0) {
            sharkNetworkManager.executor.submit(new SharkSendTask(sharkNetworkManager, "submitSharkSend", pendingRequest2.items, pendingRequest2));
        }
    }

    /**
     * Wraps the blocks with requestId i and payloadSize j. The timeout argument is 0, so
     * SharkSendTask falls back to its ten-minute default.
     */
    public final void sendPacket(boolean z, int i, long j, ArrayList<DataBlock> arrayList, ResponseCallback responseCallback) {
        PendingRequest2 pendingRequest2 = new PendingRequest2(i, false, false, false, j, arrayList, responseCallback, 0);
        pendingRequest2.isRetrying = z;
        enqueueRequest(pendingRequest2);
        boolean z2 = this.engine.config.mainConnection;
        Iterator<DataBlock> it = arrayList.iterator();
        while (it.hasNext()) {
            if (it.next().type == 2) {
                z2 = false;
            }
        }
        // On the main connection a config fetch follows the send, unless any block has type 2.
        if (z2) {
            this.guidManager.fetchConfig(false, null);
        }
    }

    /**
     * With z set and a stored vid, answers 0 at once. Otherwise resultCallback is reached only
     * through the listener. A non-main connection then broadcasts through work message 6, and the
     * main connection queues work message 3, which runs GuidRequestTask.
     */
    public final void requestVid(final ResultCallback resultCallback, boolean z) {
        if (z) {
            String vid = this.config.getVid();
            if (!TextUtils.isEmpty(vid)) {
                resultCallback.onResult(0, vid);
                return;
            }
        }
        if (this.listener != null) {
            this.listener.onTicketResult(resultCallback);
        }
        if (!this.engine.config.mainConnection) {
            this.workHandler.removeMessages(6);
            this.workHandler.sendEmptyMessage(6);
            return;
        }
        scheduleSendRetry();
    }

    /**
     * With z set and a stored GUID, answers 0 at once. Otherwise the listener gets intCallback. A
     * non-main connection then broadcasts through work message 7, and the main connection queues
     * work message 2, which runs VidRequestTask.
     */
    public final void requestGuid(final IntCallback intCallback, boolean z) {
        if (z && !TextUtils.isEmpty(this.config.getGuid())) {
            intCallback.onInt(0);
            return;
        }
        if (this.listener != null) {
            this.listener.onGuidResult(intCallback);
        }
        if (!this.engine.config.mainConnection) {
            this.workHandler.removeMessages(7);
            this.workHandler.sendEmptyMessage(7);
            return;
        }
        scheduleVidRetry();
    }

    /**
     * Stores an urgent request in vidRequest and asks work message 20 with arg1 3 to send it.
     * Because isUrgent is set, prepareRequest always attaches a header.
     */
    public final void sendPendingList(final ArrayList<DataBlock> arrayList, final ResponseCallback responseCallback) {
        this.vidRequest = new PendingRequest2(0, true, false, false, 0, arrayList, responseCallback, 0);
        this.vidRequest.isUrgent = true;
        this.workHandler.obtainMessage(20, 3, 0).sendToTarget();
    }

    /**
     * Throws RuntimeException unless the TCP channel reports connected.
     */
    public final TcpNetworkManager getTcpNetworkManager2() {
        if (this.channel.tcpChannel.channel.state.connected) {
            return this.channel.tcpManager;
        }
        throw new RuntimeException("getTcpNetworkManager(), without TcpChannel!");
    }

    /**
     * Zero resumes draining the queue. A non-zero code fails all in-flight and queued requests
     * after shifting it by 800000000, e.g. 5 becomes 800000005 and -5 becomes -800000005.
     */
    public static void handleGuidResult(SharkNetworkManager sharkNetworkManager, int i) {
        if (i == 0) {
            sharkNetworkManager.workHandler.sendEmptyMessage(1);
            return;
        }
        // move the error code into this request type's range
        sharkNetworkManager.failAllRequests(i > 0 ? Math.abs(-800000000) + i : -800000000 + i, true);
    }

    /**
     * Works like handleGuidResult with 600000000, e.g. -3 becomes -600000003. Requests are failed
     * only in batch mode; otherwise a non-zero code leaves them queued.
     */
    public static void handleVidResult(SharkNetworkManager sharkNetworkManager, int i) {
        if (i == 0) {
            sharkNetworkManager.workHandler.sendEmptyMessage(1);
            return;
        }
        // move the error code into this request type's range
        int mapError = i > 0 ? Math.abs(-600000000) + i : -600000000 + i;
        if (sharkNetworkManager.vidManager.isBatchMode()) {
            sharkNetworkManager.failAllRequests(mapError, true);
        }
    }

    /**
     * Every schedule method removes its message before posting it, so a burst of calls leaves one
     * queued message. Messages 4 and 5 also wait 1000 ms.
     */
    public final void scheduleSendRetry() {
        this.workHandler.removeMessages(3);
        this.workHandler.sendEmptyMessage(3);
    }

    public final void scheduleVidRequest() {
        this.workHandler.removeMessages(5);
        this.workHandler.sendEmptyMessageDelayed(5, 1000);
    }

    public final void scheduleGuidRefresh() {
        this.workHandler.removeMessages(4);
        this.workHandler.sendEmptyMessageDelayed(4, 1000);
    }

    public final void scheduleVidRetry() {
        this.workHandler.removeMessages(2);
        this.workHandler.sendEmptyMessage(2);
    }

    /**
     * Dispatches work messages on the engine's looper. 1 drains the queue, 2 and 3 start the vid
     * and GUID tasks, 4 and 5 refresh config and ticket, 6 to 8 broadcast, 10 refreshes both
     * inline, 11 requeues a rejected request, and 20 sends a special request.
     */
    public final class WorkHandler extends MessageHandler {
        // enclosing manager, reached by the tasks this handler posts
        public final SharkNetworkManager manager = SharkNetworkManager.this;

        public WorkHandler(Looper looper) {
            super(looper, "SharkNetwork-WorkHandler");
        }

        @Override // talvarix.internal.MessageHandler
        public final void dispatch(Message message) {
            switch (message.what) {
                case 1:
                    // Drops drain messages already queued, since this pass takes the whole queue.
                    SharkNetworkManager.this.workHandler.removeMessages(1);
                    // While the key is missing, queued blocks get status 23 and stay queued.
                    // Outside the main connection, a zero result reaching TicketRetryCallback
                    // reposts this message.
                    if (SharkNetworkManager.this.guidManager.isKeyMissing()) {
                        SharkNetworkManager.this.notifyPendingFailed(23);
                        SharkNetworkManager.this.requestVid(new TicketRetryCallback(SharkNetworkManager.this), false);
                        return;
                    } else if (SharkNetworkManager.this.vidManager.isBatchMode() && TextUtils.isEmpty(SharkNetworkManager.this.vidManager.vid)) {
                        SharkNetworkManager.this.notifyPendingFailed(25);
                        SharkNetworkManager.this.requestGuid(new GuidRetryCallback(SharkNetworkManager.this), false);
                        return;
                    } else {
                        ArrayList arrayList = null;
                        // The queue is copied and cleared under its lock, and submission happens
                        // after the lock is released.
                        synchronized (SharkNetworkManager.this.pendingQueue) {
                            if (SharkNetworkManager.this.pendingQueue.size() > 0) {
                                arrayList = (ArrayList) SharkNetworkManager.this.pendingQueue.clone();
                                SharkNetworkManager.this.pendingQueue.clear();
                            }
                        }
                        if (arrayList != null) {
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                PendingRequest2 pendingRequest2 = (PendingRequest2) it.next();
                                if (pendingRequest2 != null) {
                                    boolean z = pendingRequest2.isRaw;
                                    SharkNetworkManager.submitPending(SharkNetworkManager.this, pendingRequest2);
                                }
                            }
                            return;
                        }
                        return;
                    }
                case 2:
                    SharkNetworkManager.this.executor.submit(new VidRequestTask(this));
                    return;
                case 3:
                    SharkNetworkManager.this.executor.submit(new GuidRequestTask(this));
                    return;
                case 4:
                    SharkNetworkManager.this.executor.submit(new CountedTask() {

                        @Override // talvarix.internal.CountedTask
                        public final void doWork() {
                            SharkNetworkManager.this.guidManager.fetchConfig(true, null);
                        }
                    });
                    return;
                case 5:
                    SharkNetworkManager.this.executor.submit(new CountedTask() {

                        @Override // talvarix.internal.CountedTask
                        public final void doWork() {
                            SharkNetworkManager.this.vidManager.refreshTicket(false, 0);
                        }
                    });
                    return;
                case 6:
                    Context context = SharkNetworkManager.this.context;
                    String str3 = SharkNetworkManager.this.engine.config.appKey;
                    try {
                        // Each broadcast is limited to this package and to ConnectionHub's
                        // permission and carries the app key; failures are swallowed.
                        Intent intent = new Intent(String.format("action.reg.guid:%s", context.getPackageName()));
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("k.s.p", str3);
                        context.sendBroadcast(intent, ConnectionHub.getSharkPermission());
                        return;
                    } catch (Throwable th) {
                        return;
                    }
                case 7:
                    Context context2 = SharkNetworkManager.this.context;
                    String str4 = SharkNetworkManager.this.engine.config.appKey;
                    try {
                        Logger2.logInfo("VidManagerV2", "[shark_vid][shark_ipc]requestMainChannelRegisterTicket()");
                        Intent intent2 = new Intent(String.format("action.reg.tk:%s", context2.getPackageName()));
                        intent2.setPackage(context2.getPackageName());
                        intent2.putExtra("k.s.p", str4);
                        context2.sendBroadcast(intent2, ConnectionHub.getSharkPermission());
                        return;
                    } catch (Throwable th2) {
                        return;
                    }
                case 8:
                    Context context3 = SharkNetworkManager.this.context;
                    String str5 = SharkNetworkManager.this.engine.config.appKey;
                    try {
                        Logger2.logInfo("VidManagerV2", "[shark_vid][shark_ipc]requestMainChannelRegisterTicket()");
                        Intent intent3 = new Intent(String.format("action.get.vid:%s", context3.getPackageName()));
                        intent3.setPackage(context3.getPackageName());
                        intent3.putExtra("k.s.p", str5);
                        context3.sendBroadcast(intent3, ConnectionHub.getSharkPermission());
                        return;
                    } catch (Throwable th3) {
                        return;
                    }
                case 10:
                    String vid = SharkNetworkManager.this.config.getVid();
                    String str6 = SharkNetworkManager.this.config.store.get();
                    if ((TextUtils.isEmpty(vid) || TextUtils.isEmpty(str6) || vid.equals(str6)) && !TextUtils.isEmpty(vid) && TextUtils.isEmpty(str6)) {
                        SharkNetworkManager.this.config.setVid(vid);
                    }
                    String guid = SharkNetworkManager.this.config.getGuid();
                    if ((TextUtils.isEmpty(guid) || TextUtils.isEmpty((String) null) || guid.equals((String) null)) && !TextUtils.isEmpty(guid)) {
                        TextUtils.isEmpty((String) null);
                    }
                    // Unlike messages 4 and 5, both refreshes run on the handler thread itself
                    // rather than on the executor.
                    SharkNetworkManager.this.guidManager.fetchConfig(true, null);
                    SharkNetworkManager.this.vidManager.refreshTicket(false, 0);
                    return;
                case 11:
                    // Resend path from onResponse: the request leaves requestMap, rejoins
                    // pendingQueue and a drain is posted.
                    PendingRequest2 pendingRequest22 = (PendingRequest2) message.obj;
                    if (pendingRequest22 != null) {
                        synchronized (SharkNetworkManager.this.requestMap) {
                            SharkNetworkManager.this.requestMap.remove(Integer.valueOf(pendingRequest22.seqId));
                        }
                        synchronized (SharkNetworkManager.this.pendingQueue) {
                            SharkNetworkManager.this.pendingQueue.add(pendingRequest22);
                        }
                        SharkNetworkManager.this.workHandler.sendEmptyMessage(1);
                        return;
                    }
                    return;
                case 20:
                    // arg1 2 sends guidRequest and arg1 3 sends vidRequest; other values, or a
                    // null field, do nothing.
                    SharkNetworkManager.this.workHandler.removeMessages(20);
                    if (SharkNetworkManager.this.guidRequest != null && message.arg1 == 2) {
                        SharkNetworkManager.submitPending(SharkNetworkManager.this, SharkNetworkManager.this.guidRequest);
                        return;
                    } else if (SharkNetworkManager.this.vidRequest != null && message.arg1 == 3) {
                        SharkNetworkManager.submitPending(SharkNetworkManager.this, SharkNetworkManager.this.vidRequest);
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * resultCode starts at -1 and is overwritten on every path of parseResponse; body is set only
     * when the code is 0.
     */
    public static final class ParseResult {
        public ItemList2 body;
        public PendingRequest2 responseRequest;
        public int resultCode = -1;
        public boolean needRetry = false;

        public ParseResult(byte b2) {
            this();
        }

        public ParseResult() {
        }
    }

    /**
     * One outgoing request. seqId comes from ServiceLocator's secondary sequence at construction
     * and keys requestMap, timeouts and reply matching. sessionKey records the key used to
     * encrypt, and retryCount allows one resend after a rejected key.
     */
    public static final class PendingRequest2 {
        public SessionInfo sessionKey;
        public int requestId = 0;
        public boolean isSync = false;
        public boolean isPending = false;
        public boolean isUrgent = false;
        public boolean isDirect = false;
        public boolean isRaw = false;
        public long createTime = System.currentTimeMillis();
        public boolean isFinished = false;
        public byte rawByte = 0;
        public ArrayList<DataBlock> items;
        /**
         * Zero or negative means SharkSendTask uses its ten-minute default.
         */
        public long timeoutMillis = -1;
        public boolean isRetrying = false;
        public ResponseCallback callback;
        public int retryCount = 0;
        public int seqId;
        public long payloadSize;

        public PendingRequest2(int i, boolean z, boolean z2, boolean z3, long j, ArrayList<DataBlock> arrayList, ResponseCallback responseCallback, long j2) {
            this.requestId = i;
            this.isSync = z;
            this.isRaw = z2;
            this.isDirect = z3;
            this.payloadSize = j;
            this.items = arrayList;
            this.callback = responseCallback;
            this.seqId = ServiceLocator.getSecondary().next();
            this.timeoutMillis = j2;
        }

        /**
         * True once 600000 ms (ten minutes) have passed since construction; abs makes a clock
         * moved backwards count the same as one moved forward.
         */
        public final boolean isTimedOut() {
            return Math.abs(System.currentTimeMillis() - this.createTime) >= 600000;
        }

        public final boolean needsRetry() {
            return this.isRaw || this.isDirect;
        }
    }

    public interface ChannelListener {
        void onGuidResult(IntCallback intCallback);

        void onTicketResult(ResultCallback resultCallback);

        void onVidResult(ResultCallback3 resultCallback3);
    }

    public interface PacketSizeProvider {
        long getRetryDelay(ResponseItem responseItem);

        long getSendDelay(ResponseItem responseItem);
    }

    /**
     * completeRequest passes the result code, plus the sync items on success; failure paths pass
     * null.
     */
    public interface ResponseCallback {
        void onComplete(int i, ArrayList<ResponseItem> arrayList);
    }
}

/*
 * Obtains and keeps a vid string from the server and tells listeners about each result. The
 * constructor loads the stored vid and registers one provider for notification types 15020 and
 * 15021; their status code calls refreshTicket. refreshTicket asks buildTicketRequestIfNeeded
 * whether the config or tdid differs from the last ticket. requestTicket then sends the request
 * either batched through sendPendingList or directly through submitDefault, as isBatchMode
 * chooses. Every outcome goes through ResultCallback.dispatchResult. vid and alternateVid are
 * volatile, so a write from a response callback is seen by later reads on other threads.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class TicketManager {

    /**
     * Current ticket. createRequest sends it, and a non-empty response replaces it. While it is
     * empty, buildTicketRequestIfNeeded returns null and no request is sent.
     */
    public volatile String vid;
    /**
     * Override for createTicketInfo. resetVid sets it to null, and while it is null or empty, vid
     * is used instead.
     */
    public volatile String alternateVid;

    public SharkNetworkManager manager;

    /**
     * Inner rather than static, so each instance is tied to a TicketManager whose manager field
     * dispatchResult reads. A subclass outside this class must bind it with an outer.super() call,
     * as TicketRequestCallback does.
     */
    public abstract class ResultCallback {
        public ResultCallback() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39125, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TicketManager.this);
            }
        }

        /**
         * Receives the normalized code; in this file a non-zero code always comes with a null vid.
         */
        public abstract void onResult(int code, String vid);

        /**
         * Maps the code through ErrorCodes.normalize before the subclass sees it. The same masked code
         * then goes out in the package-scoped broadcast, so listeners and the callback always
         * agree.
         */
        public final void dispatchResult(int code, String vid) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39125, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, code, vid);
                return;
            }
            code = ErrorCodes.normalize(code);
            onResult(code, vid);
            // Runs after onResult, so an exception thrown there skips the broadcast. The context
            // is ConnectionHub.appContext and the appKey comes from the engine config, not from
            // the caller.
            sendTicketBroadcast(ConnectionHub.appContext,
                    manager.engine.config.appKey,
                    code, vid);
        }
    }

    /**
     * Broadcasts a result on an action built from the package name. setPackage limits delivery to
     * this package, and only receivers holding the permission from
     * ConnectionHub.getSharkPermission get it. The extra k.s.p carries appKey, k.rc the code and
     * k.tk the vid. Any throwable, including one from a null context, is swallowed.
     */
    public static void sendTicketBroadcast(Context context,
                                           String appKey,
                                           int code,
                                           String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{context, appKey, Integer.valueOf(code), vid});
            return;
        }

        try {
            String action = String.format("action.tk.got:%s", context.getPackageName());
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra("k.s.p", appKey);
            intent.putExtra("k.rc", code);
            intent.putExtra("k.tk", vid);
            context.sendBroadcast(intent, ConnectionHub.getSharkPermission());
        } catch (Throwable ignored) {
            return;
        }

    }

    /**
     * Seeds both ids with empty strings, loads the stored vid, replaces host.config.changeListener
     * and registers the notification provider. host must already have config and engine set, since
     * both are dereferenced here.
     */
    public TicketManager(SharkNetworkManager host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, host);
            return;
        }
        vid = "";
        alternateVid = "";
        manager = host;
        // Must follow the assignment of manager, which resetVid dereferences; afterwards
        // alternateVid is null rather than empty.
        resetVid();

        // This assignment replaces any listener already set on this config.
        host.config.changeListener = new LocalStore.ConfigListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39118, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TicketManager.this);
                }
            }
        };

        ResultProvider vidInfoProvider = new ResultProvider() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39121, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TicketManager.this);
                }
            }

            // Null data is ignored. For either registered type, status code 0 forces a refresh,
            // and code 1 refreshes only if buildTicketRequestIfNeeded finds a change. Other codes
            // do nothing, and the method always returns null.
            @Override
            public final Triple2<Long, Integer, JceStruct> provide(long uin, int type, JceStruct data) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39121, (short) 2);
                if (redirector != null) {
                    return (Triple2) redirector.redirect((short) 2,
                            new Object[]{this, Long.valueOf(uin), Integer.valueOf(type), data});
                }
                if (data == null) {
                    return null;
                }

                if (type == 15020 || type == 15021) {
                    IntValue3 status = (IntValue3) data;
                    if (status.code == 0) {
                        refreshTicket(true, 1);
                    } else if (status.code == 1) {
                        refreshTicket(false, 1);
                    }
                }
                return null;
            }
        };

        // The same provider is registered for both types, each with a fresh IntValue3 instance.
        manager.engine.notifyResult(15021, new IntValue3(),
                vidInfoProvider);
        manager.engine.notifyResult(15020, new IntValue3(),
                vidInfoProvider);
    }

    /**
     * Reloads vid from stored config and clears alternateVid, so createTicketInfo falls back to
     * vid.
     */
    public final void resetVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        vid = manager.config.getVid();
        alternateVid = null;
    }

    /**
     * Builds a type-1 NestedMessage whose value is alternateVid when it is non-empty, else vid.
     * For example, alternateVid null and vid "abc" give "abc".
     */
    public final NestedMessage createTicketInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 4);
        if (redirector != null) {
            return (NestedMessage) redirector.redirect((short) 4, this);
        }
        NestedMessage info = new NestedMessage();
        info.type = 1;
        info.value = !TextUtils.isEmpty(alternateVid) ? alternateVid : vid;

        return info;
    }

    /**
     * Packs config as the header, the current vid as description and the tdid as remark. remark is
     * the field that buildTicketRequestIfNeeded reads from the last ticket and compares with the
     * current tdid.
     */
    public final DataPacket createRequest(BaseInfo2 config, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 6);
        if (redirector != null) {
            return (DataPacket) redirector.redirect((short) 6, this, config, count);
        }
        DataPacket request = new DataPacket();
        request.header = config;
        request.description = vid;
        request.name = null;
        request.remark = manager.config.getTdid();
        request.count = count;
        return request;
    }

    public final boolean isTimeReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        long now = System.currentTimeMillis();

        return true;
    }

    /**
     * Returns a request to send, or null. An empty vid, or a null config from
     * SyncController.readConfig, gives null even when force is set. With force the request is
     * always built. Otherwise it is built when there is no last ticket or it has no header, when
     * the last ticket's tdid differs from the current one, or when SyncController.configChanged
     * reports a change. For example, an unchanged config with last tdid A and current tdid B still
     * gives a request.
     */
    public final DataPacket buildTicketRequestIfNeeded(boolean force, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 8);
        if (redirector != null) {
            return (DataPacket) redirector.redirect((short) 8,
                    new Object[]{this, Boolean.valueOf(force), Integer.valueOf(count)});
        }
        if (TextUtils.isEmpty(vid)) {
            return null;
        }

        isTimeReady();

        boolean needUpdate = false;

        BaseInfo2 newConfig = SyncController.readConfig(manager.config);

        if (newConfig == null) {
            return null;
        }

        if (!force) {
            DataPacket lastTicket = manager.config.getLastTicket();
            BaseInfo2 oldConfig = null;
            if (lastTicket != null) {
                oldConfig = lastTicket.header;
            }

            if (oldConfig == null) {
                needUpdate = true;
            } else {
                boolean configChanged = SyncController.configChanged(newConfig, oldConfig);
                String lastTdid = manager.config.getLastTicket().remark;
                String tdid = manager.config.getTdid();
                if (StringUtil2.isDifferent(lastTdid, tdid)) {
                    needUpdate = true;
                    AppLog.logDebug("VidManagerV2", "[shark_vid]getTicketInfoIfShouldUpdate() "
                            + "tdid is diff need update");
                } else {
                    needUpdate = configChanged;
                }

                if (!needUpdate) {
                    String currentVid = vid;
                    // The first check is made against null and never passes
                    if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(currentVid)) {
                        throw null;
                    }
                }
            }
        } else {
            needUpdate = true;
        }

        if (!needUpdate) {
            return null;
        }

        return createRequest(newConfig, count);
    }

    /**
     * Reads the engine config's needRefresh flag; requestTicket uses it to choose the batched
     * path.
     */
    public final boolean isBatchMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return manager.engine.config.needRefresh;
    }

    /**
     * Decodes the payload as a TextValue whose text is the new vid. A null payload, a failed
     * decode or empty text reports -21000700 and changes no state. On success it sets self.vid
     * first. It then stores the encoded request under key_v_i when the request, its encoding and
     * the codec output are all non-null. Finally it saves the vid in config and reports 0 with the
     * vid.
     */
    public static void handleTicketResponse(TicketManager self,
                                            BinaryPayload payload,
                                            ResultCallback callback,
                                            DataPacket request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, self, payload, callback, request);
            return;
        }
        if (payload.payload == null) {
            callback.dispatchResult(-21000700, null);
            return;
        }

        final TextValue message = JceCodec.decodeNew(
                payload.payload,
                new TextValue(),
                false);

        if (message == null
                || TextUtils.isEmpty(message.text)) {
            callback.dispatchResult(-21000700, null);
            return;
        }

        String vid = message.text;
        if (!TextUtils.isEmpty(vid)) {
            self.vid = vid;
            ConfigStorage storage = self.manager.config.store;
            // Keep the encoded request that produced this vid
            if (request != null) {
                byte[] encoded = JceCodec.encode(request);
                if (encoded != null) {
                    String value = storage.codec.encodeBytes(encoded);
                    if (value != null) {
                        storage.preferences.putString("key_v_i", value);
                    }
                }
            }
            self.manager.config.setVid(vid);
        }
        callback.dispatchResult(0, vid);
    }

    /**
     * Wraps the encoded ticket in a type-1 Packet and sends it with 5010. Batched mode wraps it
     * again in a DataBlock carrying a fresh session id, opens a task for that id before sending
     * and reads the reply from the first response item. Direct mode passes the Packet to
     * submitDefault. On success both paths reach handleTicketResponse.
     */
    public final void requestTicket(final DataPacket ticket, final ResultCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, ticket, callback);
            return;
        }
        Packet data = new Packet();
        data.type = 1;
        data.payload = JceCodec.encode(ticket);

        if (isBatchMode()) {
            // The id is drawn before the encoding checks, so a failed encode still uses one up.
            final int sessionId = ServiceLocator.getPrimary().next();

            // A failure to encode either the ticket or the wrapping Packet reports -20001500.
            if (data.payload == null) {
                callback.dispatchResult(-20001500, null);
                return;
            }

            final byte[] encoded = JceCodec.encode(data);

            if (encoded == null) {
                callback.dispatchResult(-20001500, null);
                return;
            }

            DataBlock dataBlock = new DataBlock();
            dataBlock.type = 5010;
            dataBlock.version = sessionId;
            dataBlock.payload = encoded;

            ArrayList<DataBlock> pending = new ArrayList<DataBlock>();
            pending.add(dataBlock);

            // Opened with the same id and 5010 that setProgress and finishTask use in the
            // completion callback, so these calls must stay in step.
            manager.engine.responseHandler.beginTask(
                    dataBlock.version,
                    5010,
                    -1L,
                    null);

            manager.sendPendingList(pending, new SharkNetworkManager.ResponseCallback() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39122, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TicketManager.this, Integer.valueOf(sessionId),
                                callback, ticket);
                    }
                }

                @Override
                public final void onComplete(int code, ArrayList<ResponseItem> data) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39122, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, code, data);
                        return;
                    }
                    // setProgress and finishTask run before any result check, so the pending
                    // entry is cleared even on failure.
                    manager.engine.responseHandler.setProgress(
                            5010,
                            sessionId,
                            code);

                    manager.engine.responseHandler.finishTask(
                            sessionId,
                            true);

                    // A non-zero transport code is passed on as is, apart from normalization in
                    // dispatchResult. A null or empty list, or a null first item, reports
                    // -21002600, and only the first item is read.
                    if (code != 0) {
                        callback.dispatchResult(code, null);
                        return;
                    }

                    if (data == null) {
                        callback.dispatchResult(-21002600, null);
                        return;
                    }

                    if (data.size() <= 0) {
                        callback.dispatchResult(-21002600, null);
                        return;
                    }

                    ResponseItem payload = data.get(0);
                    if (payload == null) {
                        callback.dispatchResult(-21002600, null);
                        return;
                    }

                    // A non-zero item count is reported as the result code, with a null vid.
                    if (payload.count != 0) {
                        callback.dispatchResult(payload.count, null);
                        return;
                    }
                    // Any non-zero itemFlags becomes -21300000. A null data array reports
                    // -21000005, and a failed BinaryPayload decode reports -21000700.
                    if (payload.itemFlags != 0) {
                        callback.dispatchResult(-21300000, null);
                        return;
                    }
                    byte[] enc = payload.data;
                    if (enc == null) {
                        callback.dispatchResult(-21000005, null);
                        return;
                    }

                    BinaryPayload response = JceCodec.decodeNew(enc,
                            new BinaryPayload(),
                            false);

                    if (response == null) {
                        callback.dispatchResult(-21000700, null);
                        return;
                    }
                    handleTicketResponse(TicketManager.this, response, callback, ticket);
                }
            });

            return;
        }

        // Direct path, used when isBatchMode is false.
        manager.engine.submitDefault(5010, data, new BinaryPayload(),
                0, new ResultCallback2() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39123, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, TicketManager.this, callback, ticket);
                        }
                    }

                    @Override
                    public final void onResult(int requestId, int code, int errorCode,
                                               JceStruct response) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39123, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, Integer.valueOf(requestId), Integer.valueOf(code),
                                    Integer.valueOf(errorCode), response);
                            return;
                        }
                        // code takes precedence over errorCode: code -5 with errorCode 7 reports
                        // -5, and code 0 with errorCode 7 reports 7.
                        if (code != 0 || errorCode != 0 || response == null) {
                            callback.dispatchResult(code == 0 ? errorCode : code, null);
                            return;
                        }

                        BinaryPayload msg = (BinaryPayload) response;
                        handleTicketResponse(TicketManager.this, msg, callback, ticket);
                    }
                });
    }

    /**
     * Sends a ticket request only when buildTicketRequestIfNeeded returns one. The callback's
     * onResult has no local body, so without a redirector the outcome reaches others only through
     * the broadcast in dispatchResult.
     */
    public final void refreshTicket(boolean force, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39126, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Boolean.valueOf(force), Integer.valueOf(count)});
            return;
        }
        DataPacket ticket = buildTicketRequestIfNeeded(force, count);

        if (ticket == null) {
            return;
        }

        requestTicket(ticket, new ResultCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39119, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TicketManager.this);
                }
            }

            @Override
            public final void onResult(int code, String vid) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39119, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, code, vid);
                }
            }
        });
    }
}

/*
 * Adapts an IOuterSharkInterface to the NetworkService calls, forwarding sends, push registration
 * and guid lookups to it. For a structured request, the request is encoded with ProtoCodec and
 * sent as raw bytes. The reply bytes are then decoded into the caller's response template before
 * the ResponseCallback runs. Pushes travel the other way: the registered listener turns incoming
 * bytes into a reply Triple, and requestPush adds decoding of the push body and encoding of the
 * reply. start and stop do nothing, so the wrapped interface must be usable as soon as the adapter
 * is built.
 */
package talvarix.internal;

import dualsim.common.IOuterSharkInterface;
import dualsim.common.Triple;

public final class SharkInterfaceAdapter implements NetworkService {

    /**
     * Every forwarding method dereferences this without a null check, so it must be set before any
     * call.
     */
    public IOuterSharkInterface sharkInterface;

    public SharkInterfaceAdapter(IOuterSharkInterface sharkInterface) {
        this.sharkInterface = sharkInterface;
    }

    @Override
    public final void start() {
        // do nothing
    }

    @Override
    public final void unregisterPush(int cmd) {
        sharkInterface.unregisterSharkPush(cmd);
    }

    @Override
    public final String getGuid() {
        return sharkInterface.getGuid();
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void sendPushResult(int serialNo, long uin, int command, byte[] jceData) {
        sharkInterface.sendSharkPushResult(serialNo, uin, command, jceData);
    }

    @Override
    public final void provideGuid(final GuidCallback guidCallback) {
        // Answers synchronously on the calling thread with the current guid; a null callback
        // throws.
        guidCallback.onGuid(sharkInterface.getGuid());
    }

    @Override
    public final void registerPush(int cmd, int serviceCmdId, final PushListener pushListener) {
        sharkInterface.registerSharkPush(cmd, serviceCmdId, new IOuterSharkInterface.ISharkPushListenerPro() {
            @Override
            public Triple<Long, Integer, byte[]> onRecvPush(int seq, long fromUin, int iServiceCmdType, byte[] bArrValue) {
                // A missing listener, or a null result from the listener, gives a null reply to
                // the push.
                if (pushListener == null) {
                    return null;
                }
                Triple<Long, Integer, byte[]> pushData = pushListener.process(seq, fromUin, iServiceCmdType, bArrValue);
                if (pushData == null) {
                    return null;
                }
                // The values are repackaged into a fresh Triple holding the same three references.
                return new Triple<>(pushData.first, pushData.second,
                        pushData.third);
            }
        });
    }

    @Override
    public final void sendRequest(int cmd, JceStruct request, final JceStruct responseTemplate, int appPriority,
                                  final ResponseCallback resultCallback) {
        try {
            // Encoding runs before anything is sent; if it throws, nothing is sent and the catch
            // below reports the failure.
            byte[] jceData = ProtoCodec.encode(request);
            sendRaw(cmd, jceData, appPriority, new RawCallback() {
                @Override
                public void onRawResult(int resultCode, int flowStatient, int sequence, int appSeq, byte[] jceData) {
                    if (resultCallback == null) {
                        return;
                    }
                    JceStruct rsp = null;
                    // rsp stays null when no bytes arrived, no template was given, or decoding
                    // failed. decode refills and returns the template object itself, so the
                    // callback receives responseTemplate, overwritten.
                    if (jceData != null && responseTemplate != null) {
                        try {
                            rsp = ProtoCodec.decode(jceData, responseTemplate);
                        } catch (Throwable t) {
                            AppLog.flush();
                        }
                    }
                    // resultCode is not passed on; the callback's first argument is flowStatient.
                    resultCallback.onResponse(flowStatient, sequence, appSeq, rsp);
                }
            });
        } catch (Throwable t) {
            AppLog.flush();
            if (resultCallback != null) {
                // On a local failure the callback gets cmd in the first slot, -1 as the sequence
                // and a null response.
                resultCallback.onResponse(cmd, -1, 0, null);
            }
        }
    }

    @Override
    public final void sendRaw(int serviceCmdId, byte[] jceData, int appPriority, final RawCallback rawCallback) {
        // The response bytes and all five result values pass through unchanged; a null rawCallback
        // drops the result.
        sharkInterface.sendShark(serviceCmdId, jceData, appPriority, new IOuterSharkInterface.ISharkCallBackPro() {
            @Override
            public void onFinish(int resultCode, int flowStatient, int sequence, int appSeq, byte[] rsp) {
                if (rawCallback == null) {
                    return;
                }
                rawCallback.onRawResult(resultCode, flowStatient, sequence, appSeq, rsp);
            }
        });
    }


    @Override
    public final void sendRequestTimed(int serviceCmdId, JceStruct request, final JceStruct responseTemplate,
                                       final ResponseCallback resultCallback,
                                       long timeout) {
        try {
            byte[] jceData = ProtoCodec.encode(request);
            // Same decoding as sendRequest, built here because this path calls sendShark directly.
            RawCallback rawCallback = new RawCallback() {
                @Override
                public void onRawResult(int resultCode, int flowStatient, int sequence, int appSeq, byte[] jceData) {
                    if (resultCallback == null) {
                        return;
                    }
                    JceStruct rsp = null;
                    if (jceData != null && responseTemplate != null) {
                        try {
                            rsp = ProtoCodec.decode(jceData, responseTemplate);
                        } catch (Throwable t) {
                            AppLog.flush();
                        }
                    }
                    resultCallback.onResponse(flowStatient, sequence, appSeq, rsp);
                }
            };

            // Sent with priority 0 and the caller's timeout rather than through sendRaw, which
            // takes no timeout.
            sharkInterface.sendShark(serviceCmdId, jceData, 0, new IOuterSharkInterface.ISharkCallBackPro() {
                @Override
                public void onFinish(int resultCode, int flowStatient, int sequence, int appSeq, byte[] rsp) {
                    if (rawCallback == null) {
                        return;
                    }
                    rawCallback.onRawResult(resultCode, flowStatient, sequence, appSeq, rsp);
                }
            }, timeout);
        } catch (Throwable t) {
            AppLog.flush();
            if (resultCallback != null) {
                // A failure is reported the same way as in sendRequest, with serviceCmdId in the
                // first slot.
                resultCallback.onResponse(serviceCmdId, -1, 0, null);
            }
        }
    }

    @Override
    public final void requestPush(final JceStruct template, final TripleFactory factory) {
        final int cmd = 10010;
        final int type = 2;
        try {
            // A registration failure is only logged, and the factory is then never called.
            registerPush(cmd, type, new PushListener() {
                @Override
                public Triple<Long, Integer, byte[]> process(int cmd, long appSeq, int
                        type, byte[] bArrValue) {
                    if (factory == null) {
                        return null;
                    }
                    JceStruct pushStruct;
                    Triple<Long, Integer, JceStruct> item = null;
                    pushStruct = null;
                    if (bArrValue != null && template != null) {
                        try {
                            pushStruct = ProtoCodec.decode(bArrValue, template);
                        } catch (Throwable t) {
                            AppLog.flush();
                        }
                    }
                    // From onRecvPush, the value passed here as appSeq is fromUin and type is the
                    // service command type. pushStruct is null when the body or template is
                    // missing or decoding failed.
                    item = factory.create(appSeq, type, pushStruct);
                    if (item == null) {
                        return null;
                    }
                    // The reply body is the factory's third value, encoded; a null value gives a
                    // null body.
                    return new Triple<>(item.first, item.second,
                            item.third == null ? null : ProtoCodec.encode(item.third));
                }
            });
        } catch (Throwable t) {
            AppLog.flush();
        }
    }
}

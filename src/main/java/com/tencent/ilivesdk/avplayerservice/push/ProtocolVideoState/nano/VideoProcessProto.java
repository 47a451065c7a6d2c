/*
 * Holds one envelope message in protobuf nano wire form: an unsigned command number, up to twelve
 * optional nested request or response messages, and an SDK type, each tied to a fixed field
 * number. computeSerializedSize and writeTo walk the fields in the same order under the same
 * presence tests, so the size the library uses to allocate output matches the bytes actually
 * written; a change to one must be mirrored in the other. mergeFrom reads tags until the input
 * ends and layers what it finds over the current state, while the static parseFrom methods start
 * from a freshly cleared instance. Any nested field left null is simply omitted from the output.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class VideoProcessProto extends MessageNano {

    /**
     * Shared zero-length array handed out by emptyArray; volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile VideoProcessProto[] _emptyArray;

    public static VideoProcessProto[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // The second null check inside the library-wide lock stops two threads that both
            // passed the first check from each creating an array, so all callers end up with the
            // same instance.
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VideoProcessProto[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Field 1, written on every serialization even when zero, unlike sdkType.
     */
    public int subCmd;

    /**
     * The nested message fields from here down map to field numbers 2 through 13 in declaration
     * order, and each is serialized only when non-null.
     */
    public PushOnVideoReq msgPushOnVideoReq;

    public PushOnVideoRes msgPushOnVideoRes;

    public GetRoomVideoInfoReq msgGetRoomVideoInfoReq;

    public GetRoomVideoInfoRes msgGetRoomVideoInfoRes;

    public SetVideoSwitchReq msgSetVideoSwitchReq;

    public SetVideoSwitchResp msgSetVideoSwitchResp;

    public NotifyVideoArriveByVideoSvrReq msgNotifyVideoArriveByVideoSvrReq;

    public NotifyVideoArriveByVideoSvrResp msgNotifyVideoArriveByVideoSvrResp;

    public NotifyRemoveVideoByVideoSvrReq msgNotifyRemoveVideoByVideoSvrReq;

    public NotifyRemoveVideoByVideoSvrResp msgNotifyRemoveVideoByVideoSvrResp;

    public NotifyVideoSvrRemoveVideoReq msgNotifyVideoSvrRemoveVideoReq;

    public NotifyVideoSvrRemoveVideoResp msgNotifyVideoSvrRemoveVideoResp;

    /**
     * Field 14, omitted from the output while zero, so a zero value and an absent field read back
     * the same.
     */
    public int sdkType;

    public VideoProcessProto() {
        // Construction goes through clear so a new instance and a reused one start from identical
        // defaults.
        clear();
    }

    /**
     * Resets every field to its default and returns this so calls can be chained; nested messages
     * are dropped rather than cleared, so references to them held elsewhere keep their contents.
     */
    public VideoProcessProto clear() {
        subCmd = 0;
        msgPushOnVideoReq = null;
        msgPushOnVideoRes = null;
        msgGetRoomVideoInfoReq = null;
        msgGetRoomVideoInfoRes = null;
        msgSetVideoSwitchReq = null;
        msgSetVideoSwitchResp = null;
        msgNotifyVideoArriveByVideoSvrReq = null;
        msgNotifyVideoArriveByVideoSvrResp = null;
        msgNotifyRemoveVideoByVideoSvrReq = null;
        msgNotifyRemoveVideoByVideoSvrResp = null;
        msgNotifyVideoSvrRemoveVideoReq = null;
        msgNotifyVideoSvrRemoveVideoResp = null;
        sdkType = 0;
        // -1 tells the base class that no size has been computed for the current contents and it
        // must be recomputed before use.
        cachedSize = -1;
        return this;
    }

    /**
     * Adds up the exact byte length writeTo will produce; MessageNano.toByteArray allocates its
     * array from this figure, so an undercount would overflow that array during the write.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int value = subCmd;
        // subCmd is always counted: one tag byte for field 1 plus its varint, so subCmd = 1 adds 2
        // bytes and subCmd = 300 adds 3.
        size += com.google.protobuf.nano.
                CodedOutputByteBufferNano.computeUInt32Size(1, value);
        if (msgPushOnVideoReq != null) {
            // A nested message costs its tag, a length prefix and its own serialized size, so even
            // an empty nested message adds 2 bytes here (tag 18 and length 0).
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(2, msgPushOnVideoReq);
        }
        if (msgPushOnVideoRes != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(3, msgPushOnVideoRes);
        }
        if (msgGetRoomVideoInfoReq != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(4, msgGetRoomVideoInfoReq);
        }
        if (msgGetRoomVideoInfoRes != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(5, msgGetRoomVideoInfoRes);
        }
        if (msgSetVideoSwitchReq != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(6, msgSetVideoSwitchReq);
        }
        if (msgSetVideoSwitchResp != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(7, msgSetVideoSwitchResp);
        }
        if (msgNotifyVideoArriveByVideoSvrReq != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(8, msgNotifyVideoArriveByVideoSvrReq);
        }
        if (msgNotifyVideoArriveByVideoSvrResp != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(9, msgNotifyVideoArriveByVideoSvrResp);
        }
        if (msgNotifyRemoveVideoByVideoSvrReq != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(10, msgNotifyRemoveVideoByVideoSvrReq);
        }
        if (msgNotifyRemoveVideoByVideoSvrResp != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(11, msgNotifyRemoveVideoByVideoSvrResp);
        }
        if (msgNotifyVideoSvrRemoveVideoReq != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(12, msgNotifyVideoSvrRemoveVideoReq);
        }
        if (msgNotifyVideoSvrRemoveVideoResp != null) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeMessageSize(13, msgNotifyVideoSvrRemoveVideoResp);
        }
        value = sdkType;
        // This zero test must match the one in writeTo; field 14 has tag 112, which still fits in
        // a single byte.
        if (value != 0) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeUInt32Size(14, value);
        }
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        int value = subCmd;
        // Fields are written in ascending field number, the same order used when sizing the
        // buffer.
        output.writeUInt32(1, value);
        if (msgPushOnVideoReq != null) {
            output.writeMessage(2, msgPushOnVideoReq);
        }
        if (msgPushOnVideoRes != null) {
            output.writeMessage(3, msgPushOnVideoRes);
        }
        if (msgGetRoomVideoInfoReq != null) {
            output.writeMessage(4, msgGetRoomVideoInfoReq);
        }
        if (msgGetRoomVideoInfoRes != null) {
            output.writeMessage(5, msgGetRoomVideoInfoRes);
        }
        if (msgSetVideoSwitchReq != null) {
            output.writeMessage(6, msgSetVideoSwitchReq);
        }
        if (msgSetVideoSwitchResp != null) {
            output.writeMessage(7, msgSetVideoSwitchResp);
        }
        if (msgNotifyVideoArriveByVideoSvrReq != null) {
            output.writeMessage(8, msgNotifyVideoArriveByVideoSvrReq);
        }
        if (msgNotifyVideoArriveByVideoSvrResp != null) {
            output.writeMessage(9, msgNotifyVideoArriveByVideoSvrResp);
        }
        if (msgNotifyRemoveVideoByVideoSvrReq != null) {
            output.writeMessage(10, msgNotifyRemoveVideoByVideoSvrReq);
        }
        if (msgNotifyRemoveVideoByVideoSvrResp != null) {
            output.writeMessage(11, msgNotifyRemoveVideoByVideoSvrResp);
        }
        if (msgNotifyVideoSvrRemoveVideoReq != null) {
            output.writeMessage(12, msgNotifyVideoSvrRemoveVideoReq);
        }
        if (msgNotifyVideoSvrRemoveVideoResp != null) {
            output.writeMessage(13, msgNotifyVideoSvrRemoveVideoResp);
        }
        value = sdkType;
        if (value != 0) {
            output.writeUInt32(14, value);
        }
        // The base class writes its part last, after all known fields.
        super.writeTo(output);
    }

    /**
     * Only fields present in the input change; anything absent keeps its current value, so a clean
     * parse needs clear first or one of the parseFrom methods.
     */
    @Override
    public VideoProcessProto mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Loops until readTag returns 0, which marks the end of the input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Unrecognised tags are skipped so senders with extra fields can still be read; a
                // false result, as for an end-group tag, ends parsing of this message early.
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano.
                            parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Each case label is the wire tag, field number times eight plus the wire type: 8
                // is field 1 as a varint, 18 is field 2 length-delimited, and 112 is field 14 as a
                // varint.
                case 8: {
                    // A repeated scalar simply overwrites, so the last occurrence wins.
                    subCmd = input.readUInt32();
                    break;
                }
                case 18: {
                    // A nested message already present is kept and the new bytes are merged into
                    // it, so a field sent twice combines both copies instead of keeping only the
                    // last.
                    if (msgPushOnVideoReq == null) {
                        msgPushOnVideoReq = new PushOnVideoReq();
                    }
                    input.readMessage(msgPushOnVideoReq);
                    break;
                }
                case 26: {
                    if (msgPushOnVideoRes == null) {
                        msgPushOnVideoRes = new PushOnVideoRes();
                    }
                    input.readMessage(msgPushOnVideoRes);
                    break;
                }
                case 34: {
                    if (msgGetRoomVideoInfoReq == null) {
                        msgGetRoomVideoInfoReq = new GetRoomVideoInfoReq();
                    }
                    input.readMessage(msgGetRoomVideoInfoReq);
                    break;
                }
                case 42: {
                    if (msgGetRoomVideoInfoRes == null) {
                        msgGetRoomVideoInfoRes = new GetRoomVideoInfoRes();
                    }
                    input.readMessage(msgGetRoomVideoInfoRes);
                    break;
                }
                case 50: {
                    if (msgSetVideoSwitchReq == null) {
                        msgSetVideoSwitchReq = new SetVideoSwitchReq();
                    }
                    input.readMessage(msgSetVideoSwitchReq);
                    break;
                }
                case 58: {
                    if (msgSetVideoSwitchResp == null) {
                        msgSetVideoSwitchResp = new SetVideoSwitchResp();
                    }
                    input.readMessage(msgSetVideoSwitchResp);
                    break;
                }
                case 66: {
                    if (msgNotifyVideoArriveByVideoSvrReq == null) {
                        msgNotifyVideoArriveByVideoSvrReq = new NotifyVideoArriveByVideoSvrReq();
                    }
                    input.readMessage(msgNotifyVideoArriveByVideoSvrReq);
                    break;
                }
                case 74: {
                    if (msgNotifyVideoArriveByVideoSvrResp == null) {
                        msgNotifyVideoArriveByVideoSvrResp = new NotifyVideoArriveByVideoSvrResp();
                    }
                    input.readMessage(msgNotifyVideoArriveByVideoSvrResp);
                    break;
                }
                case 82: {
                    if (msgNotifyRemoveVideoByVideoSvrReq == null) {
                        msgNotifyRemoveVideoByVideoSvrReq = new NotifyRemoveVideoByVideoSvrReq();
                    }
                    input.readMessage(msgNotifyRemoveVideoByVideoSvrReq);
                    break;
                }
                case 90: {
                    if (msgNotifyRemoveVideoByVideoSvrResp == null) {
                        msgNotifyRemoveVideoByVideoSvrResp = new NotifyRemoveVideoByVideoSvrResp();
                    }
                    input.readMessage(msgNotifyRemoveVideoByVideoSvrResp);
                    break;
                }
                case 98: {
                    if (msgNotifyVideoSvrRemoveVideoReq == null) {
                        msgNotifyVideoSvrRemoveVideoReq = new NotifyVideoSvrRemoveVideoReq();
                    }
                    input.readMessage(msgNotifyVideoSvrRemoveVideoReq);
                    break;
                }
                case 106: {
                    if (msgNotifyVideoSvrRemoveVideoResp == null) {
                        msgNotifyVideoSvrRemoveVideoResp = new NotifyVideoSvrRemoveVideoResp();
                    }
                    input.readMessage(msgNotifyVideoSvrRemoveVideoResp);
                    break;
                }
                case 112: {
                    sdkType = input.readUInt32();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; the library helper reports malformed or
     * truncated data with InvalidProtocolBufferNanoException.
     */
    public static VideoProcessProto parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new VideoProcessProto(), data);
    }

    /**
     * Reads into a fresh instance from an existing stream, consuming until the stream ends or an
     * end-group tag is met.
     */
    public static VideoProcessProto parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new VideoProcessProto().mergeFrom(input);
    }
}

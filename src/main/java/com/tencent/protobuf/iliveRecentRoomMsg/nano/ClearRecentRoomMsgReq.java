/*
 * Request message with one roomid as field 1, an unsigned 64-bit varint, following the usual nano
 * clear, size, write and merge cycle. A roomid of 0 counts as absent: it is neither sized nor
 * written, and decoding bytes without field 1 leaves it at 0.
 */
package com.tencent.protobuf.iliveRecentRoomMsg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClearRecentRoomMsgReq extends MessageNano {
    private static volatile ClearRecentRoomMsgReq[] _emptyArray;
    /**
     * Unsigned 64-bit on the wire, held in a signed long; ids at or above 2^63 appear negative in
     * Java.
     */
    public long roomid;

    public static ClearRecentRoomMsgReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClearRecentRoomMsgReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public ClearRecentRoomMsgReq() {
        clear();
    }

    public ClearRecentRoomMsgReq clear() {
        this.roomid = 0;
        // Invalidates the cached serialized size so it is recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.roomid != 0) {
            // One tag byte plus 1 to 10 varint bytes; for example, roomid 300 costs 1 + 2 = 3
            // bytes.
            return size + CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.roomid != 0) {
            output.writeUInt64(1, this.roomid);
        }
        super.writeTo(output);
    }

    public ClearRecentRoomMsgReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with the varint wire type, and if it repeats the last value wins.
            // Other tags are skipped until the input ends (tag 0) or an end-group tag appears.
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.roomid = input.readUInt64();
            }
        }
    }

    public static ClearRecentRoomMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses the complete array into a new instance.
        return MessageNano.mergeFrom(new ClearRecentRoomMsgReq(), data);
    }

    public static ClearRecentRoomMsgReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ClearRecentRoomMsgReq().mergeFrom(input);
    }
}

/*
 * Holds three uint64 fields (tags 8, 16 and 24) and converts them to and from protobuf wire format
 * with the nano runtime. Size computation and writing visit the fields in ascending order and skip
 * zeros, so the counted size matches the bytes written. mergeFrom reads them back into the same
 * instance, and the parseFrom helpers merge into a freshly cleared one.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SendAnchorOpenFansMedalMessageReq extends MessageNano {
    private static volatile SendAnchorOpenFansMedalMessageReq[] _emptyArray;
    public long anchorId;
    public long roomId;
    public long uid;

    public SendAnchorOpenFansMedalMessageReq() {
        clear();
    }

    /**
     * Returns one shared zero-length array, created under the nano lazy-init lock; the second null
     * check keeps racing threads from each allocating one.
     */
    public static SendAnchorOpenFansMedalMessageReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SendAnchorOpenFansMedalMessageReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SendAnchorOpenFansMedalMessageReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SendAnchorOpenFansMedalMessageReq(), data);
    }

    public SendAnchorOpenFansMedalMessageReq clear() {
        this.uid = 0;
        this.anchorId = 0;
        this.roomId = 0;
        // -1 marks the size stale so it is recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long uid = this.uid;
        if (uid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        long anchorId = this.anchorId;
        if (anchorId != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, anchorId);
        }
        long roomId = this.roomId;
        // For example, uid = 1, anchorId = 0 and roomId = 300 give 2 + 0 + 3 = 5 bytes, since zero
        // fields are omitted and 300 needs two varint bytes.
        return roomId != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(3, roomId) : computeSerializedSize;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long uid = this.uid;
        if (uid != 0) {
            output.writeUInt64(1, uid);
        }
        long anchorId = this.anchorId;
        if (anchorId != 0) {
            output.writeUInt64(2, anchorId);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(3, roomId);
        }
        // Nothing beyond these three fields is written; tags skipped while parsing are not stored.
        super.writeTo(output);
    }

    public static SendAnchorOpenFansMedalMessageReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SendAnchorOpenFansMedalMessageReq().mergeFrom(input);
    }

    /**
     * Overwrites only the fields whose tags appear; absent fields keep their current values.
     */
    public SendAnchorOpenFansMedalMessageReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.uid = input.readUInt64();
            } else if (tag == 16) {
                this.anchorId = input.readUInt64();
            } else if (tag != 24) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.roomId = input.readUInt64();
            }
        }
    }
}

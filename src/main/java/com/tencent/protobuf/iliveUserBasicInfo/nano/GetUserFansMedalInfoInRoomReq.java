/*
 * A request message holding three 64-bit identifiers (uid, anchorId, roomId) that converts to and
 * from the protobuf wire format through the nano runtime. The constructor calls clear(), so every
 * field starts at zero. writeTo and computeSerializedSize must apply the same skip-if-zero rules
 * so the size the runtime computes matches the bytes written. mergeFrom reads tagged fields until
 * the input ends.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserFansMedalInfoInRoomReq extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the runtime's lock; volatile so the
     * double-checked null test in emptyArray sees a fully published array.
     */
    private static volatile GetUserFansMedalInfoInRoomReq[] _emptyArray;
    public long anchorId;
    public long roomId;
    public long uid;

    public static GetUserFansMedalInfoInRoomReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserFansMedalInfoInRoomReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetUserFansMedalInfoInRoomReq() {
        clear();
    }

    /**
     * Resets every field to its default and sets cachedSize to -1 so a size cached from earlier
     * contents is not reused; returns this for chaining.
     */
    public GetUserFansMedalInfoInRoomReq clear() {
        this.uid = 0;
        this.anchorId = 0;
        this.roomId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero values are omitted, so after a round trip a field set to 0 cannot be told apart
        // from an absent one.
        if (this.uid != 0) {
            output.writeUInt64(1, this.uid);
        }
        if (this.anchorId != 0) {
            output.writeUInt64(2, this.anchorId);
        }
        if (this.roomId != 0) {
            output.writeUInt64(3, this.roomId);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
        }
        if (this.anchorId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.anchorId);
        }
        if (this.roomId != 0) {
            return size + CodedOutputByteBufferNano.computeUInt64Size(3, this.roomId);
        }
        return size;
    }

    @Override
    public GetUserFansMedalInfoInRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag packs field number and wire type as number*8+type: 8, 16 and 24 are fields
            // 1, 2 and 3 as varints, and 0 means the input is exhausted.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.uid = input.readUInt64();
            } else if (tag == 16) {
                this.anchorId = input.readUInt64();
            } else if (tag == 24) {
                this.roomId = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Builds a fresh message from a complete byte array; malformed data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static GetUserFansMedalInfoInRoomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserFansMedalInfoInRoomReq(), data);
    }

    public static GetUserFansMedalInfoInRoomReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetUserFansMedalInfoInRoomReq().mergeFrom(input);
    }
}

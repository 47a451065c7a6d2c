/*
 * Holds three unsigned 64-bit numbers and converts them to and from the protobuf wire format with
 * the nano runtime. computeSerializedSize and writeTo walk fields 1, 2 and 3 in the same order and
 * skip any field left at zero, so they must stay in step or a buffer sized by one will not match
 * the bytes written by the other. mergeFrom reads tags until the input ends and overwrites each
 * field it meets. Both parseFrom methods build a fresh instance and fill it from the input.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ChatStat extends MessageNano {
    /**
     * Shared zero-length array, created once under the runtime's common lock with double-checked
     * locking; volatile makes the published reference visible to every thread.
     */
    private static volatile ChatStat[] _emptyArray;
    public long addTime;
    public long endTime;
    public long uid;

    public static ChatStat[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChatStat[0];
                }
            }
        }
        return _emptyArray;
    }

    public ChatStat() {
        clear();
    }

    public ChatStat clear() {
        this.uid = 0;
        this.endTime = 0;
        this.addTime = 0;
        // -1 marks the cached serialized size as unknown, so it is recomputed after the fields
        // change.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long uid = this.uid;
        if (uid != 0) {
            // The size counts a one-byte tag plus the varint: uid 300 needs two varint bytes, so
            // three bytes in all.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        long endTime = this.endTime;
        if (endTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, endTime);
        }
        long addTime = this.addTime;
        return addTime != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(3, addTime) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long uid = this.uid;
        if (uid != 0) {
            output.writeUInt64(1, uid);
        }
        long endTime = this.endTime;
        if (endTime != 0) {
            output.writeUInt64(2, endTime);
        }
        long addTime = this.addTime;
        if (addTime != 0) {
            output.writeUInt64(3, addTime);
        }
        super.writeTo(output);
    }

    public static ChatStat parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChatStat().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public ChatStat mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left three bits plus wire type 0 for varints, so
            // 8, 16 and 24 are fields 1, 2 and 3; if a field repeats, the last value wins.
            if (tag == 8) {
                this.uid = input.readUInt64();
            } else if (tag == 16) {
                this.endTime = input.readUInt64();
            } else if (tag == 24) {
                this.addTime = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ChatStat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChatStat(), data);
    }
}

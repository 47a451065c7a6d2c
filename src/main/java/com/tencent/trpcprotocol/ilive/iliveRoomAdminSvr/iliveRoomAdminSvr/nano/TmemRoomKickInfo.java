/*
 * Holds five unsigned 64-bit protobuf fields, numbered 1 to 5, in a nano message and converts them
 * to and from the wire format. clear() sets every field to zero. writeTo emits only the nonzero
 * fields, in field-number order. computeSerializedSize applies the same nonzero tests, so the size
 * it reports matches what writeTo produces. mergeFrom reads tags until the input ends, overwrites
 * a field each time its tag appears, and skips tags it does not know.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TmemRoomKickInfo extends MessageNano {
    /**
     * Shared zero-length array that emptyArray builds on first use; it is volatile so the
     * double-checked test there stays correct across threads.
     */
    private static volatile TmemRoomKickInfo[] _emptyArray;
    public long adminTinyid;
    public long adminUid;
    public long endTime;
    public long roommemTinyid;
    public long roommemUid;

    public TmemRoomKickInfo() {
        clear();
    }

    public static TmemRoomKickInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TmemRoomKickInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static TmemRoomKickInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TmemRoomKickInfo(), data);
    }

    public TmemRoomKickInfo clear() {
        this.adminUid = 0;
        this.adminTinyid = 0;
        this.roommemUid = 0;
        this.roommemTinyid = 0;
        this.endTime = 0;
        // Setting -1 marks the cached serialized size as stale, so the next size query recomputes
        // it after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Each field adds its tag byte plus its varint only when nonzero. For example, adminUid
        // 150 adds 1 tag byte and 2 varint bytes, 3 in all, and a negative long counts as a
        // 10-byte varint.
        int size = super.computeSerializedSize();
        long adminUid = this.adminUid;
        if (adminUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, adminUid);
        }
        long adminTinyid = this.adminTinyid;
        if (adminTinyid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, adminTinyid);
        }
        long roommemUid = this.roommemUid;
        if (roommemUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, roommemUid);
        }
        long roommemTinyid = this.roommemTinyid;
        if (roommemTinyid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, roommemTinyid);
        }
        long endTime = this.endTime;
        if (endTime != 0) {
            return size + CodedOutputByteBufferNano.computeUInt64Size(5, endTime);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero fields are left out, and a reader gets them back as zero from clear(); these tests
        // must stay in step with computeSerializedSize.
        long adminUid = this.adminUid;
        if (adminUid != 0) {
            output.writeUInt64(1, adminUid);
        }
        long adminTinyid = this.adminTinyid;
        if (adminTinyid != 0) {
            output.writeUInt64(2, adminTinyid);
        }
        long roommemUid = this.roommemUid;
        if (roommemUid != 0) {
            output.writeUInt64(3, roommemUid);
        }
        long roommemTinyid = this.roommemTinyid;
        if (roommemTinyid != 0) {
            output.writeUInt64(4, roommemTinyid);
        }
        long endTime = this.endTime;
        if (endTime != 0) {
            output.writeUInt64(5, endTime);
        }
        super.writeTo(output);
    }

    public static TmemRoomKickInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TmemRoomKickInfo().mergeFrom(input);
    }

    @Override
    public TmemRoomKickInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag of 0 means the input is exhausted.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number times 8 plus wire type 0 (varint), so 8, 16, 24, 32 and
            // 40 are fields 1 to 5.
            if (tag == 8) {
                this.adminUid = input.readUInt64();
            } else if (tag == 16) {
                this.adminTinyid = input.readUInt64();
            } else if (tag == 24) {
                this.roommemUid = input.readUInt64();
            } else if (tag == 32) {
                this.roommemTinyid = input.readUInt64();
            } else if (tag == 40) {
                this.endTime = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

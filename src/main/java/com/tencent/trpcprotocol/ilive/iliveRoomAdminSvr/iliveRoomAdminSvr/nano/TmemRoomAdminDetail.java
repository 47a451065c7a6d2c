/*
 * A protocol-buffer nano message with two unsigned 64-bit fields: adminUid as field 3 and
 * rightsMask as field 5. It is used as the element type of TmemRoomAdminInfo's repeated admins
 * field. clear zeroes both fields, and size and write skip a field while it is zero. Because the
 * numbers are 3 and 5, the tags are 24 and 40, and fields 1, 2 or 4 in the input are skipped as
 * unknown.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TmemRoomAdminDetail extends MessageNano {
    private static volatile TmemRoomAdminDetail[] _emptyArray;
    public long adminUid;
    public long rightsMask;

    public TmemRoomAdminDetail() {
        clear();
    }

    public static TmemRoomAdminDetail[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TmemRoomAdminDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    public static TmemRoomAdminDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TmemRoomAdminDetail(), data);
    }

    public TmemRoomAdminDetail clear() {
        this.adminUid = 0;
        this.rightsMask = 0;
        // Invalidating the cached size matters when this object is nested: the enclosing message's
        // size query then recomputes this one.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long adminUid = this.adminUid;
        if (adminUid != 0) {
            // As a worked number, adminUid = 5 adds 2 bytes (tag 24 and value 5), so this
            // message's size is 2 when rightsMask is 0.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(3, adminUid);
        }
        long rightsMask = this.rightsMask;
        // rightsMask is treated as 64 raw bits. A mask with the top bit set costs eleven bytes
        // with its tag.
        return rightsMask != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(5, rightsMask) : computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        long adminUid = this.adminUid;
        if (adminUid != 0) {
            codedOutputByteBufferNano.writeUInt64(3, adminUid);
        }
        long rightsMask = this.rightsMask;
        if (rightsMask != 0) {
            codedOutputByteBufferNano.writeUInt64(5, rightsMask);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static TmemRoomAdminDetail parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new TmemRoomAdminDetail().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public TmemRoomAdminDetail mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // 24 = 3 << 3 and 40 = 5 << 3, each with varint wire type 0. A change to the field
            // numbers must update these tags, the size code and the write code together.
            if (readTag == 24) {
                this.adminUid = codedInputByteBufferNano.readUInt64();
            } else if (readTag == 40) {
                this.rightsMask = codedInputByteBufferNano.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}

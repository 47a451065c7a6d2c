/*
 * Carries a 64-bit room identifier, a 32-bit count and a 32-bit operation code as protobuf nano
 * fields 1, 2 and 3. Each field is written as a varint only when it is non-zero. The size from
 * computeSerializedSize() must match exactly what writeTo() emits for the same values, so a field
 * added to one needs the same condition in the other. Parsing starts from clear()'s zeros and
 * overwrites a field each time its tag appears, so a repeated tag keeps the last value.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FakeUserReq extends MessageNano {
    private static volatile FakeUserReq[] _emptyArray;
    public int op;
    public long subRoomid;
    public int userNum;

    public FakeUserReq() {
        clear();
    }

    public static FakeUserReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FakeUserReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static FakeUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FakeUserReq(), data);
    }

    public FakeUserReq clear() {
        this.subRoomid = 0;
        this.userNum = 0;
        this.op = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Zero means unset. For example, subRoomid 0, userNum 5 and op 0 size to 2 bytes: a tag
        // byte plus one varint byte.
        if (this.subRoomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.subRoomid);
        }
        if (this.userNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.userNum);
        }
        if (this.op != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.op);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.subRoomid != 0) {
            output.writeUInt64(1, this.subRoomid);
        }
        if (this.userNum != 0) {
            output.writeUInt32(2, this.userNum);
        }
        if (this.op != 0) {
            output.writeUInt32(3, this.op);
        }
        super.writeTo(output);
    }

    public static FakeUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FakeUserReq().mergeFrom(input);
    }

    public FakeUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type; any other tag is
            // skipped below.
            if (tag == 8) {
                this.subRoomid = input.readUInt64();
            } else if (tag == 16) {
                this.userNum = input.readUInt32();
            } else if (tag == 24) {
                this.op = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

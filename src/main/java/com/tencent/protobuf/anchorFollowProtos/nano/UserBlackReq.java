/*
 * Carries two unsigned 64-bit ids, uin as field 1 and anchorUin as field 2, in the protobuf nano
 * wire format. clear() sets both ids to zero. computeSerializedSize() and writeTo() skip any field
 * that is still zero, so an all-zero request encodes to no bytes. mergeFrom() reads varint tags 8
 * and 16 back into the fields.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserBlackReq extends MessageNano {
    /**
     * Lazily built zero-length array shared by callers that need an empty UserBlackReq[]. The
     * volatile field and the second check inside the library lock stop two threads from publishing
     * separate instances.
     */
    private static volatile UserBlackReq[] _emptyArray;
    public long anchorUin;
    public long uin;

    public static UserBlackReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserBlackReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public UserBlackReq() {
        clear();
    }

    public UserBlackReq clear() {
        this.uin = 0;
        this.anchorUin = 0;
        // -1 marks the cached serialized size as stale, so the library recomputes it after the
        // fields change.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.uin != 0) {
            // Field 1 costs one tag byte plus its varint length; for example, uin 300 gives 1 + 2
            // = 3 bytes.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        }
        if (this.anchorUin != 0) {
            return size + CodedOutputByteBufferNano.computeUInt64Size(2, this.anchorUin);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Must stay in step with computeSerializedSize: the same zero checks decide which fields
        // are written, or a length prefix taken from the size would not match the bytes.
        if (this.uin != 0) {
            output.writeUInt64(1, this.uin);
        }
        if (this.anchorUin != 0) {
            output.writeUInt64(2, this.anchorUin);
        }
        super.writeTo(output);
    }

    @Override
    public UserBlackReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // A later occurrence of a field overwrites an earlier one, and tag 0 means the input is
        // exhausted. Tag 8 is field 1 varint (1 << 3 | 0), and 16 is field 2.
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.uin = input.readUInt64();
                } else if (tag == 16) {
                    this.anchorUin = input.readUInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    public static UserBlackReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserBlackReq(), data);
    }

    public static UserBlackReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserBlackReq().mergeFrom(input);
    }
}

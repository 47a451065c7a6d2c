/*
 * Carries a 64-bit uid and a gift id as a request message in protobuf wire form. clear() sets both
 * to zero. writeTo emits uid as field 1 and then giftId as field 2, each only when nonzero, and
 * computeSerializedSize uses the same checks so its count equals the bytes written. mergeFrom
 * reads tags until the input ends and overwrites whichever fields appear, leaving absent ones at
 * their current values.
 */
package com.tencent.trpcprotocol.ilive.ilive_gift_info_new.ilive_gift_info.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetPackageGiftByIdReq extends MessageNano {
    private static volatile GetPackageGiftByIdReq[] _emptyArray;
    public int giftId;
    public long uid;

    public GetPackageGiftByIdReq() {
        clear();
    }

    public static GetPackageGiftByIdReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetPackageGiftByIdReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetPackageGiftByIdReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetPackageGiftByIdReq(), data);
    }

    public static GetPackageGiftByIdReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetPackageGiftByIdReq().mergeFrom(input);
    }

    public GetPackageGiftByIdReq clear() {
        this.uid = 0;
        this.giftId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long uid = this.uid;
        if (uid != 0) {
            // A uint64 is written as a varint, so a small uid such as 5 costs one tag byte plus
            // one value byte. A uid that is negative as a Java long still takes the full ten-byte
            // varint.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        int giftId = this.giftId;
        return giftId != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(2, giftId) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long uid = this.uid;
        if (uid != 0) {
            output.writeUInt64(1, uid);
        }
        int giftId = this.giftId;
        if (giftId != 0) {
            output.writeUInt32(2, giftId);
        }
        super.writeTo(output);
    }

    @Override
    public GetPackageGiftByIdReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // Tag 8 is field 1 as a varint and tag 16 is field 2 as a varint. A tag that
                // appears twice overwrites the earlier value.
                this.uid = input.readUInt64();
            } else if (tag == 16) {
                this.giftId = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

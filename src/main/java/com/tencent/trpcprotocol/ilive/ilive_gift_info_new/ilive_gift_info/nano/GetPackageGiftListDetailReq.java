/*
 * Holds the paging parameters pageNo and pageSize of a list request and serializes them as
 * protobuf fields 1 and 2. Both are uint32 values kept in Java ints and are left out of the output
 * while zero, so a request left at its clear() defaults writes no field bytes. parseFrom creates a
 * fresh object and delegates to mergeFrom.
 */
package com.tencent.trpcprotocol.ilive.ilive_gift_info_new.ilive_gift_info.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetPackageGiftListDetailReq extends MessageNano {
    private static volatile GetPackageGiftListDetailReq[] _emptyArray;
    public int pageNo;
    public int pageSize;

    public GetPackageGiftListDetailReq() {
        clear();
    }

    public static GetPackageGiftListDetailReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetPackageGiftListDetailReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetPackageGiftListDetailReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetPackageGiftListDetailReq(), data);
    }

    public static GetPackageGiftListDetailReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetPackageGiftListDetailReq().mergeFrom(input);
    }

    public GetPackageGiftListDetailReq clear() {
        this.pageNo = 0;
        this.pageSize = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int pageNo = this.pageNo;
        if (pageNo != 0) {
            // A pageNo of 3 costs two bytes: one for tag 8 and one for the varint. Values of 128
            // and above need more varint bytes.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, pageNo);
        }
        int pageSize = this.pageSize;
        return pageSize != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(2, pageSize) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int pageNo = this.pageNo;
        if (pageNo != 0) {
            output.writeUInt32(1, pageNo);
        }
        int pageSize = this.pageSize;
        if (pageSize != 0) {
            output.writeUInt32(2, pageSize);
        }
        super.writeTo(output);
    }

    @Override
    public GetPackageGiftListDetailReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2: the field number is shifted left by three,
            // and wire type 0 marks a varint.
            if (tag == 8) {
                this.pageNo = input.readUInt32();
            } else if (tag == 16) {
                this.pageSize = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Holds four fields, two unsigned 64-bit numbers and two byte arrays, and converts them to and
 * from the nano wire format. All four are written unconditionally, so even an empty instance
 * produces bytes, and computeSerializedSize counts them the same way. mergeFrom overwrites each
 * field it meets and skips any other tag.
 */
package com.tencent.protobuf.ilivePayGiftForOpensdk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class QzoneConsumeReq extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray under the library's lock.
     */
    private static volatile QzoneConsumeReq[] _emptyArray;
    public long amt;
    public byte[] billNo;
    public byte[] pf;
    public long tinyid;

    public static QzoneConsumeReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new QzoneConsumeReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public QzoneConsumeReq() {
        clear();
    }

    public QzoneConsumeReq clear() {
        this.tinyid = 0;
        this.amt = 0;
        // billNo and pf both start out pointing at the same shared empty array.
        byte[] bArr = WireFormatNano.EMPTY_BYTES;
        this.billNo = bArr;
        this.pf = bArr;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // Nothing is skipped. Worked example: an all-default instance gives four fields, each one
        // tag byte plus one byte of value or length, 8 bytes in total.
        return ((super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt64Size(1, this.tinyid)) + CodedOutputByteBufferNano.computeUInt64Size(2, this.amt)) + CodedOutputByteBufferNano.computeBytesSize(3, this.pf) + CodedOutputByteBufferNano.computeBytesSize(4, this.billNo);
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeUInt64(1, this.tinyid);
        codedOutputByteBufferNano.writeUInt64(2, this.amt);
        // pf is field 3 and billNo is field 4, so the writes follow field numbers, not declaration
        // order.
        codedOutputByteBufferNano.writeBytes(3, this.pf);
        codedOutputByteBufferNano.writeBytes(4, this.billNo);
        super.writeTo(codedOutputByteBufferNano);
    }

    public QzoneConsumeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8 and 16 are varint fields 1 and 2. Tag 26 (3<<3|2) is pf and tag 34 (4<<3|2)
            // is billNo, both length-delimited.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 8) {
                    if (tag != 16) {
                        if (tag != 26) {
                            if (tag != 34) {
                                // Returns false on an end-group tag; the break then leads to the
                                // return after the loop.
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    break;
                                }
                            } else {
                                this.billNo = input.readBytes();
                            }
                        } else {
                            this.pf = input.readBytes();
                        }
                    } else {
                        this.amt = input.readUInt64();
                    }
                } else {
                    this.tinyid = input.readUInt64();
                }
            } else {
                return this;
            }
        }
        return this;
    }

    public static QzoneConsumeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new QzoneConsumeReq(), data);
    }

    public static QzoneConsumeReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new QzoneConsumeReq().mergeFrom(input);
    }
}

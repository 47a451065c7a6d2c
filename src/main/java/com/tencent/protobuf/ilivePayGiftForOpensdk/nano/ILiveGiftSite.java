/*
 * Holds a pair of unsigned 32-bit values x and y and converts them to and from the nano wire
 * format. Both are written on every call, even when zero.
 */
package com.tencent.protobuf.ilivePayGiftForOpensdk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ILiveGiftSite extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray under the library's lock.
     */
    private static volatile ILiveGiftSite[] _emptyArray;
    public int x;
    public int y;

    public static ILiveGiftSite[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ILiveGiftSite[0];
                }
            }
        }
        return _emptyArray;
    }

    public ILiveGiftSite() {
        clear();
    }

    /**
     * Zeroes both values and clears the cached size.
     */
    public ILiveGiftSite clear() {
        this.x = 0;
        this.y = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // Both fields are always counted. Example: x = 300 takes a 1-byte tag and a 2-byte varint,
        // 3 bytes; y = 0 takes 2 bytes; 5 bytes in total.
        return (super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.x)) + CodedOutputByteBufferNano.computeUInt32Size(2, this.y);
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeUInt32(1, this.x);
        codedOutputByteBufferNano.writeUInt32(2, this.y);
        super.writeTo(codedOutputByteBufferNano);
    }

    public ILiveGiftSite mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 8 is field 1 and tag 16 is field 2, both varints. Other tags are skipped, and an
            // end-group tag stops the loop.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 8) {
                    if (tag != 16) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    } else {
                        this.y = input.readUInt32();
                    }
                } else {
                    this.x = input.readUInt32();
                }
            } else {
                return this;
            }
        }
        return this;
    }

    /**
     * Parses a complete byte array into a new instance.
     */
    public static ILiveGiftSite parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ILiveGiftSite(), data);
    }

    public static ILiveGiftSite parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ILiveGiftSite().mergeFrom(input);
    }
}

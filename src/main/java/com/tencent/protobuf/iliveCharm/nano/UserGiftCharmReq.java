/*
 * Models a request naming one user by a uint64 in field 1, with an optional uint32 in field 2, and
 * converts it to and from protobuf nano wire bytes. Unlike the other messages in this package,
 * field 1 is written even when zero, and computeSerializedSize counts it the same way so both
 * agree. clear supplies the zero defaults that construction and parsing start from.
 */
package com.tencent.protobuf.iliveCharm.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserGiftCharmReq extends MessageNano {
    private static volatile UserGiftCharmReq[] _emptyArray;
    public long uin;
    public int fromType;

    public static UserGiftCharmReq[] emptyArray() {
        if (UserGiftCharmReq._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (UserGiftCharmReq._emptyArray == null) {
                    UserGiftCharmReq._emptyArray = new UserGiftCharmReq[0];
                }
            }
        }
        return UserGiftCharmReq._emptyArray;
    }

    public UserGiftCharmReq() {
        this.clear();
    }
    
    public UserGiftCharmReq clear() {
        this.uin = 0L;
        this.fromType = 0;
        // -1 marks the cached length stale so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int n = super.computeSerializedSize();
        // Counted without a zero check to match writeTo: uin = 0 still costs 2 bytes, one for tag
        // 8 and one for the zero varint.
        n += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        if (this.fromType != 0) {
            n += CodedOutputByteBufferNano.computeUInt32Size(2, this.fromType);
        }
        return n;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Always written, so a receiver sees field 1 on the wire even when its value is zero.
        codedOutputByteBufferNano.writeUInt64(1, this.uin);
        if (this.fromType != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.fromType);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    @Override
    public UserGiftCharmReq mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Unknown fields are skipped and discarded; a false return from an end-group
                    // tag ends parsing.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                        return this;
                    }
                    continue;
                }
                case 8: {
                    // An unsigned 64-bit varint lands in a signed long, so values above
                    // Long.MAX_VALUE read back as negative.
                    this.uin = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 16: {
                    this.fromType = codedInputByteBufferNano.readUInt32();
                    continue;
                }
            }
        }
    }
    
    /**
     * Parses the whole array into a fresh instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static UserGiftCharmReq parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.<UserGiftCharmReq>mergeFrom(new UserGiftCharmReq(), array);
    }
    
    public static UserGiftCharmReq parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new UserGiftCharmReq().mergeFrom(codedInputByteBufferNano);
    }
}

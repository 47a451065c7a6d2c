/*
 * Models one user's charm record as three unsigned varint fields and converts it to and from
 * protobuf nano wire bytes. Each field is written only when nonzero, in field-number order, and
 * computeSerializedSize mirrors writeTo so an enclosing message can prefix the right length.
 * BatchUserGiftCharmRsp.mergeFrom builds one instance per list entry through readMessage, and the
 * static parseFrom helpers build standalone ones.
 */
package com.tencent.protobuf.iliveCharm.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserCharmInfo extends MessageNano {
    /**
     * Shared zero-length array; BatchUserGiftCharmRsp.clear uses it as the default for its entry
     * list.
     */
    private static volatile UserCharmInfo[] _emptyArray;
    public long uin;
    public int charm;
    public long u64Charm;

    public static UserCharmInfo[] emptyArray() {
        if (UserCharmInfo._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (UserCharmInfo._emptyArray == null) {
                    UserCharmInfo._emptyArray = new UserCharmInfo[0];
                }
            }
        }
        return UserCharmInfo._emptyArray;
    }

    public UserCharmInfo() {
        this.clear();
    }
    
    public UserCharmInfo clear() {
        this.uin = 0L;
        this.charm = 0;
        this.u64Charm = 0L;
        // -1 marks the cached length stale so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int n = super.computeSerializedSize();
        // Zero fields add nothing; uin = 1 costs 2 bytes, one for tag 8 and one for the varint.
        if (this.uin != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        }
        if (this.charm != 0) {
            // charm is a Java int sent as uint32: 300 costs 3 bytes (tag 16 plus a two-byte
            // varint), while a negative value goes out as its unsigned 32-bit pattern in 5 varint
            // bytes.
            n += CodedOutputByteBufferNano.computeUInt32Size(2, this.charm);
        }
        if (this.u64Charm != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(3, this.u64Charm);
        }
        return n;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Order and skip rules must match computeSerializedSize, because an enclosing message
        // writes that computed length before these bytes.
        if (this.uin != 0L) {
            codedOutputByteBufferNano.writeUInt64(1, this.uin);
        }
        if (this.charm != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.charm);
        }
        if (this.u64Charm != 0L) {
            codedOutputByteBufferNano.writeUInt64(3, this.u64Charm);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    @Override
    public UserCharmInfo mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            // Tags 8, 16 and 24 are fields 1 to 3 as varints; a field seen twice keeps the last
            // value read.
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Unknown fields are skipped and discarded; a false return from an end-group
                    // tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                        return this;
                    }
                    continue;
                }
                case 8: {
                    this.uin = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 16: {
                    this.charm = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 24: {
                    this.u64Charm = codedInputByteBufferNano.readUInt64();
                    continue;
                }
            }
        }
    }
    
    public static UserCharmInfo parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.<UserCharmInfo>mergeFrom(new UserCharmInfo(), array);
    }
    
    /**
     * Reads until tag 0 or an end-group tag, filling a fresh instance from its defaults.
     */
    public static UserCharmInfo parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new UserCharmInfo().mergeFrom(codedInputByteBufferNano);
    }
}

/*
 * Wraps a single unsigned 64-bit user number as protobuf field 1 and converts it to and from the
 * wire format. clear() zeroes it and invalidates the cached size. Size and write omit it when
 * zero, and mergeFrom() restores it from tag 8, skipping anything else.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserBasicInfo extends MessageNano {
    /**
     * Zero-length array created once under the library lock and shared; volatile for the
     * double-checked read.
     */
    private static volatile UserBasicInfo[] _emptyArray;
    public long uin;

    public UserBasicInfo() {
        clear();
    }

    public static UserBasicInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserBasicInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserBasicInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserBasicInfo(), data);
    }

    public UserBasicInfo clear() {
        this.uin = 0L;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        
        // A zero uin adds no bytes; otherwise the cost is one tag byte plus a varint of one to ten
        // bytes depending on magnitude.
        if(this.uin != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        
        // Must use the same zero test as computeSerializedSize() so the written length matches the
        // cached one.
        if(this.uin != 0L) {
            output.writeUInt64(1, this.uin);
        }
        super.writeTo(output);
    }

    public static UserBasicInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new UserBasicInfo()).mergeFrom(input);
    }

    @Override
    public UserBasicInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            if(tag == 0) {
                return this;
            }

            // Tag 8 is field 1 with varint wire type, read as 64 bits into uin; other tags are
            // skipped, and a false from the skip ends the loop.
            if(tag != 8) {
                if(!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.uin = input.readUInt64();
            }
        }
    }
}

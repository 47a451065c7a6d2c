/*
 * Holds a single unsigned 32-bit result code for the medal request and converts it to and from the
 * protobuf wire format. clear() zeroes it, and a zero result is never written. mergeFrom() fills
 * it from field 1 and skips every other field it meets.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 用户装饰勋章
 */
public final class UserAdornMedalRsp extends MessageNano {
    /**
     * Lazily built zero-length array shared by all callers; volatile plus the lock give safe
     * double-checked creation.
     */
    private static volatile UserAdornMedalRsp[] _emptyArray;
    public int result;

    public UserAdornMedalRsp() {
        clear();
    }

    public static UserAdornMedalRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserAdornMedalRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserAdornMedalRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserAdornMedalRsp(), data);
    }

    public UserAdornMedalRsp clear() {
        this.result = 0;
        // Marks the cached serialized size as unknown so it is recomputed on demand.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        
        // Only a nonzero result contributes bytes; result 1 costs two bytes (tag 8 and the varint
        // 1).
        if(this.result != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        
        if(this.result != 0) {
            output.writeUInt32(1, this.result);
        }
        super.writeTo(output);
    }

    public static UserAdornMedalRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new UserAdornMedalRsp()).mergeFrom(input);
    }

    @Override
    public UserAdornMedalRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            if(tag == 0) {
                return this;
            }

            // Tag 8 is field 1 as a varint. Any other tag is passed to the skipper, and a false
            // return ends parsing.
            if(tag != 8) {
                if(!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.result = input.readUInt32();
            }
        }
    }
}

/*
 * Carries a user id and three medal settings as one request and converts them to and from the
 * protobuf wire format. The id is an unsigned 64-bit field 1, and the medal id, medal type and
 * operation type are unsigned 32-bit fields 2 to 4. Size, write and parse all follow this layout.
 * Fields left at zero are never sent and read back as zero because clear() set them.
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
public final class UserAdornMedalReq extends MessageNano {
    private static volatile UserAdornMedalReq[] _emptyArray;
    public int medalId;
    public int medalType;
    public int opType;
    /**
     * Held in a long because field 1 is a 64-bit varint; the other three fields fit in int.
     */
    public long uid;

    public UserAdornMedalReq() {
        clear();
    }

    public static UserAdornMedalReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserAdornMedalReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserAdornMedalReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserAdornMedalReq(), data);
    }

    public UserAdornMedalReq clear() {
        this.uid = 0L;
        this.medalId = 0;
        this.medalType = 0;
        this.opType = 0;
        // -1 means no size has been computed yet for the current field values.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        
        // A 64-bit varint can take up to ten bytes, so uid often dominates the message size; a
        // zero uid adds nothing.
        if(this.uid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
        }
        
        if(this.medalId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.medalId);
        }
        
        if(this.medalType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.medalType);
        }
        
        if(this.opType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.opType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        
        // Field writes follow the same order and zero tests as computeSerializedSize() so the
        // cached size stays correct.
        if(this.uid != 0L) {
            output.writeUInt64(1, this.uid);
        }
        
        if(this.medalId != 0) {
            output.writeUInt32(2, this.medalId);
        }
        
        if(this.medalType != 0) {
            output.writeUInt32(3, this.medalType);
        }
        
        if(this.opType != 0) {
            output.writeUInt32(4, this.opType);
        }
        super.writeTo(output);
    }

    public static UserAdornMedalReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new UserAdornMedalReq()).mergeFrom(input);
    }

    @Override
    public UserAdornMedalReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            if(tag == 0) {
                return this;
            }

            // Tag 8 (field 1) is read as a 64-bit varint and tags 16, 24 and 32 (fields 2 to 4) as
            // 32-bit varints. Reading field 1 with the 32-bit reader would lose its high bits.
            if(tag != 8) {
                if(tag != 16) {
                    if(tag != 24) {
                        if(tag != 32) {
                            // Unknown fields are skipped; when the skip reports false, parsing
                            // stops and the partly filled request is returned.
                            if(!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.opType = input.readUInt32();
                        }
                    } else {
                        this.medalType = input.readUInt32();
                    }
                } else {
                    this.medalId = input.readUInt32();
                }
            } else {
                this.uid = input.readUInt64();
            }
        }
    }
}

/*
 * Carries the appid, signature string and 64-bit timestamp that the request messages here embed as
 * their field 1. clear sets the defaults and drops the cached size. computeSerializedSize and
 * writeTo emit only non-default fields, in field order 1 to 3. mergeFrom reads tags until the end
 * of input or an end-group tag.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Common extends MessageNano {
    private static volatile Common[] _emptyArray;
    public int appid;
    public String signature;
    public long timestamp;

    public Common() {
        clear();
    }

    public static Common[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Common[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Common parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Common(), data);
    }

    public Common clear() {
        this.appid = 0;
        this.signature = "";
        // Zero doubles as unset: a timestamp of 0 is never written and reads back as 0.
        this.timestamp = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int appid = this.appid;
        if (appid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, appid);
        }
        if (!this.signature.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.signature);
        }
        long timestamp = this.timestamp;
        // int64 is varint-coded without zigzag, so a negative timestamp costs ten bytes plus the
        // one-byte tag.
        return timestamp != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(3, timestamp) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int appid = this.appid;
        if (appid != 0) {
            output.writeUInt32(1, appid);
        }
        if (!this.signature.equals("")) {
            output.writeString(2, this.signature);
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            output.writeInt64(3, timestamp);
        }
        super.writeTo(output);
    }

    public static Common parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Common().mergeFrom(input);
    }

    @Override
    public Common mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 8 is field 1 as a varint, 18 is field 2 length-delimited and 24 is field 3 as a
            // varint; readUInt32 returns a Java int, so appids above 2147483647 appear negative.
            if (tag == 8) {
                this.appid = input.readUInt32();
            } else if (tag == 18) {
                this.signature = input.readString();
            } else if (tag == 24) {
                this.timestamp = input.readInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

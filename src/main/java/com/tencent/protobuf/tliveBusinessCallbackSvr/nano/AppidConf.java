/*
 * Holds one app's settings as a protocol buffer nano message: an unsigned 32-bit appid (field 1)
 * and two strings, appSecret (field 2) and appName (field 3). clear resets all three fields to
 * their defaults and drops the cached size. computeSerializedSize and writeTo then skip any field
 * still at its default, so the two methods must stay in step field for field. mergeFrom reads tags
 * until the end of input, overwriting fields and skipping unknown ones, and Confs holds a repeated
 * list of these.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AppidConf extends MessageNano {
    /**
     * Shared zero-length array, built lazily under the library lock; the volatile field lets the
     * double-checked null test see a fully built array.
     */
    private static volatile AppidConf[] _emptyArray;
    public String appName;
    public String appSecret;
    public int appid;

    public AppidConf() {
        clear();
    }

    public static AppidConf[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AppidConf[0];
                }
            }
        }
        return _emptyArray;
    }

    public static AppidConf parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppidConf(), data);
    }

    public AppidConf clear() {
        this.appid = 0;
        this.appSecret = "";
        this.appName = "";
        // -1 marks the size as not yet computed, so the next size query recomputes it instead of
        // reusing a stale value.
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
        if (!this.appSecret.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.appSecret);
        }
        return !this.appName.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, this.appName) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int appid = this.appid;
        if (appid != 0) {
            output.writeUInt32(1, appid);
        }
        if (!this.appSecret.equals("")) {
            output.writeString(2, this.appSecret);
        }
        if (!this.appName.equals("")) {
            output.writeString(3, this.appName);
        }
        super.writeTo(output);
    }

    public static AppidConf parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AppidConf().mergeFrom(input);
    }

    @Override
    public AppidConf mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left three bits plus the wire type: 8 is field 1
            // as a varint, and 18 and 26 are fields 2 and 3 length-delimited.
            if (tag == 8) {
                this.appid = input.readUInt32();
            } else if (tag == 18) {
                this.appSecret = input.readString();
            } else if (tag == 26) {
                this.appName = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

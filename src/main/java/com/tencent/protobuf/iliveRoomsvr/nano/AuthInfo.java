/*
 * Holds three protobuf nano fields and converts them to and from the wire format: authType (field
 * 1, uint32), authKey (field 2, bytes) and appid (field 3, uint64). clear sets every field to its
 * default. computeSerializedSize and writeTo emit only non-default fields, in field-number order.
 * mergeFrom reads tags until the input ends. EventData embeds this message as its field 15.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class AuthInfo extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray; volatile, so a thread that sees it non-null
     * also sees the finished array.
     */
    private static volatile AuthInfo[] _emptyArray;
    public long appid;
    public byte[] authKey;
    public int authType;

    public static AuthInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AuthInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public AuthInfo() {
        clear();
    }

    public AuthInfo clear() {
        this.authType = 0;
        this.authKey = WireFormatNano.EMPTY_BYTES;
        this.appid = 0;
        // -1 marks the cached size as not computed, so the next size request recomputes it after
        // the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.authType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.authType);
        }
        // Arrays.equals compares contents, so any zero-length array counts as empty and field 2 is
        // omitted, the same test writeTo uses.
        if (!Arrays.equals(this.authKey, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.authKey);
        }
        if (this.appid != 0) {
            return size + CodedOutputByteBufferNano.computeUInt64Size(3, this.appid);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.authType != 0) {
            output.writeUInt32(1, this.authType);
        }
        if (!Arrays.equals(this.authKey, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.authKey);
        }
        if (this.appid != 0) {
            output.writeUInt64(3, this.appid);
        }
        super.writeTo(output);
    }

    @Override
    public AuthInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left three bits plus the wire type: 8 is field 1
            // as a varint, 18 is field 2 length-delimited (2 << 3 | 2), and 24 is field 3 as a
            // varint.
            if (tag == 8) {
                this.authType = input.readUInt32();
            } else if (tag == 18) {
                this.authKey = input.readBytes();
            } else if (tag == 24) {
                this.appid = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static AuthInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AuthInfo(), data);
    }

    public static AuthInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AuthInfo().mergeFrom(input);
    }
}

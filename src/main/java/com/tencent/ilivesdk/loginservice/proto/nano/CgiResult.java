/*
 * Holds a login call result as a Protocol Buffers nano message: numeric and string user ids, an a2
 * string with its expiry, openid, timestamp, accountType and a nested ConfigKeyValue. The
 * constructor calls clear to set every field to its default. computeSerializedSize and writeTo
 * then emit only fields that differ from their defaults, in field-number order 1 to 10, and
 * mergeFrom reads the tags back into the same fields. Unknown fields are skipped and not stored,
 * so a parse-then-write round trip drops them.
 */
package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CgiResult extends MessageNano {
    /**
     * Created on the first emptyArray call and shared afterwards; volatile so a thread that sees
     * it non-null also sees the fully constructed array under the double-checked lock.
     */
    private static volatile CgiResult[] _emptyArray;
    public String a2;
    public int a2ExpireTime;
    public String openid;

    public int timestamp;
    public int accountType;
    public long uid;
    public String uidStr;
    public long tinyId;
    public String tinyIdStr;

    public ConfigKeyValue config;

    /**
     * Bytes that do not form a valid message raise InvalidProtocolBufferNanoException instead of
     * returning a partly filled object.
     */
    public static CgiResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CgiResult(), data);
    }

    public static CgiResult[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CgiResult[0];
                }
            }
        }
        return _emptyArray;
    }

    public static CgiResult parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CgiResult().mergeFrom(input);
    }

    public CgiResult() {
        clear();
    }

    public CgiResult clear() {
        uid = 0L;
        uidStr = "";
        tinyId = 0L;
        tinyIdStr = "";

        a2 = "";
        a2ExpireTime = 0;
        openid = "";
        config = null;
        timestamp = 0;
        accountType = 0;

        // Marks the cached serialized size as unknown, so the next size query recomputes it after
        // the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A zero id is the default and is left out; for example, uid = 300 costs one tag byte
        // (field 1, varint) plus a two-byte varint, 3 bytes in all.
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        // Empty strings are omitted like zero numbers, so a reader cannot tell an empty value from
        // an absent one; "abc" adds 1 tag byte, 1 length byte and 3 UTF-8 bytes.
        if (!uidStr.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, uidStr);
        }
        if (tinyId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, tinyId);
        }

        if (!tinyIdStr.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, tinyIdStr);
        }

        if (!a2.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, a2);
        }
        if (a2ExpireTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, a2ExpireTime);
        }
        if (!openid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, openid);
        }

        // The nested config counts its tag, its length prefix and its own size; a config that is
        // non-null but empty is still written, as a tag and a zero length.
        if (config != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, config);
        }
        if (timestamp != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, timestamp);
        }
        if (accountType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, accountType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes the same fields under the same conditions as computeSerializedSize, so the two
        // must change together or the reported size will not match the bytes written.
        if (uid != 0) {
            output.writeUInt64(1, uid);
        }
        if (!uidStr.equals("")) {
            output.writeString(2, uidStr);
        }
        if (tinyId != 0) {
            output.writeUInt64(3, tinyId);
        }

        if (!tinyIdStr.equals("")) {
            output.writeString(4, tinyIdStr);
        }


        if (!a2.equals("")) {
            output.writeString(5, a2);
        }
        if (a2ExpireTime != 0) {
            output.writeUInt32(6, a2ExpireTime);
        }
        if (!openid.equals("")) {
            output.writeString(7, openid);
        }

        if (config != null) {
            output.writeMessage(8, config);
        }
        if (timestamp != 0) {
            output.writeUInt32(9, timestamp);
        }
        if (accountType != 0) {
            output.writeUInt32(10, accountType);
        }
        super.writeTo(output);
    }

    @Override
    public CgiResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is field number times 8 plus wire type: 8 is field 1 as a varint, 18 is
            // field 2 length-delimited, 66 is field 8 length-delimited, and 0 marks the end of
            // input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    uid = input.readUInt64();
                    break;
                }
                case 18: {
                    uidStr = input.readString();
                    break;
                }
                case 24: {
                    tinyId = input.readUInt64();
                    break;
                }
                case 34: {
                    tinyIdStr = input.readString();
                    break;
                }
                case 42: {
                    a2 = input.readString();
                    break;
                }
                case 48: {
                    a2ExpireTime = input.readUInt32();
                    break;
                }
                case 58: {
                    openid = input.readString();
                    break;
                }
                case 66:
                    // A repeated config entry merges into the instance already present instead of
                    // replacing it, while the scalar cases simply overwrite with the last value
                    // seen.
                    if (config == null) {
                        config = new ConfigKeyValue();
                    }
                    input.readMessage(config);
                    break;
                case 72: {
                    timestamp = input.readUInt32();
                    break;
                }
                case 80: {
                    accountType = input.readUInt32();
                    break;
                }
                default: {
                    // Unrecognized fields are skipped; false comes back only for an end-group tag,
                    // which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}

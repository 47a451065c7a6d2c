package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class LoginRequest
        extends MessageNano {
    private static volatile LoginRequest[] _emptyArray;
    /**
     * Both numeric fields are uint32 on the wire but stored in a Java int; a value of 0 is never
     * written.
     */
    public int clientType;
    public int versionCode;
    public String device;
    public String accountId;
    public String authKey;
    public String authAppid;
    public String extData;
    /**
     * Zero length means absent; the field must stay non-null for writeTo and the size computation.
     */
    public byte[] businessExtData;

    public static LoginRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LoginRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LoginRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LoginRequest(), data);
    }

    public LoginRequest() {
        clear();
    }

    /**
     * Returns this so a reused instance can be reset and filled in one expression.
     */
    public LoginRequest clear() {
        clientType = 0;
        versionCode = 0;
        device = "";
        accountId = "";
        authKey = "";
        authAppid = "";
        extData = "";
        businessExtData = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out by ascending field number, ending with 99, which matches the usual
        // protobuf field order.
        if (clientType != 0) {
            output.writeUInt32(1, clientType);
        }
        if (versionCode != 0) {
            output.writeUInt32(2, versionCode);
        }
        if (!device.equals("")) {
            output.writeString(3, device);
        }
        // String fields must be non-null, because each test calls equals on the field.
        if (!accountId.equals("")) {
            output.writeString(4, accountId);
        }
        if (!authKey.equals("")) {
            output.writeString(5, authKey);
        }
        if (!authAppid.equals("")) {
            output.writeString(6, authAppid);
        }
        if (!extData.equals("")) {
            output.writeString(7, extData);
        }
        if (!Arrays.equals(businessExtData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(99, businessExtData);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        // Mirrors writeTo test for test; a mismatch would give a wrong precomputed length for the
        // encoded bytes.
        int size = super.computeSerializedSize();
        if (clientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, clientType);
        }
        if (versionCode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, versionCode);
        }
        if (!device.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, device);
        }
        if (!accountId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, accountId);
        }
        if (!authKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, authKey);
        }
        if (!authAppid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, authAppid);
        }
        if (!extData.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, extData);
        }
        if (!Arrays.equals(businessExtData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(99, businessExtData);
        }
        return size;
    }

    /**
     * The merge does not clear first, so parsing into a used instance mixes old and new values.
     */
    public LoginRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 8 is field 1 as a varint: (1 << 3) | 0.
                case 8:
                    clientType = input.readUInt32();
                    break;
                case 16:
                    versionCode = input.readUInt32();
                    break;
                // 26 is field 3, length-delimited: (3 << 3) | 2.
                case 26:
                    device = input.readString();
                    break;
                case 34:
                    accountId = input.readString();
                    break;
                case 42:
                    authKey = input.readString();
                    break;
                case 50:
                    authAppid = input.readString();
                    break;
                case 58:
                    extData = input.readString();
                    break;
                // 794 is field 99, length-delimited: (99 << 3) | 2.
                case 794:
                    businessExtData = input.readBytes();
                    break;
                default:
                    // Unknown tags are skipped and dropped, so re-encoding this object leaves them
                    // out.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static LoginRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new LoginRequest().mergeFrom(input);
    }
}

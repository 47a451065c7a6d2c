/*
 * Encodes the request of a ctk login as a nano protobuf message. clientType and versionCode are
 * uint32 fields 1 and 2, and device, openid, ctkKey, authAppid and extData are string fields 3 to
 * 7. The constructor clears every field to 0 or the empty string. Callers must not set a string
 * field to null, because computeSerializedSize and writeTo call equals on each one. Default values
 * are left out of the output, and mergeFrom restores each field from its tag, with the last
 * occurrence winning.
 */
package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CtkLoginRequest extends MessageNano {
    private static volatile CtkLoginRequest[] _emptyArray;
    public int clientType;

    public int versionCode;
    public String device;
    public String openid;
    public String ctkKey;

    public String authAppid;
    public String extData;

    public static CtkLoginRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CtkLoginRequest(), data);
    }

    public static CtkLoginRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CtkLoginRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static CtkLoginRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CtkLoginRequest().mergeFrom(input);
    }

    public CtkLoginRequest() {
        clear();
    }

    /**
     * Resets to the protobuf defaults, so a freshly built request serializes to zero bytes.
     */
    public CtkLoginRequest clear() {
        clientType = 0;

        versionCode = 0;
        device = "";
        openid = "";
        ctkKey = "";
        authAppid = "";
        extData = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // uint32 fields are kept in a Java int. For example, clientType = 5 costs 2 bytes (tag 8
        // and one varint byte), while a negative int, which stands for a value of 2^31 or more,
        // needs a 5-byte varint.
        if (clientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, clientType);
        }

        if (versionCode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, versionCode);
        }
        // Each string adds a tag, a length varint and its UTF-8 bytes; non-ASCII characters take
        // more than one byte each, so the size is not the character count.
        if (!device.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, device);
        }
        if (!openid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, openid);
        }
        if (!ctkKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, ctkKey);
        }

        if (!authAppid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, authAppid);
        }
        if (!extData.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, extData);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field order and conditions mirror computeSerializedSize; a field added to one must be
        // added to the other.
        if (clientType != 0) {
            output.writeUInt32(1, clientType);
        }

        if (versionCode != 0) {
            output.writeUInt32(2, versionCode);
        }
        if (!device.equals("")) {
            output.writeString(3, device);
        }
        if (!openid.equals("")) {
            output.writeString(4, openid);
        }
        if (!ctkKey.equals("")) {
            output.writeString(5, ctkKey);
        }

        if (!authAppid.equals("")) {
            output.writeString(6, authAppid);
        }
        if (!extData.equals("")) {
            output.writeString(7, extData);
        }
        super.writeTo(output);
    }

    @Override
    public CtkLoginRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are field times 8 plus wire type: 8 and 16 are the varint fields 1 and 2, and
            // 26 through 58 are the length-delimited fields 3 to 7, in steps of 8.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    clientType = input.readUInt32();
                    break;
                }

                case 16: {
                    versionCode = input.readUInt32();
                    break;
                }
                case 26: {
                    device = input.readString();
                    break;
                }
                case 34: {
                    openid = input.readString();
                    break;
                }
                case 42: {
                    ctkKey = input.readString();
                    break;
                }
                case 50: {
                    authAppid = input.readString();
                    break;
                }
                case 58: {
                    extData = input.readString();
                    break;
                }
                default: {
                    // Tags this class does not know are skipped and lost; only an end-group tag
                    // stops the loop early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}

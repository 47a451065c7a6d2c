/*
 * Encodes the request for a precode in a nano protobuf message: clientType and versionCode as
 * uint32 fields 1 and 2, and device, authAppid and sn as string fields 3 to 5. It shares
 * clientType, versionCode, device and authAppid with CtkLoginRequest, but authAppid is field 4
 * here and field 6 there, so the two wire formats differ. Defaults are left out on write, and
 * mergeFrom assigns each field from its tag and skips unknown ones.
 */
package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetPrecodeRequest extends MessageNano {
    /**
     * Built lazily by emptyArray and shared by every caller; a zero-length array has no slots to
     * change.
     */
    private static volatile GetPrecodeRequest[] _emptyArray;
    public int clientType;

    public int versionCode;
    public String device;
    public String authAppid;
    public String sn;


    public static GetPrecodeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetPrecodeRequest(), data);
    }

    public static GetPrecodeRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetPrecodeRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetPrecodeRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetPrecodeRequest().mergeFrom(input);
    }

    public GetPrecodeRequest() {
        clear();
    }

    /**
     * Runs as the constructor's body; every string starts empty, so computeSerializedSize and
     * writeTo can call equals without a null check.
     */
    public GetPrecodeRequest clear() {
        clientType = 0;
        versionCode = 0;
        device = "";
        authAppid = "";
        sn = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Zero is the default and costs nothing. For example, versionCode = 200 takes a tag byte
        // plus a two-byte varint, because values from 128 to 16383 need two varint bytes.
        if (clientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, clientType);
        }

        if (versionCode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, versionCode);
        }
        if (!device.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, device);
        }
        if (!authAppid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, authAppid);
        }
        // sn follows the same rule as the other strings: it is omitted when empty, and otherwise
        // costs its tag, length and UTF-8 bytes.
        if (!sn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, sn);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Must visit fields in the same order and under the same conditions as
        // computeSerializedSize, so the reported size matches the bytes written.
        if (clientType != 0) {
            output.writeUInt32(1, clientType);
        }

        if (versionCode != 0) {
            output.writeUInt32(2, versionCode);
        }
        if (!device.equals("")) {
            output.writeString(3, device);
        }
        if (!authAppid.equals("")) {
            output.writeString(4, authAppid);
        }
        if (!sn.equals("")) {
            output.writeString(5, sn);
        }
        super.writeTo(output);
    }

    @Override
    public GetPrecodeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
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
                    authAppid = input.readString();
                    break;
                }
                // Tag 42 is field 5 with wire type 2; a string field sent more than once keeps
                // only the last value.
                case 42: {
                    sn = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped without being stored, so they are absent if this
                    // request is written out again.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}

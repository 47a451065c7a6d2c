/*
 * TicketInfo is a protobuf nano message holding three strings and a uint32 expiry value. It
 * follows the same cycle as its sibling messages: clear sets the defaults, and writeTo and
 * computeSerializedSize both skip default fields with the same tests. mergeFrom decodes tags one
 * at a time into those fields until the input ends.
 */
package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TicketInfo
        extends MessageNano {
    private static volatile TicketInfo[] _emptyArray;
    public String authKey;
    /**
     * Sent as a uint32 varint; 0 means unset and is never written.
     */
    public int authKeyExpireTime;
    public String originOpenid;
    public String originToken;

    /**
     * Double-checked lazy creation under the library lock; every caller gets the same zero-length
     * array.
     */
    public static TicketInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TicketInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static TicketInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TicketInfo(), data);
    }

    public TicketInfo() {
        clear();
    }

    public TicketInfo clear() {
        authKey = "";
        authKeyExpireTime = 0;
        originOpenid = "";
        originToken = "";
        // Resets the cached size so that the next size query computes a fresh value.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // String fields must be non-null, since each check calls equals on the field.
        if (!authKey.equals("")) {
            output.writeString(1, authKey);
        }
        if (authKeyExpireTime != 0) {
            output.writeUInt32(2, authKeyExpireTime);
        }
        if (!originOpenid.equals("")) {
            output.writeString(3, originOpenid);
        }
        if (!originToken.equals("")) {
            output.writeString(4, originToken);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        // Applies the same skip tests as writeTo, so the total equals the bytes it will write.
        int size = super.computeSerializedSize();
        if (!authKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, authKey);
        }
        if (authKeyExpireTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, authKeyExpireTime);
        }
        if (!originOpenid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, originOpenid);
        }
        if (!originToken.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, originToken);
        }
        return size;
    }

    /**
     * Decodes into the existing fields without resetting them; the last value read for a field
     * wins.
     */
    public TicketInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    authKey = input.readString();
                    break;
                // 16 is field 2 as a varint: (2 << 3) | 0.
                case 16:
                    authKeyExpireTime = input.readUInt32();
                    break;
                case 26:
                    originOpenid = input.readString();
                    break;
                case 34:
                    originToken = input.readString();
                    break;
                default:
                    // Unrecognised fields are skipped and lost; a false result stops the loop with
                    // the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static TicketInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Builds a fresh instance so that no earlier values leak into the result.
        return new TicketInfo().mergeFrom(input);
    }
}

/*
 * Serializes a three-field nano protobuf message: a uint32 at field 1, a string at field 2 and a
 * uint64 at field 3. Zero and empty values are skipped in both computeSerializedSize and writeTo.
 * The two must test the same conditions so that the precomputed size matches the bytes written.
 * mergeFrom reads tags until the input ends and overwrites each field on every occurrence.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AuthInfo extends MessageNano {
    private static volatile AuthInfo[] _emptyArray;
    public long authAppid;
    public String authKey;
    /**
     * A uint32 held in a Java int, so values above 2147483647 appear negative.
     */
    public int authType;

    public AuthInfo() {
        clear();
    }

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

    public static AuthInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AuthInfo(), data);
    }

    public AuthInfo clear() {
        this.authType = 0;
        // Set to empty, not null, because the size and write passes call equals on it.
        this.authKey = "";
        this.authAppid = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int authType = this.authType;
        if (authType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, authType);
        }
        if (!this.authKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.authKey);
        }
        long authAppid = this.authAppid;
        // A nonzero value adds tag 24's single byte plus its varint; for example, 1 takes 2 bytes
        // and a negative long takes 11.
        return authAppid != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(3, authAppid) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int authType = this.authType;
        if (authType != 0) {
            output.writeUInt32(1, authType);
        }
        if (!this.authKey.equals("")) {
            output.writeString(2, this.authKey);
        }
        long authAppid = this.authAppid;
        if (authAppid != 0) {
            output.writeUInt64(3, authAppid);
        }
        super.writeTo(output);
    }

    public static AuthInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AuthInfo().mergeFrom(input);
    }

    @Override
    public AuthInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.authType = input.readUInt32();
            } else if (tag == 18) {
                this.authKey = input.readString();
            } else if (tag != 24) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.authAppid = input.readUInt64();
            }
        }
    }
}

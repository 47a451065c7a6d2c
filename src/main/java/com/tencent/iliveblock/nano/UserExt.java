/*
 * Holds a user record (uid, nick, sex, logo bytes, signature bytes) as a protobuf nano message and
 * converts it to and from protobuf wire format. The constructor calls clear to set defaults.
 * writeTo and computeSerializedSize both leave out any field still at its default, so the size
 * they report matches the bytes written. mergeFrom reads tagged fields until the input ends, and
 * the parseFrom helpers run it on a fresh instance.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class UserExt extends MessageNano {
    /**
     * A shared zero-length array created lazily; the volatile field and the second null check
     * under the common nano lock mean only one instance is ever published.
     */
    private static volatile UserExt[] _emptyArray;
    public byte[] logo;
    public String nick;
    public int sex;
    public byte[] signature;
    public long uid;

    public static UserExt[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserExt[0];
                }
            }
        }
        return _emptyArray;
    }

    public UserExt() {
        clear();
    }

    /**
     * Resets every field to its protobuf default (zero, empty string, shared empty byte array) and
     * returns this for chaining; a cachedSize of -1 marks the serialized size as not yet computed.
     */
    public UserExt clear() {
        this.uid = 0;
        this.nick = "";
        this.sex = 0;
        this.logo = WireFormatNano.EMPTY_BYTES;
        this.signature = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Default-valued fields are not written, so a cleared message writes none of its own
        // fields.
        if (this.uid != 0) {
            output.writeUInt64(1, this.uid);
        }
        if (!this.nick.equals("")) {
            output.writeString(2, this.nick);
        }
        if (this.sex != 0) {
            output.writeUInt32(3, this.sex);
        }
        // Arrays.equals compares contents, so any zero-length array counts as the default and is
        // skipped.
        if (!Arrays.equals(this.logo, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.logo);
        }
        if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(5, this.signature);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // This must skip exactly the same default fields as writeTo, or the computed size would
        // not match the bytes written.
        int size = super.computeSerializedSize();
        if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
        }
        if (!this.nick.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.nick);
        }
        if (this.sex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.sex);
        }
        if (!Arrays.equals(this.logo, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.logo);
        }
        // This is the same default test with an early return instead of an addition.
        if (Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeBytesSize(5, this.signature);
    }

    @Override
    public UserExt mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is field number times 8 plus wire type: 8 is field 1 as a varint, 18 is field
            // 2 length-delimited (2*8+2), 24 is field 3 varint, and 34 and 42 are fields 4 and 5
            // length-delimited; tag 0 means the input has ended.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.uid = input.readUInt64();
            } else if (tag == 18) {
                this.nick = input.readString();
            } else if (tag == 24) {
                this.sex = input.readUInt32();
            } else if (tag == 34) {
                this.logo = input.readBytes();
            } else if (tag == 42) {
                this.signature = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static UserExt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserExt(), data);
    }

    public static UserExt parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserExt().mergeFrom(input);
    }
}

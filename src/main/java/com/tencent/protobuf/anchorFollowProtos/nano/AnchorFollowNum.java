/*
 * Carries a numeric id, an opaque byte-string name and a count, and converts them to and from the
 * protobuf nano wire format. clear() sets the defaults. computeSerializedSize and writeTo walk
 * fields 1 to 3 in the same order, leaving out zero numbers and an empty byte array. mergeFrom
 * restores the fields by tag.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class AnchorFollowNum extends MessageNano {
    private static volatile AnchorFollowNum[] _emptyArray;
    public long uin;
    /**
     * Raw bytes rather than a String, so no charset is applied when writing or reading it.
     */
    public byte[] qtName;
    public int followNum;

    public static AnchorFollowNum[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AnchorFollowNum[0];
                }
            }
        }
        return _emptyArray;
    }

    public AnchorFollowNum() {
        clear();
    }

    public AnchorFollowNum clear() {
        this.uin = 0;
        // Callers must keep qtName non-null, since the size and write paths hand it straight to
        // the encoder; clear() uses the shared empty array.
        this.qtName = WireFormatNano.EMPTY_BYTES;
        this.followNum = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int i = 0 + super.computeSerializedSize();
        if (this.uin != 0) {
            i += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        }

        // Arrays.equals compares contents, so any zero-length array is skipped, not just the
        // shared EMPTY_BYTES instance.
        if (!Arrays.equals(this.qtName, WireFormatNano.EMPTY_BYTES)) {
            i += CodedOutputByteBufferNano.computeBytesSize(2, this.qtName);
        }
        // followNum goes out as an unsigned varint; values up to 127 take one byte after the tag.
        if (this.followNum != 0) {
            i += CodedOutputByteBufferNano.computeUInt32Size(3, this.followNum);
        }
        return i;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uin != 0) {
            output.writeUInt64(1, this.uin);
        }

        if (!Arrays.equals(this.qtName, WireFormatNano.EMPTY_BYTES)) {
            // Written as a length prefix followed by the raw bytes; for example, a 5-byte name
            // takes 1 tag byte + 1 length byte + 5 = 7 bytes.
            output.writeBytes(2, this.qtName);
        }
        if (this.followNum != 0) {
            output.writeUInt32(3, this.followNum);
        }

        super.writeTo(output);
    }

    public AnchorFollowNum mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uin = input.readUInt64();
                    break;
                // 18 is field 2 (2<<3 = 16) with wire type 2, length-delimited; the bytes read
                // replace any earlier value.
                case 18:
                    this.qtName = input.readBytes();
                    break;
                case 24:
                    this.followNum = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; a false result ends parsing with the fields read
                    // so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }

        }
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static AnchorFollowNum parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnchorFollowNum(), data);
    }

    public static AnchorFollowNum parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnchorFollowNum().mergeFrom(input);
    }
}

/*
 * Holds a type number, a desc string and an opaque extData byte array as a protobuf message with
 * fields 1 to 3. clear() sets each field to its empty value, and both computeSerializedSize and
 * writeTo skip any field holding that value, checking in the same order so the size count matches
 * the bytes. mergeFrom reads tags until the input ends and overwrites each field it finds.
 */
package com.tencent.trpcprotocol.ilive.ilive_gift_info_new.ilive_gift_info.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class GiftDesc extends MessageNano {
    private static volatile GiftDesc[] _emptyArray;
    public String desc;
    public byte[] extData;
    public int type;

    public GiftDesc() {
        clear();
    }

    public static GiftDesc[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GiftDesc[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GiftDesc parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GiftDesc(), data);
    }

    public static GiftDesc parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GiftDesc().mergeFrom(input);
    }

    public GiftDesc clear() {
        this.type = 0;
        this.desc = "";
        // extData starts as the runtime's shared empty byte array rather than null, so the
        // Arrays.equals checks below recognize the default as empty.
        this.extData = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int type = this.type;
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, type);
        }
        if (!this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
        }
        // Arrays.equals compares contents, so any zero-length array counts as unset, not just the
        // shared instance. A 4-byte array costs 1 tag byte, 1 length byte and 4 data bytes.
        return !Arrays.equals(this.extData, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(3, this.extData) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int type = this.type;
        if (type != 0) {
            output.writeUInt32(1, type);
        }
        if (!this.desc.equals("")) {
            output.writeString(2, this.desc);
        }
        if (!Arrays.equals(this.extData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.extData);
        }
        super.writeTo(output);
    }

    @Override
    public GiftDesc mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.type = input.readUInt32();
            } else if (tag == 18) {
                this.desc = input.readString();
            } else if (tag == 26) {
                // Tag 26 is field 3, length-delimited. The bytes are stored as read, with no
                // further decoding.
                this.extData = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

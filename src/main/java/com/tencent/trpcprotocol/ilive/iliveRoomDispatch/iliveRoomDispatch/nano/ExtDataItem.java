/*
 * Carries one string key and one string value through the protobuf wire format as fields 1 and 2,
 * each a length-delimited UTF-8 string. Size computation and writing both omit a field holding an
 * empty string, so it reads back the same as an absent one. mergeFrom overwrites each string as it
 * arrives, so a later occurrence of the same field wins over an earlier one.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ExtDataItem extends MessageNano {
    public String key;
    public String value;

    private static volatile ExtDataItem[] _emptyArray;
    public static ExtDataItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtDataItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public ExtDataItem() {
        clear();
    }

    /**
     * clear leaves both strings non-null. Size computation and writeTo call equals on them, so
     * setting either to null makes those calls throw NullPointerException.
     */
    public ExtDataItem clear() {
        key = "";
        value = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.key.equals("")) {
            // The size is one tag byte, a length varint and the UTF-8 bytes: a key "abc" under
            // field 1 costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }
        if (!this.value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Writes fields in the same order and under the same checks as computeSerializedSize, so
        // an enclosing message's length prefix stays correct.
        if (!this.key.equals("")) {
            output.writeString(1, this.key);
        }
        if (!this.value.equals("")) {
            output.writeString(2, this.value);
        }
        super.writeTo(output);
    }

    @Override
    public ExtDataItem mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 times 8 plus wire type 2 (length-delimited); tag 18 below is
                // field 2 in the same way.
                case 10: {
                    key = input.readString();
                    break;
                }
                case 18: {
                    value = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Fills a fresh instance; a field missing from the data leaves its string empty.
     */
    public static ExtDataItem parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtDataItem(), data);
    }

    public static ExtDataItem parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ExtDataItem().mergeFrom(input);
    }
}

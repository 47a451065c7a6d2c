/*
 * Holds one item's identifier and store identifier as two strings, and converts them to and from
 * protobuf wire bytes. ItemEventReq uses it for its repeated field 2 and takes its empty default
 * array from here. Empty strings are not written, and clear resets both fields to empty, so a
 * missing field reads back as empty.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemInfo extends MessageNano {
    private static volatile ItemInfo[] _emptyArray;
    public String itemId;
    public String storeId;

    /**
     * Returns one shared zero-length array. It is built lazily under the library's lazy-init lock,
     * with a second check inside the lock so it is created only once.
     */
    public static ItemInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ItemInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemInfo(), data);
    }

    public static ItemInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemInfo().mergeFrom(input);
    }

    public ItemInfo() {
        clear();
    }

    public ItemInfo clear() {
        this.itemId = "";
        this.storeId = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.itemId.equals("")) {
            // Each string costs its tag, a length prefix and its UTF-8 bytes: itemId "abc" adds 1
            // + 1 + 3 = 5 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.itemId);
        }
        if (!this.storeId.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.storeId);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.itemId.equals("")) {
            output.writeString(1, this.itemId);
        }
        if (!this.storeId.equals("")) {
            output.writeString(2, this.storeId);
        }
        super.writeTo(output);
    }

    public ItemInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 10 and 18 are fields 1 and 2, both length-delimited; a repeated tag overwrites
            // the earlier value.
            if (tag == 10) {
                this.itemId = input.readString();
            } else if (tag == 18) {
                this.storeId = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Holds an item event request made of an optional Common message, a list of ItemInfo entries and
 * an unsigned type code, and converts it to and from protobuf wire bytes. The constructor calls
 * clear, so parsing starts from defaults. computeSerializedSize and writeTo visit fields 1 to 3 in
 * the same order under the same skip rules, so the computed size matches the bytes written.
 * mergeFrom reads tags until the input ends; it merges into Common, overwrites type and appends to
 * items.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemEventReq extends MessageNano {
    /**
     * Shared zero-length array, created once on the first call to emptyArray. It is volatile so
     * other threads see the array once the locked check has set it.
     */
    private static volatile ItemEventReq[] _emptyArray;
    public ItemInfo[] items;
    public Common common;
    /**
     * Written as an unsigned varint under field 3; zero is the default and is never written.
     */
    public int type;

    public static ItemEventReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemEventReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ItemEventReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemEventReq(), data);
    }

    public static ItemEventReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemEventReq().mergeFrom(input);
    }

    public ItemEventReq() {
        clear();
    }

    public ItemEventReq clear() {
        this.common = null;
        // The default is the shared empty array rather than null, so the append logic in mergeFrom
        // starts at length zero.
        this.items = ItemInfo.emptyArray();
        this.type = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.common);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                // Null slots are skipped here and in writeTo alike, so the size stays equal to the
                // bytes written.
                if (this.items[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, this.items[i]);
                }
            }
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.type);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.common != null) {
            output.writeMessage(1, this.common);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                if (this.items[i] != null) {
                    output.writeMessage(2, this.items[i]);
                }
            }
        }
        if (this.type != 0) {
            output.writeUInt32(3, this.type);
        }
        super.writeTo(output);
    }

    public ItemEventReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type; a second occurrence merges
            // into the existing Common rather than replacing it.
            if (tag == 10) {
                if (this.common == null) {
                    this.common = new Common();
                }
                input.readMessage(this.common);
            } else if (tag == 18) {
                // Counts how many tag-18 entries follow back to back, starting with the one just
                // read, then rewinds the input; the count is at least one.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i = this.items == null ? 0 : this.items.length;
                ItemInfo[] newArray = new ItemInfo[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }
                // Every entry but the last is followed by readTag to consume the next tag-18
                // header; the last entry leaves the following field's tag for the outer loop.
                // Example: 2 existing items and 3 back-to-back entries give length 5, so indices 2
                // and 3 are read here and index 4 below.
                while (i < newArray.length - 1) {
                    newArray[i] = new ItemInfo();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new ItemInfo();
                input.readMessage(newArray[i]);
                this.items = newArray;
            } else if (tag == 24) {
                this.type = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

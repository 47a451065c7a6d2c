/*
 * Holds an order event request made of an optional Common message, two strings, a list of
 * OrderItem entries and an unsigned type code, and converts it to and from protobuf wire bytes.
 * The constructor calls clear, so every field starts at its default. computeSerializedSize and
 * writeTo visit fields 1 to 5 in the same order under the same skip rules, so the size matches the
 * written bytes. mergeFrom reads tags until the input ends; it merges into Common, overwrites the
 * strings and type, and appends to orderList.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OrderEventReq extends MessageNano {
    private static volatile OrderEventReq[] _emptyArray;
    public Common common;
    public OrderItem[] orderList;
    /**
     * Field 2. It must not be null, because both sizing and writing call equals on it.
     */
    public String identifer;
    public String programId;
    public int type;

    public static OrderEventReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OrderEventReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OrderEventReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OrderEventReq(), data);
    }

    public static OrderEventReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OrderEventReq().mergeFrom(input);
    }

    public OrderEventReq() {
        clear();
    }

    public OrderEventReq clear() {
        this.common = null;
        this.identifer = "";
        this.programId = "";
        // The default is the shared empty array, not null, so the append logic in mergeFrom starts
        // at length zero.
        this.orderList = OrderItem.emptyArray();
        this.type = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.common);
        }
        if (!this.identifer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.identifer);
        }
        if (!this.programId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.programId);
        }
        if (this.orderList != null && this.orderList.length > 0) {
            for (int i = 0; i < this.orderList.length; i++) {
                // Null entries are skipped here and in writeTo, which keeps the two passes in
                // step.
                if (this.orderList[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, this.orderList[i]);
                }
            }
        }
        if (this.type != 0) {
            // A type of 0 is the default and adds nothing; a type of 5 as UInt32 adds 1 tag byte
            // and 1 value byte.
            return size + CodedOutputByteBufferNano.computeUInt32Size(5, this.type);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.common != null) {
            output.writeMessage(1, this.common);
        }
        if (!this.identifer.equals("")) {
            output.writeString(2, this.identifer);
        }
        if (!this.programId.equals("")) {
            output.writeString(3, this.programId);
        }
        if (this.orderList != null && this.orderList.length > 0) {
            for (int i = 0; i < this.orderList.length; i++) {
                if (this.orderList[i] != null) {
                    output.writeMessage(4, this.orderList[i]);
                }
            }
        }
        if (this.type != 0) {
            output.writeUInt32(5, this.type);
        }
        super.writeTo(output);
    }

    public OrderEventReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1; an existing Common is merged into, not replaced.
            if (tag == 10) {
                if (this.common == null) {
                    this.common = new Common();
                }
                input.readMessage(this.common);
            } else if (tag == 18) {
                this.identifer = input.readString();
            } else if (tag == 26) {
                this.programId = input.readString();
            } else if (tag == 34) {
                // Looks ahead to count the run of consecutive tag-34 entries, including the one
                // just read, then rewinds the input, so arrayLength is at least one.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                int i = this.orderList == null ? 0 : this.orderList.length;
                OrderItem[] newArray = new OrderItem[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.orderList, 0, newArray, 0, i);
                }
                // Reads all but the last entry, calling readTag after each one to consume the next
                // tag-34 header; the last entry leaves the following tag for the outer loop.
                // Example: an empty list and a single entry give length 1, so this loop is skipped
                // and index 0 is read below.
                while (i < newArray.length - 1) {
                    newArray[i] = new OrderItem();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new OrderItem();
                input.readMessage(newArray[i]);
                this.orderList = newArray;
            } else if (tag == 40) {
                this.type = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Wraps a list of OrderItem messages as repeated field 1, and converts it to and from protobuf
 * wire bytes. clear sets the list to the shared empty array. computeSerializedSize and writeTo
 * walk the list in order and skip null entries, so the size matches the bytes written. mergeFrom
 * appends each run of entries to whatever the list already holds rather than replacing it.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OrderList extends MessageNano {
    private static volatile OrderList[] _emptyArray;
    public OrderItem[] orderList;

    public static OrderList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OrderList[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OrderList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OrderList(), data);
    }

    public static OrderList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OrderList().mergeFrom(input);
    }

    public OrderList() {
        clear();
    }

    public OrderList clear() {
        this.orderList = OrderItem.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each entry costs its tag, a length prefix and its own serialized size; null slots add
        // nothing.
        if (this.orderList != null && this.orderList.length > 0) {
            for (int i = 0; i < this.orderList.length; i++) {
                if (this.orderList[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, this.orderList[i]);
                }
            }
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.orderList != null && this.orderList.length > 0) {
            for (int i = 0; i < this.orderList.length; i++) {
                if (this.orderList[i] != null) {
                    output.writeMessage(1, this.orderList[i]);
                }
            }
        }
        super.writeTo(output);
    }

    public OrderList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Counts the run of back-to-back tag-10 entries starting from the current one,
                // then rewinds the input, so the count is at least one.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.orderList == null ? 0 : this.orderList.length;
                OrderItem[] newArray = new OrderItem[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.orderList, 0, newArray, 0, i);
                }
                // Fills all but the last slot, consuming the next tag-10 header after each one;
                // the last read leaves the following tag to the outer loop. Example: 1 existing
                // order and 2 entries give length 3, so slot 1 is read here and slot 2 below.
                while (i < newArray.length - 1) {
                    newArray[i] = new OrderItem();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new OrderItem();
                input.readMessage(newArray[i]);
                this.orderList = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

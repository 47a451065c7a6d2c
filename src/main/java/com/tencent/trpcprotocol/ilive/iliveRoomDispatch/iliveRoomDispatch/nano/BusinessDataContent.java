/*
 * Wraps a repeated list of BusinessDataItem sub-messages as protobuf field 1 of a nano message.
 * computeSerializedSize and writeTo walk the array the same way and skip null slots. Each present
 * item is therefore written, and counted, as a tagged, length-prefixed nested message. mergeFrom
 * appends the items it reads to the existing array and parses each one through readMessage into a
 * fresh BusinessDataItem.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BusinessDataContent extends MessageNano {
    private static volatile BusinessDataContent[] _emptyArray;
    /**
     * Starts as the shared array from BusinessDataItem.emptyArray(); null entries are tolerated
     * and left out of the output.
     */
    public BusinessDataItem[] rptMsgDataItem;

    public BusinessDataContent() {
        clear();
    }

    public static BusinessDataContent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BusinessDataContent[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BusinessDataContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BusinessDataContent(), data);
    }

    public BusinessDataContent clear() {
        this.rptMsgDataItem = BusinessDataItem.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        BusinessDataItem[] dataItems = this.rptMsgDataItem;
        if (dataItems != null && dataItems.length > 0) {
            int i = 0;
            while (true) {
                BusinessDataItem[] currentItems = this.rptMsgDataItem;
                if (i >= currentItems.length) {
                    return size;
                }
                BusinessDataItem item = currentItems[i];
                if (item != null) {
                    // Adds 1 tag byte, the item's length varint and the item's own size; for
                    // example, a 5-byte item adds 7.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                }
                i++;
            }
        } else {
            return size;
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        BusinessDataItem[] dataItems = this.rptMsgDataItem;
        if (dataItems != null && dataItems.length > 0) {
            int i = 0;
            while (true) {
                BusinessDataItem[] currentItems = this.rptMsgDataItem;
                if (i >= currentItems.length) {
                    break;
                }
                BusinessDataItem item = currentItems[i];
                if (item != null) {
                    output.writeMessage(1, item);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    public static BusinessDataContent parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BusinessDataContent().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public BusinessDataContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Counts the run of consecutive tag-10 items ahead without consuming them, so the
                // array grows once by that many.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                BusinessDataItem[] existing = this.rptMsgDataItem;
                int i = 0;
                if (existing == null) {
                    i = 0;
                } else {
                    i = existing.length;
                }
                BusinessDataItem[] newArray = new BusinessDataItem[(arrayLength + i)];
                if (i != 0) {
                    // Items already present are kept and the new ones go after them, so merging
                    // twice concatenates the lists.
                    System.arraycopy(existing, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = new BusinessDataItem();
                    // readMessage reads the length prefix and parses exactly those bytes into the
                    // new item. The readTag after it consumes the next item's tag, which the count
                    // guarantees is 10.
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                // The last item's trailing tag is left unread so the outer loop can dispatch it.
                newArray[i] = new BusinessDataItem();
                input.readMessage(newArray[i]);
                this.rptMsgDataItem = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

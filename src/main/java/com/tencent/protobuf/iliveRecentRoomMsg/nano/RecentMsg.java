/*
 * Holds a repeated list of HippoMsgChat entries as field 1 and converts it to and from protobuf
 * wire bytes with the nano runtime. Sizing and writing visit the array in order and emit one
 * length-delimited record for each non-null element. Parsing appends records to the current list,
 * growing the array once per run of consecutive field-1 records, so merging twice concatenates the
 * lists.
 */
package com.tencent.protobuf.iliveRecentRoomMsg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.protobuf.iliveWordSvr.nano.HippoMsgChat;

import java.io.IOException;

public final class RecentMsg extends MessageNano {
    private static volatile RecentMsg[] _emptyArray;
    /**
     * Non-null after clear(); null elements are skipped when sizing and writing.
     */
    public HippoMsgChat[] msgs;

    public static RecentMsg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RecentMsg[0];
                }
            }
        }
        return _emptyArray;
    }

    public RecentMsg() {
        clear();
    }

    public RecentMsg clear() {
        // Shares one cached empty array across instances; mergeFrom always builds a new array and
        // never writes into this one.
        this.msgs = HippoMsgChat.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.msgs != null && this.msgs.length > 0) {
            for (int i = 0; i < this.msgs.length; i++) {
                HippoMsgChat element = this.msgs[i];
                if (element != null) {
                    // Per element: one tag byte, a varint length and the element's encoded size.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.msgs != null && this.msgs.length > 0) {
            for (int i = 0; i < this.msgs.length; i++) {
                HippoMsgChat element = this.msgs[i];
                if (element != null) {
                    // Skips the same null elements as the size computation, keeping the written
                    // length equal to the computed one.
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    public RecentMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited. Other tags are skipped until the input ends
            // (tag 0) or an end-group tag makes parseUnknownField return false.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Looks ahead to count consecutive field-1 records (at least 1, the current one)
                // so the array grows once per run rather than once per record.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.msgs == null ? 0 : this.msgs.length;
                HippoMsgChat[] newArray = new HippoMsgChat[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.msgs, 0, newArray, 0, i);
                }
                // Every record before the last reads the following tag, known from the count to be
                // 10. For example, with 0 existing and 3 incoming, slots 0 and 1 are read in this
                // loop and slot 2 after it.
                while (i < newArray.length - 1) {
                    newArray[i] = new HippoMsgChat();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                // The final record of the run is read without consuming the next tag, which the
                // outer loop reads.
                newArray[i] = new HippoMsgChat();
                input.readMessage(newArray[i]);
                this.msgs = newArray;
            }
        }
    }

    public static RecentMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Decodes a complete byte array into a new RecentMsg.
        return MessageNano.mergeFrom(new RecentMsg(), data);
    }

    public static RecentMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RecentMsg().mergeFrom(input);
    }
}

/*
 * Encodes and decodes a response carrying a status code and message, a repeated list of nested
 * GoodOnsale messages, and the paging values end, next and total, through the nano protobuf
 * runtime. clear sets the list to the shared empty array from GoodOnsale.emptyArray, so the list
 * is non-null after construction or clear. The size and write methods skip the same default fields
 * and null entries. mergeFrom appends each run of list entries to what is already present.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ListRsp extends MessageNano {
    private static volatile ListRsp[] _emptyArray;
    public int code;
    public int end;
    public GoodOnsale[] list;
    public String msg;
    public long next;
    public long total;

    public static ListRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ListRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public ListRsp() {
        clear();
    }

    public ListRsp clear() {
        this.code = 0;
        this.msg = "";
        // A zero-length array holds no elements, so sharing it is harmless; mergeFrom swaps in a
        // new array instead of writing into it.
        this.list = GoodOnsale.emptyArray();
        this.end = 0;
        this.next = 0;
        this.total = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.code != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (!this.msg.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }
        if (this.list != null && this.list.length > 0) {
            for (int i = 0; i < this.list.length; i++) {
                GoodOnsale goodOnsale = this.list[i];
                if (goodOnsale != null) {
                    // computeMessageSize counts the tag, the length prefix and the nested
                    // message's own size, so each entry costs more than its body alone.
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, goodOnsale);
                }
            }
        }
        if (this.end != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, this.end);
        }
        if (this.next != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(5, this.next);
        }
        return this.total != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(6, this.total) : computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.code != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.code);
        }
        if (!this.msg.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.msg);
        }
        if (this.list != null && this.list.length > 0) {
            for (int i = 0; i < this.list.length; i++) {
                GoodOnsale goodOnsale = this.list[i];
                if (goodOnsale != null) {
                    // Each entry becomes its own tag-3 length-delimited record, in array order,
                    // with nulls skipped exactly as in the size count.
                    codedOutputByteBufferNano.writeMessage(3, goodOnsale);
                }
            }
        }
        if (this.end != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.end);
        }
        if (this.next != 0) {
            codedOutputByteBufferNano.writeInt64(5, this.next);
        }
        if (this.total != 0) {
            codedOutputByteBufferNano.writeInt64(6, this.total);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public ListRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            int arrayLength;
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.code = codedInputByteBufferNano.readInt32();
            } else if (readTag == 18) {
                this.msg = codedInputByteBufferNano.readString();
            } else if (readTag == 26) {
                // Looks ahead to count the run of consecutive tag-26 entries, including the
                // current one, then rewinds so the loop below reads them.
                arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                int length = this.list == null ? 0 : this.list.length;
                // With 1 entry already held and a run of 2, the new array has 3 slots: slot 0 is
                // the copied reference, slot 1 is parsed and the next tag consumed, and slot 2 is
                // parsed last.
                GoodOnsale[] newList = new GoodOnsale[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(this.list, 0, newList, 0, length);
                }
                while (length < newList.length - 1) {
                    // Every parsed entry gets a fresh GoodOnsale, and readMessage reads the length
                    // prefix and merges exactly that many bytes into it.
                    newList[length] = new GoodOnsale();
                    codedInputByteBufferNano.readMessage(newList[length]);
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                // The last entry is parsed without consuming the tag after it, so the outer loop
                // sees the next field's tag.
                newList[length] = new GoodOnsale();
                codedInputByteBufferNano.readMessage(newList[length]);
                this.list = newList;
            } else if (readTag == 32) {
                this.end = codedInputByteBufferNano.readInt32();
            } else if (readTag == 40) {
                this.next = codedInputByteBufferNano.readInt64();
            } else if (readTag == 48) {
                this.total = codedInputByteBufferNano.readInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }

    public static ListRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListRsp(), data);
    }

    public static ListRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new ListRsp().mergeFrom(codedInputByteBufferNano);
    }
}

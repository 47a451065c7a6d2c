/*
 * Decodes and encodes a response holding a status code and message, a repeated list of id strings,
 * and the paging values end, next and total, using the nano protobuf runtime. clear resets the
 * scalars to zero and the id list to the library's shared empty string array, so the null checks
 * on the array matter only if a caller assigns null. The size computation and writeTo skip the
 * same default fields and null list entries, which keeps the computed size equal to the bytes
 * written. mergeFrom appends repeated ids to any already present rather than replacing them.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IdListRsp extends MessageNano {
    private static volatile IdListRsp[] _emptyArray;
    public int code;
    public int end;
    public String msg;
    public long next;
    public String[] shopGoodsIds;
    public long total;

    public static IdListRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IdListRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public IdListRsp() {
        clear();
    }

    public IdListRsp clear() {
        this.code = 0;
        this.msg = "";
        this.shopGoodsIds = WireFormatNano.EMPTY_STRING_ARRAY;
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
        // Each non-null id costs its length prefix plus its UTF-8 bytes; for the ids "ab" and "c"
        // that is 3 + 2 = 5 data bytes and 2 tag bytes, 7 in all.
        if (this.shopGoodsIds != null && this.shopGoodsIds.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < this.shopGoodsIds.length; i++) {
                String str = this.shopGoodsIds[i];
                if (str != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                }
            }
            // one tag byte per non-null element
            computeSerializedSize = (computeSerializedSize + dataSize) + (dataCount * 1);
        }
        if (this.end != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, this.end);
        }
        if (this.next != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(5, this.next);
        }
        // Total is the last field, so its size is added only when it is nonzero, and the sum is
        // returned directly.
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
        // Ids are written as one tag-26 entry per element in array order, skipping nulls exactly
        // as the size computation does.
        if (this.shopGoodsIds != null && this.shopGoodsIds.length > 0) {
            for (int i = 0; i < this.shopGoodsIds.length; i++) {
                String str = this.shopGoodsIds[i];
                if (str != null) {
                    codedOutputByteBufferNano.writeString(3, str);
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
    public IdListRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // Tags decode as the field number times 8 plus the wire type: 8, 32, 40 and 48 are
            // varint fields 1, 4, 5 and 6, while 18 and 26 are length-delimited fields 2 and 3.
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
                // Counts how many consecutive tag-26 entries start here, including the one just
                // read, without consuming them, so the array can grow once for the whole run.
                arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                int length = this.shopGoodsIds == null ? 0 : this.shopGoodsIds.length;
                // New ids go after the existing ones. With 2 stored and a run of 3, the array has
                // 5 slots: slots 0 and 1 are copied, slots 2 and 3 are each read and followed by
                // consuming the next tag, and slot 4 is read last.
                String[] newIds = new String[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(this.shopGoodsIds, 0, newIds, 0, length);
                }
                while (length < newIds.length - 1) {
                    newIds[length] = codedInputByteBufferNano.readString();
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                // The final element is read without consuming a following tag, which leaves the
                // outer loop to read the next field's tag.
                newIds[length] = codedInputByteBufferNano.readString();
                this.shopGoodsIds = newIds;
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

    public static IdListRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IdListRsp(), data);
    }

    public static IdListRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new IdListRsp().mergeFrom(codedInputByteBufferNano);
    }
}

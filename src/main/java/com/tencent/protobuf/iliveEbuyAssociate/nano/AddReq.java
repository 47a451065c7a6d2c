/*
 * Holds a request with an id string, a list of goods id strings and an int option, and converts it
 * to and from protobuf wire format with the nano runtime. computeSerializedSize and writeTo skip
 * fields left at their defaults and go in field-number order. parseFrom and mergeFrom read tags
 * until the input ends, overwriting single fields and appending list entries.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AddReq extends MessageNano {
    /**
     * Volatile so that other threads see the array once it has been assigned inside the lock in
     * emptyArray.
     */
    private static volatile AddReq[] _emptyArray;
    public String associatedId;
    public String[] shopGoodsIds;
    public int opt;

    public AddReq() {
        clear();
    }

    public static AddReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AddReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static AddReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddReq(), data);
    }

    public static AddReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AddReq().mergeFrom(input);
    }

    public AddReq clear() {
        associatedId = "";
        shopGoodsIds = WireFormatNano.EMPTY_STRING_ARRAY;
        opt = 0;
        // -1 marks the cached size as stale, so the next size request recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // An empty string is the default and is not sent. For example, "abc" costs 1 tag byte + 1
        // length byte + 3 = 5 bytes. A null id would throw here, so the field must stay non-null.
        if (!associatedId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, associatedId);
        }
        if (shopGoodsIds != null && shopGoodsIds.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < shopGoodsIds.length; i++) {
                String element = shopGoodsIds[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Tag 18 fits in one byte, so the tags add one byte for each non-null entry. For
            // example, ids "a" and "bc" give (2 + 3) + 2 = 7 bytes.
            size += 1 * dataCount;
        }
        if (opt != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, opt);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!associatedId.equals("")) {
            output.writeString(1, associatedId);
        }
        if (shopGoodsIds != null && shopGoodsIds.length > 0) {
            for (int i = 0; i < shopGoodsIds.length; i++) {
                String element = shopGoodsIds[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (opt != 0) {
            output.writeInt32(3, opt);
        }
        super.writeTo(output);
    }

    @Override
    public AddReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    associatedId = input.readString();
                    break;
                }
                case 18: {
                    // Counts the run of consecutive field-2 records without consuming them. The
                    // new entries are appended after any entries already held, so 2 held and 3
                    // incoming give an array of 5.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            18);
                    int i = shopGoodsIds == null ? 0 : shopGoodsIds.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(shopGoodsIds, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        // Consumes the next record's tag. The last entry is read after the loop
                        // without this step, so the outer loop reads the tag that follows the run.
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    shopGoodsIds = newArray;
                    break;
                }
                case 24: {
                    opt = input.readInt32();
                    break;
                }
                default: {
                    // A false result, as on an end-group tag, stops parsing and returns what has
                    // been read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}

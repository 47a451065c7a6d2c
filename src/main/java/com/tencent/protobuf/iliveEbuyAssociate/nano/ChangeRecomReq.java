/*
 * Holds a request with an id string and a list of RecomInfo sub-messages, and encodes it to and
 * decodes it from protobuf wire format with the nano runtime. Each list entry is written as its
 * own length-delimited field-2 record holding the encoded RecomInfo. mergeFrom builds a fresh
 * RecomInfo for each such record and appends it to the list. clear points the list at RecomInfo's
 * shared empty array, so an untouched instance writes only the id, and only if the id is
 * non-empty.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ChangeRecomReq extends MessageNano {
    private static volatile ChangeRecomReq[] _emptyArray;
    public String associatedId;
    public RecomInfo[] infos;

    public ChangeRecomReq() {
        clear();
    }

    public static ChangeRecomReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChangeRecomReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ChangeRecomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChangeRecomReq(), data);
    }

    public static ChangeRecomReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChangeRecomReq().mergeFrom(input);
    }

    public ChangeRecomReq clear() {
        associatedId = "";
        // Uses RecomInfo's shared zero-length array. mergeFrom replaces the array rather than
        // filling it, so the shared array is never written into.
        infos = RecomInfo.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!associatedId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, associatedId);
        }
        if (infos != null && infos.length > 0) {
            for (int i = 0; i < infos.length; i++) {
                RecomInfo element = infos[i];
                if (element != null) {
                    // Counts the field tag, the length varint and the encoded entry. Null entries
                    // are skipped here and in writeTo alike, so the total matches the bytes
                    // written.
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!associatedId.equals("")) {
            output.writeString(1, associatedId);
        }
        if (infos != null && infos.length > 0) {
            for (int i = 0; i < infos.length; i++) {
                RecomInfo element = infos[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public ChangeRecomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            18);
                    int i = infos == null ? 0 : infos.length;
                    RecomInfo[] newArray = new RecomInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(infos, 0, newArray, 0, i);
                    }
                    // Every entry except the last is read and then followed by consuming the next
                    // record's tag. With 0 held and 3 incoming, indices 0 and 1 are read inside
                    // the loop and index 2 after it.
                    while (i < newArray.length - 1) {
                        newArray[i] = new RecomInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last entry is read without consuming a tag, leaving the following tag
                    // for the outer loop.
                    newArray[i] = new RecomInfo();
                    input.readMessage(newArray[i]);
                    infos = newArray;
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}

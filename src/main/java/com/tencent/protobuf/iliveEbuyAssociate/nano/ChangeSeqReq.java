/*
 * Holds a request with an id string and a list of SeqInfo sub-messages, and moves it to and from
 * protobuf wire format through the nano runtime. Writing emits the id as field 1 and each non-null
 * entry as a separate length-delimited field-2 record, with sizes computed the same way so that
 * they agree. Reading dispatches on tags in a loop. Field-2 records arriving in a run are read
 * into new SeqInfo objects and appended after any entries already held, so merging twice
 * accumulates entries.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ChangeSeqReq extends MessageNano {
    private static volatile ChangeSeqReq[] _emptyArray;
    public String associatedId;
    public SeqInfo[] infos;

    public ChangeSeqReq() {
        clear();
    }

    public static ChangeSeqReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChangeSeqReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ChangeSeqReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChangeSeqReq(), data);
    }

    public static ChangeSeqReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChangeSeqReq().mergeFrom(input);
    }

    public ChangeSeqReq clear() {
        associatedId = "";
        // Uses SeqInfo's shared zero-length array. mergeFrom always builds a new array instead of
        // writing into the current one.
        infos = SeqInfo.emptyArray();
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
                SeqInfo element = infos[i];
                if (element != null) {
                    // For example, an entry encoding to 4 bytes costs 1 tag + 1 length + 4 = 6
                    // bytes.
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
                SeqInfo element = infos[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public ChangeSeqReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Returns the length of the run of consecutive tag-18 records, including the
                    // one whose tag was just read, and leaves the input positioned at that first
                    // entry.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            18);
                    // Existing entries are copied first so that new ones land after them. For
                    // example, 1 held and 2 incoming give length 3.
                    int i = infos == null ? 0 : infos.length;
                    SeqInfo[] newArray = new SeqInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(infos, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new SeqInfo();
                        input.readMessage(newArray[i]);
                        // Consumes the next record's tag so that the following readMessage starts
                        // at its payload. The final entry, read after the loop, skips this step.
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new SeqInfo();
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

/*
 * Carries a batch of TdData events plus a nested Common message, serialized with protobuf nano.
 * Each list element is written as its own length-delimited entry under field number 2. mergeFrom
 * appends every run of such entries to the existing array, so merging two inputs concatenates
 * their events. Null slots in the list are skipped both when sizing and when writing.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

public final  class DataEventReq extends
        com.google.protobuf.nano.MessageNano {
    private static volatile DataEventReq[] _emptyArray;

    public static DataEventReq[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DataEventReq[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional .tliveBusinessCallbackSvr.Common common = 1;
    public Common common;

    // repeated .tliveBusinessCallbackSvr.TdData eventList = 2;
    public TdData[] eventList;

    public DataEventReq() {
        clear();
    }

    /**
     * eventList starts as the shared empty TdData array, not null, though the size and write paths
     * also tolerate null.
     */
    public DataEventReq clear() {
        common = null;
        eventList = TdData.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (common != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, common);
        }
        // Each element costs a one-byte tag, a length prefix and its own serialized size; null
        // entries add nothing.
        if (eventList != null && eventList.length > 0) {
            for (int i = 0; i < eventList.length; i++) {
                TdData element = eventList[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (common != null) {
            output.writeMessage(1, common);
        }
        if (eventList != null && eventList.length > 0) {
            for (int i = 0; i < eventList.length; i++) {
                TdData element = eventList[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public DataEventReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (common == null) {
                        common = new Common();
                    }
                    input.readMessage(common);
                    break;
                }
                case 18: {
                    // Counts how many consecutive tag-18 entries start here, including the one
                    // whose tag was just read, without consuming them, so the array grows once per
                    // run instead of once per element.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = eventList == null ? 0 : eventList.length;
                    // Example: two events already held and a run of three give a length-5 array;
                    // slots 0 and 1 are copied and slots 2 to 4 are read.
                    TdData[] newArray = new TdData[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(eventList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TdData();
                        input.readMessage(newArray[i]);
                        // Consumes the next element's tag, which the count above guarantees is 18.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new TdData();
                    // Skipping readTag here lets the outer loop's readTag pick up whatever tag
                    // follows the run.
                    input.readMessage(newArray[i]);
                    // eventList is swapped only after every element is read, so an exception
                    // partway leaves the previous array in place.
                    eventList = newArray;
                    break;
                }
            }
        }
    }

    public static DataEventReq parseFrom(
            byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new DataEventReq(), data);
    }

    public static DataEventReq parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new DataEventReq().mergeFrom(input);
    }
}

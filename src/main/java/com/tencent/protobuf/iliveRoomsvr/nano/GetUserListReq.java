/*
 * Holds a request with subRoomid and a repeated list of unsigned 32-bit values, blockIndex,
 * encoded through the protobuf nano runtime. writeTo emits blockIndex unpacked, with one field 2
 * tag per value. mergeFrom accepts both the unpacked form (tag 16) and the packed form (tag 18)
 * and appends values in either case. computeSerializedSize mirrors the unpacked layout by adding
 * one tag byte per element to the summed varint lengths.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

//获取用户信息列表

public final class GetUserListReq extends MessageNano {

    private static volatile GetUserListReq[] _emptyArray;
    public long subRoomid;
    /**
     * Starts as the shared empty int array from WireFormatNano rather than null; decoding appends
     * to whatever it already holds.
     */
    public int[] blockIndex; //block,一页UserInfo结构数总和

    public static GetUserListReq[] emptyArray() {

        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserListReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetUserListReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {

        return MessageNano.mergeFrom(new GetUserListReq(), data);
    }

    public GetUserListReq() {

        clear();
    }

    public GetUserListReq clear() {

        subRoomid = 0L;
        blockIndex = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {

        int size = super.computeSerializedSize();
        if (subRoomid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, subRoomid);
        }
        // The tag for field 2 as a varint is 16, which fits in one byte, hence 1 * length; for
        // example, values 5 and 300 give a data size of 1 + 2 = 3 plus 2 tag bytes, 5 bytes in
        // all.
        if (blockIndex != null && blockIndex.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < blockIndex.length; i++) {
                int element = blockIndex[i];
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
            }
            size += dataSize;
            size += 1 * blockIndex.length;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {

        if (subRoomid != 0L) {
            output.writeUInt64(1, subRoomid);
        }
        // Written unpacked, so a reader of this output sees a run of tag 16 entries even though
        // the packed form is also accepted on input.
        if (blockIndex != null && blockIndex.length > 0) {
            for (int i = 0; i < blockIndex.length; i++) {
                output.writeUInt32(2, blockIndex[i]);
            }
        }
        super.writeTo(output);
    }

    public static GetUserListReq parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {

        return new GetUserListReq().mergeFrom(input);
    }

    @Override
    public GetUserListReq mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {

        while (true) {
            int tag = input.readTag();

            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    subRoomid = input.readUInt64();
                    break;
                }
                case 16: {
                    // Counts the run of consecutive tag 16 entries and rewinds, so the array is
                    // resized once for the whole run.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = blockIndex == null ? 0 : blockIndex.length;
                    int newArray[] = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(blockIndex, 0, newArray, 0, i);
                    }
                    // Reading the next tag consumes the tag 16 known to follow; the last value is
                    // read after the loop without that read, so the outer readTag picks up the
                    // next field.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    blockIndex = newArray;
                    break;
                }
                case 18: {
                    // Tag 18 is field 2 length-delimited, the packed form; the length prefix
                    // becomes a read limit, so the counting loop stops at the end of this field.
                    final int length = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;

                    // The first pass only counts varints up to the limit, then the input rewinds
                    // so they can be read again into an array of exact size; a zero-length packed
                    // field adds no elements.
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);

                    final int i = blockIndex == null ? 0 : blockIndex.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(blockIndex, 0, newArray, 0, i);
                    }
                    for (int j = i; j < newArray.length; j++) {
                        newArray[j] = input.readUInt32();
                    }
                    blockIndex = newArray;
                    // Restores the outer limit saved by pushLimit, so parsing continues with the
                    // enclosing message.
                    input.popLimit(length);
                    break;
                }
            }
        }
    }
}

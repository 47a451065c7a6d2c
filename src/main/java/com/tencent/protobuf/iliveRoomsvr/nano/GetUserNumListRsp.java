/*
 * Wraps a repeated RoomUserNumInfo sub-message in field 1 as a protobuf nano message.
 * computeSerializedSize and writeTo walk the same array and skip null entries, so the computed
 * size and the bytes written agree. mergeFrom appends each parsed element after any entries
 * already present.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserNumListRsp extends MessageNano {
    /**
     * Lazily created shared zero-length array, guarded by double-checked locking on the library
     * lock.
     */
    private static volatile GetUserNumListRsp[] _emptyArray;
    public RoomUserNumInfo[] roomUserNumList;

    public static GetUserNumListRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserNumListRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetUserNumListRsp() {
        clear();
    }

    public GetUserNumListRsp clear() {
        // Starts from the sub-message's shared empty array, so an empty list is written as no
        // bytes at all.
        this.roomUserNumList = RoomUserNumInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.roomUserNumList != null && this.roomUserNumList.length > 0) {
            for (int i = 0; i < this.roomUserNumList.length; i++) {
                RoomUserNumInfo element = this.roomUserNumList[i];
                if (element != null) {
                    // computeMessageSize counts the tag, the length prefix and the nested
                    // message's own size.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.roomUserNumList != null && this.roomUserNumList.length > 0) {
            for (int i = 0; i < this.roomUserNumList.length; i++) {
                RoomUserNumInfo element = this.roomUserNumList[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    public GetUserNumListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 10 is field 1, length-delimited; the library counts the run of consecutive
                // tag-10 entries so the array grows once per run instead of once per element.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.roomUserNumList == null ? 0 : this.roomUserNumList.length;
                RoomUserNumInfo[] newArray = new RoomUserNumInfo[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.roomUserNumList, 0, newArray, 0, i);
                }
                // Every element but the last is followed by a readTag that consumes the next known
                // tag-10 entry; the last leaves the next tag to the outer loop.
                while (i < newArray.length - 1) {
                    newArray[i] = new RoomUserNumInfo();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new RoomUserNumInfo();
                // readMessage reads the length prefix and then fills the new element through its
                // own mergeFrom.
                input.readMessage(newArray[i]);
                this.roomUserNumList = newArray;
            }
        }
    }

    public static GetUserNumListRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserNumListRsp(), data);
    }

    public static GetUserNumListRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetUserNumListRsp().mergeFrom(input);
    }
}

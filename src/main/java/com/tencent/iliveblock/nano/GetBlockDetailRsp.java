/*
 * Encodes a reply with result as signed int32 field 1, isEnd as unsigned int32 field 2, and a
 * repeated embedded-message field 3 holding UserExt entries. The scalars are written only when
 * non-zero. Each non-null array element is written as its own length-delimited field 3 record, and
 * null slots are skipped both when sizing and when writing. mergeFrom() appends incoming UserExt
 * records to any already in the array instead of replacing them, so merging twice accumulates
 * entries.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetBlockDetailRsp extends MessageNano {
    private static volatile GetBlockDetailRsp[] _emptyArray;
    public int       isEnd;
    public int       result;
    /**
     * Starts as the array returned by UserExt.emptyArray(). Parsing builds new arrays rather than
     * growing this one in place.
     */
    public UserExt[] userExts;

    public GetBlockDetailRsp() {
        clear();
    }

    public static GetBlockDetailRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetBlockDetailRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetBlockDetailRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetBlockDetailRsp(), data);
    }

    public GetBlockDetailRsp clear() {
        this.result = 0;
        this.isEnd = 0;
        this.userExts = UserExt.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.result != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
        }
        if (this.isEnd != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.isEnd);
        }
        // A null array and an empty array both contribute zero bytes. Each element's size includes
        // its own tag and length prefix.
        if (this.userExts != null && this.userExts.length > 0) {
            for (int i = 0; i < this.userExts.length; i++) {
                UserExt element = this.userExts[i];
                if (element != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.result != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.result);
        }
        if (this.isEnd != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.isEnd);
        }
        if (this.userExts != null && this.userExts.length > 0) {
            for (int i = 0; i < this.userExts.length; i++) {
                UserExt element = this.userExts[i];
                if (element != null) {
                    codedOutputByteBufferNano.writeMessage(3, element);
                }
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static GetBlockDetailRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetBlockDetailRsp().mergeFrom(input);
    }

    @Override
    public GetBlockDetailRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.result = input.readInt32();
                } else if (tag == 16) {
                    this.isEnd = input.readUInt32();
                } else if (tag == 26) {
                    // Counts how many field 3 records follow back to back, starting at the current
                    // one, so the array is sized once instead of grown per record.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int length = this.userExts == null ? 0 : this.userExts.length;
                    int i = length;
                    UserExt[] newArray = new UserExt[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.userExts, 0, newArray, 0, length);
                    }
                    // Reads all but the last counted record, consuming the tag that separates each
                    // record from the next. Example: 2 existing entries and 3 incoming give a
                    // length-5 array. Slots 2 and 3 are filled here, each followed by readTag(),
                    // and slot 4 is filled afterwards.
                    while (i < newArray.length - 1) {
                        newArray[i] = new UserExt();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last record is read without consuming a following tag, so the outer
                    // loop's readTag() sees the next field.
                    newArray[i] = new UserExt();
                    input.readMessage(newArray[i]);
                    this.userExts = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
